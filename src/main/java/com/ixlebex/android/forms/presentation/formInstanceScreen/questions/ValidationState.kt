package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

/**
 * Both the validate result and maxLength are nullable, so callers must handle null for each.
 */
data class ValidationState(
    val validate: (String) -> String?,
    val maxLength: Int?,
)
