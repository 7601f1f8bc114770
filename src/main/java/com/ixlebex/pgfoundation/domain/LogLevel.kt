package com.ixlebex.pgfoundation.domain

/**
 * Log levels that can be used for [Logging].
 */
enum class LogLevel {
    /**
     * Declaration order sets ordinal and compareTo. Reordering changes any comparison between
     * levels.
     */
    VERBOSE,
    PERF,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
