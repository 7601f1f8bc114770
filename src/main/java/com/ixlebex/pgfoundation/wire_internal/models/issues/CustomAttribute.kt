/*
 * Serializable wire record linking a custom field definition uid to a value, type and title, each
 * kept as a plain string.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.GGIssueCustomFieldDefinitionUid
import kotlinx.serialization.Serializable

@Serializable
class CustomAttribute(
    val attributeDefinitionUid: GGIssueCustomFieldDefinitionUid,
    val value: String,
    val type: String,
    val title: String
)
