/*
 * Defines the JSON wire form of a custom field mapping, which ties one field definition to a
 * mapped item by type and uid, with an order, a required flag and creation, update and deletion
 * audit data. Output is written with snake_case keys, and input also accepts the camelCase
 * alternates listed in each JsonNames annotation.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.customFields

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.GGIssueCustomFieldMappingUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldMappingType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * The uid is also read from "id", and order keeps its own name as the key. The update and delete
 * fields have no defaults, so their keys must be present, though they may hold null. All three
 * timestamps go through ISO8601DateTimeSerializer.
 */
@Serializable
class GGIssueCustomFieldMappingJson(
    @JsonNames("uid", "id")
    val uid: GGIssueCustomFieldMappingUid,
    @SerialName("field_definition_uid") @JsonNames("field_definition_uid", "attributeDefinitionId")
    val fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    @SerialName("mapped_item_type") @JsonNames("mapped_item_type", "mappedItemType")
    val mappedItemType: GGIssueCustomFieldMappingType,
    @SerialName("mapped_item_uid") @JsonNames("mapped_item_uid", "mappedItemId")
    val mappedItemUid: String,
    val order: Int,
    @SerialName("is_required") @JsonNames("is_required", "isRequired")
    val isRequired: Boolean,
    @Serializable(ISO8601DateTimeSerializer::class)
    @SerialName("created_at") @JsonNames("created_at", "createdAt")
    val createdAt: AbsoluteDateTime,
    @SerialName("created_by_uid") @JsonNames("created_by_uid", "createdBy")
    val createdByUid: OxygenUid,
    @Serializable(ISO8601DateTimeSerializer::class)
    @SerialName("updated_at") @JsonNames("updated_at", "updatedAt")
    val updatedAt: AbsoluteDateTime?,
    @SerialName("updated_by_uid") @JsonNames("updated_by_uid", "updatedBy")
    val updatedByUid: OxygenUid?,
    @Serializable(ISO8601DateTimeSerializer::class)
    @SerialName("deleted_at") @JsonNames("deleted_at", "deletedAt")
    val deletedAt: AbsoluteDateTime?,
    @SerialName("deleted_by_uid") @JsonNames("deleted_by_uid", "deletedBy")
    val deletedByUid: OxygenUid?,
)
