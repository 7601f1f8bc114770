/*
 * Accepts a string only if it parses as a Long and, when a digit limit is set, has at most that
 * many significant digits; each failure carries a localized message.
 */
package com.ixlebex.pgfoundation.feature.forms.fieldvalidation

import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.IntegerFieldValidatorLocalizer

import kotlin.text.Regex

class IntegerFieldValidator(
    val options: Options,
    private val localizer: IntegerFieldValidatorLocalizer,
    emptyValueOptions: FieldValidator.EmptyValueOptions = FieldValidator.EmptyValueOptions.Allowed
) : FieldValidator(emptyValueOptions) {

    override fun validate(value: String): ValidationResult {
        // Values that toLongOrNull rejects, including ones beyond the Long range, fail here as a
        // wrong-type failure.
        if (!isIntegerNumber(value)) {
            return ValidationResult.Fail(localizer.notAnInteger, valueIsWrongType = true)
        }
        if (options.enforcingDigitsTotalMax && !hasLessThanMaxDigits(value)) {
            return ValidationResult.Fail(localizer.getTooManyDigits(options.digitsTotalMax))
        }
        return ValidationResult.Success
    }

    private fun isIntegerNumber(value: String): Boolean {
        return value.toLongOrNull() != null
    }

    private fun hasLessThanMaxDigits(value: String): Boolean {
        val valueDigits = stripSignAndLeadingZeroes(value)
        // With digitsTotalMax 2, "-0042" leaves "42" and passes, while "0" leaves an empty group
        // and counts as zero digits.
        return (valueDigits?.length ?: 0) <= options.digitsTotalMax
    }

    // Strip sign and leading zeros for digits-count purposes
    // Group 3 should be all digits
    private fun stripSignAndLeadingZeroes(value: String): String? =
        stripSignAndLeadingZeroesRegex.find(value)?.groups?.get(3)?.value

    data class Options(val digitsTotalMax: Int) {
        /**
         * Any negative limit, such as DISABLED, turns the digit check off.
         */
        val enforcingDigitsTotalMax = digitsTotalMax >= 0

        companion object {
            const val DISABLED = -1
        }
    }

    companion object {
        private val stripSignAndLeadingZeroesRegex by lazy { Regex("^([+-]?)(0*)(\\d*)$") }
    }
}
