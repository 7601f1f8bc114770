/*
 * Lists six log levels, with ordinals from VERBOSE at 0 to ERROR at 5.
 */
package com.ixlebex.elephant.uistate.interfaces

enum class LogLevel {
    VERBOSE,
    PERF,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
