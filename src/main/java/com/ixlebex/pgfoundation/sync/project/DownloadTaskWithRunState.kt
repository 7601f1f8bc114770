/*
 * Pairs a download task with a run state, typed covariantly by state.
 */
package com.ixlebex.pgfoundation.sync.project

data class DownloadTaskWithRunState<out T : DownloadTaskRunState>(
    val downloadTask: DownloadTask,
    val downloadTaskRunState: T
)
