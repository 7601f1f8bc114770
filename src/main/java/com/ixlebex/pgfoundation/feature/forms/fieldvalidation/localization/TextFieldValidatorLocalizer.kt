package com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization

/**
 * Interface to provide validation errors for a Text field
 */
interface TextFieldValidatorLocalizer {
    /**
     * the text field is too long
     *
     * the error should expect to be rendered before any extra user data
     * is added to the string that could push the message beyond the byte threshold
     *
     * the length is expected to be rendered in the output
     */
    fun getTooLong(maxLength: Int): ValidationResultLocalizedString
}
