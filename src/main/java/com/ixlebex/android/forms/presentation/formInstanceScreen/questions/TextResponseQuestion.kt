/*
 * Renders a free-text form question inside the shared question container and reports edits back to
 * the caller. The composable wraps FormTextValue with fixed keyboard options, filled and unfilled
 * labels from string resources, and a fallback validator for when the caller passes none. Edits go
 * through a remembered wrapper that maps blank text to null before reaching onValueValidated. A
 * preview feeds the composable from a parameter provider.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.FormQuestionIdDisplayModel
import com.ixlebex.android.forms.presentation.common.FormQuestionContainer
import com.ixlebex.android.forms.presentation.common.FormTextValue
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

/**
 * The stored answer arrives in value and changes only through onValueValidated, so the caller must
 * feed accepted values back in for the field to show them.
 */
@Composable
fun TextResponseQuestion(
    model: FormQuestionIdDisplayModel?,
    title: String,
    description: String,
    value: String?,
    onValueValidated: (String?) -> Unit,
    validate: ((String?) -> ValidationResult)?,
    isEditable: Boolean,
    isRequired: Boolean,
    isRequiredError: Boolean,
    maxLength: Int,
    modifier: Modifier = Modifier,
    assistiveText: String? = null,
    scrollParentList: ((Float) -> Unit)? = null
) {
    // The caller's modifier is applied to the container, not to the text field, and the required
    // flags are handled by the container.
    FormQuestionContainer(
        displayId = model,
        title = title,
        description = description,
        isRequired = isRequired,
        isRequiredError = isRequiredError,
        modifier = modifier
    ) {
        // Both labels are passed on, letting FormTextValue pick one based on whether a value is
        // present.
        val labelText = stringResource(R.string.acc_form_field_generic_filled_label)
        val emptyLabelText = stringResource(R.string.acc_form_field_generic_unfilled_label)

        // A null validate becomes a lambda that answers NothingToValidate for any input, so
        // FormTextValue always gets a non-null validator.
        val validateToUse: (String?) -> ValidationResult = validate ?: { ValidationResult.NothingToValidate }

        val keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrect = true,
            keyboardType = KeyboardType.Text
        )

        // The full-width modifier is built here because the caller's modifier has already gone to
        // the container.
        val localTextModifier = Modifier.fillMaxWidth()

        // Blank input is reported as no value
        val valueValidated: (String?) -> Unit = remember(onValueValidated) { { newValue: String? ->
            onValueValidated(if (newValue.isNullOrBlank()) null else newValue)
        } }

        // Passing singleLine false with maxLines Int.MAX_VALUE sets no line cap on the answer.
        FormTextValue(
            value = value,
            filledLabel = labelText,
            unfilledLabel = emptyLabelText,
            singleLine = false,
            maxLines = Int.MAX_VALUE,
            onValueValidated = valueValidated,
            validate = validateToUse,
            isEditable = isEditable,
            keyboardOptions = keyboardOptions,
            modifier = localTextModifier,
            assistiveText = assistiveText,
            maxLength = maxLength,
            scrollParentList = scrollParentList
        )
    }
}

@Preview
@Composable
private fun TextResponsesQuestionPreview(
    @PreviewParameter(TextResponseQuestionParameterProvider::class) data: TextResponseQuestionParameterProvider.Data
) {
    AlloyPreviewTheme {
        // With validatorOptions null, maxLength falls back to 0; edits are discarded and no
        // validator is supplied.
        TextResponseQuestion(
            model = FormQuestionIdDisplayModel(
                sectionNumber = 1,
                questionNumber = 2
            ),
            title = data.title,
            description = data.description,
            value = data.value,
            onValueValidated = {},
            validate = null,
            isEditable = data.isEditable,
            isRequired = data.isRequired,
            isRequiredError = data.isRequiredError,
            maxLength = data.validatorOptions?.maxLength ?: 0,
            assistiveText = data.assistiveText
        )
    }
}
