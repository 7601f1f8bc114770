/*
 * Severity levels passed to Logger and TaggedLogger calls.
 */
package com.ixlebex.elephant.uistate.util

enum class LogLevel { VERBOSE, PERF, DEBUG, INFO, WARN, ERROR }
