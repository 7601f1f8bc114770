/*
 * Routes the PG foundation layer's logging into Timber. When execute runs, it registers the
 * companion object as the Logger on the injected foundation context. After that, each of the
 * companion's three log overloads maps a LogLevel to the matching Timber priority under the
 * caller's tag. The companion keeps no state, so every registration shares the same instance.
 */
package com.ixlebex.android.init

import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logger
import com.ixlebex.pgfoundation.registerLogger
import timber.log.Timber
import javax.inject.Inject

class PGFTimberLoggingInitializer @Inject constructor(
    private val pgFoundationContext: PGFoundationContext
) : Initializer {
    override fun execute() {
        pgFoundationContext.registerLogger(Companion)
    }

    /**
     * A single stateless Logger that can be handed to the foundation context as-is. Its three
     * overloads keep the same level mapping and differ only in what they pass on: a message, a
     * throwable, or both.
     */
    companion object : Logger {
        override fun log(level: LogLevel, tag: String, message: String) {
            // Only the six levels listed here produce output. Any other LogLevel value falls
            // through to the else branch and logs nothing.
            when (level) {
                LogLevel.ERROR -> Timber.tag(tag).e(message)
                LogLevel.WARN -> Timber.tag(tag).w(message)
                LogLevel.INFO -> Timber.tag(tag).i(message)
                LogLevel.DEBUG -> Timber.tag(tag).d(message)
                LogLevel.VERBOSE -> Timber.tag(tag).v(message)
                // PERF has no Timber priority of its own, so it goes out as verbose with a prefix:
                // "took 12ms" becomes "📈 Perf: took 12ms".
                LogLevel.PERF -> Timber.tag(tag).v("📈 Perf: $message")
                else -> {
                    // no-op
                }
            }
        }

        override fun log(level: LogLevel, tag: String, throwable: Throwable) {
            when (level) {
                LogLevel.ERROR -> Timber.tag(tag).e(throwable)
                LogLevel.WARN -> Timber.tag(tag).w(throwable)
                LogLevel.INFO -> Timber.tag(tag).i(throwable)
                LogLevel.DEBUG -> Timber.tag(tag).d(throwable)
                LogLevel.VERBOSE -> Timber.tag(tag).v(throwable)
                // With no message to mark, PERF throwables are logged at verbose with no prefix.
                // That makes them look like any other verbose entry.
                LogLevel.PERF -> Timber.tag(tag).v(throwable)
                else -> {
                    // no-op
                }
            }
        }

        override fun log(
            level: LogLevel,
            tag: String,
            message: String,
            throwable: Throwable
        ) {
            when (level) {
                LogLevel.ERROR -> Timber.tag(tag).e(throwable, message)
                LogLevel.WARN -> Timber.tag(tag).w(throwable, message)
                LogLevel.INFO -> Timber.tag(tag).i(throwable, message)
                LogLevel.DEBUG -> Timber.tag(tag).d(throwable, message)
                LogLevel.VERBOSE -> Timber.tag(tag).v(throwable, message)
                LogLevel.PERF -> Timber.tag(tag).v(throwable, "📈 Perf: $message")
                else -> {
                    // no-op
                }
            }
        }
    }
}
