/*
 * Stores each TextFieldValue in the shared state and forwards its text only when it changed. For
 * example, with value "ab", a cursor move keeps "ab" and skips onValueChange, while typing "c"
 * sends "abc".
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class AlloyEditTextPasswordOutlineValueChange(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(textField: TextFieldValue) {
        textFieldValueState.value = textField
        if (value != textField.text) {
            onValueChange(textField.text)
        }
    }
}
