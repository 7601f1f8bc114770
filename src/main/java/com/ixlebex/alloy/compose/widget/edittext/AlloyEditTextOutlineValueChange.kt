/*
 * Adapts a String change callback to the TextFieldValue callback form. Every update is stored in
 * the shared state, while the callback fires only when the text differs from value.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class AlloyEditTextOutlineValueChange(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val textFieldValueState: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(textField: TextFieldValue) {
        textFieldValueState.value = textField
        // Only notify when the text changed, not on selection-only updates
        if (value != textField.text) {
            onValueChange(textField.text)
        }
    }
}
