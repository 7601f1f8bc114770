/*
 * Maps an issue comment to and from JSON with kotlinx.serialization, writing snake_case keys,
 * reading camelCase or "id" aliases too, and converting timestamps through an ISO 8601 serializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Encoding uses only the SerialName keys, so uid stays "uid". createdByUid may be absent because
 * it defaults to null. updatedAt has no default, so under default Json settings its key must
 * appear, even as null.
 */
@Serializable
data class GGIssueCommentJson(
    @JsonNames("uid", "id")
    val uid: CommentUid,
    @JsonNames("issue_uid", "issueId")
    @SerialName("issue_uid")
    val issueUid: GGIssueUid,
    @JsonNames("created_by_uid","createdBy")
    @SerialName("created_by_uid")
    val createdByUid: OxygenUid? = null,
    val body: String,
    @JsonNames("created_at", "createdAt")
    @SerialName("created_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    @JsonNames("updated_at", "updatedAt")
    @SerialName("updated_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime?
)
