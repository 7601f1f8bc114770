/*
 * Rebuilds the document tree from the piece table's flat rich text in two passes. The first pass
 * cuts the text into lines and records each line's list type and level from the decorator on its
 * first text. The second pass turns undecorated lines into Paragraphs and hands each run of
 * decorated lines to addList, which recurses for deeper levels and returns the index after what it
 * consumed, so all calls share one cursor over the lines.
 */
package com.ixlebex.pgfoundation.texteditor.core

import com.ixlebex.pgfoundation.texteditor.models.TextDecoratorModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.parser.BaseParagraph
import com.ixlebex.pgfoundation.texteditor.parser.BulletedList
import com.ixlebex.pgfoundation.texteditor.parser.ListAttrs
import com.ixlebex.pgfoundation.texteditor.parser.ListItem
import com.ixlebex.pgfoundation.texteditor.parser.ListTypes
import com.ixlebex.pgfoundation.texteditor.parser.OrderedList
import com.ixlebex.pgfoundation.texteditor.parser.Paragraph
import com.ixlebex.pgfoundation.texteditor.parser.ParagraphType
import com.ixlebex.pgfoundation.texteditor.parser.TaskItem
import com.ixlebex.pgfoundation.texteditor.parser.TaskItemAttrs
import com.ixlebex.pgfoundation.texteditor.parser.TaskList
import com.ixlebex.pgfoundation.texteditor.parser.TextEditorDocument
import com.ixlebex.pgfoundation.texteditor.utils.endsWithLineBreak
import com.ixlebex.pgfoundation.texteditor.utils.toLevel

/**
 * Turns the piece table back into a [TextEditorDocument]: each line becomes a paragraph, and
 * consecutive list lines become lists, deeper levels nested in the item before them.
 */
internal object PieceTableConverter {

    fun getNewDocument(pieceTable: BaseTextEditorPieceTable): TextEditorDocument {
        val lines = mutableListOf<Pair<PositionalParagraph, TextDecoratorModel?>>()
        val line = mutableListOf<TextEditorMarksModel>()
        pieceTable.getRichText().forEach { (model) ->
            line.add(model)
            // A text ending in a line break closes the line; that break stays inside the line's
            // last text.
            if (model.text.endsWithLineBreak()) {
                lines.add(toPositionalParagraph(lines.size, line))
                // Clearing is harmless because toPositionalParagraph stores a copy made by toList
                // or drop.
                line.clear()
            }
        }
        // The last line has no line break; an empty one (empty document) is left out.
        if (line.any { it.text.isNotEmpty() }) lines.add(toPositionalParagraph(lines.size, line))

        val content = mutableListOf<BaseParagraph>()
        var index = 0
        while (index < lines.size) {
            val (paragraph, decorator) = lines[index]
            if (decorator == null) {
                content.add(Paragraph(paragraph.getParagraphContent()))
                index++
            } else {
                index = addList(lines, index, content)
            }
        }
        return TextEditorDocument(content)
    }

    private fun toPositionalParagraph(
        index: Int,
        line: List<TextEditorMarksModel>
    ): Pair<PositionalParagraph, TextDecoratorModel?> {
        // Only the line's first text decides whether it is a list line and of which type.
        val decorator = line.firstOrNull()?.decorator
        val key = when (decorator) {
            is TextDecoratorModel.NumberDecoratorModel -> ListTypes.OrderedList
            is TextDecoratorModel.BulletDecoratorModel -> ListTypes.BulletList
            is TextDecoratorModel.TaskDecoratorModel -> ListTypes.TaskList
            null -> ParagraphType
        }
        val paragraph = if (decorator == null) {
            PositionalParagraph(index, 0, key, line.toList())
        } else {
            // List lines drop their first text, which carries the decorator, and get at least
            // level 1, so a decorator whose level maps to 0 still forms a top-level list.
            PositionalParagraph(index, decorator.toLevel().coerceAtLeast(1), key, line.drop(1))
        }
        return paragraph to decorator
    }

    /**
     * Adds the list that starts at [start] to [into] and returns the index of the first line
     * after it. Lines of a deeper level go into a list inside the last item.
     */
    private fun addList(
        lines: List<Pair<PositionalParagraph, TextDecoratorModel?>>,
        start: Int,
        into: MutableList<BaseParagraph>
    ): Int {
        val (first, firstDecorator) = lines[start]
        val items = mutableListOf<Pair<TextDecoratorModel, MutableList<BaseParagraph>>>()
        var index = start
        while (index < lines.size) {
            val (paragraph, decorator) = lines[index]
            // A plain line or a shallower one ends this list and is left for the caller, which may
            // be an outer addList.
            if (decorator == null || paragraph.level < first.level) break
            if (paragraph.level > first.level) {
                // items is not empty here, since the line at start has the list's own level and is
                // added first. E.g. bullet a (level 1), bullet b (2), bullet c (1) gives one list
                // of items a and c, with b in a list inside a.
                index = addList(lines, index, items.last().second)
                continue
            }
            // Same level but another list type ends the list, so bullets after numbered lines
            // start a new sibling list.
            if (paragraph.key != first.key) break
            items.add(decorator to mutableListOf(Paragraph(paragraph.getParagraphContent())))
            index++
        }
        into.add(
            when (firstDecorator) {
                is TextDecoratorModel.NumberDecoratorModel -> OrderedList(
                    attrs = ListAttrs(start = firstDecorator.count),
                    content = items.map { ListItem(it.second) }
                )
                is TextDecoratorModel.TaskDecoratorModel -> TaskList(
                    items.map { (decorator, content) ->
                        TaskItem(TaskItemAttrs((decorator as TextDecoratorModel.TaskDecoratorModel).checked), content)
                    }
                )
                else -> BulletedList(items.map { ListItem(it.second) })
            }
        )
        return index
    }
}
