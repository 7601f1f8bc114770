/*
 * Lets the basic five-column mapping be passed around as an object. A row's uid, creation time,
 * type text, stored domain and local flag become a RelationshipEntityModel, with UNKNOWN as the
 * domain fallback and isFlagged stored as isCreatedLocal.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

internal class RelatedEntitiesMapper(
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
