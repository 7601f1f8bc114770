/*
 * Renders the form's notes as a multi-line editable field with a localized label, passing input,
 * validation and display through FormValueWithLabelEditable. The keyboard is set up for plain text
 * with sentence capitalization and autocorrect. Validation goes through the optional validator and
 * falls back to NothingToValidate when none is given. The validator's maxLength option, if
 * present, caps the input. A scrollParentList callback taking a Float is forwarded so the shared
 * field can move the enclosing list, and the preview passes a no-op.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormValueWithLabelEditable
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

@Composable
fun FormDetailsNotes(
    value: String?,
    isEditable: Boolean,
    onValueValidated: (String) -> Unit,
    validator: TextFieldValidator?,
    scrollParentList: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Setting singleLine to false with maxLines at Int.MAX_VALUE puts no practical limit on the
    // line count, so longer notes wrap onto more lines.
    FormValueWithLabelEditable(
        modifier = modifier,
        label = stringResource(R.string.acc_form_notes),
        value = value,
        isEditable = isEditable,
        onValueValidated = onValueValidated,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrect = true,
            keyboardType = KeyboardType.Text
        ),
        validate = { value: String? ->
            validator?.invoke(value) ?: ValidationResult.NothingToValidate
        },
        singleLine = false,
        maxLines = Int.MAX_VALUE,
        maxLength = validator?.options?.maxLength,
        scrollParentList = scrollParentList,
    )
}

/**
 * Renders one preview for each Data item from FormDetailsNotesPreviewParameterProvider, taking
 * value and isEditable from that item.
 */
@Preview
@Composable
private fun FormDetailsNotesPreview(
    @PreviewParameter(FormDetailsNotesPreviewParameterProvider::class)
    data: FormDetailsNotesPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        FormDetailsNotes(
            value = data.value,
            isEditable = data.isEditable,
            onValueValidated = {},
            validator = null,
            scrollParentList = {},
        )
    }
}
