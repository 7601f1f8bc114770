/*
 * Holds note text and flags; by default there is no text and the note is disabled and hidden.
 */
package com.ixlebex.android.fieldreports.instanceV2.controller.formDetail

data class NoteDetails(
    val notes: String? = null,
    val isEnabled: Boolean = false,
    val isVisible: Boolean = false
)
