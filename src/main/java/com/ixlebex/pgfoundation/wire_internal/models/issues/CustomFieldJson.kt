/*
 * Holds one custom field attached to an issue, as read from or written to JSON, pairing a field
 * definition id with its value and optional type and title.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.util_internal.StringOrNumberToStringDeserializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Decoding accepts either JSON key for the definition id, but encoding always writes
 * field_definition_uid; type and title may be absent.
 */
@Serializable
data class CustomFieldJson(
    @JsonNames("field_definition_uid", "attributeDefinitionId")
    @SerialName("field_definition_uid")
    val fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    @Serializable(with = StringOrNumberToStringDeserializer::class) val value: String?,
    val type: String? = null,
    val title: String? = null,
)
