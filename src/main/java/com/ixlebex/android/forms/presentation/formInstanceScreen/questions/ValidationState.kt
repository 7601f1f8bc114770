package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

/**
 * maxLength is nullable, so callers must handle null.
 */
data class ValidationState(
    val validate: (String?) -> ValidationResult,
    val maxLength: Int?,
)
