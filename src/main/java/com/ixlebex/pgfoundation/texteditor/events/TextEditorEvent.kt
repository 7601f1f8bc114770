/*
 * Defines the closed set of events the text editor emits, each also a HandlerEvent. A selection
 * event carries the selected text, its list type and its marks, and can turn those marks into
 * style-bar items. Format, color and link events carry the state they report. The format event
 * keeps both the previous and the new state, so a handler can compare them. The link event also
 * says whether the link is updated or removed.
 */
package com.ixlebex.pgfoundation.texteditor.events

import com.ixlebex.pgfoundation.decompose_utils.base.HandlerEvent
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorColorModel
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorFormatState
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState
import com.ixlebex.pgfoundation.texteditor.parser.BoldMark
import com.ixlebex.pgfoundation.texteditor.parser.HighlightMark
import com.ixlebex.pgfoundation.texteditor.parser.ItalicMark
import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.parser.StrikeMark
import com.ixlebex.pgfoundation.texteditor.parser.TextStyleMark
import com.ixlebex.pgfoundation.texteditor.parser.UnderlineMark

sealed interface TextEditorEvent : HandlerEvent {
    /**
     * The defaults describe an empty selection: no marks, no list item and empty text.
     */
    data class TextSelectedEvent(
        val marks: List<Mark> = listOf(),
        val listItemType: TextEditorListItem = TextEditorListItem.None,
        val text: String = ""
    ) : TextEditorEvent {
        private fun toStyleBarItems(mark: Mark): TextEditorStyleItem? {
            return when (mark) {
                is BoldMark -> TextEditorStyleItem.Bold
                is ItalicMark -> TextEditorStyleItem.Italic
                is HighlightMark -> TextEditorStyleItem.Highlight
                is UnderlineMark -> TextEditorStyleItem.Underline
                is StrikeMark -> TextEditorStyleItem.Strikethrough
                is TextStyleMark -> TextEditorStyleItem.TextStyle(
                    mark.attrs.color ?: "",
                    mark.attrs.fontSizeOrDefaultFloat
                )
                else -> null
            }
        }

        internal fun toTextEditorStyleItems(): List<TextEditorStyleItem> {
            // Marks that map to null, meaning any type not matched above, are dropped, so the list
            // can be shorter than marks while the rest keep their order.
            return marks.mapNotNull { mark -> toStyleBarItems(mark) }
        }

    }

    data class FormatUpdatedEvent(
        val prevState: TextEditorFormatState,
        val state: TextEditorFormatState
    ) : TextEditorEvent

    /**
     * The color may be null.
     */
    data class ColorChangedEvent(
        val color: TextEditorColorModel?
    ) : TextEditorEvent

    data class LinkUpdatedEvent(
        val action: LinkEventAction,
        val state: TextEditorLinkState
    ) : TextEditorEvent {
        /**
         * Both actions are singletons, so a when over this sealed class is exhaustive with two
         * branches.
         */
        sealed class LinkEventAction {
            data object Remove : LinkEventAction()
            data object Update : LinkEventAction()
        }
    }
}
