/*
 * Describes an issue category by identifier, name and active flag, together with the issue types
 * it contains.
 */
package com.ixlebex.android.domain.issues

data class IssueCategoryModel(
    val uid: IssueCategoryUid,
    val name: String,
    val isActive: Boolean,
    val types: List<IssueTypeModel>,
)
