/*
 * Builds the localized error messages that the user-entry validator returns. Both properties are
 * computed getters, so each read fetches the strings from Resources again rather than caching
 * them.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import android.content.res.Resources
import androidx.annotation.StringRes
import com.ixlebex.android.forms.R
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.ValidationResultLocalizedString

class PresetSelectorUserEntryValidatorLocalizer(
    private val resources: Resources,
    private val label: String? = null,
    @StringRes private val labelResId: Int? = null
) {
    val isReservedValue
        get() = run {
            val error =
                resources.getString(R.string.acc_form_preset_selector_reserved_error)

            ValidationResultLocalizedString(error)
        }

    val valueAreadyExists
        get() = run {
            // The resource id takes precedence over the plain label, and if both are null then
            // null is passed as the format argument.
            val existingItemName = labelResId?.let { resources.getString(it) } ?: label
            val error = resources.getString(
                R.string.acc_form_column_selector_user_entry_exists_error,
                existingItemName
            )

            ValidationResultLocalizedString(error)
        }
}
