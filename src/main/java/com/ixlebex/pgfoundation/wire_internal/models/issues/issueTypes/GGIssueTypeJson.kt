/*
 * Describes an issue type as it is read from and written to JSON. Each renamed field accepts
 * either a snake_case or camelCase key (uid also accepts "id", name also accepts "title"). The
 * active flag is decoded through SqlBooleanSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.domain.utility.SqlBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class GGIssueTypeJson(
    @JsonNames("uid", "id")
    val uid: GGIssueTypeUid,

    @JsonNames("name", "title")
    val name: String,

    @SerialName("is_active")
    @Serializable(with = SqlBooleanSerializer::class)
    @JsonNames("is_active", "isActive")
    val isActive: Boolean,

    @SerialName("category_uid")
    @JsonNames("category_uid", "issueCategoryId")
    val categoryUid: GGIssueCategoryUid,

    val code: String?,

    @SerialName("fields_metadata")
    @JsonNames("fields_metadata", "fieldsMetadata")
    val fieldsMetadata: List<FieldsMetadataToJson>? = listOf(),

    val templates : Int = 0
)
