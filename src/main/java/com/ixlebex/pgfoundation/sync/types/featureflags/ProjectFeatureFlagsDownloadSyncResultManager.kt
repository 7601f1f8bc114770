package com.ixlebex.pgfoundation.sync.types.featureflags

import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.ProjectFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.featureflags.FlagsResponse
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts

internal class ProjectFeatureFlagsDownloadSyncResultManager(
    repository: ProjectFeatureFlagsRepositoryImpl
) : DownloadSyncResultManager<FlagsResponse, Nothing, ProjectFeatureFlagsRepositoryImpl>(
    repository
) {

    override val responseSerializer = FlagsResponse.serializer()

    /**
     * The state type is Nothing, which can only be null, so there is no sync state. Every response is
     * one whole page and is never marked cancelled.
     */
    override fun resultFromResponse(
        response: FlagsResponse, state: Nothing?
    ): DownloadSyncResult<FlagsResponse, Nothing> = DownloadSyncResult.NoSyncState(
        hasMoreData = false,
        response = response
    )

    override fun saveResponse(
        response: FlagsResponse
    ): SavedCounts {
        objectRepository.updateProjectFlags(response)
        // Each returned flag counts as saved and none as errors. For example, 7 flags give
        // savedCount 7 and errorCount 0.
        return SavedCounts(newOrUpdatedCount = response.flags.size, deletedCount = 0, true)
    }

    /**
     * Never reports empty, even when flags is an empty list.
     */
    override fun isResponseEmpty(response: FlagsResponse): Boolean = false
}
