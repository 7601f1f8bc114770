/*
 * Forwards each map of download task run states, unchanged, to the downloadTaskStateCallback held
 * in the ProjectSync arguments supplied at construction.
 */
package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.ProjectSync

internal class DownloadTaskStateMapHandler(
    private val args: ProjectSync.Args,
) : (Map<DownloadTask, DownloadTaskRunState>) -> Unit {
    override fun invoke(downloadTaskStateMap: Map<DownloadTask, DownloadTaskRunState>) {
        args.downloadTaskStateCallback(downloadTaskStateMap)
    }
}
