/*
 * Renders a note question as a free-text form field. It delegates all input, display and
 * validation to FormTextValue and supplies note-specific labels and keyboard settings. The
 * optional TextFieldValidator is wrapped so that a missing validator turns any text into
 * ValidationResult.NothingToValidate. Its maxLength is forwarded only when a validator with that
 * option exists. The private preview feeds the composable samples from
 * NoteQuestionParameterProvider with no-op callbacks.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.questions

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormTextValue
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.localization.TextFieldValidatorLocalizerImpl
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

@Composable
fun NoteQuestion(
    value: String?,
    onValueValidated: (String?) -> Unit,
    validator: TextFieldValidator?,
    isEditable: Boolean,
    scrollParentList: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both labels are handed to FormTextValue, and FormTextValue decides which one is shown.
    val filledLabel = stringResource(R.string.acc_form_field_note_filled_label)
    val unfilledLabel = stringResource(R.string.acc_form_field_note_unfilled_label)

    // The arguments are positional, so their order must match FormTextValue's parameter list
    // exactly. With a null validator, the lambda returns NothingToValidate for every text, and the
    // maxLength argument becomes null.
    FormTextValue(
        value,
        filledLabel,
        unfilledLabel,
        false,
        Int.MAX_VALUE,
        onValueValidated,
        { text -> validator?.invoke(text) ?: ValidationResult.NothingToValidate },
        isEditable,
        KeyboardOptions(
            capitalization = KeyboardCapitalization.Sentences,
            autoCorrect = true,
            keyboardType = KeyboardType.Text,
        ),
        modifier,
        null,
        validator?.options?.maxLength,
        scrollParentList,
    )
}

@Preview
@Composable
private fun NoteQuestionPreview(
    @PreviewParameter(NoteQuestionParameterProvider::class) data: NoteQuestionParameterProvider.Data,
) = AlloyPreviewTheme {
    // The callbacks are no-ops, so edits in the preview are neither stored nor scrolled.
    NoteQuestion(
        value = data.value,
        onValueValidated = { },
        validator = data.validatorOptions?.let {
            // A validator is built only when the sample carries options. Its localizer reads the
            // current context's resources, which is why this has to happen inside composition.
            TextFieldValidator(
                options = it,
                localizer = TextFieldValidatorLocalizerImpl(resources = LocalContext.current.resources),
            )
        },
        isEditable = data.isEditable,
        scrollParentList = {}
    )
}
