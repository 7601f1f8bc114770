/*
 * Turns one decoded form layouts sync response into stored layouts and the next sync state.
 * responseSerializer decodes the generic response for layout JSON and layout uids.
 * isResponseEmpty, resultFromResponse and saveResponse then each work on that decoded response.
 * saveResponse makes all its writes inside one repository transaction and reports counts taken
 * from the response.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormLayout
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutJson
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

class FormLayoutsDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncResultManager<
        GGStandardDownloadSyncResponseJson<FormLayoutJson, FormLayoutUid>,
        FormLayoutsSyncStatePayload,
        ProjectObjectRepository
>(repository) {

    override val responseSerializer = GGStandardDownloadSyncResponseJson.serializer(
        FormLayoutJson.serializer(),
        FormLayoutUid.serializer()
    )

    override fun isResponseEmpty(
        response: GGStandardDownloadSyncResponseJson<FormLayoutJson, FormLayoutUid>
    ): Boolean {
        // An overwrite response counts as non-empty even when it has no models and no deletions,
        // so the wipe it asks for is still treated as a change.
        return response.isEmpty() && !response.overwrite
    }

    // The previous state is ignored and the next payload holds only response.nextSyncToken; for
    // example, token "b" with hasMoreData true gives state "b" and says more pages follow.
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<FormLayoutJson, FormLayoutUid>,
        state: FormLayoutsSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<FormLayoutJson, FormLayoutUid>, FormLayoutsSyncStatePayload> = DownloadSyncResult.WithNewSyncState(
        response.hasMoreData,
        FormLayoutsSyncStatePayload(response.nextSyncToken),
        response
    )

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<FormLayoutJson, FormLayoutUid>
    ): SavedCounts {

        val impl = objectRepository.internalFormLayoutRepository

        // Wiping, saving and deleting run in one transaction, so they commit or fail together.
        impl.transacter.transaction{

            // Clearing everything first makes this response's models the full set of stored
            // layouts.
            if (response.overwrite) {
                impl.deleteAll()
            }

            // isInTransaction = true tells saveFromServer that it is already inside the outer
            // transaction.
            impl.saveFromServer(
                response.current.models.map { it.toFormLayout() },
                isInTransaction = true
            )

            // Deletions are applied after the saves, so a uid that appears in both lists ends up
            // deleted.
            if (response.deleted.uids.isNotEmpty()) {
                impl.delete(response.deleted.uids)
            }
        }

        // The counts are the sizes of the response lists, not the rows that actually changed; 3
        // models and 1 deleted uid give 3 and 1.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }
}
