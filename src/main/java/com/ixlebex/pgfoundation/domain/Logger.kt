package com.ixlebex.pgfoundation.domain

/**
 * Logger interface that can be passed into [Logging].
 */
interface Logger {
    /**
     * Implementations must handle all three forms: message only, throwable only, or both.
     */
    fun log(level: LogLevel, tag: String, message: String)
    fun log(level: LogLevel, tag: String, throwable: Throwable)
    fun log(level: LogLevel, tag: String, message: String, throwable: Throwable)
}
