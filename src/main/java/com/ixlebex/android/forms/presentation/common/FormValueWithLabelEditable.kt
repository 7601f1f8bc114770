package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

/**
 * Renders a combination of a value and its label.
 * Usually, this format signifies items like - key value pair or
 * field name and field value.
 * @param label, the label of the value.
 * @param value, the value shown with the label.
 * @param validate, validation for this value.
 * @param modifier, modifier of this component
 * @param isEditable, shown as a read-only value when false.
 * @param placeHolder, optional placeholder text.
 * @param leadingIcon, optional icon at the start of the item.
 * @param trailingIcon, optional icon at the end of the item.
 * @param onLeadingIconClick, on click listener for leading icon.
 * @param onTrailingIconClick, on click listener for trailing icon.
 * @param keyboardOptions, [KeyboardOptions] to be applied to the input field
 * @param maxLength, when pasted text exceeds it, the characters beyond it are selected.
 * @param scrollParentList, invoked with the change in height of the focused text field.
 * @param defaultValueIfEmpty, optional default value to set when focus is lost and value is empty.
 */
@Composable
fun FormValueWithLabelEditable(
    label: String,
    value: String?,
    onValueValidated: (String) -> Unit,
    validate: (String?) -> ValidationResult,
    modifier: Modifier = Modifier,
    isEditable: Boolean = false,
    placeHolder: String? = null,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    onLeadingIconClick: (() -> Unit)? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    assistiveText: String? = null,
    maxLength: Int? = null,
    scrollParentList: ((Float) -> Unit)? = null,
    defaultValueIfEmpty: String? = null
) {
    // When not editable, the field is shown read-only and validate is never called.
    if (isEditable) {
        // Runs on every recomposition, but only the first result seeds the remembered error state
        // below.
        val validationResult = validate(value)
        var previousTextFieldHeight by remember { mutableIntStateOf(0) }

        // A null echo has nothing to report, since onValueValidated takes only text.
        CachedUpdate(value, { newValue: String? -> newValue?.let(onValueValidated) }) { (
            cachedValue,
            updateCachedValue
        ) ->
            var textFieldValue by remember {
                mutableStateOf(
                    TextFieldValue(
                        text = cachedValue ?: "",
                        selection = TextRange.Zero
                    )
                )
            }

            // Replaces the text but keeps the current selection, so an accepted keystroke does not
            // move the cursor back to the start.
            LaunchedEffect(cachedValue) {
                textFieldValue = TextFieldValue(
                    text = cachedValue ?: "",
                    selection = textFieldValue.selection
                )
            }

            // True when the text failed validation, despite the name; it drives isError. It is
            // seeded once from the first validation of the incoming value, and later only by edits
            // and focus loss.
            var isValidatedValueCorrectOrEmpty by remember {
                mutableStateOf(validationResult is ValidationResult.Fail)
            }

            var validationMessage by remember {
                mutableStateOf(
                    if (validationResult is ValidationResult.Fail) {
                        validationResult.message.text
                    } else {
                        ""
                    }
                )
            }

            val focusRequester = remember { FocusRequester() }

            var isFocused by remember {
                mutableStateOf(false)
            }

            val isError = isValidatedValueCorrectOrEmpty
            // While in error, the validation message replaces the assistive text.
            val assistiveAndHelperText = if (isError) validationMessage else assistiveText

            AlloyEditText.AlloyEditTextOutline(
                value = textFieldValue,
                modifier = modifier.focusRequester(focusRequester).onFocusChanged {
                    val wasFocused = isFocused
                    isFocused = it.isFocused
                    if (!isFocused) {
                        // set to default
                        if (defaultValueIfEmpty != null && textFieldValue.text.isBlank()) {
                            // The default bypasses validate and is reported directly.
                            // Whitespace-only text counts as blank.
                            onValueValidated(defaultValueIfEmpty)
                            textFieldValue = TextFieldValue(defaultValueIfEmpty)
                        } else {
                            // drop the local edits and snap back to the cached value.
                            textFieldValue = TextFieldValue(cachedValue ?: "")
                        }
                        // an unfixed error is discarded together with the edit.
                        if (wasFocused) {
                            isValidatedValueCorrectOrEmpty = false
                            // Clearing the message together with the flag keeps a stale message from
                            // reappearing when the next error shows.
                            validationMessage = ""
                        }
                    }
                }
                    .onGloballyPositioned {
                        // Only the focused field reports, so other fields resizing never scroll
                        // the parent list.
                        if (isFocused) {
                            // report the height change of the focused field so the parent list can scroll
                            scrollParentList?.let { scroll ->
                                val newHeight = it.size.height
                                // Starts from 0, so the first positioned pass while focused
                                // reports the full height. For example, 120 then 180 gives 120,
                                // then 60. The height is not reset on focus loss, so the next
                                // focused pass compares against the last focused height.
                                val heightDeltaDueToThisScroll = newHeight - previousTextFieldHeight
                                previousTextFieldHeight = newHeight
                                scroll(heightDeltaDueToThisScroll.toFloat())
                            }
                        }
                    },
                label = label,
                singleLine = singleLine,
                placeholder = placeHolder,
                onValueChange = {
                    val result = validate(it.text)
                    if (result is ValidationResult.Fail) {
                        // Failing text still appears in the field, but it never reaches
                        // updateCachedValue, so losing focus reverts it.
                        isValidatedValueCorrectOrEmpty = true
                        validationMessage = result.message.text
                    } else {
                        isValidatedValueCorrectOrEmpty = false
                        updateCachedValue(it.text)
                    }

                    // paste handling
                    // a jump of more than one character is treated as a paste
                    val isClipboardPasted = it.text.length - textFieldValue.text.length > 1
                    textFieldValue = if (isClipboardPasted && maxLength != null && it.text.length > maxLength) {
                        // The text is kept whole; only the part beyond maxLength is selected. With
                        // maxLength 4 and "abcdef", the range 4..6 selects "ef".
                        TextFieldValue(
                            text = it.text,
                            selection = TextRange(maxLength, it.text.length)
                        )
                    } else it
                },
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                onLeadingIconClick = onLeadingIconClick,
                onTrailingIconClick = onTrailingIconClick,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                maxLines = maxLines,
                helperText = assistiveAndHelperText,
                isError = isError
            )
        }
    } else {
        FormValueWithLabel(
            modifier = modifier,
            label = label,
            value = value,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon
        )
    }
}

@Preview
@Composable
private fun FormValueWithLabelEditablePreview(
    @PreviewParameter(FormValueWithLabelEditablePreviewParameterProvider::class)
    data: FormValueWithLabelEditablePreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        // NothingToValidate keeps the preview out of the error state.
        FormValueWithLabelEditable(
            label = data.header,
            value = data.value,
            onValueValidated = {},
            validate = { ValidationResult.NothingToValidate },
            isEditable = data.isEditable,
            leadingIcon = data.leadingIcon?.let { painterResource(id = it) },
            trailingIcon = data.trailingIcon?.let { painterResource(id = it) }
        )
    }
}
