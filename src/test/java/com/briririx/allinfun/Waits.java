package com.briririx.allinfun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** The tests' waits for background work: idling the main looper, polling a condition, a worker thread. */
public final class Waits {
    private Waits() {
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper and sleeps 50 ms, up to 200 times (10 s), until the condition holds,
     * then idles once more. Returns whether the condition holds then; it does not fail by itself.
     */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
        return condition.getAsBoolean();
    }

    /** As until, and fails the test when the condition does not hold within the 10 s. */
    public static void untilOrFail(BooleanSupplier condition) {
        assertTrue("condition not reached within 10 s", until(condition));
    }

    /** Room refuses the main thread: runs the work on a worker thread and returns its result. */
    public static <T> T io(Callable<T> work) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            executor.shutdown();
        }
    }

    public static void io(Runnable work) {
        io(() -> {
            work.run();
            return null;
        });
    }
}
