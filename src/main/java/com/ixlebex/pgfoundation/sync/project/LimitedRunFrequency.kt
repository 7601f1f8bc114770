/*
 * Allows a run when no earlier run is recorded or when at least delay has passed since it.
 */
package com.ixlebex.pgfoundation.sync.project

import kotlin.time.ComparableTimeMark
import kotlin.time.Duration

data class LimitedRunFrequency private constructor(val delay: Duration) : RunFrequency {
    override fun shouldRun(lastRunTime: ComparableTimeMark?): Boolean {
        lastRunTime ?: return true
        // Example: with a delay of 5 minutes and a last run 3 minutes ago, the mark plus 5 minutes
        // is still ahead, so this returns false.
        return lastRunTime.plus(delay).hasPassedNow()
    }
}
