/*
 * Keeps link state in a base handler seeded with the initial state, and replaces it when new link
 * data arrives.
 */
package com.ixlebex.pgfoundation.texteditor.components.link.linkMain

import com.ixlebex.pgfoundation.decompose_utils.base.ComponentStateBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState

class TextEditorLinkHandler(initialState: TextEditorLinkState) :
    ComponentStateBaseHandler<TextEditorLinkState, HandlerEvent>(initialState) {
    internal fun updateState(state: TextEditorLinkState) {
        setState {
            // Copying every field yields the incoming value, so the whole state is replaced.
            copy(text = state.text, href = state.href, selection = state.selection)
        }
    }
}
