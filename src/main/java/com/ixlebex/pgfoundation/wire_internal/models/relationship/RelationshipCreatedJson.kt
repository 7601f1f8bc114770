/*
 * Serializable JSON for a created relationship: its identifier, written under key "id", and its
 * created entity records.
 */
package com.ixlebex.pgfoundation.wire_internal.models.relationship

import com.ixlebex.pgfoundation.RelationshipUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RelationshipCreatedJson(
  @SerialName("id") val uid: RelationshipUid,
  val entities: List<RelationshipEntityCreatedJson>,
)
