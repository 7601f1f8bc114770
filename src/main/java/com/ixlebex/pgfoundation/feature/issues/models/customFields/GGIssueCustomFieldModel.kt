/*
 * Holds one custom field's value as a nullable string, keyed by its field definition uid.
 */
package com.ixlebex.pgfoundation.feature.issues.models.customFields

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import com.ixlebex.pgfoundation.domain.models.issues.customFields.GGIssueCustomFieldDataType
import kotlinx.serialization.Serializable

/**
 * Because type and title default to null, serialized input that lacks them still decodes.
 */
@Serializable
data class GGIssueCustomFieldModel(
    val fieldDefinitionUid: GGIssueCustomFieldDefinitionUid,
    val value: String?,
    val type: GGIssueCustomFieldDataType? = null,
    val title: String? = null
)
