package com.ixlebex.android.forms.ui.localization

import android.content.res.Resources
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.DecimalFieldValidatorLocalizer
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.ValidationResultLocalizedString

/**
 * Implementation of the DecimalFieldValidatorLocalizer
 */
class DecimalFieldValidatorLocalizerImpl(
        private val resources: Resources
): DecimalFieldValidatorLocalizer {

    /**
     * Provide the localized string indicating the value is not a decimal number
     */
    override val notADecimalNumber: ValidationResultLocalizedString
        get() = ValidationResultLocalizedString(resources.getString(R.string.form_number_validator_fail_not_a_number))

    /**
     * Provide the localized string indicating the decimal number must have the provided decimal separator
     *
     * @param decimalSeparator the required decimal separator character
     */
    override fun getWrongDecimalSeparator(decimalSeparator: Char): ValidationResultLocalizedString {
        // The separator is passed as a format argument, so the resource needs a placeholder that
        // accepts a character. The text is looked up on every call and follows the current
        // configuration.
        return ValidationResultLocalizedString(
                resources.getString(R.string.form_number_validator_fail_wrong_decimal_separator,
                        decimalSeparator))
    }

    /**
     * Provide the localized string indicating the decimal number should have no more digits than allowed (including the digits past decimal)
     *
     * @param maxDigits the max number of digits past and before the decimal
     */
    override fun getTooManyDigits(maxDigits: Int): ValidationResultLocalizedString {
        // This shares its string resource with the integer validator's too-many-digits message, so
        // any rewording must read correctly for both field types.
        return ValidationResultLocalizedString(
                resources.getString(R.string.form_number_validator_fail_too_many_digits, maxDigits))
    }

    /**
     * Provide the localized string indicating the decimal number should have no more digits than allowed before the decimal.
     *
     * @param maxDigits the max number of digits before the decimal
     */
    override fun getTooManyDigitsBeforeDecimal(maxDigits: Int): ValidationResultLocalizedString {
        // The maxDigits value counts only digits left of the separator. For 1234.56 that part has
        // 4 digits.
        return ValidationResultLocalizedString(
                resources.getString(
                        R.string.form_number_validator_fail_too_many_digits_before_decimal, maxDigits))
    }

    /**
     * Provide the localized string indicating the decimal number should have no more digits than allowed after the decimal.
     *
     * @param maxDigits the max number of digits after the decimal
     */
    override fun getTooManyDigitsAfterDecimal(maxDigits: Int): ValidationResultLocalizedString {
        // The maxDigits value counts only digits right of the separator. For 1234.56 that part has
        // 2 digits.
        return ValidationResultLocalizedString(
                resources.getString(R.string.form_number_validator_error_too_many_digits_after_decimal,
                        maxDigits))
    }
}
