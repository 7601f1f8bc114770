/*
 * Lists the states a text editor's bottom area can be in, as a closed hierarchy so a `when` over
 * it must cover every case. Each state holds only its own values, all defaulted so any state
 * builds without arguments.
 */
package com.ixlebex.pgfoundation.texteditor.components.root

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorColorModel
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState
import kotlinx.serialization.Serializable

sealed class TextEditorRootConfiguration {
    /**
     * Only this nested hierarchy is marked serializable; the outer class is not.
     */
    @Serializable
    sealed class TextEditorBottomConfiguration : TextEditorRootConfiguration() {
        @Serializable
        data object Empty : TextEditorBottomConfiguration()

        @Serializable
        class Link(
            val currentLinkState: TextEditorLinkState = TextEditorLinkState()
        ) : TextEditorBottomConfiguration()

        @Serializable
        class LinkSettings(
            val currentLinkState: TextEditorLinkState = TextEditorLinkState()
        ) : TextEditorBottomConfiguration()

        @Serializable
        class Format(
            val initialMarks: List<TextEditorStyleItem> = emptyList(),
            val listItemType: TextEditorListItem = TextEditorListItem.None,
        ) : TextEditorBottomConfiguration()

        @Serializable
        class ColorDetail(
            val currentColor: TextEditorColorModel = TextEditorColorModel()
        ) : TextEditorBottomConfiguration()
    }
}
