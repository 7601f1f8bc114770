/*
 * Turns a standard download-sync response for form layout section items into stored rows and the
 * next sync state. isResponseEmpty reports true only when the response is empty and asks for no
 * overwrite, so an overwrite with no models is not counted as empty. resultFromResponse always
 * builds the next state from the response's nextSyncToken. saveResponse applies the saves and the
 * deletions inside one repository transaction and then reports counts taken from the response.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormLayoutSectionItem
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutSectionItemJson
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import kotlinx.serialization.KSerializer

internal class FormLayoutSectionItemsDownloadSyncResultManager(
    repository: ProjectObjectRepository,
) : DownloadSyncResultManager<
    GGStandardDownloadSyncResponseJson<FormLayoutSectionItemJson, FormLayoutSectionItemUid>,
    FormLayoutSectionItemsSyncStatePayload,
    ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<FormLayoutSectionItemJson, FormLayoutSectionItemUid>> = GGStandardDownloadSyncResponseJson.serializer(
        FormLayoutSectionItemJson.serializer(),
        FormLayoutSectionItemUid.serializer()
    )

    /**
     * Example: isEmpty true with overwrite true gives false, because an overwrite still has to
     * clear the local items.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<FormLayoutSectionItemJson, FormLayoutSectionItemUid>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<FormLayoutSectionItemJson, FormLayoutSectionItemUid>,
        state: FormLayoutSectionItemsSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<FormLayoutSectionItemJson, FormLayoutSectionItemUid>, FormLayoutSectionItemsSyncStatePayload> {
        // The incoming state is ignored; the next state comes only from nextSyncToken, and
        // hasMoreData is passed through unchanged.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = FormLayoutSectionItemsSyncStatePayload(response.nextSyncToken),
            response = response
        )
    }

    /**
     * Everything inside the transaction block runs as one unit, and the SavedCounts is built only
     * after that block returns.
     */
    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<FormLayoutSectionItemJson, FormLayoutSectionItemUid>) =

        (objectRepository.internalFormLayoutSectionItemRepository).let { formLayoutSectionItemRepository ->
            formLayoutSectionItemRepository.transacter.transaction {
                // On overwrite, every local item is deleted before the server models are saved, so
                // the table ends up holding only this response's items; otherwise the models are
                // saved without clearing existing rows.
                when {
                    response.overwrite -> {
                        formLayoutSectionItemRepository.deleteAll()
                        formLayoutSectionItemRepository.saveFromServer(
                            response.current.models.map { remoteFormLayoutSectionItem ->
                                remoteFormLayoutSectionItem.toFormLayoutSectionItem()
                            },
                            true
                        )
                    }

                    else -> {
                        formLayoutSectionItemRepository.saveFromServer(
                            response.current.models.map { remoteFormLayoutSectionItem ->
                                remoteFormLayoutSectionItem.toFormLayoutSectionItem()
                            },
                            true
                        )
                    }
                }

                // Deletions run after the saves in the same transaction, so a uid listed both as
                // current and as deleted ends up removed.
                if (response.deleted.uids.isNotEmpty()) {
                    formLayoutSectionItemRepository.delete(response.deleted.uids)
                }
            }
            // Counts are the response's list sizes, not rows actually changed: 3 models and 2
            // deleted uids report 3 and 2, whether or not those rows existed locally.
            SavedCounts(
                newOrUpdatedCount = response.current.models.size,
                deletedCount = response.deleted.uids.size,
                overwrite = response.overwrite
            )
        }
}
