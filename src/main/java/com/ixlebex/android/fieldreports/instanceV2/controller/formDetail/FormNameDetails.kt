/*
 * Holds a form name and whether its field accepts user edits.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class FormNameDetails(
        val formName: String? = null,
        val isEditable: Boolean = false
)
