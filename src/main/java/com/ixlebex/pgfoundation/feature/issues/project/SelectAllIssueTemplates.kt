/*
 * Carries one issue template, pairing category and type identifiers and names with an activity
 * flag and raw JSON text.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid

data class SelectAllIssueTemplates (
    val CategoryUid: GGIssueCategoryUid,
    val CategoryName: String,
    val TypeUid: GGIssueTypeUid,
    val TypeName: String,
    val isActive: Boolean,
    val templateJson: String
)
