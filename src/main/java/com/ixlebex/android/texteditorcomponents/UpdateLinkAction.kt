/*
 * Adapter that forwards the TextEditorLinkState it receives to RichTextState.updateLink, so it
 * fits a (TextEditorLinkState) -> Unit callback slot.
 */
package com.ixlebex.android.texteditorcomponents

import com.ixlebex.android.texteditorcomponents.state.RichTextState
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState

private class UpdateLinkAction(
    private val state: RichTextState
) : (TextEditorLinkState) -> Unit {
    override fun invoke(prevState: TextEditorLinkState) = state.updateLink(prevState)
}
