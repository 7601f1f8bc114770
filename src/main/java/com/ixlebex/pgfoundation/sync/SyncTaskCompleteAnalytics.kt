/*
 * Analytics event for a download task that finished successfully. It combines timing and response
 * counts from the Success run state with the shared standard attributes.
 */
package com.ixlebex.pgfoundation.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.DownloadTaskWithRunState
import com.ixlebex.pgfoundation.sync.project.SyncOption

class SyncTaskCompleteAnalytics(
    completeTask: DownloadTaskWithRunState<DownloadTaskRunState.Complete.Success>,
    syncOption: SyncOption,
    isFirstSync: Boolean,
    projectId: ProjectUid,
    analyticsId: String?,
    isAdmin: Boolean,
    isBackgroundSync: Boolean
) : SyncTaskAnalytics() {
    companion object {
        private const val syncTimeKey = "sync_time"
        private const val pageCountKey = "page_count"
        private const val itemsSyncedKey = "items_synced"
        private const val itemsDeletedKey = "items_deleted"
        private const val overwriteKey = "overwrite"
        private const val responseLengthTotalKey = "response_length_total"

        /**
         * Same key string as in SyncTaskFailedAnalytics, where it is set to true; here it is
         * always false.
         */
        private const val hasAnyErrorKey = "has_any_error"
    }

    /**
     * Built once at construction from the Success state. sync_time comes from executionTimeMs,
     * while page and item counts, overwrite and total response length come from operationResponse.
     * The standard attributes are appended after these, so the success-specific keys come first.
     */
    override val attributes = listOf(
        attribute(syncTimeKey, completeTask.downloadTaskRunState.executionTimeMs),
        attribute(pageCountKey, completeTask.downloadTaskRunState.operationResponse.pages),
        attribute(itemsSyncedKey, completeTask.downloadTaskRunState.operationResponse.newOrUpdatedCount),
        attribute(itemsDeletedKey, completeTask.downloadTaskRunState.operationResponse.deletedCount),
        attribute(overwriteKey, completeTask.downloadTaskRunState.operationResponse.overwrite),
        attribute(responseLengthTotalKey, completeTask.downloadTaskRunState.operationResponse.responseLengthTotal),
        attribute(hasAnyErrorKey, false)
    ) + standardAttributes(completeTask, syncOption, isFirstSync, projectId, analyticsId, isAdmin, isBackgroundSync)


}
