/*
 * Six-column row mapper that forwards to relationshipModelMapperWithId, the same mapping
 * getRelatedEntitiesForTypeWithPrefix uses, so the model also carries the relationship uid that
 * both ends of a link share. Text becomes the parsed entity type, isFlagged becomes
 * isCreatedLocal, and UNKNOWN is the domain fallback.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

internal class RelatedEntitiesWithPrefixMapper(
    private val repository: RelationshipRepositoryImpl
): (RelationshipEntityUid, AbsoluteDateTime, String, DbEnum<RelationshipDomain>, Boolean, RelationshipUid) -> RelationshipEntityModel {
    override fun invoke(
        entityUid: RelationshipEntityUid,
        dateTime: AbsoluteDateTime,
        text: String,
        domain: DbEnum<RelationshipDomain>,
        isFlagged: Boolean,
        relationshipUid: RelationshipUid
    ) = repository.relationshipModelMapperWithId(
        entityUid, dateTime, text, domain, isFlagged, relationshipUid
    )
}
