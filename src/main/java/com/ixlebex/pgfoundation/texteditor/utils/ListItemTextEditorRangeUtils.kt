/*
 * Shifts a TextEditorRange to account for list-item decorators whose length changed. Each function
 * sums, over modified items picked by index, the new decorator length minus the old one, and moves
 * start and end by that sum. The functions differ in which items shift start and in how each
 * difference is measured.
 */
package com.ixlebex.pgfoundation.texteditor.utils

import com.ixlebex.pgfoundation.texteditor.core.lists.PositionalListItem
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange

internal object ListItemTextEditorRangeUtils {

    internal fun getTextEditorRangeForCollapsed(
        items: List<PositionalListItem>,
        index: Int,
        range: TextEditorRange,
    ): TextEditorRange {
        // Every modified item at or before index moves both ends. For example, an item at index 1
        // whose decorator grows from 2 to 4 characters, with index 3, shifts start and end by 2.
        val extraRange = items
            .filter { it.modified && it.index <= index }
            .sumOf { getDecoratorDiff(it) }

        return range.copy(
            start = range.start + extraRange,
            end = range.end + extraRange
        )
    }

    internal fun getTextEditorRangeForRange(
        items: List<PositionalListItem>,
        indices: List<Int>,
        range: TextEditorRange,
    ): TextEditorRange {
        // Start moves only by the change at the first listed index, while end moves by the total
        // over all listed indices: changes of +2 and +3 give start +2 and end +5. An empty indices
        // list makes first() throw NoSuchElementException.
        val initialExtraRange = items
            .firstOrNull { it.modified && it.index == indices.first() }
            ?.let { getDecoratorDiff(it) }
            ?: 0

        val middleExtraRanges = items
            .filter { it.modified && it.index in indices }
            .sumOf { getDecoratorDiff(it) }

        return range.copy(
            start = range.start + initialExtraRange,
            end = range.end + middleExtraRanges
        )
    }

    internal fun getTextEditorRangeForMultiRange(
        items: List<PositionalListItem>,
        indices: List<Int>,
        range: TextEditorRange,
    ): TextEditorRange {
        // Same shape as getTextEditorRangeForRange, but it uses getDecoratoDiffForMultiple, so an
        // old decorator whose level is zero is not subtracted.
        val initialExtraRange = items
            .firstOrNull { it.modified && it.index == indices.first() }
            ?.let { getDecoratoDiffForMultiple(it) }
            ?: 0

        val middleExtraRanges = items
            .filter { it.modified && it.index in indices }
            .sumOf { getDecoratoDiffForMultiple(it) }

        return range.copy(
            start = range.start + initialExtraRange,
            end = range.end + middleExtraRanges
        )
    }

    internal fun getTextEditorRangeForInsertedRange(
        items: List<PositionalListItem>,
        indices: List<Int>,
        range: TextEditorRange,
    ): TextEditorRange {
        // Adds only the new decorator lengths, subtracting nothing and ignoring levels; a missing
        // piece or decorator counts as zero.
        val initialExtraRange = items
            .firstOrNull { it.modified && it.index == indices.first() }
            ?.newRichPiece?.decorator?.length
            ?: 0

        val middleExtraRanges = items
            .filter { it.modified && it.index in indices }
            .sumOf { it.newRichPiece?.decorator?.length ?: 0 }

        return range.copy(
            start = range.start + initialExtraRange,
            end = range.end + middleExtraRanges
        )
    }

    // New decorator length (only when it has a level) minus the old decorator length
    private fun getDecoratorDiff(item: PositionalListItem): Int {
        // Dropping the new length can make the result negative: an old decorator of 4 characters
        // with a new one at level zero gives -4.
        return (if (item.newRichPiece?.decorator.toLevel(0) != 0) item.newRichPiece?.decorator?.length
            ?: 0 else 0) -
                (item.richPiece?.decorator?.length ?: 0)
    }

    // Like getDecoratorDiff, but the old decorator also counts only when it has a level
    private fun getDecoratoDiffForMultiple(item: PositionalListItem): Int {
        // Because both sides are gated, an item whose old and new decorators are both at level
        // zero contributes 0, whatever their lengths.
        return (if (item.newRichPiece?.decorator.toLevel(0) != 0) item.newRichPiece?.decorator?.length
            ?: 0 else 0) -
                (if (item.richPiece?.decorator.toLevel(0) != 0) item.richPiece?.decorator?.length
                    ?: 0 else 0)
    }
}
