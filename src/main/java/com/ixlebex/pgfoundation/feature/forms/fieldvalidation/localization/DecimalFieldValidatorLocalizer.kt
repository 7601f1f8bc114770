package com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization

/**
 * Interface to provide validation errors for a decimal field
 */
interface DecimalFieldValidatorLocalizer {
    /**
     * the decimal field is too long
     *
     * the error should expect to be rendered before any extra user data
     * is added to the string that could push the message beyond the byte threshold
     *
     * the length is expected to be rendered in the output
     */
    fun getTooManyDigits(maxDigits: Int): ValidationResultLocalizedString

    /**
     * the decimal field is invalid because it has too many digits before the decimal point
     *
     * the error should expect to be rendered before any extra user data
     * is added to the string that could push the message beyond the byte threshold
     *
     * the length is expected to be rendered in the output
     */
    fun getTooManyDigitsBeforeDecimal(maxDigits: Int): ValidationResultLocalizedString

    /**
     * the decimal field is invalid because it has too many digits after the decimal point
     *
     * the error should expect to be rendered before any extra user data
     * is added to the string that could push the message beyond the byte threshold
     *
     * the length is expected to be rendered in the output
     */
    fun getTooManyDigitsAfterDecimal(maxDigits: Int): ValidationResultLocalizedString

    /**
     * the decimal field is not actually a number
     *
     * the error should expect to be rendered before any extra user data
     * is added to the string that could push the message beyond the byte threshold
     */
    val notADecimalNumber: ValidationResultLocalizedString

    /**
     * the decimal field has the wrong decimal point separator.
     *
     * the error should expect to be rendered before any extra user data
     * is added to the string that could push the message beyond the byte threshold
     */
    fun getWrongDecimalSeparator(decimalSeparator: Char): ValidationResultLocalizedString
}
