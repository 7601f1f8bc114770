/*
 * Holds one row that pairs an issue category and an issue type, each by uid and name, with an
 * active flag and template JSON.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid

data class SelectAllTemplatesTypePaginated(
    val CategoryUid: GGIssueCategoryUid,
    val CategoryName: String,
    val TypeUid: GGIssueTypeUid,
    val TypeName: String,
    val isActive: Boolean,
    val templateJson: String,
)
