/*
 * Describes how an issue template record is read from and written to JSON with
 * kotlinx.serialization, taking its identifier from the "id" key and handling its audit timestamps
 * as ISO 8601 through a custom serializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isActive and numberOfIssues have defaults and may be absent; the other nullable fields have
 * none, so their keys must be present, even if null.
 */
@Serializable
data class GGIssueTemplatesReponseJson(
    @SerialName("id")
    val uid: GGIssueTemplateUid,
    val issueAttributes: IssueAttributesJson,
    val isActive : Boolean? = null,
    val numberOfIssues: Long? = null,
    val permittedActions: List<String>,
    val permittedAttributes: List<String>,
    val createdBy: String?,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,
    val updatedBy: String?,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime?,
    val deletedBy: String?,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val deletedAt: AbsoluteDateTime?
)
