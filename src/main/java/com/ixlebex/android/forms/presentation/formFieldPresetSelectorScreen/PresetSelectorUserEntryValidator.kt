/*
 * Checks a preset entry typed by the user against reserved names and already existing names using
 * exact, case-sensitive string equality. Any match gives a Fail carrying the localizer's message,
 * and anything else succeeds.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.FieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

class PresetSelectorUserEntryValidator(
    private val reservedValues: List<String>,
    private val existingValues: List<String>,
    private val localizer: PresetSelectorUserEntryValidatorLocalizer
) : FieldValidator(EmptyValueOptions.Allowed) {

    override fun validate(value: String): ValidationResult {
        // Empty input is neither a success nor a failure, so an untouched field shows no error.
        if (value.isEmpty()) return ValidationResult.NothingToValidate
        // Reserved values are checked first, so a value in both lists reports the reserved error.
        for (option in reservedValues) {
            if (value == option) {
                return ValidationResult.Fail(localizer.isReservedValue)
            }
        }
        for (option in existingValues) {
            if (value == option) {
                return ValidationResult.Fail(localizer.valueAreadyExists)
            }
        }
        return ValidationResult.Success
    }
}
