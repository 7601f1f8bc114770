/*
 * Immutable state for the description detail: its text, draft mode and editability.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class DescriptionDetails (
    val descriptionField: String? = null,
    val isDraft: Boolean = false,
    val isEditable: Boolean = false
)
