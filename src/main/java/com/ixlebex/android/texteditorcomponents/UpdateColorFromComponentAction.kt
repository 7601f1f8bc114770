/*
 * Callback that copies the color component's current state value into the rich text state each
 * time it is invoked.
 */
package com.ixlebex.android.texteditorcomponents

import com.ixlebex.android.texteditorcomponents.state.RichTextState
import com.ixlebex.pgfoundation.texteditor.components.color.TextEditorColorComponent

private class UpdateColorFromComponentAction(
    private val state: RichTextState,
    private val component: TextEditorColorComponent
) : () -> Unit {
    /**
     * The value is read at call time rather than at construction, so the most recently picked
     * color is the one applied.
     */
    override fun invoke() = state.updateColor(component.state.value)
}
