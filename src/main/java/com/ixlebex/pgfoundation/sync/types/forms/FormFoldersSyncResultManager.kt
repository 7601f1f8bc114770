/*
 * Applies form folder download sync pages to the local folder repository and derives the next sync
 * state. resultFromResponse always builds a fresh payload from the next sync token and forwards
 * hasMoreData. saveResponse converts the folder models, then applies the wipe, upserts and
 * deletions inside one transaction of the folder repository's transacter. isResponseEmpty treats a
 * page as empty only when it has no data and is not an overwrite.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormFolder
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormFolderJson
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

internal class FormFoldersSyncResultManager(repository: ProjectObjectRepository) :
        DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<FormFolderJson, FormFolderUid>, FormFoldersSyncStatePayload, ProjectObjectRepository>(
        repository
) {

    override val responseSerializer =
            GGStandardDownloadSyncResponseJson.serializer(FormFolderJson.serializer(), FormFolderUid.serializer())

    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<FormFolderJson, FormFolderUid>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
            response: GGStandardDownloadSyncResponseJson<FormFolderJson, FormFolderUid>,
            state: FormFoldersSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<FormFolderJson, FormFolderUid>, FormFoldersSyncStatePayload> {

        return DownloadSyncResult.WithNewSyncState(response.hasMoreData,
                FormFoldersSyncStatePayload(response.nextSyncToken),
                response)
    }

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<FormFolderJson, FormFolderUid>): SavedCounts {

        // Conversion happens before the transaction opens, so a mapping failure stops the save
        // before any row is touched.
        val forms = response.current.models.map { it.toFormFolder() }
        val internalFolderRepository = objectRepository.internalFormFolderRepository
        val transacter = internalFolderRepository.transacter

        // Grouping the wipe, upsert and deletes lets them commit together. The wipe runs first so
        // it cannot remove this page's own folders.
        transacter.transaction {
            if (response.overwrite) {
                internalFolderRepository.deleteAll()
            }

            internalFolderRepository.saveFromServer(forms, true)

            val deletedUids = response.deleted.uids
            if (deletedUids.isNotEmpty()) {
                internalFolderRepository.delete(deletedUids)
            }
        }

        // For example, a non-overwrite page with 2 folders and no deleted uids returns
        // SavedCounts(2, 0, false).
        return SavedCounts(response.current.models.size, response.deleted.uids.size, response.overwrite)
    }
}
