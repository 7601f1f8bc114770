/*
 * Function object around the repository's five-column row mapper, for places that need the mapping
 * as a value rather than a method reference. Each call parses text as the entity type, turns
 * isFlagged into isCreatedLocal and passes RelationshipDomain.UNKNOWN as the domain fallback.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

internal class RelatedEntitiesForTypeMapper(
    private val repository: RelationshipRepositoryImpl
): (
    RelationshipEntityUid,
    AbsoluteDateTime,
    String,
    DbEnum<RelationshipDomain>,
    Boolean
) -> RelationshipEntityModel {
    override fun invoke(
        entityUid: RelationshipEntityUid,
        dateTime: AbsoluteDateTime,
        text: String,
        domain: DbEnum<RelationshipDomain>,
        isFlagged: Boolean,
    ) = repository.relationshipModelMapper(entityUid, dateTime, text, domain, isFlagged)
}
