/*
 * Serializable response to a 3LO relationship create: an optional sync token and the returned
 * relationships.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import kotlinx.serialization.Serializable

@Serializable
data class Default3LOCreateRelationshipResponseJson(
    val syncToken: String? = null,
    val relationships: List<Default3LORelationshipResponseJson>
)
