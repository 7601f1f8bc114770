/*
 * Turns mark models into link states and link events, and works out which marks, paragraph type
 * and text describe a selection made of pieces. The no-argument getMarksInRange intersects marks
 * across pieces by counting each mark key. The callback form of getMarksInRange and
 * getMarksWithType build on it and split selections into empty, single-piece and multi-piece
 * cases. A single piece is reported either as a link or as the selected substring. Several pieces
 * give the shared marks plus the first piece's first text style, and a paragraph type only when
 * all pieces agree.
 */
package com.ixlebex.pgfoundation.texteditor.utils

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.components.link.TextEditorLinkState
import com.ixlebex.pgfoundation.texteditor.events.TextEditorEvent
import com.ixlebex.pgfoundation.texteditor.models.RichPiece
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksOffset
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRange
import com.ixlebex.pgfoundation.texteditor.parser.LinkMark
import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.parser.None
import com.ixlebex.pgfoundation.texteditor.parser.TextStyleMark

fun TextEditorMarksModel.toTextEditorLinkState(range: TextEditorRange): TextEditorLinkState {
    // Line breaks are stripped so the link text fits a single-line input; the URL is the first
    // LinkMark's href, or empty when there is none.
    val newText = text.replaceLineBreakWith("")
    val newUrl = marks.filterIsInstance<LinkMark>().firstOrNull().let {
        val link = it?.attrs?.href
        link ?: ""
    }
    return TextEditorLinkState(newText, newUrl, range)
}




/**
 * Wraps the link state for the range in an Update action.
 */
fun TextEditorMarksModel.toLinkInputEvent(range: TextEditorRange): TextEditorEvent.LinkUpdatedEvent {
    return TextEditorEvent.LinkUpdatedEvent(
        TextEditorEvent.LinkUpdatedEvent.LinkEventAction.Update,
        this.toTextEditorLinkState(
            range
        )
    )
}

fun TextEditorMarksModel.toLinkDetailEvent(range: TextEditorRange): TextEditorEvent.LinkUpdatedEvent {
    return TextEditorEvent.LinkUpdatedEvent(
        TextEditorEvent.LinkUpdatedEvent.LinkEventAction.Update, this.toTextEditorLinkState(range)
    )
}
/**
 * Keeps only marks present on every non-line-break piece. For example, with three text pieces, a
 * bold mark found on all three reaches a count of 3 and is kept, while italic on two stays at 2
 * and is dropped. An empty list returns no marks.
 */
fun List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>>.getMarksInRange(): List<Mark> {

    // remove all \n
    val textOffset = this.filter { !it.item.model.text.isLineBreak() }

    val flattenedMarks =
        textOffset.flatMap { textOffSet -> textOffSet.item.model.marks }.map {
            it to it.createKey()
        }

    // Insertion order is kept, so the result lists marks in the order their keys first appear; the
    // stored Mark is the first instance seen for each key.
    val map = LinkedHashMap<String, Pair<Mark, Int>>()

    // add all unique styles and init the count as 0
    flattenedMarks.distinctBy { it.second }.forEach {
        if (!map.containsKey(it.second)) {
            map[it.second] = Pair(it.first, 0)
        }
    }

    flattenedMarks.forEach {
        // count how often each style occurs
        val key = it.second
        map[key] = map[key]?.let { p ->
            Pair(p.first, p.second + 1)
        } ?: Pair(None, 0)
    }

    // remove any styles that is not distributed across all piece
    val marksInRange = map.filter {
        // The count is compared with the number of non-line-break pieces, not with the full list
        // size.
        it.value.second == textOffset.size
    }
    return marksInRange.values.map { it.first }
}

fun List<TextEditorMarksOffset<TextEditorMarksModel,RichPiece>>.getMarksInRange(
    start: Int,
    end: Int,
    onProduceLinkEvent: (TextEditorMarksOffset<TextEditorMarksModel,RichPiece>, TextEditorListItem) -> Unit,
    onProduceTextSelectedEvent: (List<Mark>, TextEditorListItem, String) -> Unit,
) {
    when (this.size) {
        0 -> return
        1 -> {
            // a single piece: report it as a link if it carries a link mark,
            // otherwise report the selected text
            val itemPiece = this.first()
            val piece = itemPiece.item
            // Decorator pieces, such as list markers, produce no event at all.
            if (piece.model.isDecorator) return
            val flattenedMarks = piece.model.marks
            if (flattenedMarks.any { it is LinkMark }) {
                return onProduceLinkEvent(itemPiece, itemPiece.paragraphType)
            } else {
                // if all items are selected, return their mark type to
                // the parent so it can populate it

                val offset = start - piece.piece.offsetInDocument
                val text = piece.model.text.substring(offset,offset + (end - start))
                onProduceTextSelectedEvent(
                    flattenedMarks.toList(),
                    itemPiece.paragraphType,
                    text
                )
            }
        }

        else -> {
            // several pieces: only the styles shared by all text pieces are kept
            val textOffset = this.filter { !it.item.model.isDecorator }
            val marksInRange = textOffset.getMarksInRange()

            // The paragraph type is taken from all pieces, including decorators, while marks and
            // text come only from text pieces.
            val uniqueParagraphType = this@getMarksInRange.map { it.paragraphType }.toSet()
            val isUniqueParagraphType = uniqueParagraphType.size == 1
            val rootParagraph =
                if (isUniqueParagraphType) uniqueParagraphType.first() else TextEditorListItem.None
            // The first piece's first TextStyleMark is appended even when it is not shared by
            // every piece.
            val rootTextStyleMarks = this.firstOrNull()?.item?.model?.marks?.filterIsInstance<TextStyleMark>()?.firstOrNull()


            onProduceTextSelectedEvent(
                marksInRange + listOfNotNull(rootTextStyleMarks),
                rootParagraph, textOffset.joinToString("") { it.item.model.text.removeLineBreakSuffix() })

        }

    }
}


/**
 * Same classification as the callback form, but the result is returned as a MarkSearchType value
 * carrying the range.
 */
internal fun List<TextEditorMarksOffset<TextEditorMarksModel,RichPiece>>.getMarksWithType(
    start: Int,
    end: Int
): MarkSearchType {

    val range = TextEditorRange(start,end)

    return when (this.size) {
        0 -> MarkSearchType.Empty
        1,2 -> {
            // two pieces with a non-collapsed range are handled like a multi-piece selection
            if(this.size != 1 && !range.collapsed) {
                // several pieces: only the styles shared by all text pieces are kept
                val textOffset = this.filter { !it.item.model.isDecorator }
                val marksInRange = textOffset.getMarksInRange()

                val uniqueParagraphType = this@getMarksWithType.map { it.paragraphType }.toSet()
                val isUniqueParagraphType = uniqueParagraphType.size == 1
                val rootParagraph =
                    if (isUniqueParagraphType) uniqueParagraphType.first() else TextEditorListItem.None
                val rootTextStyleMarks = this.firstOrNull()?.item?.model?.marks?.filterIsInstance<TextStyleMark>()?.firstOrNull()

                val marksList = marksInRange + listOfNotNull(rootTextStyleMarks)

                val text =
                    textOffset.joinToString("") { it.item.model.text.removeLineBreakSuffix() }
                MarkSearchType.TextSelected(marksList,rootParagraph, range,text)
            } else {
                val itemPiece = this.first()
                val piece = itemPiece.item
                if (piece.model.isDecorator) return MarkSearchType.None
                val flattenedMarks = piece.model.marks
                if (flattenedMarks.any { it is LinkMark }) {
                    // For a link the whole piece text is used, minus its trailing line break, not
                    // just the selected substring.
                    val text = piece.model.text.removeLineBreakSuffix()
                    MarkSearchType.Link(flattenedMarks.toList(),itemPiece.paragraphType, range,text)
                } else {
                    // if all items are selected, return their mark type to
                    // the parent so it can populate it

                    val offset = start - piece.piece.offsetInDocument
                    val text = piece.model.text.substring(offset,offset + (end - start))
                    MarkSearchType.TextSelected(
                        flattenedMarks.toList(),
                        itemPiece.paragraphType,
                        range,
                        text
                    )
                }
            }
        }

        else -> {
            // several pieces: only the styles shared by all text pieces are kept
            val textOffset = this.filter { !it.item.model.isDecorator }
            val marksInRange = textOffset.getMarksInRange()

            val uniqueParagraphType = this@getMarksWithType.map { it.paragraphType }.toSet()
            val isUniqueParagraphType = uniqueParagraphType.size == 1
            val rootParagraph =
                if (isUniqueParagraphType) uniqueParagraphType.first() else TextEditorListItem.None
            val rootTextStyleMarks = this.firstOrNull()?.item?.model?.marks?.filterIsInstance<TextStyleMark>()?.firstOrNull()

            val marksList = marksInRange + listOfNotNull(rootTextStyleMarks)

            val text =
            textOffset.joinToString("") { it.item.model.text.removeLineBreakSuffix() }
            MarkSearchType.TextSelected(marksList,rootParagraph, range,text)

        }

    }
}


/**
 * Returns the index of the first piece whose span contains both start and end, with inclusive
 * bounds, or -1 when no piece does. For example, with pieces at 0 (length 5) and 5 (length 4), the
 * range 5..5 matches index 0, because 5 <= 0 + 5.
 */
internal fun List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>>.indexOfFirst(start:Int, end:Int): Int {
    forEachIndexed { index, itemPiece ->
        val piece = itemPiece.item
        if (piece.piece.offsetInDocument <= start && end <= piece.piece.offsetInDocument + piece.piece.length) {
            return index
        }
    }
    return -1
}
