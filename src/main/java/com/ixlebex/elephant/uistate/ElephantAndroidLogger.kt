/*
 * Routes Logger calls to Timber, tagging each entry and mapping each LogLevel to the matching
 * Timber priority. PERF has no Timber level of its own, so it goes out as verbose, with messages
 * given a marker prefix. The three overloads apply the same mapping to a message, a throwable, or
 * both, and levels outside these six are ignored.
 */
package com.ixlebex.elephant.uistate

import com.ixlebex.elephant.uistate.util.LogLevel
import com.ixlebex.elephant.uistate.util.Logger
import timber.log.Timber

class ElephantAndroidLogger : Logger {

    override fun log(level: LogLevel, tag: String, message: String) {
        when (level) {
            LogLevel.ERROR -> Timber.tag(tag).e(message)
            LogLevel.WARN -> Timber.tag(tag).w(message)
            LogLevel.INFO -> Timber.tag(tag).i(message)
            LogLevel.DEBUG -> Timber.tag(tag).d(message)
            LogLevel.VERBOSE -> Timber.tag(tag).v(message)
            LogLevel.PERF -> Timber.tag(tag).v("📈 Perf: $message")
            else -> {}
        }
    }

    override fun log(level: LogLevel, tag: String, throwable: Throwable) {
        when (level) {
            LogLevel.ERROR -> Timber.tag(tag).e(throwable)
            LogLevel.WARN -> Timber.tag(tag).w(throwable)
            LogLevel.INFO -> Timber.tag(tag).i(throwable)
            LogLevel.DEBUG -> Timber.tag(tag).d(throwable)
            LogLevel.VERBOSE -> Timber.tag(tag).v(throwable)
            // With no message to prefix, PERF throwables look like plain verbose entries.
            LogLevel.PERF -> Timber.tag(tag).v(throwable)
            else -> {}
        }
    }

    override fun log(level: LogLevel, tag: String, message: String, throwable: Throwable) {
        when (level) {
            // Timber takes the throwable before the message.
            LogLevel.ERROR -> Timber.tag(tag).e(throwable, message)
            LogLevel.WARN -> Timber.tag(tag).w(throwable, message)
            LogLevel.INFO -> Timber.tag(tag).i(throwable, message)
            LogLevel.DEBUG -> Timber.tag(tag).d(throwable, message)
            LogLevel.VERBOSE -> Timber.tag(tag).v(throwable, message)
            LogLevel.PERF -> Timber.tag(tag).v(throwable, "📈 Perf: $message")
            else -> {}
        }
    }
}
