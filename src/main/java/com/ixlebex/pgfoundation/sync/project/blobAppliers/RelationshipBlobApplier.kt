/*
 * Applies one page of a relationship download sync. Each live relationship is stored as one row
 * per entity it links. Relationships the server removed, whether listed in deleted.uids or flagged
 * isDeleted in current, are deleted together with their pending delete operations.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.misc.project.RelationshipEntity
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.relationship.RelationshipResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.relationship.RelationshipEntityJson
import com.ixlebex.pgfoundation.wire_internal.models.relationship.RelationshipJson

class RelationshipBlobApplier(private val objectRepository: ProjectObjectRepository) :
    BlobApplier<GGStandardDownloadSyncResponseJson<RelationshipJson, RelationshipUid>> {

    override val serializer = RelationshipResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<RelationshipJson, RelationshipUid>) {
        val relationshipJsons = response.current.models
        val deletedUids = response.deleted.uids

        // Collects every relationship uid to remove on this page, starting with the explicit
        // deletions.
        val permElements = mutableListOf<RelationshipUid>()
        permElements.addAll(deletedUids)

        relationshipJsons.forEach { relationshipJson ->
            if (relationshipJson.isDeleted) {
                permElements.add(relationshipJson.uid)
            } else {
                // A relationship with entities E1 and E2 yields two upserted rows with uids E1 and
                // E2, both carrying the relationship's uid and createdOn. isDeleted is always
                // false on this branch.
                relationshipJson.entities.forEach { relationshipEntity ->
                    objectRepository.internalRelationshipRepository.upsert(
                        relationshipEntity.toRelationship(
                            relationshipCreatedDate = relationshipJson.createdOn,
                            relationshipUid = relationshipJson.uid,
                            isDeleted = relationshipJson.isDeleted
                        )
                    )
                }
            }
        }

        // Deletion runs after all upserts and is keyed by relationship uid. Pending delete
        // operations for the same uids are then cleared, so none stay queued for relationships the
        // server already removed.
        objectRepository.internalRelationshipRepository.delete(permElements)
        objectRepository.internalRelationshipRepository.removePendingDeleteOperationsForRelationships(permElements)
    }

    /**
     * Maps a wire entity to a local row marked as coming from the server (isCreatedLocal false).
     * It converts domain with toDbEnum and takes its date and relationship uid from the parent
     * relationship.
     */
    private fun RelationshipEntityJson.toRelationship(
        relationshipCreatedDate: AbsoluteDateTime,
        relationshipUid: RelationshipUid,
        isDeleted: Boolean
    ) = RelationshipEntity(
        uid = uid,
        createdOn = relationshipCreatedDate,
        type = type,
        domain = domain.toDbEnum(),
        relationshipUid = relationshipUid,
        isCreatedLocal = false,
        isDeleted = isDeleted
    )
}
