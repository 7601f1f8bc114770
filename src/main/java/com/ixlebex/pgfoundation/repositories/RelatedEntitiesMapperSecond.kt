/*
 * Another wrapper over relationshipModelMapper, with the same five columns and the same result.
 * Text is parsed into the entity type, isFlagged fills isCreatedLocal, and a domain the enum
 * cannot resolve gets UNKNOWN as its fallback.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

internal class RelatedEntitiesMapperSecond(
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
