/*
 * Pairs a range with its marked pieces and classifies their joined text as a line break, empty, or
 * having content.
 */
package com.ixlebex.pgfoundation.texteditor.models

import com.ixlebex.pgfoundation.texteditor.utils.isLineBreak

internal data class MultiParagraph(val range: TextEditorRange, val texts: List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>>) {
    /**
     * Full text of all [texts].
     */
    val fullText: String
        get() {
            // Rebuilt on every access, so each check below joins all texts again.
            val full = StringBuilder()
            texts.forEach {
                full.append(it.item.model.text)
            }
            return full.toString()
        }

    internal fun isBreakLine(): Boolean {
        return fullText.isLineBreak()
    }

    /**
     * A lone line break counts as empty, so isEmpty and isNotEmpty always give opposite answers.
     */
    internal fun isEmpty(): Boolean {
        return fullText.isLineBreak() || fullText.isEmpty()
    }

    internal fun isNotEmpty(): Boolean {
        return fullText.isLineBreak().not() && fullText.isNotEmpty()
    }
}
