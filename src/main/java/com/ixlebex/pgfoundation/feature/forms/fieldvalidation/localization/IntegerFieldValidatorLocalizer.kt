package com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization

/**
 * Interface to provide validation errors for an Integer field
 */
interface IntegerFieldValidatorLocalizer {
    /**
     * the integer field is too long
     *
     * the error should expect to be rendered before any extra user data
     * is added to the string that could push the message beyond the byte threshold
     *
     * the length is expected to be rendered in the output
     */
    fun getTooManyDigits(maxDigits: Int): ValidationResultLocalizedString

    /**
     * the integer field isn't actually an integer
     *
     * the error should expect to be rendered before any extra user data
     * is added to the string that could push the message beyond the byte threshold
     */
    val notAnInteger: ValidationResultLocalizedString
}
