package com.ixlebex.pgfoundation.domain

import co.touchlab.stately.concurrency.value

import java.util.concurrent.atomic.AtomicReference

/**
 * Simple object that allows for logging across the application and passing logs along to one or more
 * [Logger]s.
 */
object Logging : Logger {

    /**
     * Every change replaces the whole set, so a log call iterates over one consistent snapshot.
     */
    private val loggersBacking = AtomicReference<Set<Logger>>(emptySet())

    private var loggers: Set<Logger>
        get() = loggersBacking.value
        set(value) {
            loggersBacking.value = value
        }

    override fun log(level: LogLevel, tag: String, message: String) {
        loggers.forEach { it.log(level, tag, message) }
    }

    override fun log(level: LogLevel, tag: String, throwable: Throwable) {
        loggers.forEach { it.log(level, tag, throwable) }
    }

    override fun log(level: LogLevel, tag: String, message: String, throwable: Throwable) {
        loggers.forEach { it.log(level, tag, message, throwable) }
    }

    /**
     * Registers a logger. A logger may only be registered once.
     */
    fun register(logger: Logger) {
        // Because loggers is a Set, registering the same logger again has no effect.
        while (true) {
            val current = loggersBacking.value
            if (loggersBacking.compareAndSet(current, current.toMutableSet().also { it.add(logger) })) return
        }
    }

    /**
     * Unregisters a logger. Logs a warning if the logger isn't currently registered.
     */
    fun unregister(logger: Logger) {
        // The warning goes through Logging itself, so it reaches the loggers that are still
        // registered. The set is reassigned even when nothing was removed.
        while (true) {
            val current = loggersBacking.value
            val newLoggers = current.toMutableSet()
            val removed = newLoggers.remove(logger)
            if (loggersBacking.compareAndSet(current, newLoggers)) {
                if (!removed) {
                    Logging.warn("PGFLogging", "Failed to unregister a logger: $logger")
                }
                return
            }
        }
    }
}
