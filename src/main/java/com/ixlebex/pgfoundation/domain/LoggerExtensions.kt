/*
 * Gives this package's Logger one shortcut per level and argument shape. There are six levels,
 * VERBOSE, PERF, DEBUG, INFO, WARN and ERROR, and each has a message-only, a throwable-only and a
 * message-plus-throwable form. Every shortcut is a single call to log with the level fixed.
 */
package com.ixlebex.pgfoundation.domain

/**
 * Level shortcuts for any [Logger], most often [Logging]: each forwards to the matching log
 * overload with the level named by the function.
 */
fun Logger.verbose(tag: String, message: String) = log(LogLevel.VERBOSE, tag, message)

/**
 * With no message text, this form goes to the log overload that takes only a Throwable, not to the
 * message overload.
 */
fun Logger.verbose(tag: String, throwable: Throwable) = log(LogLevel.VERBOSE, tag, throwable)

fun Logger.verbose(tag: String, message: String, throwable: Throwable) = log(LogLevel.VERBOSE, tag, message, throwable)

fun Logger.perf(tag: String, message: String) = log(LogLevel.PERF, tag, message)

fun Logger.perf(tag: String, throwable: Throwable) = log(LogLevel.PERF, tag, throwable)

fun Logger.perf(tag: String, message: String, throwable: Throwable) = log(LogLevel.PERF, tag, message, throwable)

/**
 * These debug, warn and error shortcuts extend this package's Logger, so they are separate from
 * the same-named ones in uistate.util; the import decides which one applies.
 */
fun Logger.debug(tag: String, message: String) = log(LogLevel.DEBUG, tag, message)

fun Logger.debug(tag: String, throwable: Throwable) = log(LogLevel.DEBUG, tag, throwable)

fun Logger.debug(tag: String, message: String, throwable: Throwable) = log(LogLevel.DEBUG, tag, message, throwable)

fun Logger.info(tag: String, message: String) = log(LogLevel.INFO, tag, message)

fun Logger.info(tag: String, throwable: Throwable) = log(LogLevel.INFO, tag, throwable)

fun Logger.info(tag: String, message: String, throwable: Throwable) = log(LogLevel.INFO, tag, message, throwable)

fun Logger.warn(tag: String, message: String) = log(LogLevel.WARN, tag, message)

fun Logger.warn(tag: String, throwable: Throwable) = log(LogLevel.WARN, tag, throwable)

fun Logger.warn(tag: String, message: String, throwable: Throwable) = log(LogLevel.WARN, tag, message, throwable)

fun Logger.error(tag: String, message: String) = log(LogLevel.ERROR, tag, message)

fun Logger.error(tag: String, throwable: Throwable) = log(LogLevel.ERROR, tag, throwable)

fun Logger.error(tag: String, message: String, throwable: Throwable) = log(LogLevel.ERROR, tag, message, throwable)
