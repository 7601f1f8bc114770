/*
 * Serializable settings for one issue field: its kind, id, visibility and a required flag that
 * defaults to false when absent.
 */
package com.ixlebex.pgfoundation.feature.issues.models.issueTypes

import kotlinx.serialization.Serializable

@Serializable
data class GGIssueFieldMetaDataModel(
    val type: GGIssueFieldMetaDataTypeEnum,
    val fieldId: String,
    val visible: Boolean,
    val isRequired: Boolean = false,
)
