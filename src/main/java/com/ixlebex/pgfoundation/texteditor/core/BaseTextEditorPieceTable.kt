/*
 * Implements a piece-table store for rich text: build copies the document's text into one original
 * string and makes one piece per styled run, and later pieces can point into the addedText buffer
 * instead. Each RichPiece names its source buffer, a slice of it, a decorator and a set of marks,
 * and the document is the concatenation of those slices in deque order. Lookups turn a document
 * offset into a piece index by walking piece lengths. Line queries widen a range to whole
 * line-break-terminated runs of pieces and group them into PieceParagraph lines, after refreshing
 * each piece's offsetInDocument when isDirty is set.
 */
package com.ixlebex.pgfoundation.texteditor.core

import com.ixlebex.pgfoundation.texteditor.models.PieceMultiParagraph
import com.ixlebex.pgfoundation.texteditor.models.PieceParagraph
import com.ixlebex.pgfoundation.texteditor.models.RichPiece
import com.ixlebex.pgfoundation.texteditor.models.RichPieceWithText
import com.ixlebex.pgfoundation.texteditor.models.Source
import com.ixlebex.pgfoundation.texteditor.models.TextEditorDocumentModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksOffset
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksWithPiece
import com.ixlebex.pgfoundation.texteditor.parser.LinkMark
import com.ixlebex.pgfoundation.texteditor.utils.endsWithLineBreak
import com.ixlebex.pgfoundation.texteditor.utils.removeLineBreakSuffix
import com.ixlebex.pgfoundation.texteditor.utils.intersectWithDocumentOffset
import com.ixlebex.pgfoundation.texteditor.utils.intersectWithRightBoundary
import com.ixlebex.pgfoundation.texteditor.utils.toMarksModel
import com.ixlebex.pgfoundation.texteditor.utils.toModelWithPiece

internal abstract class BaseTextEditorPieceTable : RichTextEditorCore<RichPiece, TextEditorMarksModel> {
    /**
     * Set by build from all styled text joined together, minus the last line break; pieces whose
     * source is ORIGINAL slice into it.
     */
    protected var originalDocumentText = ""
    /**
     * Buffer for pieces whose source is ADDED; piece offsets index into it.
     */
    protected val addedText = StringBuilder()
    override val pieces = ArrayDeque<RichPiece>()
    /**
     * Cleared by updatePieces, which recomputes offsetInDocument for every piece before line
     * queries use it.
     */
    protected var isDirty = false

    override fun build(document: TextEditorDocumentModel) {
        originalDocumentText = getOriginalText(document)
        // Adds to the existing pieces rather than replacing them.
        pieces.addAll(addOriginalPieces(document))
    }

    /**
     * Makes one piece per styled run, in document order; with no paragraphs it returns a single
     * zero-length ORIGINAL piece.
     */
    private fun addOriginalPieces(document: TextEditorDocumentModel): List<RichPiece> {
        with(document) {
            if (document.paragraph.isEmpty()) {
                return listOf(createEmptyPiece(Source.ORIGINAL))
            }
            val paragraphs = mutableListOf<RichPiece>()

            document.paragraph.flatMap { it.styledText }.let { marks ->
                // the last piece leaves out its trailing line break
                var offset = 0
                marks.mapIndexed { idx, textEditorMarks ->
                    offset += if (idx == 0) 0 else marks[idx - 1].text.length
                    RichPiece(
                        Source.ORIGINAL,
                        offset,
                        if (idx == marks.lastIndex && textEditorMarks.text.endsWithLineBreak()) {
                            // Drops one character so the piece length matches getOriginalText,
                            // which strips this same last line break.
                            textEditorMarks.text.length - 1
                        } else textEditorMarks.text.length,
                        textEditorMarks.decorator,
                        textEditorMarks.marks.toMutableSet()
                    )
                }.also {
                    paragraphs.addAll(it)
                }
            }
            return paragraphs
        }
    }

    /**
     * Flattens the lines into pieces, each paired with the type of its own paragraph, and keeps
     * only those flagged as in range.
     */
    private fun getModelsInRange(multiParagraph: PieceMultiParagraph): List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>> {
        return multiParagraph.paragraphs
            .flatMap { paragraph ->
                paragraph.pieces
                    .map { Pair(it, paragraph.paragraphType) }
            }
            .filter { paragraphLine ->
                paragraphLine.first.inRange
            }
            .map { paragraphLine ->
                val (piece, paragraphType) = paragraphLine
                TextEditorMarksOffset(
                    piece.piece.toModelWithPiece(originalDocumentText, addedText),
                    paragraphType
                )
            }
    }

    /**
     * Finds the first link mark on the piece at offset and gathers the adjacent pieces carrying
     * that same mark; it returns an empty list when that piece has no link.
     */
    private fun getNeighborMarksWithOffsets(offset: Int): List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>> {
        updatePieces()
        val fullRichPieces = pieces
            .map { TextEditorMarksOffset(it.toModelWithPiece(originalDocumentText, addedText)) }

        with(fullRichPieces) {
            val linksAtOffset =
                fullRichPieces.first { it ->
                    it.item.piece.intersectWithDocumentOffset(offset, offset)
                }
            if (linksAtOffset.item.model.marks.none { mark -> mark is LinkMark }) {
                return emptyList()
            }

            val match = linksAtOffset.item.model.marks.filterIsInstance<LinkMark>().first()

            val matchedAtIndex = indexOf(linksAtOffset)

            // Walks from the matched piece backwards, so prev starts with the matched piece and
            // runs toward the document start; the result is therefore not in document order.
            val prev = (matchedAtIndex downTo 0)
                .takeWhile { this[it].item.model.marks.contains(match) }
                .map { this[it] }

            // Starts just past the matched piece; the coercion keeps the range empty when the
            // match is the last piece.
            val next = (matchedAtIndex + 1).coerceAtMost(size)
                .until(this.size)
                .takeWhile { this[it].item.model.marks.contains(match) }
                .map { this[it] }

            return prev + next
        }
    }

    override fun getRichText(): List<TextEditorMarksWithPiece<TextEditorMarksModel, RichPiece>> {
        return pieces
            .map { it.toModelWithPiece(originalDocumentText, addedText) }
    }

    override val text: String
        get() = pieces.fold(StringBuilder()) { sb, piece ->
            sb.append((if (piece.source == Source.ADDED) addedText else originalDocumentText).subSequence(piece.offset, piece.length + piece.offset).toString())
        }.toString()

    /**
     * Returns the index of the piece holding offset and the matching position in that piece's
     * source buffer. A boundary offset resolves to the piece that ends there: with lengths 3 and 2
     * at buffer offsets 0 and 3, offset 3 gives (0, 3), offset 4 gives (1, 4), offset 5 gives (1,
     * 5) and offset 6 throws.
     */
    protected fun getPieceIndexAndOffset(offset: Int): Pair<Int, Int> {
        if (offset < 0) throw IndexOutOfBoundsException("Index out of bounds:getPieceIndexAndOffset: $offset")
        var remaining = offset
        // Adds an empty ADDED piece so that offset 0 always resolves to some piece.
        if (pieces.isEmpty()) pieces.add(createEmptyPiece(Source.ADDED))

        pieces.forEachIndexed { idx, piece ->
            if (remaining <= piece.length) {
                return Pair(idx, piece.offset + remaining)
            }
            remaining -= piece.length
        }
        throw IndexOutOfBoundsException("Index out of bounds:getPieceIndexAndOffset-remaining: $remaining")
    }

    /**
     * Joins every styled run's text; only the last run of the last paragraph loses its trailing
     * line break.
     */
    private fun getOriginalText(document: TextEditorDocumentModel): String {
        val p = document.paragraph.lastIndex
        return with(StringBuilder()) {
            document.paragraph
                .forEachIndexed { paragraphIndex, paragraph ->
                    val s = paragraph.styledText.lastIndex
                    paragraph.styledText.forEachIndexed { i, textEditorMarks ->
                        if (paragraphIndex == p && s == i) {
                            append(
                                if (textEditorMarks.text.endsWithLineBreak()) textEditorMarks.text.removeLineBreakSuffix()
                                else textEditorMarks.text
                            )
                        } else {
                            append(textEditorMarks.text)
                        }
                    }
                    // we don't append \n
                }
            toString()
        }
    }

    /**
     * Widens the range to whole lines and then keeps only the pieces flagged as in range.
     */
    override fun getTextIn(start: Int, end: Int): List<TextEditorMarksOffset<TextEditorMarksModel, RichPiece>> {
        val contentOnPiecesList = getLineContent(start, end)
        return getModelsInRange(contentOnPiecesList)
    }

    // Recomputes each piece's position in the document; returns false so the table is no longer dirty.
    private fun updateOffsetsInPiecesFrom(fromIndex: Int = 0): Boolean {
        // Starts from 0 whatever fromIndex is; from index 0, lengths 3, 2 and 4 give offsets 0, 3
        // and 5.
        var offsetInDocument = 0
        for (index in fromIndex.coerceAtLeast(0) until pieces.size) {
            val piece = pieces[index]
            piece.offsetInDocument = if (index == 0) 0 else offsetInDocument
            offsetInDocument += piece.length
        }
        return false
    }

    override fun getTextAt(offset: Int): TextEditorMarksModel {
        // Because boundaries resolve leftward, an offset at a piece boundary returns the marks of
        // the piece ending there.
        val (idx, _) = getPieceIndexAndOffset(offset)
        return pieces[idx].toMarksModel(originalDocumentText, addedText)
    }

    override fun getTextWithOffsetAt(offset: Int): TextEditorMarksWithPiece<TextEditorMarksModel, RichPiece> {
        val (idx, _) = getPieceIndexAndOffset(offset)
        val piece = pieces[idx]
        return TextEditorMarksWithPiece(piece.toMarksModel(originalDocumentText, addedText), piece)
    }

    override fun getLineContent(start: Int, end: Int): PieceMultiParagraph {
        // Offsets must be current because the line grouping is built from pieces and later
        // consumers read offsetInDocument.
        updatePieces()
        return PieceMultiParagraph(findFastPiecesMultiLine(start, end), start, end)
    }

    /***
     * if end-line its a decorator it will add the nearest paragraph...
     * Example:
     * Line1 - [open, close]
     * Line2 - [miliDecorator, end]
     * and start and end is in index 0 , this would add list item to fullfil the MultiPraghraph,
     */
    override fun getLineContentWithNeighborListItems(start: Int, end: Int): PieceMultiParagraph {
        updatePieces()

        val contentOnPiecesList = ArrayDeque(findFastPiecesMultiLine(start, end))
        // Document position where the first returned line begins.
        val firstStartPieceIndexInDoc = contentOnPiecesList.first().startPiece.offsetInDocument
        // One past the end of the last line, plus one more, so the lookup lands inside the
        // following line rather than at the boundary, which would resolve back to the last line.
        val startOfLastIndexPieceInDoc = contentOnPiecesList.last().endPiece.offsetInDocument + contentOnPiecesList.last().endPiece.length + 1
        // preload needed pieces for the content before the start offset
        if (firstStartPieceIndexInDoc >= 0) {
            contentOnPiecesList.addAll(0, finPreviousListItems(firstStartPieceIndexInDoc, false))
        }
        // preload needed pieces for the content after the end offset
        if (startOfLastIndexPieceInDoc < pieces.last().offsetInDocument + pieces.last().length) {
            // Gathers the run of consecutive decorator lines that starts right after the range.
            val nextPreload = findNextListItems(startOfLastIndexPieceInDoc, false)
            if (nextPreload.isEmpty()) {
                // no list items follow, so only the next paragraph is added
                contentOnPiecesList.addAll(findFastPiecesMultiLine(startOfLastIndexPieceInDoc, startOfLastIndexPieceInDoc, false))
            } else {
                contentOnPiecesList.addAll(nextPreload.toList())
            }
        }

        // Keeps the caller's start and end, not the widened range.
        return PieceMultiParagraph(contentOnPiecesList, start, end)
    }

    /***
     * This method will provide the enclosing range(inclusive, inclusive)
     * This is a source text dependent.
     * Which means will never have more items than are in the limit comparing text to pieces.text.
     */
    @Suppress("ReturnCount")
    private fun findFastPiecesMultiLine(start: Int, end: Int, intersect: Boolean = true): List<PieceParagraph> {
        // Only the clamped values pick pieces; the original start and end still decide each
        // piece's in-range flag.
        val startPoint = start.coerceAtLeast(0)
        val endPoint = end.coerceAtMost(this.text.length)
        val startPieceIndex = getPieceIndexAndOffset(startPoint).first
        val endPieceIndex = getPieceIndexAndOffset(endPoint).first
        // Widens both ends so the loop covers complete lines: back to the piece after the previous
        // line break, and forward to the next piece ending in one.
        var finalStartPieceIndex = startPieceIndex.changeStartPieceIndex()
        val finalEndPieceIndex = endPieceIndex.changeEndPieceIndex()

        val rangeOfLines = mutableListOf<PieceParagraph>()
        val buffer = mutableListOf<RichPieceWithText>()

        if (finalStartPieceIndex <= finalEndPieceIndex) {
            while (true) {
                val marks = pieces[finalStartPieceIndex]
                val model = marks.toMarksModel(originalDocumentText, addedText)
                val piece = pieces[finalStartPieceIndex]
                val richPieceWithText = piece.run {
                    RichPieceWithText(
                        this,
                        model.text,
                        if (intersect) this.intersectWithRightBoundary(start, end) else intersect
                    )
                }
                // A piece whose text ends in a line break closes the current line.
                if (model.text.endsWithLineBreak()) {
                    buffer.add(richPieceWithText)
                    rangeOfLines.add(PieceParagraph(ArrayDeque(buffer)))
                    buffer.clear()
                } else {
                    buffer.add(richPieceWithText)
                }
                if (finalStartPieceIndex == finalEndPieceIndex) break else ++finalStartPieceIndex
            }
        }
        // Pieces after the last line break form a final line that has no break of its own.
        if (buffer.isNotEmpty()) {
            rangeOfLines.add(PieceParagraph(ArrayDeque(buffer)))
            buffer.clear()
        }

        return rangeOfLines
    }

    /***
     * This method will provide a list of preload items located before the start offset.
     * This is a source text optimized method
     */
    private fun finPreviousListItems(start: Int, intersect: Boolean = true): List<PieceParagraph> {
        if (start <= 0) return emptyList()
        val preload = mutableListOf<PieceParagraph>()
        var rang = PieceMultiParagraph(findFastPiecesMultiLine(start, start, intersect), start, start).firstPagraph
        while (rang.startPiece.isDecorator()) {
            preload.add(rang)

            // One before this line's start falls inside the preceding line; a result of 0 or less
            // ends the walk.
            val lastIndexInDocument = rang.startPiece.offsetInDocument - 1
            if (lastIndexInDocument <= 0) {
                break
            }
            rang = PieceMultiParagraph(findFastPiecesMultiLine(lastIndexInDocument, lastIndexInDocument, intersect), start, start).firstPagraph
        }

        // Lines were collected walking backwards, so reversing restores document order.
        return preload.reversed()
    }

    /***
     * This method will provide a list of preload items located at after the end offset.
     * This is a source text optimized method
     */
    private fun findNextListItems(end: Int, intersect: Boolean = true): List<PieceParagraph> {
        val lastIndexInDocument = pieces.last().offsetInDocument + pieces.last().length
        if (end >= lastIndexInDocument) return emptyList()
        val preload = mutableListOf<PieceParagraph>()
        var rang = PieceMultiParagraph(findFastPiecesMultiLine(end, end, intersect), end, end).firstPagraph
        while (rang.startPiece.isDecorator()) {
            preload.add(rang)

            // One past this line's end lands inside the next line, for the same boundary reason as
            // in the caller.
            val stringOffsetInOriginal = rang.endPiece.offsetInDocument + rang.endPiece.length + 1
            if (stringOffsetInOriginal > lastIndexInDocument) {
                break
            }
            rang = PieceMultiParagraph(findFastPiecesMultiLine(stringOffsetInOriginal, stringOffsetInOriginal, intersect), end, end).firstPagraph
        }

        return preload
    }

    /**
     * Starting one piece before this index, walks back to the nearest piece ending in a line break
     * and returns the index after it. With pieces "a\n", "b" and "c", index 2 gives 1; with no
     * earlier break the loop ends at -1, which is coerced to 0.
     */
    private fun Int.changeStartPieceIndex(): Int {
        return ((this.dec())
            .let { startPieceIndex ->
                var previousIsEndOfLine = false
                var i = startPieceIndex
                while (previousIsEndOfLine.not() && i >= 0) {
                    if (pieces[i].toMarksModel(originalDocumentText, addedText).text.endsWithLineBreak()) {
                        i += 1
                        previousIsEndOfLine = true
                    } else {
                        i--
                    }
                }
                // add current until previous line break is true or the first item
                i
            }).coerceAtLeast(0)
    }

    /**
     * Walks forward from this index to the first piece ending in a line break and returns that
     * index; with "a", "b\n" and "c", index 0 gives 1. With no break ahead it reaches pieces.size
     * and is clamped to the last piece.
     */
    private fun Int.changeEndPieceIndex(): Int {
        return ((this)
            .let { startIndex ->
                var nextIsStartOfLine = false
                var i = startIndex
                while (nextIsStartOfLine.not() && i < pieces.size) {
                    if (pieces[i].toMarksModel(originalDocumentText, addedText).text.endsWithLineBreak()) {
                        nextIsStartOfLine = true
                    } else {
                        i++
                    }
                }
                // add current until next line break is true or the last item
                i
            }).coerceAtMost(pieces.size - 1)
    }

    /**
     * Finds the piece by equality and replaces its whole mark set; a piece not in the deque gives
     * index -1, and the lookup then throws.
     */
    override fun updateMarksOf(piece: RichPiece, model: TextEditorMarksModel) {
        val index = pieces.indexOf(piece)
        pieces[index].marks.clear()
        pieces[index].marks += model.marks
    }

    override fun getLastOffset(): Int {
        // The start of the last piece, not the document end, and only as current as the last
        // offset refresh; an empty deque throws.
        return pieces.last().offsetInDocument
    }

    private fun createEmptyPiece(source: Source) = RichPiece(source, 0, 0)

    /**
     * Does nothing unless isDirty is set, so offsets change only once some code has set it.
     */
    private fun updatePieces(offset: Int = 0) {
        if (isDirty) isDirty = updateOffsetsInPiecesFrom(offset)
    }
}
