/*
 * Serializable response to a 3LO relationship delete: an optional sync token and a required
 * result.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import kotlinx.serialization.Serializable

@Serializable
class Default3LODeleteRelationshipResponseJson(
    val syncToken: String? = null,
    val result: ResultJson
)
