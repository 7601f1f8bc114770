/*
 * Builds the analytics attributes for a global download task that finished successfully, putting
 * the sync time and the success response's counts ahead of the task's standard attributes.
 */
package com.ixlebex.pgfoundation.sync.global

import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse

internal class GlobalSyncTaskCompleteAnalytics(
    task: GlobalDownloadTask,
    response: SyncOperationResponse.Success,
    syncTimeMs: Long,
) : GlobalSyncTaskAnalytics() {
    /**
     * has_any_error is fixed to false here and to true in the failed variant, so both outcomes
     * share one key.
     */
    override val attributes: List<EncodableAttribute> = listOf(
        attribute("sync_time", syncTimeMs),
        attribute("page_count", response.pages),
        attribute("items_synced", response.newOrUpdatedCount),
        attribute("items_deleted", response.deletedCount),
        attribute("overwrite", response.overwrite),
        attribute("response_length_total", response.responseLengthTotal),
        attribute("has_any_error", false),
    ) + standardAttributes(task)
}
