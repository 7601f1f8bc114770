/*
 * Models one editor paragraph as styled runs plus nested child paragraphs, and turns those runs
 * into parser text pieces. The isVisited flag is declared in the class body, so the data class's
 * equals, hashCode and copy ignore it.
 */
package com.ixlebex.pgfoundation.texteditor.core

import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.parser.BaseText
import com.ixlebex.pgfoundation.texteditor.parser.Text
import com.ixlebex.pgfoundation.texteditor.utils.isLineBreak
import com.ixlebex.pgfoundation.texteditor.utils.removeLineBreakSuffix

/**
 * Model to represent a paragraph in TextEditor.
 */
internal data class PositionalParagraph(
    val index: Int,
    val level: Int,
    val key: String,
    val textStyled: List<TextEditorMarksModel> = emptyList(),
    val positionalParagraphs: ArrayList<PositionalParagraph> = arrayListOf()
) {
    /**
     * Flag to help us know if the line was already looped
     */
    var isVisited = false

    internal fun getParagraphContent(): List<BaseText> {
        // An empty run list, or runs that all have empty text, both give no content.
        val hasNoText = textStyled.none { it.text.isNotEmpty() }

        return if (hasNoText) {
            emptyList()
        } else {
            textStyled.mapNotNull {
                // Line-break runs are dropped, and other runs keep their marks with the break
                // suffix removed.
                if (it.text.isLineBreak()) {
                    null
                } else {
                    Text(it.text.removeLineBreakSuffix(), it.marks)
                }
            }
        }
    }
}
