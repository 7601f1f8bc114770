/*
 * Serializable wrapper for optional list metadata; decodes to null when absent.
 */
package com.ixlebex.pgfoundation.domain.models.issues.customFields

import kotlinx.serialization.Serializable

@Serializable
data class GGIssueCustomFieldMetadataJson(
    val list: GGIssueCustomFieldListMetadataJson? = null
) {
}
