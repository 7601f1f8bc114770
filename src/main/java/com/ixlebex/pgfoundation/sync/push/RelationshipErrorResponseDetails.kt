/*
 * Serializable description of one side of a relationship, given by domain, id and entity type.
 */
package com.ixlebex.pgfoundation.sync.push

import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any of them may be absent.
 */
@Serializable
class RelationshipErrorResponseDetails(
    val domain: String? = null,
    val id: String? = null,
    val type: RelationshipEntityType? = null
)
