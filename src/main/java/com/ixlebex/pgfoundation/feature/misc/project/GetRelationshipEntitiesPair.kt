/*
 * Holds one relationship entity's seven values as a plain record with value-based equality; it
 * carries the same fields as RelationshipEntity, but isCreatedLocal comes before relationshipUid.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Destructuring follows this declaration order, so position five is isCreatedLocal here.
 */
data class GetRelationshipEntitiesPair (
    val uid: RelationshipEntityUid,
    val createdOn: AbsoluteDateTime,
    val type: String,
    val domain: DbEnum<RelationshipDomain>,
    val isCreatedLocal: Boolean,
    val relationshipUid: RelationshipUid,
    val isDeleted: Boolean
)
