package com.ixlebex.elephant.uistate.util

/**
 * Level shortcuts for any [Logger], most often [Logging]: each forwards to the matching log
 * overload with the level named by the function.
 */
fun Logger.debug(tag: String, message: String) = log(LogLevel.DEBUG, tag, message)

fun Logger.warn(tag: String, message: String) = log(LogLevel.WARN, tag, message)

fun Logger.error(tag: String, message: String) = log(LogLevel.ERROR, tag, message)
