/*
 * Seven-column row mapper that forwards to relationshipModelMapperWithIdAndIsDeleted, the mapping
 * getRelationshipEntitiesPair uses so delete requests can read a stored link's relationship uid.
 * The model keeps that uid and the deleted flag; text is parsed as the entity type, isFlagged
 * becomes isCreatedLocal, and UNKNOWN is the domain fallback.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

internal class RelationshipEntitiesPairMapper(
    private val repository: RelationshipRepositoryImpl
): (RelationshipEntityUid, AbsoluteDateTime, String, DbEnum<RelationshipDomain>, Boolean, RelationshipUid, Boolean) -> RelationshipEntityModel {
    override fun invoke(
        entityUid: RelationshipEntityUid,
        dateTime: AbsoluteDateTime,
        text: String,
        domain: DbEnum<RelationshipDomain>,
        isFlagged: Boolean,
        relationshipUid: RelationshipUid,
        isDeleted: Boolean
    ) = repository.relationshipModelMapperWithIdAndIsDeleted(
        entityUid, dateTime, text, domain, isFlagged, relationshipUid, isDeleted
    )
}
