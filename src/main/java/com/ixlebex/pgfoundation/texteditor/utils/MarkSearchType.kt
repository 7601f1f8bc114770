package com.ixlebex.pgfoundation.texteditor.utils

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange
import com.ixlebex.pgfoundation.texteditor.parser.LinkMark
import com.ixlebex.pgfoundation.texteditor.parser.Mark

/**
 * What a selection holds: nothing, only a decorator, text with the marks shared by all of it,
 * or a link.
 */
sealed class MarkSearchType {
    abstract val marks: List<Mark>
    abstract val listItem: TextEditorListItem

    data object Empty : MarkSearchType() {
        override val marks: List<Mark> = emptyList()
        override val listItem: TextEditorListItem = TextEditorListItem.None
    }

    data object None : MarkSearchType() {
        override val marks: List<Mark> = emptyList()
        override val listItem: TextEditorListItem = TextEditorListItem.None
    }

    data class TextSelected(
        override val marks: List<Mark>,
        override val listItem: TextEditorListItem,
        val range: TextEditorRange,
        val text: String
    ) : MarkSearchType()

    data class Link(
        override val marks: List<Mark>,
        override val listItem: TextEditorListItem,
        val range: TextEditorRange,
        val text: String
    ) : MarkSearchType()

    /**
     * The link state for the link screens: the href of the first link mark, the selected text and
     * range; empty for Empty and None.
     */
    fun createLinkState(): TextEditorLinkState = when (this) {
        is Link -> TextEditorLinkState(
            text = text,
            href = marks.filterIsInstance<LinkMark>().firstOrNull()?.attrs?.href.orEmpty(),
            selection = range
        )
        is TextSelected -> TextEditorLinkState(text = text, selection = range)
        else -> TextEditorLinkState()
    }
}
