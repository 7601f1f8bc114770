/*
 * Turns a layout-action sync response into local repository changes and the next sync state. Each
 * response yields a new state built from its next token. Its models and deletions are applied
 * together in one transaction, and an overwrite flag clears the table first.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormLayoutActionUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormLayoutAction
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutActionJson
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import kotlinx.serialization.KSerializer

internal class FormLayoutActionsDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<FormLayoutActionJson, FormLayoutActionUid>, FormLayoutActionsSyncStatePayload, ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<FormLayoutActionJson, FormLayoutActionUid>> = GGStandardDownloadSyncResponseJson.serializer(
        FormLayoutActionJson.serializer(),
        FormLayoutActionUid.serializer()
    )

    /**
     * An overwrite response with no models still counts as non-empty, because saving it wipes all
     * local layout actions.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<FormLayoutActionJson, FormLayoutActionUid>)
        = response.isEmpty() && !response.overwrite

    /**
     * The previous state is ignored; the next request always uses the token that this response
     * returned.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<FormLayoutActionJson, FormLayoutActionUid>,
        state: FormLayoutActionsSyncStatePayload?
    ) = DownloadSyncResult.WithNewSyncState(
        hasMoreData = response.hasMoreData,
        nextState = FormLayoutActionsSyncStatePayload(response.nextSyncToken),
        response = response
    )

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<FormLayoutActionJson, FormLayoutActionUid>): SavedCounts {
        val impl = objectRepository.internalFormLayoutActionRepository
        // Delete-all must come before the save so that fresh rows survive an overwrite, and uid
        // deletions run last, so a uid listed as both current and deleted ends up removed.
        impl.transacter.transaction {
            if (response.overwrite) {
                impl.deleteAll()
            }
            impl.saveFromServer(response.current.models.map { it.toFormLayoutAction() }, true)
            if (response.deleted.uids.isNotEmpty()) {
                impl.delete(response.deleted.uids)
            }
        }

        // Counts come from the response, not the database: 3 models and 2 deleted uids report 3
        // and 2, even if some of those uids were absent locally.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }
}
