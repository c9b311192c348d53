package support;

/**
 * Helper for the decompiled coroutine bodies: rethrows the failure a resumed Result carries.
 */
public final class CoroutineSupport {
    private CoroutineSupport() {
    }

    public static void checkResult(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
