package com.ixlebex.pgfoundation.texteditor.models

import com.ixlebex.pgfoundation.texteditor.utils.endsWithLineBreak
import com.ixlebex.pgfoundation.texteditor.utils.toLevel

/**
 * @property paragraphs captures the text, decorator and ranges for all lines within the document
 * @property start represents the begin index of the selection or the caret index
 * @property end represents the end index of the selection or the caret index
 */
internal data class PieceMultiParagraph(
    val paragraphs: List<PieceParagraph>,
    internal val start: Int,
    internal val end: Int
) {

    /**
     * Both accessors throw NoSuchElementException when paragraphs is empty.
     */
    val firstPagraph: PieceParagraph
        get() = paragraphs.first()

    val lastPagraph: PieceParagraph
        get() = paragraphs.last()

    /**
     * Paragraphs from piece that are inside range with the selection
     */
    val paragraphsInSelectedRange: List<PieceParagraph>
        get() {
            val result = mutableListOf<PieceParagraph>()
            paragraphs.forEach {
                if (it.piecesInSelectedRange.isNotEmpty()) {
                    result.add(it)
                }
            }
            return result
        }

    /**
     * Indices of all paragraphs in document that are inside the range of selection
     */
    fun getSelectedParagraphIndices(): List<Int> {
        val result = mutableListOf<Int>()
        for (piece in paragraphsInSelectedRange) {
            // indexOf uses data-class equality, so equal paragraphs all map to the first one's
            // index.
            result.add(paragraphs.indexOf(piece))
        }
        return result
    }

    /**
     * Full text of all paragraphs in this piece model.
     */
    val fullText: String
        get() {
            val full = StringBuilder()
            paragraphs.forEach { paragraph ->
                paragraph.pieces.forEach {
                    full.append(it.text)
                }
            }
            return full.toString()
        }

    val textInRange: String
        get() {
            val full = StringBuilder()
            val withtext = arrayListOf<RichPieceWithText>()
            paragraphs.forEach { paragraph ->
                withtext.addAll(paragraph.piecesInSelectedRange)
            }
            withtext.forEach {
                full.append(it.text)
            }
            return full.toString()
        }

    val textOutOfRange: String
        get() {
            val full = StringBuilder()
            val withtext = arrayListOf<RichPieceWithText>()
            paragraphs.forEach { paragraph ->
                withtext.addAll(paragraph.piecesOutOfRange)
            }
            withtext.forEach {
                full.append(it.text)
            }
            return full.toString()
        }

    /**
     * Scans the selected paragraphs in order and stops at the first one shallower than level. It
     * keeps only those exactly at level and skips deeper ones.
     */
    fun findSelectedParagraphIndicesByLevel(level: Int): MutableList<Int> {
        val res = mutableListOf<Int>()
        val selectedParagrahps = getSelectedParagraphIndices()
        for (i in selectedParagrahps.indices) {
            val listLv = paragraphs[selectedParagrahps[i]].startPiece.decorator.toLevel()
            // Break loop by case where previous paragraph has lower nested list.
            if (listLv < level) {
                break
            }
            if (listLv <= level) {
                res.add(selectedParagrahps[i])
            }
        }
        return res
    }

    /**
     * Find paragraph index by text offset in document.
     */
    fun findParagraphIndexBy(offset: Int): Int =
        paragraphs.indexOfFirst { paragraph -> offset in paragraph.startPiece.offsetInDocument..(paragraph.endPiece.offsetInDocument + paragraph.endPiece.length) }

    /**
     * Get paragraph that is inside selection range.
     */
    fun findSelectedParagraph(): PieceParagraph? {
        paragraphs.forEach {
            if (it.piecesInSelectedRange.isNotEmpty()) {
                return it
            }
        }
        return null
    }

    /**
     * Find paragraph's range information by text offset in document.
     */
    fun findParagraphBy(offset: Int): PieceParagraph? {
        // The end includes the last piece's length, so a boundary offset belongs to the earlier
        // paragraph. For example, with paragraphs spanning 0..10 and 10..20, offset 10 returns the
        // first.
        return paragraphs.find { paragraph ->
            offset in paragraph.startPiece.offsetInDocument..(paragraph.endPiece.offsetInDocument + paragraph.endPiece.length)
        }
    }

    /**
     * Keeps every paragraph except those containing start and end, including paragraphs before
     * start and after end.
     */
    fun findParagrapshInRange(): List<PieceParagraph> {
        val startLine = findParagraphBy(this.start)
        val endLine = findParagraphBy(this.end)

        val result = mutableListOf<PieceParagraph>()
        paragraphs.forEach {
            if (it != startLine && it != endLine) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * @return list of paragraphs that are not returned by [findParagrapshInRange]
     */
    fun findParagraphsNotInRange(): List<PieceParagraph> {
        val inRangeParagraph = findParagrapshInRange()
        val result = mutableListOf<PieceParagraph>()
        paragraphs.forEach {
            if (!inRangeParagraph.contains(it)) {
                result.add(it)
            }
        }
        return result
    }

    internal fun updateInRangeIfNeeded() {
        // Applies only to a caret; a selection is left unchanged.
        if (start != end) {
            return
        }
        val startLine = findParagraphBy(start) ?: return
        // Looks one character ahead to find the paragraph after the caret.
        val endLine = findParagraphBy(end + 1)
        if (startLine.endText.endsWithLineBreak() &&
            // if the caret is at the end of current paragraph, make sure we move piece's inRange to next paragraph
            end == (startLine.endPiece.offsetInDocument + startLine.endPiece.length) && endLine != null) {
            // Mutates the shared pieces in place, so every holder of these paragraphs sees the
            // change.
            startLine.pieces.last().inRange = false
            endLine.pieces.first().inRange = true
        }
    }
}
