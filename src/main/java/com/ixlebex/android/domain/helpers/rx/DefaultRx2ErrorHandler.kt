package com.ixlebex.android.domain.helpers.rx

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.SocketException
import timber.log.Timber

/**
 * Provides a default handler for undeliverable throwables in RxJava2.
 *
 * In release builds every throwable is logged to Timber as an error.
 *
 * In debug builds an undeliverable exception is first unwrapped to its cause.
 * IOExceptions, SocketExceptions and InterruptedExceptions are ignored.
 * NullPointerExceptions, IllegalArgumentExceptions and IllegalStateExceptions are handed to the
 * current thread's uncaught exception handler; anything else is logged to Timber as a warning.
 */
class DefaultRx2ErrorHandler(val isDebugBuildType: Boolean) : Consumer<Throwable> {

    override fun accept(_throwable: Throwable) {
        if (isDebugBuildType) {
            // An UndeliverableException only wraps the real error, so its cause is what gets
            // classified. If the cause is null, no type check below matches and the warning branch
            // logs it.
            val throwable =
                    if (_throwable is UndeliverableException) {
                        _throwable.cause
                    } else {
                        _throwable
                    }

            when {
                // These are dropped without any log, even in debug builds.
                throwable is IOException ||
                throwable is SocketException ||
                throwable is InterruptedException -> {
                    // fine, irrelevant network errors or interruption
                }
                // These three types go to the thread's handler so that in debug builds they
                // surface like a crash rather than as a log line.
                throwable is NullPointerException ->
                    forwardToUncaughtExceptionHandler("Undelivered Exception – Likely a bug in the app!", throwable as Exception)
                throwable is IllegalArgumentException ->
                    forwardToUncaughtExceptionHandler("Undelivered Exception – Likely a bug in the app!", throwable as Exception)
                throwable is IllegalStateException ->
                    forwardToUncaughtExceptionHandler("Undelivered Exception – Bug in RxJava or Custom Operator!", throwable as Exception)
                else ->
                    Timber.w(throwable, "Undeliverable exception received, wat do?")
            }
        } else {
            // Release builds log the throwable as received, without unwrapping, and never forward
            // it to the handler.
            Timber.e(_throwable)
        }
    }

    private fun forwardToUncaughtExceptionHandler(message: String, exception: Exception) {
        // Logging comes first so the error is recorded even when the thread has no handler or the
        // handler does not return.
        Timber.e(exception, "Crashing: %s", message)
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler?.uncaughtException(currentThread, exception)
    }
}
