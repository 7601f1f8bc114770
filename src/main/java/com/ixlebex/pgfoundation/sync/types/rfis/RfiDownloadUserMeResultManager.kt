/*
 * Handles the single response of the RFI user-me download: the response is never classed as empty,
 * never pages, and carries no sync state. Saving either applies it straight into the project
 * repository through the blob applier or, when the in-project sync project flag is on, stores the
 * serialized JSON as a blob. In both cases it reports one saved record.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.domain_internal.interfaces.ProjectSettingsInternal
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiUserMeGetBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiUserMeGetJson

internal class RfiDownloadUserMeResultManager(
    repository: ProjectObjectRepository,
    val projectSettings: ProjectSettingsInternal
) : DownloadSyncResultManager<RfiUserMeGetJson, Nothing, ProjectObjectRepository>(repository) {
    override val responseSerializer = RfiUserMeGetJson.serializer()
    /**
     * Always false, so no response of this endpoint is ever classed as empty.
     */
    override fun isResponseEmpty(response: RfiUserMeGetJson): Boolean = false

    /**
     * NoSyncState with hasMoreData false ends the download after one request and leaves no token
     * to persist.
     */
    override fun resultFromResponse(
        response: RfiUserMeGetJson,
        state: Nothing?
    ): DownloadSyncResult<RfiUserMeGetJson, Nothing> =
        DownloadSyncResult.NoSyncState(
            hasMoreData = false,
            response = response
        )

    override fun saveResponse(response: RfiUserMeGetJson): SavedCounts {

        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.IN_PROJECT_SYNC
            )
        ) {
            val applier = RfiUserMeGetBlobApplier(objectRepository, projectSettings)
            applier.saveResponse(response)
        } else {
            // In-project sync: keep the raw response as a blob instead of applying it
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.RfiUserMeGet,
                prevPayload = null,
                nextPayload = null,
                blob = PG_JSON.encodeToString(responseSerializer, response).let { JsonBlob(it) }
            )
        }

        // The count is fixed at one new or updated record whichever branch ran, with nothing
        // deleted and no overwrite.
        return SavedCounts(newOrUpdatedCount=1, deletedCount=0, overwrite=false)
    }
}
