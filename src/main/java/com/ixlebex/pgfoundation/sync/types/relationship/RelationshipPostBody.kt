/*
 * Serializes to a JSON object whose filters field maps names to string lists.
 */
package com.ixlebex.pgfoundation.sync.types.relationship

import kotlinx.serialization.Serializable

@Serializable
class RelationshipPostBody(
    val filters: Map<String, List<String>>
)
