/*
 * Pairs the category list with the type list in one serializable payload.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.issueTypes

import kotlinx.serialization.Serializable

@Serializable
data class GGIssueCategoryCurrentDataJson(
    val categories: List<GGIssueCategoryJson>,
    val types: List<GGIssueTypeJson>
)
