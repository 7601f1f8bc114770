/*
 * Full seven-column mapping as an object, delegating to relationshipModelMapperWithIdAndIsDeleted
 * just as forRelationshipUid does. The model takes the relationship uid and isDeleted straight
 * from the row, the type text parsed into an entity type, isFlagged as isCreatedLocal, and UNKNOWN
 * as the fallback for an unresolved domain.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel

internal class RelationshipForUidMapper(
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
