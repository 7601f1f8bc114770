/*
 * Turns a downloaded document settings response into a single-page result and persists it.
 * Depending on the IN_PROJECT_SYNC project feature flag, it either applies the response at once
 * through ProjectDocumentSettingsBlobApplier or stores its JSON as a project sync blob.
 * responseSerializer serves both to read the response and to re-encode it for the blob branch.
 */
package com.ixlebex.pgfoundation.sheets.syncStatus

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ProjectDocumentSettingsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.sheets.syncStatus.ProjectDocumentsSettingsJson

internal class ProjectDocumentsSettingsSyncResultManager(
    private val projectRepository: ProjectObjectRepository,
    private val repository: GlobalObjectRepositoryImpl
) : DownloadSyncResultManager<ProjectDocumentsSettingsJson, Nothing, GlobalObjectRepositoryImpl>(repository) {

    override val responseSerializer = ProjectDocumentsSettingsJson.serializer()

    /**
     * hasMoreData is false, so a single response completes the download. state is always null here
     * because its type is Nothing?.
     */
    override fun resultFromResponse(response: ProjectDocumentsSettingsJson, state: Nothing?) =
        DownloadSyncResult.NoSyncState(
            hasMoreData = false,
            response = response
        )

    override fun saveResponse(response: ProjectDocumentsSettingsJson): SavedCounts {
        // Without in-project sync the settings are applied right away; otherwise the raw JSON is stored as a sync blob.
        if (!projectRepository.projectFeatureFlagsStore
                .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            ProjectDocumentSettingsBlobApplier(repository, projectRepository).saveResponse(response)
        } else {
            // The blob is keyed by the fixed ProjectDocumentSettings identifier, which is the same
            // for every download of this project. Its content is the response re-encoded with
            // PG_JSON and the same serializer.
            projectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.ProjectDocumentSettings,
                null,
                null,
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }
        // Both branches report one saved object and no deletions, since the response is one
        // settings record; overwrite is false.
        return SavedCounts(1, 0, false)
    }

    /**
     * Returns false for every response, so no response is reported as empty.
     */
    override fun isResponseEmpty(response: ProjectDocumentsSettingsJson) = false
}
