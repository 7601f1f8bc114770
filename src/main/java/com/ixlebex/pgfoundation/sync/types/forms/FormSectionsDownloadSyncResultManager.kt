/*
 * Turns decoded form-section sync pages into stored sections and the next sync state. Each page
 * yields a result that carries its token and its more-data flag. Saving converts the wire sections
 * and writes them through the repository's form-section store. When the page sets overwrite, that
 * store is cleared first.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormSection
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts

import kotlinx.serialization.KSerializer

internal class FormSectionsDownloadSyncResultManager(
    repository: ProjectObjectRepository,
) : DownloadSyncResultManager<FormSectionDownloadSyncResponseJson, FormSectionsSyncStatePayload, ProjectObjectRepository>(
    repository
) {

    override val responseSerializer: KSerializer<FormSectionDownloadSyncResponseJson> =
        FormSectionDownloadSyncResponseJson.serializer()

    /**
     * An empty page still counts as content when it sets overwrite, because it must clear the
     * stored sections. For example, no models with overwrite true returns false.
     */
    override fun isResponseEmpty(response: FormSectionDownloadSyncResponseJson): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: FormSectionDownloadSyncResponseJson,
        state: FormSectionsSyncStatePayload?
    ): DownloadSyncResult<FormSectionDownloadSyncResponseJson, FormSectionsSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            FormSectionsSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(response: FormSectionDownloadSyncResponseJson): SavedCounts {
        // Clearing runs before the save, so this page's own sections are not wiped.
        if (response.overwrite) {
            objectRepository.internalFormSectionRepository.deleteAll()
        }

        objectRepository.internalFormSectionRepository.saveFromServer(response.current.models.map { it.toFormSection() })
        return SavedCounts(response.current.models.size, 0, response.overwrite)
    }
}
