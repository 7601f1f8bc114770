/*
 * Five-column row mapper delegating to relationshipModelMapper, the mapping
 * getRelationshipsForDomain applies to its filtered rows. Text is parsed as the entity type,
 * isFlagged is stored as isCreatedLocal, and the domain resolves with UNKNOWN as fallback. The
 * relationship uid stays at the model default.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

internal class RelationshipsForDomainMapper(
    private val repository: RelationshipRepositoryImpl
): (RelationshipEntityUid, AbsoluteDateTime, String, DbEnum<RelationshipDomain>, Boolean) -> RelationshipEntityModel {
    override fun invoke(
        entityUid: RelationshipEntityUid,
        dateTime: AbsoluteDateTime,
        text: String,
        domain: DbEnum<RelationshipDomain>,
        isFlagged: Boolean,
    ) = repository.relationshipModelMapper(entityUid, dateTime, text, domain, isFlagged)
}
