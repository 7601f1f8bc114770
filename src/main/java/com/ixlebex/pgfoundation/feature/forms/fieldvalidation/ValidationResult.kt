/*
 * Sealed outcomes of validating a field value: nothing to check, success, a localized failure that
 * may flag a wrong-type value, or an error with raw text.
 */
package com.ixlebex.pgfoundation.feature.forms.fieldvalidation

import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.ValidationResultLocalizedString

sealed class ValidationResult {
    data object NothingToValidate : ValidationResult()
    data object Success : ValidationResult()
    data class Fail(
        val message: ValidationResultLocalizedString,
        val valueIsWrongType: Boolean = false
    ) : ValidationResult()

    data class Error(val message: String) : ValidationResult()
}
