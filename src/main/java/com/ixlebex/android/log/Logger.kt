package com.ixlebex.android.log

import com.bugsnag.android.Client
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.extensions.isNoisyBugsnag
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import java.util.concurrent.ConcurrentLinkedQueue
import timber.log.Timber
import javax.inject.Inject

/**
 * A [Timber.Tree] implementation that sends logs to Bugsnag.
 */
@EnvironmentScope
class Logger @Inject constructor(
    private val bugsnag: Client,
    private val userFlags: UserFlags
) : Timber.Tree() {
    companion object {
        /**
         * Timber priorities follow android.util.Log, so 3 is DEBUG and 5 is WARN.
         */
        private const val BUGSNAG_NORMAL_LOG_THRESHOLD = 3 // less than this value we won't store normal logs
        private const val BUGSNAG_ERROR_LOG_THRESHOLD = 5 // less than this value we won't store error logs
        private const val BUGSNAG_THRESHOLD = 5 // less than this value we won't send anything to bugsnag
        private const val LOCAL_LOG_SIZE = 128 // how many lines to keep in memory
    }

    // Buffers
    private val log = ConcurrentLinkedQueue<String>()
    private val errorLog = ConcurrentLinkedQueue<String>()


    /**
     * Returns the live queue, not a snapshot, so its contents keep changing as logging continues.
     */
    fun logs(): Collection<String> = log

    fun errorLogs(): Collection<String> = errorLog

    /**
     * Stores timber messages if priority >= DEBUG and reports them to Bugsnag if priority >= WARN
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Bugsnag needs a Throwable. When none is given, one is created from the message so the
        // report still has a stack trace.
        val throwable = t ?: LoggerGeneratedException(message)
        // Bugsnag is notified before the message is stored, so the attached log buffers do not yet
        // hold this message. It is sent separately as "Timber message".
        if (priority >= BUGSNAG_THRESHOLD) {
            notifyBugsnag(throwable, message)
        }

        if (priority >= BUGSNAG_NORMAL_LOG_THRESHOLD) {
            addToStoredLog(message, log)
        }

        if (priority >= BUGSNAG_ERROR_LOG_THRESHOLD) {
            addToStoredLog(message, errorLog)
        }
    }

    private fun addToStoredLog(message: String, localLog: ConcurrentLinkedQueue<String>) {
        localLog.add(message)
        // Drops the oldest lines until at most 128 remain. Concurrent adds can briefly push the
        // size past the limit.
        while (localLog.size > LOCAL_LOG_SIZE) {
            localLog.poll()
        }
    }

    private fun notifyBugsnag(exception: Throwable, message: String) {
        // Noisy exceptions skip Bugsnag unless the user flag is on. They are still kept in the
        // local buffers.
        if (exception.isNoisyBugsnag() &&
            !userFlags.isEnabled(IxleBexUserFeatureFlag.ANDROID_NOISY_BUGSNAGS_ENABLED)
        ) {
            return
        }

        bugsnag.apply {
            addMetadata("Logs", "Timber message", message)
            addMetadata("Logs", "Timber.d/i/w/e logs", log)
            addMetadata("Logs", "Timber.w/e logs", errorLog)
            notify(exception)
        }
    }

    private class LoggerGeneratedException(message: String): Exception(message)
}
