/*
 * Holds the inputs of the state-based FormDetailsName overload, including the callback that
 * receives a validated name.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator

data class FormDetailsNameState(
    val value: String?,
    val templateName: String,
    val onValueValidated: (String) -> Unit,
    val validator: TextFieldValidator?,
    val isEditable: Boolean
)
