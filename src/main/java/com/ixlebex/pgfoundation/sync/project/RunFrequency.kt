package com.ixlebex.pgfoundation.sync.project

import kotlin.time.ComparableTimeMark

/**
 * How often a download task may run: given when it last completed (null when never), says whether
 * it is due now.
 */
interface RunFrequency {
    fun shouldRun(lastRunTime: ComparableTimeMark?): Boolean
}
