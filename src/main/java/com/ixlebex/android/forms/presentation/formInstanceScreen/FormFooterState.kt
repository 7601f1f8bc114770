/*
 * Bundles what a form footer needs into one immutable value: restore and notes callbacks, optional
 * signatory and attachment sub-states, reference sections, editability and notes flags, and a text
 * validator.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.attachments.component.view.compose.AttachmentsComponentState
import com.ixlebex.android.components.references.compose.ReferenceSectionsState
import com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails.FormDetailsClosedSignatoryState
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator

/**
 * As a data class, equality also compares the lambda fields, so two states with the same values
 * but different callback instances are not equal.
 */
data class FormFooterState(
    val canRestoreForm: Boolean,
    val restoreButtononClick: () -> Unit,
    val notesText: String?,
    val onNotesTextChange: (String) -> Unit,
    val formDetailsClosedSignatoryState: FormDetailsClosedSignatoryState?,
    val referenceSectionsState: ReferenceSectionsState,
    val isEditable: Boolean,
    val includeNotes: Boolean,
    val textFieldValidator: TextFieldValidator,
    val attachmentsComponentState: AttachmentsComponentState?,
)
