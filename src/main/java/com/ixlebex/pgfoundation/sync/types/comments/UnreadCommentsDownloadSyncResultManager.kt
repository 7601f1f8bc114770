/*
 * Handles the response of the unread comment counts download. Each response is one whole object,
 * saved in a single step with no paging and no sync state between runs.
 */
package com.ixlebex.pgfoundation.sync.types.comments

import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.comment.UnreadCommentsCountJson

/**
 * Replaces the stored unread comment counts with the server's.
 */
internal class UnreadCommentsDownloadSyncResultManager(repository: ProjectObjectRepository) :
    DownloadSyncResultManager<UnreadCommentsCountJson, Nothing, ProjectObjectRepository>(repository) {

    /**
     * Decodes the single counts object; no list wrapper is needed.
     */
    override val responseSerializer = UnreadCommentsCountJson.serializer()

    /**
     * Never empty: a response without counts still clears the stored ones.
     */
    override fun isResponseEmpty(response: UnreadCommentsCountJson) = false

    /**
     * The state is typed Nothing, so it is always null here. hasMoreData = false ends the download
     * after this one request.
     */
    override fun resultFromResponse(response: UnreadCommentsCountJson, state: Nothing?) =
        DownloadSyncResult.NoSyncState(
            hasMoreData = false,
            response = response
        )

    override fun saveResponse(response: UnreadCommentsCountJson): SavedCounts {
        objectRepository.internalUnreadCommentsCountRepository.saveFromServer(response.unreadCounts)
        // overwrite = true reports the save as a full replacement. The count is the number of
        // entries in unreadCounts, so it is 0 when the server returns none.
        return SavedCounts(newOrUpdatedCount = response.unreadCounts.size, overwrite = true)
    }
}
