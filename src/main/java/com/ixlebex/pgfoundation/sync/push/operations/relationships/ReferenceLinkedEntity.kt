/*
 * Serializable record that identifies one entity in a relationship by its domain, entity type and
 * id, used as an element of ReferenceLink's entity list.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import kotlinx.serialization.Serializable

@Serializable
data class ReferenceLinkedEntity(
    val domain: RelationshipDomain,
    val type: RelationshipEntityType,
    val id: RelationshipEntityUid
)
