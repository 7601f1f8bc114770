/*
 * Models the JSON form of a comment on a submittal item for kotlinx.serialization, with timestamps
 * written as ISO 8601 text.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalCommentUid
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire keys "id" and "itemId" map to uid and itemUid, and the other properties keep their own
 * names. Every field except the two identifiers may be null.
 */
@Serializable
data class GGSubmittalCommentJson(
    @SerialName(value = "id")
    val uid: GGSubmittalCommentUid,
    @SerialName(value = "itemId")
    val itemUid: GGSubmittalItemUid,
    val body: String?,
    val createdBy: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,
    val updatedBy: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime?
)
