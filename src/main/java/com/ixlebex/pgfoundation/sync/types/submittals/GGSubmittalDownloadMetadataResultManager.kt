/*
 * Handles the one-shot response of the submittals metadata download. The response is decoded with
 * the generated serializer and reported as one complete result that carries no sync state. On save
 * it is either applied at once through the metadata blob applier or stored as a JSON blob,
 * depending on the project's in-project-sync flag at that moment.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.feature_settings.FeatureSettings
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SubmittalsMetadataBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalMetadataResponseJson

import kotlinx.serialization.KSerializer

/**
 * Nothing is the sync-state type, so no state is ever produced here and the state argument of
 * resultFromResponse can only be null.
 */
@PublishedApi
internal class GGSubmittalDownloadMetadataResultManager(
    repository: ProjectObjectRepository,
    private val featureSettings: FeatureSettings
) : DownloadSyncResultManager<
    GGSubmittalMetadataResponseJson,
    Nothing,
    ProjectObjectRepository,
    >(repository) {

    override val responseSerializer: KSerializer<GGSubmittalMetadataResponseJson> =
        GGSubmittalMetadataResponseJson.serializer()

    /**
     * Returns false for every response, whatever it holds.
     */
    override fun isResponseEmpty(response: GGSubmittalMetadataResponseJson): Boolean = false

    /**
     * hasMoreData is false because the whole metadata arrives in this one response and there is no
     * state to continue from.
     */
    override fun resultFromResponse(
        response: GGSubmittalMetadataResponseJson,
        state: Nothing?
    ): DownloadSyncResult.NoSyncState<
            GGSubmittalMetadataResponseJson> = DownloadSyncResult.NoSyncState(
        hasMoreData = false,
        response = response,
    )

    /**
     * The flag is read on each save, so the branch taken follows the flag's current value, not its
     * value when the manager was built.
     */
    override fun saveResponse(response: GGSubmittalMetadataResponseJson): SavedCounts {
        val flagsStore = objectRepository.projectFeatureFlagsStore

        if (!flagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            SubmittalsMetadataBlobApplier(
                objectRepository,
                featureSettings
            ).saveResponse(response)
        } else {
            // Stores the response re-encoded with the same serializer under the metadata blob
            // identifier, instead of applying it here.
            objectRepository.projectSyncBlobsRepository.upsert(
                    BlobIdentifier.SubmittalsMetadata,
                    null,
                    null,
                    blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response)),
                )
        }
        // Both branches report response.size() items and a second count of 0, so the counts do not
        // show which branch ran.
        return SavedCounts(response.size(), 0)
    }
}
