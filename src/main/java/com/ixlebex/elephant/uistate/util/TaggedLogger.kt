/*
 * Wraps Logging with a fixed tag, so callers pass only a level and a message, a throwable, or
 * both. The per-level shortcuts in those three shapes all delegate to the three log methods, which
 * forward to Logging with the stored tag.
 */
package com.ixlebex.elephant.uistate.util

class TaggedLogger(private val tag: String) {
    /**
     * Each log overload maps to the Logging call of the same shape, adding the tag.
     */
    fun log(level: LogLevel, message: String) = Logging.log(level, tag, message)
    fun log(level: LogLevel, throwable: Throwable) = Logging.log(level, tag, throwable)
    fun log(level: LogLevel, message: String, throwable: Throwable) =
        Logging.log(level, tag, message, throwable)

    /**
     * Message-only shortcuts, one per LogLevel value.
     */
    fun error(message: String) = log(LogLevel.ERROR, message)
    fun warn(message: String) = log(LogLevel.WARN, message)
    fun info(message: String) = log(LogLevel.INFO, message)
    fun debug(message: String) = log(LogLevel.DEBUG, message)
    fun perf(message: String) = log(LogLevel.PERF, message)
    fun verbose(message: String) = log(LogLevel.VERBOSE, message)

    /**
     * Shortcuts taking a message plus a throwable, one per LogLevel value.
     */
    fun error(message: String, throwable: Throwable) =
        log(LogLevel.ERROR, message, throwable)

    fun warn(message: String, throwable: Throwable) =
        log(LogLevel.WARN, message, throwable)

    fun info(message: String, throwable: Throwable) =
        log(LogLevel.INFO, message, throwable)

    fun debug(message: String, throwable: Throwable) =
        log(LogLevel.DEBUG, message, throwable)

    fun perf(message: String, throwable: Throwable) =
        log(LogLevel.PERF, message, throwable)

    fun verbose(message: String, throwable: Throwable) =
        log(LogLevel.VERBOSE, message, throwable)

    /**
     * Throwable-only shortcuts; no message text is added here.
     */
    fun error(throwable: Throwable) = log(LogLevel.ERROR, throwable)
    fun warn(throwable: Throwable) = log(LogLevel.WARN, throwable)
    fun info(throwable: Throwable) = log(LogLevel.INFO, throwable)
    fun debug(throwable: Throwable) = log(LogLevel.DEBUG, throwable)
    fun perf(throwable: Throwable) = log(LogLevel.PERF, throwable)
    fun verbose(throwable: Throwable) = log(LogLevel.VERBOSE, throwable)
}
