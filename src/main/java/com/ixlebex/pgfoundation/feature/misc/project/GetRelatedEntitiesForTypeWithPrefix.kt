/*
 * Adds a relationshipUid to the shared five-field entity shape, which ties the entity to one
 * relationship alongside its own uid and domain.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Both uid and relationshipUid take part in equals, so one entity reached through two
 * relationships gives two distinct values; destructuring yields relationshipUid as component6.
 */
data class GetRelatedEntitiesForTypeWithPrefix(
    val uid: RelationshipEntityUid,
    val createdOn: AbsoluteDateTime,
    val type: String,
    val domain: DbEnum<RelationshipDomain>,
    val isCreatedLocal: Boolean,
    val relationshipUid: RelationshipUid,
)
