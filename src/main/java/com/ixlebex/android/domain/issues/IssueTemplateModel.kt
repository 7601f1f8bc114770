/*
 * Holds an issue template's identifier, title and active flag as immutable value data.
 */
package com.ixlebex.android.domain.issues

data class IssueTemplateModel(
    val uid: IssueTemplateUid,
    val title: String,
    val isActive: Boolean
)
