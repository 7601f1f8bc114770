/*
 * Runs a suspending network call and swallows any Exception it throws. A handler that returns true
 * consumes the exception silently, cancellations are logged at info level, and other exceptions
 * are wrapped and logged as errors.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.coroutines.CoroutineNetworkException

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

suspend fun CoroutineScope.executeNetworkRequest(
    body: suspend () -> Unit,
    exceptionHandler: ((Exception) -> Boolean)? = null,
) {
    try {
        body()
    } catch (e: Exception) {
        if (exceptionHandler != null && exceptionHandler(e)) {
            return
        }
        when (e) {
            is CancellationException -> Timber.i(e)
            else -> Timber.e(CoroutineNetworkException("Failed network request with coroutines", e))
        }
    }
}
