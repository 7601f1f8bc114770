/*
 * Wraps each delivered value in Result.success and hands off to threadSafeSuspendCallback, so this
 * path never resumes with an exception.
 */
package com.evrinex.coroutineworker

suspend fun <T> threadSafeSuspendCallbackWithValue (startAsync: (callback: (T) -> Unit) -> () -> Unit): T {
    return threadSafeSuspendCallback { cb: (Result<T>) -> Unit ->
        startAsync { value ->
            cb(Result.success(value))
        }
    }
}
