package com.ixlebex.android.forms.ui.localization

import android.content.res.Resources
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.IntegerFieldValidatorLocalizer
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.ValidationResultLocalizedString

/**
 * Implementation of the IntegerFieldValidatorLocalizer
 */
class IntegerFieldValidatorLocalizerImpl(
        private val resources: Resources
): IntegerFieldValidatorLocalizer {

    /**
     * Provide the localized string indicating the value is not an integer.
     */
    override val notAnInteger: ValidationResultLocalizedString
        get() = ValidationResultLocalizedString(
                resources.getString(R.string.form_number_validator_fail_not_an_integer))

    /**
     * Provide the localized string indicating the integer value must have no more digits than allowed.
     *
     * @param maxDigits the maximum number of digits allowed.
     */
    override fun getTooManyDigits(maxDigits: Int): ValidationResultLocalizedString {
        // This shares its string resource with the decimal validator's total-digit message, so any
        // wording must suit both integer and decimal fields. The maxDigits value fills the
        // resource's format placeholder.
        return ValidationResultLocalizedString(
                resources.getString(R.string.form_number_validator_fail_too_many_digits, maxDigits))
    }
}
