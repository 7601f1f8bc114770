/*
 * Pairs a string id with a string value, forming one entry in a custom field definition's metadata
 * list.
 */
package com.ixlebex.pgfoundation.feature.issues.models.customFields

data class GGIssueCustomFieldListOptionModel(
    val id: String,
    val value: String
)
