/*
 * Applies form layout table column sync pages to local storage and derives the next sync state, in
 * the same way as the sections manager. The base class decodes pages with responseSerializer and
 * checks isResponseEmpty. It then builds the next state from resultFromResponse and persists
 * through saveResponse into the internal table column repository.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormLayoutTableColumnUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormLayoutTableColumn
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutTableColumnJson
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

internal class FormLayoutTableColumnsDownloadSyncResultManager(
    repository: ProjectObjectRepository
) :
    DownloadSyncResultManager<
        GGStandardDownloadSyncResponseJson<FormLayoutTableColumnJson, FormLayoutTableColumnUid>, FormLayoutTableColumnsSyncStatePayload, ProjectObjectRepository
        >(repository) {

    override val responseSerializer =
        GGStandardDownloadSyncResponseJson.serializer(
            FormLayoutTableColumnJson.serializer(),
            FormLayoutTableColumnUid.serializer()
        )

    // Overwrite counts as content: an overwrite page with no models or deletions still goes to
    // saveResponse and empties the table.
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<FormLayoutTableColumnJson, FormLayoutTableColumnUid>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    // The incoming state is unused; every page yields a new payload with nextSyncToken, and
    // hasMoreData signals whether another page should follow.
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<FormLayoutTableColumnJson, FormLayoutTableColumnUid>,
        state: FormLayoutTableColumnsSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<FormLayoutTableColumnJson, FormLayoutTableColumnUid>, FormLayoutTableColumnsSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            FormLayoutTableColumnsSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<FormLayoutTableColumnJson, FormLayoutTableColumnUid>
    ): SavedCounts {
        val impl = objectRepository.internalFormLayoutTableColumnRepository
        // Wipe, upsert and delete happen in one transaction in that order, so a uid present in
        // both current and deleted is left deleted, and an overwrite's wipe is applied together
        // with the new rows.
        impl.transacter.transaction {
            if (response.overwrite) {
                impl.deleteAll()
            }

            val sections = response.current.models.map { it.toFormLayoutTableColumn() }
            impl.saveFromServer(sections, true)

            if (response.deleted.uids.isNotEmpty()) {
                impl.delete(response.deleted.uids)
            }
        }
        // For example, 5 models and 2 deleted uids report 5 and 2, no matter how many rows existed
        // before.
        return SavedCounts(
            response.current.models.size,
            response.deleted.uids.size,
            response.overwrite
        )
    }
}
