/*
 * Describes the JSON form of a comment on an RFI, mapping the wire keys "id" and "rfiId" to uid
 * fields and reading both timestamps as ISO 8601 strings.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.RfiCommentUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so every key, including updatedAt, must be present when
 * decoding; updatedAt may be null.
 */
@Serializable
data class RfiCommentJson(
  @SerialName("id") val uid: RfiCommentUid,
  @SerialName("rfiId") val rfiUid: RfiUid,
  val body: String,
  val createdBy: String,
  @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
  @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime?
)
