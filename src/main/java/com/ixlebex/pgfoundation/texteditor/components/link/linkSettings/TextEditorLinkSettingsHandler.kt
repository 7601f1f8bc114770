/*
 * Holds the link state and changes it through setState; each call replaces one field of
 * TextEditorLinkState with a data-class copy.
 */
package com.ixlebex.pgfoundation.texteditor.components.link.linkSettings

import com.ixlebex.pgfoundation.decompose_utils.base.ComponentStateBaseHandler
import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState

class TextEditorLinkSettingsHandler(
    initialState: TextEditorLinkState,
) : ComponentStateBaseHandler<TextEditorLinkState, HandlerEvent>(
    initialState = initialState,
),
    TextEditorLinkUpdater {
    override fun updateText(text: String) {
        setState { copy(text = text) }
    }

    override fun updateLink(href: String) {
        setState { copy(href = href) }
    }

    fun onRemove() {
        // Removal blanks only href, and text stays as it was.
        setState { copy(href = "") }
    }
}
