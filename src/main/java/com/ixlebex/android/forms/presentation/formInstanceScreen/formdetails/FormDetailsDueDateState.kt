/*
 * Carries the due-date row's value, editability and the callbacks its composable invokes on click.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import java.time.LocalDate

data class FormDetailsDueDateState(
    val value: LocalDate?,
    val showDatePickerDialog: (LocalDate?, (LocalDate?) -> Unit, Boolean) -> Unit,
    val onValueChange: (LocalDate?) -> Unit,
    val isEditable: Boolean,
)
