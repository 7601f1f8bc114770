package com.ixlebex.pgfoundation.domain

/**
 * Flag used to allow crashing when we read from the database on the main thread.
 */
var debugCrashOnMainThreadAccess = false
