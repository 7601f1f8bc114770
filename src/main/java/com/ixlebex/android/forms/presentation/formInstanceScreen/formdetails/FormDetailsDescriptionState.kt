/*
 * Groups the description field's value, callback, validator and editability for the state overload
 * of FormDetailsDescription.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator

data class FormDetailsDescriptionState(
    val value: String?,
    val onValueValidated: (String) -> Unit,
    val validator: TextFieldValidator?,
    val isEditable: Boolean
)
