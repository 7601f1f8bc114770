/*
 * Serializable metadata for one field, mapped to JSON keys by kotlinx.serialization.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A JSON object without a required key decodes with isRequired set to false.
 */
@Serializable
data class FieldsMetadataToJson(
    val type: String,
    @SerialName("id") val fieldId: String,
    val visible: Boolean,
    @SerialName("required") val isRequired: Boolean = false
)
