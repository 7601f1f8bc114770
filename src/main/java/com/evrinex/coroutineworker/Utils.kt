/*
 * Suspends until the callback given to startAsync delivers a Result, then resumes the caller with
 * its value or throws its exception. If the caller is cancelled first, the function that
 * startAsync returned is run and any later result is ignored. The callback may fire at most once.
 */
package com.evrinex.coroutineworker

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> threadSafeSuspendCallback(startAsync: ((Result<T>) -> Unit) -> () -> Unit): T {
    return suspendCancellableCoroutine { cont ->
        val cancellable = startAsync { result ->
            if (!cont.isCancelled) {
                cont.resumeWith(result)
            }
        }

        cont.invokeOnCancellation {
            cancellable()
        }
    }
}
