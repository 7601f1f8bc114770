package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.util_internal.StringOrNumberToStringDeserializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON structure of a custom field on an issue.
 */
@Serializable
data class CustomFieldJsonV2(
    @SerialName("attributeDefinitionId") val fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    @Serializable(with = StringOrNumberToStringDeserializer::class) val value: String?,
    val type: String? = null,
    val title: String? = null
)
