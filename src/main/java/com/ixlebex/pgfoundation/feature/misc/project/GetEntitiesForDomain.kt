/*
 * Bundles an entity's uid, creation time, type text, relationship domain and local-creation flag
 * into one immutable value.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The generated equals and hashCode compare all five properties, so two values with the same uid
 * but different createdOn are not equal.
 */
data class GetEntitiesForDomain(
    val uid: RelationshipEntityUid,
    val createdOn: AbsoluteDateTime,
    val type: String,
    val domain: DbEnum<RelationshipDomain>,
    val isCreatedLocal: Boolean,
)
