/*
 * Wraps Logging.log so callers give a tag once, at construction, and not on every call. Each level
 * helper maps to one of three log overloads (message only, throwable only, or both), and each
 * overload passes the stored tag along with the chosen LogLevel.
 */
package com.ixlebex.elephant.uistate.interfaces

class TaggedLogger(private val tag: String) {

    // Log Level Wrapper

    internal fun log(level: LogLevel, message: String) {
        // Forwards with the tag stored at construction; this class does no level filtering of its
        // own.
        Logging.log(level, tag, message)
    }
    internal fun log(level: LogLevel, throwable: Throwable) {
        Logging.log(level, tag, throwable)
    }
    internal fun log(level: LogLevel, message: String, throwable: Throwable) {
        Logging.log(level, tag, message, throwable)
    }

    // Log Methods

    internal fun error(message: String) = log(LogLevel.ERROR, message)
    /**
     * Level helpers only fix the LogLevel: warn("disk full") ends up as Logging.log(LogLevel.WARN,
     * tag, "disk full").
     */
    internal fun warn(message: String) = log(LogLevel.WARN, message)
    internal fun info(message: String) = log(LogLevel.INFO, message)
    internal fun debug(message: String) = log(LogLevel.DEBUG, message)
    internal fun perf(message: String) = log(LogLevel.PERF, message)
    internal fun verbose(message: String) = log(LogLevel.VERBOSE, message)

    /**
     * Message-plus-throwable variants go through the three-argument overload, so both the text and
     * the throwable are forwarded.
     */
    internal fun error(message: String,  throwable: Throwable) = log(LogLevel.ERROR, message,  throwable)
    internal fun warn(message: String,   throwable: Throwable) = log(LogLevel.WARN, message,   throwable)
    internal fun info(message: String,   throwable: Throwable) = log(LogLevel.INFO, message,   throwable)
    internal fun debug(message: String,  throwable: Throwable) = log(LogLevel.DEBUG, message,  throwable)
    internal fun perf(message: String,   throwable: Throwable) = log(LogLevel.PERF, message,   throwable)
    internal fun verbose(message: String, throwable: Throwable) = log(LogLevel.VERBOSE, message, throwable)

    /**
     * Throwable-only variants pass no separate message text.
     */
    internal fun error(throwable: Throwable) = log(LogLevel.ERROR, throwable)
    internal fun warn(throwable: Throwable) = log(LogLevel.WARN, throwable)
    internal fun info(throwable: Throwable) = log(LogLevel.INFO, throwable)
    internal fun debug(throwable: Throwable) = log(LogLevel.DEBUG, throwable)
    internal fun perf(throwable: Throwable) = log(LogLevel.PERF, throwable)
    internal fun verbose(throwable: Throwable) = log(LogLevel.VERBOSE, throwable)
}
