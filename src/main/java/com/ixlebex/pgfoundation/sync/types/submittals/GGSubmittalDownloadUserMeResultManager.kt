/*
 * Handles the one-shot response of the submittals user-me download. The response is decoded,
 * reported as one complete result with no sync state, and then saved. Saving goes either through
 * the user-me blob applier or into a JSON blob, chosen by the in-project-sync flag when the save
 * happens.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SubmittalsUserMeBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalUserMeJson

import kotlinx.serialization.KSerializer

@PublishedApi
internal class GGSubmittalDownloadUserMeResultManager(
    repository: ProjectObjectRepository,
) : DownloadSyncResultManager<
        GGSubmittalUserMeJson,
        Nothing,
        ProjectObjectRepository,
        >(repository) {

    override val responseSerializer: KSerializer<GGSubmittalUserMeJson> =
        GGSubmittalUserMeJson.serializer()

    /**
     * Returns false for every response, whatever it holds.
     */
    override fun isResponseEmpty(response: GGSubmittalUserMeJson): Boolean = false

    /**
     * The response is a single object, so hasMoreData is false and no state is attached.
     */
    override fun resultFromResponse(
        response: GGSubmittalUserMeJson,
        state: Nothing?
    ): DownloadSyncResult.NoSyncState<GGSubmittalUserMeJson> = DownloadSyncResult.NoSyncState(
        hasMoreData = false,
        response = response,
    )

    override fun saveResponse(response: GGSubmittalUserMeJson): SavedCounts {
        val flagsStore = objectRepository.projectFeatureFlagsStore

        // The flag is read on every save rather than once at construction.
        if (!flagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            SubmittalsUserMeBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Writes the re-encoded response under the user-me blob identifier instead of applying
            // it.
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.SubmittalsUserMe,
                null,
                null,
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response)),
            )
        }
        // Reports one item with overwrite set, since the response is a single object; the result
        // is the same in both branches.
        return SavedCounts(1, 0, overwrite = true)
    }
}
