/*
 * Supplies six preview states for the preset selector's user-entry item, one per pairing of
 * validation outcome and selection. The outcomes are nothing to validate with no value, success
 * with entered text, and a failure message with entered text, each shown unselected and then
 * selected. A Compose preview annotated with this provider renders once for each Data.
 */
package com.ixlebex.android.forms.presentation.formFieldPresetSelectorScreen

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.localization.ValidationResultLocalizedString

internal class PresetSelectorUserEntryItemPreviewParameterProvider :
    PreviewParameterProvider<PresetSelectorUserEntryItemPreviewParameterProvider.Data> {
    /**
     * Declared as a getter, so each read builds a new sequence; the order here is the order the
     * previews appear in.
     */
    override val values: Sequence<Data>
        get() = sequenceOf(
            Data(
                validationResult = ValidationResult.NothingToValidate,
                value = null,
                isSelected = false
            ),
            Data(
                validationResult = ValidationResult.Success,
                value = "some entered text",
                isSelected = false
            ),
            Data(
                validationResult = ValidationResult.Fail(ValidationResultLocalizedString("Error with entered value")),
                value = "some entered text",
                isSelected = false
            ),
            Data(
                validationResult = ValidationResult.NothingToValidate,
                value = null,
                isSelected = true
            ),
            Data(
                validationResult = ValidationResult.Success,
                value = "some entered text",
                isSelected = true
            ),
            Data(
                validationResult = ValidationResult.Fail(ValidationResultLocalizedString("Error with entered value")),
                value = "some entered text",
                isSelected = true
            )
        )

    /**
     * Title and hint have defaults, so each case sets only the validation result, value and
     * selection state.
     */
    data class Data(
        val title: String = "Discipline",
        val hint: String = "Enter a discipline",
        val validationResult: ValidationResult,
        val value: String?,
        val isSelected: Boolean
    )
}
