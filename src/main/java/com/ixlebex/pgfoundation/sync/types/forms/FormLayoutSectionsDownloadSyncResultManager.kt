/*
 * Turns a decoded form layout section sync page into local storage changes and the next sync
 * state. The base manager decodes each page with responseSerializer. isResponseEmpty decides
 * whether there is anything to apply, resultFromResponse carries the page forward with a fresh
 * token, and saveResponse writes it to the internal form layout section repository.
 */
package com.ixlebex.pgfoundation.sync.types.forms

import com.ixlebex.pgfoundation.FormLayoutSectionUid
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.extensions.toFormLayoutSection
import com.ixlebex.pgfoundation.feature.forms_internal.models.wire.models.FormLayoutSectionJson
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

internal class FormLayoutSectionsDownloadSyncResultManager(
    repository: ProjectObjectRepository
) :
    DownloadSyncResultManager<
        GGStandardDownloadSyncResponseJson<FormLayoutSectionJson, FormLayoutSectionUid>, FormLayoutSectionsSyncStatePayload, ProjectObjectRepository
        >(repository) {

    override val responseSerializer =
        GGStandardDownloadSyncResponseJson.serializer(
            FormLayoutSectionJson.serializer(),
            FormLayoutSectionUid.serializer()
        )

    // An overwrite page with no models and no deletions still counts as non-empty, so it reaches
    // saveResponse and clears every stored section.
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<FormLayoutSectionJson, FormLayoutSectionUid>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    // The previous state is ignored: the next request always uses the server's nextSyncToken, and
    // hasMoreData tells the caller whether to ask again.
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<FormLayoutSectionJson, FormLayoutSectionUid>,
        state: FormLayoutSectionsSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<FormLayoutSectionJson, FormLayoutSectionUid>, FormLayoutSectionsSyncStatePayload> {
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            FormLayoutSectionsSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<FormLayoutSectionJson, FormLayoutSectionUid>
    ): SavedCounts {
        val impl = objectRepository.internalFormLayoutSectionRepository
        // The wipe, the upserts and the deletions run in one transaction, with deletions last, so
        // a uid listed in both current and deleted ends up removed.
        impl.transacter.transaction {
            if (response.overwrite) {
                impl.deleteAll()
            }

            val sections = response.current.models.map { it.toFormLayoutSection() }
            impl.saveFromServer(sections, true)

            if (response.deleted.uids.isNotEmpty()) {
                impl.delete(response.deleted.uids)
            }
        }
        // Counts come from the response sizes, not from rows actually changed in the database.
        return SavedCounts(
            response.current.models.size,
            response.deleted.uids.size,
            response.overwrite
        )
    }
}
