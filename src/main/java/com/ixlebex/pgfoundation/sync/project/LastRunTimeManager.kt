/*
 * Contract for recording that a download task completed and reading back the time mark of that
 * run.
 */
package com.ixlebex.pgfoundation.sync.project

import kotlin.time.ComparableTimeMark

interface LastRunTimeManager {
    fun downloadTaskCompleted(downloadTask: DownloadTask)
    fun getLastRunTime(downloadTask: DownloadTask): ComparableTimeMark?
}
