/*
 * Text field callback that hands each new value and the root component's pre-selected marks to the
 * rich text state.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.ui.text.input.TextFieldValue
import com.ixlebex.android.texteditorcomponents.state.RichTextState
import com.ixlebex.pgfoundation.texteditor.components.root.TextEditorRootComponent

class TextFieldChangeHandler(
    private val state: RichTextState,
    private val component: TextEditorRootComponent
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) =
        state.onTextFieldChange(it, component.preSelectedMarks())
}
