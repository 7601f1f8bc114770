/*
 * Immutable data holder pairing one issue category and one issue type, each by uid and name, with
 * an active flag and a list of template models.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid

data class GGIssueTemplateTypeModel(
    val categoryUid: GGIssueCategoryUid,
    val categoryName: String,
    val typeUid: GGIssueTypeUid,
    val typeName: String,
    val isActive: Boolean,
    val types: List<GGIssueListTemplateModel>
)
