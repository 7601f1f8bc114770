package com.ixlebex.pgfoundation.texteditor.core.lists

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.core.TextEditorController
import com.ixlebex.pgfoundation.texteditor.models.TextDecoratorModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange
import com.ixlebex.pgfoundation.texteditor.utils.ListItemTextEditorRangeUtils
import com.ixlebex.pgfoundation.texteditor.utils.insertCurrentListItem
import com.ixlebex.pgfoundation.texteditor.utils.toLevel
import com.ixlebex.pgfoundation.texteditor.utils.toTextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.utils.upsertOrDeleteCurrentListItem

/**
 * Turns the paragraphs of a selection into list items of a type, into items of another type, or
 * back into plain paragraphs.
 */
internal object ListItemTransaction {

    /**
     * Returns whether the document changed, and the selection moved by the change of decorator
     * lengths before and inside it.
     */
    fun toggleParagraphsToListItems(
        controller: TextEditorController,
        prevListItem: TextEditorListItem,
        newListItem: TextEditorListItem,
        range: TextEditorRange,
        onListItemChanged: (() -> Unit)? = null
    ): Pair<Boolean, TextEditorRange> {
        val multiParagraph = controller.getLineContent(range.min, range.max)
        multiParagraph.updateInRangeIfNeeded()
        val indices = multiParagraph.getSelectedParagraphIndices()
        if (prevListItem == newListItem || indices.isEmpty()) return Pair(false, range)

        // From the last paragraph up, so the offsets of the paragraphs not yet done stay valid.
        val items = indices.reversed().map { index ->
            val paragraph = multiParagraph.paragraphs[index]
            val offset = paragraph.startPiece.offsetInDocument
            val oldPiece = paragraph.startPiece.takeIf { paragraph.isListItem() }
            val modified = when {
                paragraph.isListItem() -> controller.upsertOrDeleteCurrentListItem(paragraph, newListItem)
                newListItem != TextEditorListItem.None -> controller.insertCurrentListItem(paragraph, newListItem)
                else -> false
            }
            val newPiece = if (modified && newListItem != TextEditorListItem.None) {
                // The new decorator starts at the paragraph's offset and is longer than one character.
                controller.getTextWithOffset(offset + 1).piece
            } else {
                oldPiece.takeUnless { modified }
            }
            PositionalListItem(index, modified, oldPiece, newPiece)
        }.reversed()

        val changed = items.any { it.modified }
        if (!changed) return Pair(false, range)
        renumber(controller)
        onListItemChanged?.invoke()

        val newRange = if (range.collapsed) {
            ListItemTextEditorRangeUtils.getTextEditorRangeForCollapsed(items, indices.first(), range)
        } else {
            ListItemTextEditorRangeUtils.getTextEditorRangeForRange(items, indices, range)
        }
        return Pair(true, newRange)
    }

    /**
     * Numbers each run of numbered items of one level on from the run's first item; a plain
     * paragraph or another list type at that level or above ends the run.
     */
    private fun renumber(controller: TextEditorController) {
        val counts = mutableMapOf<Int, Int>()
        controller.getLineContent(0, controller.text.length).paragraphs.forEach { paragraph ->
            val decorator = paragraph.startPiece.decorator
            val level = decorator.toLevel(0)
            counts.keys.removeAll { it > level || (it == level && decorator !is TextDecoratorModel.NumberDecoratorModel) }
            if (decorator is TextDecoratorModel.NumberDecoratorModel) {
                val count = counts[level]?.plus(1) ?: decorator.count
                counts[level] = count
                if (count != decorator.count) {
                    controller.update(
                        paragraph.startPiece.offsetInDocument,
                        paragraph.startPiece.length,
                        decorator.toTextEditorMarksModel(count)
                    )
                }
            }
        }
    }
}
