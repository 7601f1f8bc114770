/*
 * Keeps one monotonic time mark per download task in a locked map, and each completion overwrites
 * the earlier mark.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.LockedMutableMap
import kotlin.time.ComparableTimeMark
import kotlin.time.TimeSource

class LastRunTimeManagerImpl : LastRunTimeManager {
    private val lastRunTimes: LockedMutableMap<DownloadTask, ComparableTimeMark> = LockedMutableMap()

    override fun downloadTaskCompleted(downloadTask: DownloadTask) {
        // Monotonic marks are not affected by wall-clock changes, but they can be compared only
        // within this process.
        lastRunTimes.put(downloadTask, TimeSource.Monotonic.markNow())
    }

    override fun getLastRunTime(downloadTask: DownloadTask): ComparableTimeMark? {
        return lastRunTimes.get(downloadTask)
    }
}
