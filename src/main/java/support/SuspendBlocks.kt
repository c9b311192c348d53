package support

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Lets Kotlin run a Java coroutine-body object (a SuspendLambda that implements
 * Function2<CoroutineScope, Continuation<? super T>, Object>) as the suspend block it was compiled
 * from, e.g. `withContext(Dispatchers.IO, X(a, b).asSuspendBlock())`. The cast is unchecked: at
 * run time a suspend block is exactly such a Function2, and kotlinx.coroutines calls its create().
 */
@Suppress("UNCHECKED_CAST")
fun <T> Function2<CoroutineScope, Continuation<T>, Any?>.asSuspendBlock(): suspend CoroutineScope.() -> T =
    this as suspend CoroutineScope.() -> T
