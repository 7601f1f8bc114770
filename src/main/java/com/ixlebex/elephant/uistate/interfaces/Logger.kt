/*
 * Declares logging by level and tag, taking a message, a throwable, or both.
 */
package com.ixlebex.elephant.uistate.interfaces

interface Logger {

    fun log(level: LogLevel, tag: String, message: String)

    fun log(level: LogLevel, tag: String, throwable: Throwable)

    fun log(level: LogLevel, tag: String, message: String, throwable: Throwable)
}
