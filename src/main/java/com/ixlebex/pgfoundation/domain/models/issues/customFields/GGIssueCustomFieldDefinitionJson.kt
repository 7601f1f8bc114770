/*
 * Holds an issue custom field definition as read from or written to JSON with
 * kotlinx.serialization. Encoding writes the snake_case keys given by SerialName, while decoding
 * also accepts the camelCase or shorter alternatives listed in JsonNames. Timestamps go through
 * ISO8601DateTimeSerializer. The update and deletion pairs are nullable, so a record that was
 * never updated or deleted carries null there.
 */
package com.ixlebex.pgfoundation.domain.models.issues.customFields

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding "id" as the uid, or "createdBy" as the creator, works only while the Json instance
 * keeps useAlternativeNames on, which is its default; otherwise only the primary key names are
 * matched.
 */
@Serializable
class GGIssueCustomFieldDefinitionJson(
    @JsonNames("uid", "id") val uid: GGIssueCustomFieldDefinitionUid,
    val title: String,
    val description: String?,
    @SerialName("data_type")
    @JsonNames("data_type", "dataType")
    val fieldType: GGIssueCustomFieldDataType,
    val metadata: GGIssueCustomFieldMetadataJson,
    @SerialName("is_required_default")
    @JsonNames("is_required_default", "isRequiredDefault")
    val isRequiredDefault: Boolean,
    @SerialName("created_at")
    @JsonNames("created_at", "createdAt")
    @Serializable(ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    @SerialName("created_by_uid")
    @JsonNames("created_by_uid", "createdBy")
    val createdByUid: OxygenUid,
    @SerialName("updated_at")
    @JsonNames("updated_at", "updatedAt")
    @Serializable(ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime?,
    @SerialName("updated_by_uid")
    @JsonNames("updated_by_uid", "updatedBy")
    val updatedByUid: OxygenUid?,
    @SerialName("deleted_at")
    @JsonNames("deleted_at", "deletedAt")
    @Serializable(ISO8601DateTimeSerializer::class)
    val deletedAt: AbsoluteDateTime?,
    @SerialName("deleted_by_uid")
    @JsonNames("deleted_by_uid", "deletedBy")
    val deletedByUid: OxygenUid?
)
