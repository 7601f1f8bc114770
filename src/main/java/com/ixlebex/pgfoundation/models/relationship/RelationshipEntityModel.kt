/*
 * Immutable record of a relationship entity: its uid, creation time, type and domain, plus flags
 * for local creation (default true) and deletion (default false).
 */
package com.ixlebex.pgfoundation.models.relationship

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType

data class RelationshipEntityModel(
    val uid: RelationshipEntityUid,
    val createdAt: AbsoluteDateTime,
    val type: RelationshipEntityType,
    val domain: RelationshipDomain,
    val isCreatedLocal: Boolean = true,
    val relationshipUid: RelationshipUid = RelationshipUid(),
    val isDeleted: Boolean = false,
)
