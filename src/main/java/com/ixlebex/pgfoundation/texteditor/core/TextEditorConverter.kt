/*
 * Walks the document tree depth first and emits one paragraph model per Paragraph node, in
 * document order. List nodes emit nothing themselves; they pass a decorator factory to their
 * items, and toMarksModels puts that decorator's marks model before the paragraph's texts.
 * Top-level content starts at level 1.
 */
package com.ixlebex.pgfoundation.texteditor.core

import com.ixlebex.pgfoundation.texteditor.models.TextDecoratorModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorDocumentModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorParagraphModel
import com.ixlebex.pgfoundation.texteditor.parser.BaseParagraph
import com.ixlebex.pgfoundation.texteditor.parser.BaseText
import com.ixlebex.pgfoundation.texteditor.parser.BulletedList
import com.ixlebex.pgfoundation.texteditor.parser.HardBreak
import com.ixlebex.pgfoundation.texteditor.parser.ListItem
import com.ixlebex.pgfoundation.texteditor.parser.OrderedList
import com.ixlebex.pgfoundation.texteditor.parser.Paragraph
import com.ixlebex.pgfoundation.texteditor.parser.TaskItem
import com.ixlebex.pgfoundation.texteditor.parser.TaskList
import com.ixlebex.pgfoundation.texteditor.parser.Text
import com.ixlebex.pgfoundation.texteditor.parser.TextEditorDocument
import com.ixlebex.pgfoundation.texteditor.utils.LINE_BREAK
import com.ixlebex.pgfoundation.texteditor.utils.splitAfterLineBreaks
import com.ixlebex.pgfoundation.texteditor.utils.toTextEditorMarksModel

/**
 * Turns a parsed [TextEditorDocument] into the paragraph model the piece table is built from.
 * Every paragraph's last text ends with a line break; a list paragraph starts with its decorator
 * text, and nested lists go one level deeper.
 */
internal object TextEditorConverter {

    fun getAsTextWithMarks(document: TextEditorDocument): TextEditorDocumentModel =
        TextEditorDocumentModel(paragraph = document.content.flatMap { toParagraphModels(it, 1) })

    private fun toParagraphModels(paragraph: BaseParagraph, level: Int): List<TextEditorParagraphModel> =
        when (paragraph) {
            is Paragraph -> listOf(TextEditorParagraphModel(toMarksModels(paragraph.content, null)))
            is BulletedList -> paragraph.content.flatMap { item ->
                toListItemModels(item, level) { TextDecoratorModel.BulletDecoratorModel(level) }
            }
            is OrderedList -> paragraph.content.flatMapIndexed { index, item ->
                toListItemModels(item, level) {
                    // Numbers count on from attrs.start: a list starting at 5 gives its third item
                    // (index 2) the number 7.
                    TextDecoratorModel.NumberDecoratorModel(paragraph.attrs.start + index, level)
                }
            }
            is TaskList -> paragraph.content.flatMap { item ->
                toListItemModels(item, level) {
                    // An item that isn't a TaskItem, or gives no checked value, counts as
                    // unchecked.
                    TextDecoratorModel.TaskDecoratorModel((item as? TaskItem)?.attrs?.checked ?: false, level)
                }
            }
        }

    /**
     * Each paragraph of a list item gets the item's decorator; lists inside it are one level deeper.
     */
    private fun toListItemModels(
        item: BaseText,
        level: Int,
        decorator: () -> TextDecoratorModel
    ): List<TextEditorParagraphModel> {
        // A bare text child is wrapped in a one-text paragraph so it is decorated like any item
        // paragraph.
        val content = when (item) {
            is ListItem -> item.content
            is TaskItem -> item.content
            else -> listOf(Paragraph(listOf(item)))
        }
        return content.flatMap {
            // decorator() runs once per Paragraph, so an item of two paragraphs gives two lines
            // with the same number or checked state; any other child is a list and recurses one
            // level deeper.
            if (it is Paragraph) listOf(TextEditorParagraphModel(toMarksModels(it.content, decorator())))
            else toParagraphModels(it, level + 1)
        }
    }

    private fun toMarksModels(content: List<BaseText>, decorator: TextDecoratorModel?): List<TextEditorMarksModel> {
        // Each piece keeps its node's marks; node types other than Text and HardBreak are dropped.
        val texts = content.flatMap { text ->
            when (text) {
                is Text -> text.text.splitAfterLineBreaks().map { TextEditorMarksModel(it, text.marks) }
                is HardBreak -> listOf(TextEditorMarksModel(text.text, text.marks))
                else -> emptyList()
            }
        }.toMutableList()
        // The paragraph ends with a line break, carried by its last text.
        val last = texts.lastOrNull()
        // An empty paragraph, or one whose last text already ends in a break, gets a separate
        // break text with the last text's marks, or none; otherwise the break is appended, so
        // ["ab"] becomes ["ab" + LINE_BREAK].
        if (last == null || last.text.endsWith(LINE_BREAK)) {
            texts.add(TextEditorMarksModel(LINE_BREAK, last?.marks.orEmpty()))
        } else {
            texts[texts.lastIndex] = last.copy(text = last.text + LINE_BREAK)
        }
        // The decorator goes first, where PieceTableConverter reads it from a line's first text
        // and drops it.
        return listOfNotNull(decorator?.toTextEditorMarksModel()) + texts
    }
}
