/*
 * Carries optional due date text plus a draft flag and an editable flag.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class DueDateDetails(
    val dueDateText: String? = null,
    val isDraft: Boolean = false,
    val isEditable: Boolean = false
)
