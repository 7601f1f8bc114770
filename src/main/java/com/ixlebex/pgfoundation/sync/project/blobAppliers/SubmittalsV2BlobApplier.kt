/*
 * Applies one page of a v2 submittals sync: it may clear stored data, then saves the current
 * specs, custom responses and custom item types and removes the ones the server lists as deleted.
 * Two flags on the response control the clearing. overwrite wipes all four submittal tables first,
 * and moreData being false clears the activity log. For each record kind, its handle method saves
 * first and deletes second.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomResponse
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalCustomType
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalSpec
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalV2SyncSubmittalsResponseJson

import kotlinx.serialization.KSerializer

class SubmittalsV2BlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGSubmittalV2SyncSubmittalsResponseJson> {

    override val serializer: KSerializer<GGSubmittalV2SyncSubmittalsResponseJson> =
        GGSubmittalV2SyncSubmittalsResponseJson.serializer()

    /**
     * Clearing must run before the handle calls; otherwise the records saved from this page would
     * be wiped right after being written.
     */
    override fun saveResponse(response: GGSubmittalV2SyncSubmittalsResponseJson) {
        // With overwrite true, existing specs, custom responses, custom types and activity logs
        // are all removed, so only this page's current records remain.
        if (response.overwrite) {
            deleteAllDB()
        }

        // Runs whenever moreData is false, whether or not overwrite is set. If overwrite is true
        // and moreData is false, the activity log is cleared twice.
        if (!response.moreData) {
            objectRepository.internalGGSubmittalItemActivityLogRepository.deleteAll()
        }

        handleSpec(response)
        handleCustomRespose(response)
        handleCustomType(response)
    }

    /**
     * Includes the activity log repository, which this applier never saves to.
     */
    private fun deleteAllDB() {
        with(objectRepository) {
            internalGGSubmittalSpecRepository.deleteAll()
            internalGGSubmittalCustomResponseRepository.deleteAll()
            internalGGSubmittalCustomTypeRepository.deleteAll()
            internalGGSubmittalItemActivityLogRepository.deleteAll()
        }
    }

    /**
     * The save runs before the delete, so a record listed under both current and deleted ends up
     * removed.
     */
    private fun handleSpec(response: GGSubmittalV2SyncSubmittalsResponseJson) {
        saveSpecs(response)
        // The isNotEmpty check skips the repository delete call when the server reports no deleted
        // specs; the same guard is used for responses and item types.
        if (response.deleted.specs.isNotEmpty()) {
            objectRepository.internalGGSubmittalSpecRepository.delete(response.deleted.specs)
        }
    }

    private fun handleCustomRespose(response: GGSubmittalV2SyncSubmittalsResponseJson) {
        saveCustomResponse(response)
        if (response.deleted.responses.isNotEmpty()) {
            objectRepository.internalGGSubmittalCustomResponseRepository.delete(response.deleted.responses)
        }
    }

    private fun handleCustomType(response: GGSubmittalV2SyncSubmittalsResponseJson) {
        saveCustomType(response)
        if (response.deleted.itemTypes.isNotEmpty()) {
            objectRepository.internalGGSubmittalCustomTypeRepository.delete(response.deleted.itemTypes)
        }
    }

    /**
     * Ten fields are passed positionally, so their order must match the GGSubmittalCustomResponse
     * constructor exactly.
     */
    private fun saveCustomResponse(response: GGSubmittalV2SyncSubmittalsResponseJson) =
        objectRepository.internalGGSubmittalCustomResponseRepository.saveFromServer(
            response.current.responses.lazyMap { responseJson ->
                GGSubmittalCustomResponse(
                    responseJson.uid,
                    responseJson.value,
                    responseJson.platformId,
                    responseJson.isActive,
                    responseJson.categoryId,
                    responseJson.isApproval,
                    responseJson.createdBy,
                    responseJson.createdAt,
                    responseJson.updatedAt,
                    responseJson.updatedBy
                )
            }
        )

    /**
     * Unlike custom responses, custom types carry no categoryId or isApproval, so eight fields are
     * passed positionally.
     */
    private fun saveCustomType(response: GGSubmittalV2SyncSubmittalsResponseJson) =
        objectRepository.internalGGSubmittalCustomTypeRepository.saveFromServer(
            response.current.itemTypes.lazyMap { itemTypeResponseJson ->
                GGSubmittalCustomType(
                    itemTypeResponseJson.uid,
                    itemTypeResponseJson.value,
                    itemTypeResponseJson.platformId,
                    itemTypeResponseJson.isActive,
                    itemTypeResponseJson.createdBy,
                    itemTypeResponseJson.createdAt,
                    itemTypeResponseJson.updatedAt,
                    itemTypeResponseJson.updatedBy
                )
            }
        )

    /**
     * Specs map uid, title, identifier and the four audit fields, in constructor order.
     */
    private fun saveSpecs(response: GGSubmittalV2SyncSubmittalsResponseJson) =
        objectRepository.internalGGSubmittalSpecRepository.saveFromServer(
            response.current.specs.lazyMap { specCommentJson ->
                GGSubmittalSpec(
                    specCommentJson.uid,
                    specCommentJson.title,
                    specCommentJson.identifier,
                    specCommentJson.createdBy,
                    specCommentJson.createdAt,
                    specCommentJson.updatedAt,
                    specCommentJson.updatedBy
                )
            }
        )
}
