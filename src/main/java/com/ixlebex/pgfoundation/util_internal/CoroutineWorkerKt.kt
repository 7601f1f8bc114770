package com.ixlebex.pgfoundation.util_internal

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Like suspendCallback, but the callback should be parameterized
 */
suspend fun <T> suspendCallbackWithValue(
    startAsync: ((T) -> Unit) -> () -> Unit
) = suspendCallback<T> { completion ->
    startAsync { value ->
        completion(Result.success(value))
    }
}

/**
 * Lets you call startAsync like completion handlers and get a value that suspends
 * then returns when the completion handler is called.
 *
 * This will auto-manage cancellation, so if the calling coroutine is cancelled
 * the cancel function will be executed automatically.
 *
 * ```
 * val something = suspendCallback { completion -> javaCompletion(completion) { completion(it) } }
 * // call completion(doSomething()) when async work is finished
 * ```
 */
suspend fun <T> suspendCallback(
    startAsync: (((Result<T>) -> Unit) -> () -> Unit)
): T = suspendCancellableCoroutine<T> { continuation ->
    val currentCancel = startAsync { result ->
        // Checking isActive deals with an edge case where a call that isn't
        // cancellable finishes work after cancellation -- which would
        // otherwise lead to an illegal state exception.
        if (continuation.isActive) {
            // A failure result makes the suspended call rethrow that exception.
            continuation.resumeWith(result)
        }
    }
    // The cancel function from startAsync runs only when the awaiting coroutine is cancelled,
    // never on normal completion.
    continuation.invokeOnCancellation {
        currentCancel()
    }
}
