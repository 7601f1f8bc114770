/*
 * Renders the form's name as a single-line editable field with a localized label, handing input,
 * validation and display to FormValueWithLabelEditable. The state-based overload unpacks a
 * FormDetailsNameState into plain arguments for the parameter-based one, so both take the same
 * path. The template name is passed as the value to use when the field is empty. Two previews show
 * the editable and read-only variants.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen.formdetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.common.FormValueWithLabelEditable
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.TextFieldValidator
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

/**
 * Convenience overload that copies each field of the state holder onto the parameter-based
 * overload and forwards the modifier unchanged.
 */
@Composable
fun FormDetailsName(
    state: FormDetailsNameState,
    modifier: Modifier = Modifier
) {
    FormDetailsName(
        value = state.value,
        templateName = state.templateName,
        onValueValidated = state.onValueValidated,
        validator = state.validator,
        isEditable = state.isEditable,
        modifier = modifier
    )
}

@Composable
fun FormDetailsName(
    value: String?,
    templateName: String,
    onValueValidated: (String) -> Unit,
    validator: TextFieldValidator?,
    isEditable: Boolean,
    modifier: Modifier = Modifier,
) {
    // With a null validator, the validate lambda yields NothingToValidate and no maxLength is
    // passed, so input is neither checked nor capped. singleLine together with maxLines 1 keeps
    // the name on one line.
    FormValueWithLabelEditable(
        modifier = modifier,
        label = stringResource(R.string.acc_form_name),
        value = value,
        onValueValidated = onValueValidated,
        validate = { value: String? ->
            validator?.invoke(value) ?: ValidationResult.NothingToValidate
        },
        singleLine = true,
        maxLines = 1,
        maxLength = validator?.options?.maxLength,
        defaultValueIfEmpty = templateName,
        isEditable = isEditable
    )
}

@Preview
@Composable
private fun FormDetailsNamePreview() {
    AlloyPreviewTheme {
        FormDetailsName(
            value = "Form Name",
            templateName = "Template Name",
            onValueValidated = {},
            validator = null,
            isEditable = true
        )
    }
}

/**
 * Same inputs as the editable preview, but with isEditable false to show the read-only state.
 */
@Preview
@Composable
private fun FormDetailsNameNotEditable() {
    AlloyPreviewTheme {
        FormDetailsName(
            value = "Form Name",
            templateName = "Template Name",
            onValueValidated = {},
            validator = null,
            isEditable = false
        )
    }
}
