/*
 * Holds one entity's uid, creation time, type text, domain and local flag; each instance describes
 * a single uid, not several.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * copy() changes one field, such as isCreatedLocal, and keeps the rest.
 */
data class GetRelatedEntitiesForMultipleUids(
    val uid: RelationshipEntityUid,
    val createdOn: AbsoluteDateTime,
    val type: String,
    val domain: DbEnum<RelationshipDomain>,
    val isCreatedLocal: Boolean,
)
