/*
 * Holds an issue category's identifier, name and active flag, with its types kept in one string.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGIssueCategoryUid

data class ForGGIssueCategoryUid(
    val uid: GGIssueCategoryUid,
    val name: String,
    val isActive: Boolean,
    val typesJson: String
)
