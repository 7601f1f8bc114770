/*
 * Wraps the shared Logging entry point with a fixed tag, so callers pass only a level, a message
 * and/or a throwable. The three log overloads forward to Logging.log together with the stored tag.
 * Each level helper fixes a LogLevel and calls one of these overloads. The helpers come in three
 * shapes: message only, message with throwable, and throwable only.
 */
package com.ixlebex.pgfoundation.domain

/**
 * Every call made through this instance is sent to Logging under this one tag.
 */
class TaggedLogger(private val tag: String) {

    /**
     * Passes the level, tag and message by name and omits the throwable argument.
     */
    fun log(level: LogLevel, message: String) = Logging.log(
        level = level,
        tag = tag,
        message = message
    )

    /**
     * Passes the level, tag and throwable by name and omits the message argument.
     */
    fun log(level: LogLevel, throwable: Throwable) = Logging.log(
        level = level,
        tag = tag,
        throwable = throwable
    )

    /**
     * Passes all four arguments, so Logging gets both the text and the throwable.
     */
    fun log(level: LogLevel, message: String, throwable: Throwable) = Logging.log(
        level = level,
        tag = tag,
        message = message,
        throwable = throwable
    )

    /**
     * The message-only helpers start here; each one fixes its LogLevel and calls the two-argument
     * log with a message.
     */
    fun error(message: String) = log(
        level = LogLevel.ERROR,
        message = message
    )

    fun warn(message: String) = log(
        level = LogLevel.WARN,
        message = message
    )

    fun info(message: String) = log(
        level = LogLevel.INFO,
        message = message
    )

    fun debug(message: String) = log(
        level = LogLevel.DEBUG,
        message = message
    )

    fun perf(message: String) = log(
        level = LogLevel.PERF,
        message = message
    )

    fun verbose(message: String) = log(
        level = LogLevel.VERBOSE,
        message = message
    )

    /**
     * The helpers in this group call the three-argument log, so the throwable travels with the
     * message.
     */
    fun error(message: String, throwable: Throwable) = log(
        level = LogLevel.ERROR,
        message = message,
        throwable = throwable
    )

    fun warn(message: String, throwable: Throwable) = log(
        level = LogLevel.WARN,
        message = message,
        throwable = throwable
    )

    fun info(message: String, throwable: Throwable) = log(
        level = LogLevel.INFO,
        message = message,
        throwable = throwable
    )

    fun debug(message: String, throwable: Throwable) = log(
        level = LogLevel.DEBUG,
        message = message,
        throwable = throwable
    )

    fun perf(message: String, throwable: Throwable) = log(
        level = LogLevel.PERF,
        message = message,
        throwable = throwable
    )

    fun verbose(message: String, throwable: Throwable) = log(
        level = LogLevel.VERBOSE,
        message = message,
        throwable = throwable
    )

    /**
     * The helpers in this group call the throwable-only log, so no message text is passed.
     */
    fun error(throwable: Throwable) = log(
        level = LogLevel.ERROR,
        throwable = throwable
    )

    fun warn(throwable: Throwable) = log(
        level = LogLevel.WARN,
        throwable = throwable
    )

    fun info(throwable: Throwable) = log(
        level = LogLevel.INFO,
        throwable = throwable
    )

    fun debug(throwable: Throwable) = log(
        level = LogLevel.DEBUG,
        throwable = throwable
    )

    fun perf(throwable: Throwable) = log(
        level = LogLevel.PERF,
        throwable = throwable
    )

    fun verbose(throwable: Throwable) = log(
        level = LogLevel.VERBOSE,
        throwable = throwable
    )
}
