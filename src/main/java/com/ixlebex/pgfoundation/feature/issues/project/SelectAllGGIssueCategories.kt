/*
 * Carries one issue category row: uid, name, active flag, and types kept as unparsed JSON text.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGIssueCategoryUid

data class SelectAllGGIssueCategories (
    val uid: GGIssueCategoryUid,
    val name: String,
    val isActive: Boolean,
    val typesJson: String
)
