/*
 * Bundles the date shown by FormDetailsFormDate with its editability and the callbacks used to
 * open the picker.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import java.time.LocalDate

data class FormDetailsFormDateState(
    val value: LocalDate?,
    val showDatePickerDialog: (
        date: LocalDate?,
        onUpdate: (LocalDate?) -> Unit,
        datesClearable: Boolean
    ) -> Unit,
    val onValueChange: (LocalDate?) -> Unit,
    val isEditable: Boolean
)
