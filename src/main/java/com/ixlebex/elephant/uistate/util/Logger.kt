/*
 * Logging sink contract taking a level and tag, plus a message, a throwable, or both.
 */
package com.ixlebex.elephant.uistate.util

interface Logger {
    fun log(level: LogLevel, tag: String, message: String)
    fun log(level: LogLevel, tag: String, message: String, throwable: Throwable)
    fun log(level: LogLevel, tag: String, throwable: Throwable)
}
