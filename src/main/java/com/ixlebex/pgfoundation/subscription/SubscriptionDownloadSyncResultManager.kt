/*
 * Turns a downloaded subscription response into subscription records and hands them to the
 * subscription repository. Each response is taken as complete and never as empty, and there is no
 * paging or sync state to carry between requests.
 */
package com.ixlebex.pgfoundation.subscription

import com.ixlebex.pgfoundation.models.extensions.toBuildSubscriptions
import com.ixlebex.pgfoundation.models.subscription.SubscriptionResponseJson
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts

import kotlinx.serialization.KSerializer

class SubscriptionDownloadSyncResultManager(
    val globalRepository: GlobalObjectRepositoryImpl,
) : DownloadSyncResultManager<SubscriptionResponseJson, Nothing, GlobalObjectRepositoryImpl>(globalRepository) {

    override val responseSerializer: KSerializer<SubscriptionResponseJson> =
        SubscriptionResponseJson.serializer()

    override fun resultFromResponse(response: SubscriptionResponseJson, state: Nothing?): DownloadSyncResult<SubscriptionResponseJson, Nothing> {
        // hasMoreData is false, so this one response is the whole download; the state argument is
        // ignored.
        return DownloadSyncResult.NoSyncState(hasMoreData = false, response)
    }

    override fun saveResponse(response: SubscriptionResponseJson): SavedCounts {
        val afterBuildSubscriptions = response.toBuildSubscriptions()
        // The repository call is named to clear before saving, so the stored list is meant to
        // match this response rather than grow.
        globalRepository.internalSubscriptionRepository.clearAndSaveFromServer(afterBuildSubscriptions)
        // The counts come from the converted list: three converted subscriptions give
        // newOrUpdatedCount 3, while deletedCount is always 0 and overwrite is false.
        return SavedCounts(
            newOrUpdatedCount = afterBuildSubscriptions.count(),
            deletedCount = 0,
            overwrite = false
        )
    }

    override fun isResponseEmpty(response: SubscriptionResponseJson): Boolean {
        // Always false, so no response is reported as empty, even one with no subscriptions.
        return false
    }
}
