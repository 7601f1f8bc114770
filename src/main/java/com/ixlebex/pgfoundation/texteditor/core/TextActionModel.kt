package com.ixlebex.pgfoundation.texteditor.core

import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange
import com.ixlebex.pgfoundation.texteditor.parser.Mark

/**
 * Base model to represent actions performed on TextEditor
 */
sealed class TextActionModel(open val offset: Int, open val selection: TextEditorRange) {

    /**
     * Default action
     */
    data object None : TextActionModel(0, TextEditorRange.zero)

    /**
     * Action for selection movement
     */
    data class SelectionChanged(
        override val offset: Int,
        override val selection: TextEditorRange
    ) : TextActionModel(offset, selection)

    /**
     * Action for text insertion
     */
    data class TextAdded(
        val text: String,
        val marks: Set<Mark> = emptySet(),
        override val offset: Int,
        override val selection: TextEditorRange
    ) : TextActionModel(offset, selection)

    /**
     * Action for text replacement
     */
    data class TextUpdated(
        val removeLenght: Int,
        val text: String,
        override val offset: Int,
        override val selection: TextEditorRange
    ) : TextActionModel(offset, selection)

    /**
     * Action for text removal
     */
    data class TextRemoved(
        override val offset: Int,
        val length: Int,
        override val selection: TextEditorRange
    ) : TextActionModel(offset, selection)
}
