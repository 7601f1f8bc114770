/*
 * Renders the form's description as a labelled, optionally editable text field by handing its
 * value, validation and editability to FormValueWithLabelEditable. The first overload only unpacks
 * a FormDetailsDescriptionState and forwards to the second, which builds the field. The second
 * overload gets the label from a string resource and passes scrollParentList through unchanged.
 * Two previews show the same multi-line text with editing on and off.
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
 * Unpacks state field by field and delegates, so a state object and the separate values render the
 * same field.
 */
@Composable
fun FormDetailsDescription(
    state: FormDetailsDescriptionState,
    scrollParentList: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    FormDetailsDescription(
        value = state.value,
        onValueValidated = state.onValueValidated,
        validator = state.validator,
        isEditable = state.isEditable,
        modifier = modifier,
        scrollParentList = scrollParentList
    )
}

@Composable
fun FormDetailsDescription(
    value: String?,
    onValueValidated: (String) -> Unit,
    validator: TextFieldValidator?,
    isEditable: Boolean,
    scrollParentList: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    // The label is resolved from resources, so it follows the device's locale.
    val accDescription = stringResource(R.string.acc_form_description)
    // A null validator becomes one that always returns NothingToValidate, and maxLength is
    // then null too; singleLine false with maxLines Int.MAX_VALUE leaves the text without a line
    // limit.
    FormValueWithLabelEditable(
        label = accDescription,
        value = value,
        modifier = modifier,
        onValueValidated = onValueValidated,
        validate = { validator?.invoke(it) ?: ValidationResult.NothingToValidate },
        isEditable = isEditable,
        singleLine = false,
        maxLines = Int.MAX_VALUE,
        maxLength = validator?.options?.maxLength,
        scrollParentList = scrollParentList
    )
}

@Preview
@Composable
private fun FormDetailsDescriptionPreview() {
    AlloyPreviewTheme {
        // The sample text spans several lines, showing that newlines are kept because singleLine
        // is false.
        FormDetailsDescription(
            value = "👩‍⚕️ Buy: \n🍎 Bananas\n🥕 Carrots\n🥛 Milk\nand 🦌 Clother",
            onValueValidated = {},
            validator = null,
            isEditable = true,
            scrollParentList = {}
        )
    }
}

@Preview
@Composable
private fun FormDetailsDescriptionPreviewNotEditable() {
    AlloyPreviewTheme {
        // Differs from the preview above only in isEditable being false.
        FormDetailsDescription(
            value = "👩‍⚕️ Buy: \n🍎 Bananas\n🥕 Carrots\n🥛 Milk\nand 🦌 Clother",
            onValueValidated = {},
            validator = null,
            isEditable = false,
            scrollParentList = {}
        )
    }
}
