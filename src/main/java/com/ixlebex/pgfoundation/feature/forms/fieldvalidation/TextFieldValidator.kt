/*
 * Fails a string whose length exceeds the configured maximum, with a localized message naming that
 * limit; a negative maximum disables the check.
 */
package com.ixlebex.pgfoundation.feature.forms.fieldvalidation

import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.TextFieldValidatorLocalizer

class TextFieldValidator(
    val options: Options,
    private val localizer: TextFieldValidatorLocalizer,
    emptyValueOptions: FieldValidator.EmptyValueOptions = FieldValidator.EmptyValueOptions.Allowed
) : FieldValidator(emptyValueOptions) {

    override fun validate(value: String): ValidationResult {
        // Length counts UTF-16 chars, so a limit of 3 passes "abc" and fails "abcd".
        if (options.enforcingMaxLength && value.length > options.maxLength) {
            return ValidationResult.Fail(localizer.getTooLong(options.maxLength))
        }
        return ValidationResult.Success
    }

    data class Options(val maxLength: Int) {
        val enforcingMaxLength = maxLength >= 0

        companion object {
            const val DISABLED = -1
        }
    }
}
