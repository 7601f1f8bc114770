package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.ixlebex.alloy.compose.widget.edittext.AlloyEditText
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.pgfoundation.feature.forms.fieldvalidation.ValidationResult

/**
 * An input or output text field
 * @param value Current value to display
 * @param isEditable If true, the user can change the value provided
 * @param onValueValidated Return the updated value back to the backend state handler. Only called if validation succeeds.
 * @param validate A function that calculates whether the provided string is a valid value for this input or output
 */
@Composable
internal fun FormTextValue(
    value: String?,
    filledLabel: String,
    unfilledLabel: String,
    singleLine: Boolean,
    maxLines: Int,
    onValueValidated: (String?) -> Unit,
    validate: (String?) -> ValidationResult,
    isEditable: Boolean,
    keyboardOptions: KeyboardOptions,
    modifier: Modifier = Modifier,
    assistiveText: String? = null,
    maxLength: Int? = null,
    scrollParentList: ((Float) -> Unit)? = null,
) {
    // Only this first result seeds the error state below. Later values of validationResult do not
    // change it; only onValueChange and focus loss do.
    val validationResult = validate(value)

    // holds the previous height so that the parent list is scrolled by the change in height of the field
    val previousTextFieldHeight = remember { mutableIntStateOf(0) }

    // Only text that passes validation reaches setCachedValidatedValue. Invalid text stays visible
    // in the field but is never cached.
    CachedUpdate(value, onValueValidated) { (cachedValidatedValue, setCachedValidatedValue) ->

        val textFieldValue = remember { mutableStateOf(TextFieldValue(cachedValidatedValue ?: "")) }
        // When the cached value changes, the text is replaced but the current selection is kept,
        // so the cursor does not jump to the start.
        LaunchedEffect(cachedValidatedValue) {
            textFieldValue.value = TextFieldValue(cachedValidatedValue ?: "", textFieldValue.value.selection)
        }

        val hasFocus = remember { mutableStateOf(false) }

        // Remembered once, so the error state is seeded from the first composition only.
        val showErrorState = remember { mutableStateOf(validationResult is ValidationResult.Fail) }
        val messageText = remember {
            mutableStateOf(
                "${
                    if (validationResult is ValidationResult.Fail) {
                        validationResult.message.text
                    } else {
                        ""
                    }
                }"
            )
        }

        val focusRequester = remember { FocusRequester() }

        // A read-only field with a blank value shows an em dash. The raw value is checked here,
        // not the cached one.
        val displayValue = if (!isEditable) {
            if (value.isNullOrBlank()) {
                TextFieldValue(stringResource(id = R.string.em_dash))
            } else {
                textFieldValue.value
            }
        } else {
            textFieldValue.value
        }

        // A read-only field always shows the filled label. An editable field shows it once it has
        // text or focus.
        val displayLabel = if (!isEditable) {
            filledLabel
        } else if (!value.isNullOrBlank() || hasFocus.value) {
            filledLabel
        } else {
            unfilledLabel
        }

        // While in error, the validation message replaces the assistive text.
        val displayMessageText = if (showErrorState.value) {
            messageText.value
        } else assistiveText

        AlloyEditText.AlloyEditTextOutline(
            value = displayValue,
            onValueChange = { newValue ->
                if (isEditable) {

                    //validate the new value
                    val result = validate(newValue.text)

                    // if the text is bad, put up a message instead of updating the cached value
                    val userInputWrongType = if (result is ValidationResult.Fail) {
                        // valueIsWrongType decides below whether a multi-character insert is fully
                        // selected.
                        showErrorState.value = true
                        messageText.value = result.message.text
                        result.valueIsWrongType
                    } else {
                        showErrorState.value = false
                        setCachedValidatedValue(newValue.text)
                        false
                    }
                    /*
                    check if more than one character was added at once,
                    for example pasted or autofilled text.
                        */
                    val replacedText = newValue.text.length - textFieldValue.value.text.length > 1
                    // An insert counts as replaced text only if the length grew by more than one,
                    // for example "ab" to "abcde" (+3). Typing one character never triggers either
                    // selection. With maxLength 4, that paste selects range 4..5.
                    if (replacedText && userInputWrongType) {
                        // select the whole added text when it contains invalid characters
                        textFieldValue.value = TextFieldValue(
                            newValue.text, selection = TextRange(0, newValue.text.length)
                        )
                    } else if (replacedText && maxLength != null && newValue.text.length > maxLength) {
                        // select the part of the added text that exceeds the maximum length
                        textFieldValue.value = TextFieldValue(
                            newValue.text, selection = TextRange(maxLength, newValue.text.length)
                        )
                    } else {
                        //if the character is valid or only a single new character was added,
                        // update the text field value
                        textFieldValue.value = newValue
                    }

                }
            },
            modifier = modifier
                .focusRequester(focusRequester)
                .onFocusChanged { focusState ->
                    val hadFocus = hasFocus.value
                    hasFocus.value = focusState.isFocused
                    // When focus is lost, reset to user's chosen or saved value. The first,
                    // unfocused event is no loss, so an error seeded from the value stays.
                    if (hadFocus && !hasFocus.value) {
                        // On focus loss, any unvalidated text is discarded and the field shows the
                        // last cached value. The error state is then cleared.
                        textFieldValue.value = TextFieldValue(cachedValidatedValue ?: "")
                        showErrorState.value = false
                        messageText.value = ""
                    }
                }
                .onGloballyPositioned { layoutCoordinates ->
                    if (hasFocus.value) {
                        // This scrolls by the height change since the last measurement, for
                        // example 56 to 112 px scrolls by 56. The height is only recorded while
                        // focused and starts at 0, so the first focused layout scrolls by the full
                        // height.
                        scrollParentList?.let {
                            // scroll the parent list by the change in height since the last layout
                            val difference =
                                layoutCoordinates.size.height - previousTextFieldHeight.intValue
                            previousTextFieldHeight.intValue = layoutCoordinates.size.height
                            scrollParentList(difference.toFloat())
                        }
                    }
                },
            label = displayLabel,
            helperText = displayMessageText,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            maxLines = maxLines,
            enabled = isEditable,
            isError = showErrorState.value
        )
    }
}

@AlloyPreview
@Composable
private fun FormTextValuePreview(
    @PreviewParameter(StringResponsesQuestionPreviewParameterProvider::class)
    data: StringResponsesQuestionPreviewParameterProvider.Data
) {
    AlloyPreviewTheme {
        FormTextValue(
            value = data.value,
            filledLabel = data.filledLabel,
            unfilledLabel = data.unfilledLabel,
            singleLine = true,
            maxLines = 1,
            onValueValidated = { },
            validate = data.validate,
            isEditable = data.isEditable,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            assistiveText = data.assistiveText
        )
    }
}
