/*
 * Carries one related entity as a read-only record with the same five fields as
 * GetEntitiesForDomain.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Despite the matching fields, this is a separate data class, so its values never compare equal to
 * those of the other record classes.
 */
data class GetRelatedEntities(
    val uid: RelationshipEntityUid,
    val createdOn: AbsoluteDateTime,
    val type: String,
    val domain: DbEnum<RelationshipDomain>,
    val isCreatedLocal: Boolean,
)
