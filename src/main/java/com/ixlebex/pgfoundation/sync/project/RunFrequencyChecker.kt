/*
 * Contract for deciding whether a download task should run now.
 */
package com.ixlebex.pgfoundation.sync.project

interface RunFrequencyChecker {
    fun shouldRun(downloadTask: DownloadTask): Boolean
}
