package com.ixlebex.android.forms.ui.localization

import android.content.res.Resources
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.TextFieldValidatorLocalizer
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.ValidationResultLocalizedString

/**
 * Implementation of the TextFieldValidatorLocalizer
 */
class TextFieldValidatorLocalizerImpl(
        private val resources: Resources
): TextFieldValidatorLocalizer {

    /**
     * Provide the localized string indicating the value is too long.
     *
     * @param maxLength the maximum character length (inclusive) of the value.
     */
    override fun getTooLong(maxLength: Int): ValidationResultLocalizedString {
        // The limit is inclusive: with maxLength 50, a 50-character value is within bounds and
        // this message applies from 51. The number fills the resource's format placeholder.
        return ValidationResultLocalizedString(
                resources.getString(R.string.form_text_validator_fail_too_long, maxLength))
    }
}
