/*
 * Asks the task's own suppressRunWithinThreshold policy, feeding it the task's last run time from
 * LastRunTimeManager.
 */
package com.ixlebex.pgfoundation.sync.project

class RunFrequencyCheckerImpl(private val lastRunTimeManager: LastRunTimeManager) :
    RunFrequencyChecker {
    override fun shouldRun(downloadTask: DownloadTask): Boolean {
        return downloadTask.suppressRunWithinThreshold.shouldRun(
            lastRunTimeManager.getLastRunTime(downloadTask)
        )
    }
}
