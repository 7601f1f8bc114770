package com.ixlebex.elephant.uistate.util

import java.util.concurrent.atomic.AtomicReference

/**
 * Passes every log call on to the registered [Logger]s (on Android, the one that
 * AndroidPlatform.configure registers).
 */
object Logging : Logger {

    /**
     * Every change replaces the whole set, so a log call iterates over one consistent snapshot.
     */
    private val loggers = AtomicReference<Set<Logger>>(emptySet())

    override fun log(level: LogLevel, tag: String, message: String) {
        loggers.get().forEach { it.log(level, tag, message) }
    }

    override fun log(level: LogLevel, tag: String, message: String, throwable: Throwable) {
        loggers.get().forEach { it.log(level, tag, message, throwable) }
    }

    override fun log(level: LogLevel, tag: String, throwable: Throwable) {
        loggers.get().forEach { it.log(level, tag, throwable) }
    }

    /**
     * Registering the same logger again has no effect.
     */
    fun register(logger: Logger) {
        loggers.updateAndGet { it + logger }
    }
}
