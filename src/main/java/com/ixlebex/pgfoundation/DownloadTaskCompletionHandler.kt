package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.LastRunTimeManagerImpl

/**
 * Called for each finished download task and records that completion against this context's
 * project.
 */
internal class DownloadTaskCompletionHandler(
    private val context: ProjectContext,
    private val lastRunTimeManager: LastRunTimeManagerImpl,
) : (DownloadTask) -> Unit {
    override fun invoke(downloadTask: DownloadTask) {
        // If the task is required for project completeness, flip the sync flag
        if (downloadTask.requiredForProjectType(context.projectType)) {
            // The success key is scoped by project UID, so one project's flag never marks the same
            // task done for another project.
            context.keyValueStore.putBoolean(downloadTask.successKey(context.projectUid), true)
        }
        // The last run time is recorded whether or not the task is required
        lastRunTimeManager.downloadTaskCompleted(downloadTask)
    }
}
