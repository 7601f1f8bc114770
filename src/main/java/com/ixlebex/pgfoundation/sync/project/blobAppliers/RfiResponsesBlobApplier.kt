/*
 * Applies synced RFI responses, including drafts, to the local responses table. Each call clears
 * the RFI maintenance flag and wipes the table when the payload says overwrite. It then deletes
 * the listed uids, except those still present as drafts, and finally saves current data and
 * drafts.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.toRfiResponse
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.rfis.RfiResponseJsonResponseSerializer
import com.ixlebex.pgfoundation.sync.types.rfis.RfiResponsesWithDraftsDownloadResponseJson
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiResponsesJson

import kotlinx.serialization.KSerializer

public class RfiResponsesBlobApplier(
    private val objectRepository: ProjectObjectRepository,
) : BlobApplier<RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>> {
    override val serializer: KSerializer<RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>> =
        RfiResponseJsonResponseSerializer()

    override fun saveResponse(response: RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>) {
        // This runs for every payload, before any write, whether or not the payload holds data.
        objectRepository.internalRfiV3Repository.updateInMaintenance(false)

        if (response.overwrite) {
            objectRepository.internalRfiResponsesRepository.deleteAll()
        }

        // An empty deletion list skips the delete call entirely.
        if (response.deleted.uids.isNotEmpty()) {
            // Deleted responses that still exist as drafts are kept.
            val uidsToDelete = response.deleted.uids
                .filter { uid ->
                    response.current.draft?.none { it.id == uid.id } ?: true
                }

            // When the draft list is null, no uid is kept as a draft, so every listed uid is
            // deleted.
            objectRepository.internalRfiResponsesRepository.delete(
                uidsToDelete
                    .map {
                        it.id
                    }
            )
        }
        // Saving after the deletes means a uid that appears both in the deleted list and in the
        // current data ends up stored.
        saveItemsToDB(response)
    }

    /**
     * Data and drafts are saved in two separate saveFromServer calls. An empty or null list skips
     * its call.
     */
    private fun saveItemsToDB(response: RfiResponsesWithDraftsDownloadResponseJson<RfiResponsesJson, UidObjectJson<RfiResponseUid>>) {

        val responseColl =
            response.current.data
                .map { it.toRfiResponse() }

        // The check is on the raw list, so responseColl is mapped even when nothing is saved.
        if (response.current.data.isNotEmpty()) {
            objectRepository.internalRfiResponsesRepository.saveFromServer(responseColl)
        }

        val draftColl = response.current.draft
            ?.map { it.toRfiResponse() }
        if ((draftColl != null) && draftColl.isNotEmpty()) {
            objectRepository.internalRfiResponsesRepository.saveFromServer(draftColl)
        }
    }

    private fun keepPreviousResponses() = objectRepository.projectFeatureFlagsStore
        .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.GG_RFI_KEEP_PREV_RESPONSES)
}
