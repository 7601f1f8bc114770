/*
 * Run frequency whose check ignores the last run time and always permits running.
 */
package com.ixlebex.pgfoundation.sync.project

import kotlin.time.ComparableTimeMark

/**
 * Always run this task
 */
object AlwaysRunFrequency : RunFrequency {
    override fun shouldRun(
        lastRunTime: ComparableTimeMark?,
    ): Boolean {
        return true
    }
}
