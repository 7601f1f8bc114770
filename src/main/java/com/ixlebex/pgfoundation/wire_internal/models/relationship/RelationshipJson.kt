/*
 * Serializable wire form of a relationship. It holds the relationship uid under the JSON key "id",
 * a creation time, the entity records taking part, and a deletion flag.
 */
package com.ixlebex.pgfoundation.wire_internal.models.relationship

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * createdOn is converted by ISO8601DateTimeSerializer rather than any default AbsoluteDateTime
 * serializer. A deleted relationship keeps its record here, with isDeleted set to true.
 */
@Serializable
data class RelationshipJson(
  @SerialName("id")
  val uid: RelationshipUid,
  @Serializable(with = ISO8601DateTimeSerializer::class)
  val createdOn: AbsoluteDateTime,
  val entities: List<RelationshipEntityJson>,
  val isDeleted: Boolean
)
