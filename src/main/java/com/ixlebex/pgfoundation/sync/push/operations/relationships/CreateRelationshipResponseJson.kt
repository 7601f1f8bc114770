package com.ixlebex.pgfoundation.sync.push.operations.relationships

import kotlinx.serialization.Serializable

/**
 * Response model intended to be decoded from a response to a create relationship push request.
 */
@Serializable
internal data class CreateRelationshipResponseJson(
  val links: List<ReferenceLink>
)
