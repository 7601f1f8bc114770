package com.ixlebex.pgfoundation.texteditor.core

import com.ixlebex.pgfoundation.texteditor.models.RichPiece
import com.ixlebex.pgfoundation.texteditor.models.Source
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.utils.splitAfterLineBreaks

/**
 * The piece table of the text editor: inserted text is appended to the added buffer, and edits
 * only split, shorten or add pieces. Inserted text is cut after each line break, so every line
 * break ends a piece (which is how BaseTextEditorPieceTable finds paragraphs).
 */
internal class TextEditorPieceTable : BaseTextEditorPieceTable() {

    override fun insert(model: TextEditorMarksModel, offset: Int): Boolean {
        if (model.text.isEmpty() || offset < 0 || offset > text.length) return false
        val (index, bufferOffset) = getPieceIndexAndOffset(offset)
        val piece = pieces[index]
        val split = bufferOffset - piece.offset

        val newPieces = model.text.splitAfterLineBreaks().map { line ->
            RichPiece(Source.ADDED, addedText.length, line.length, model.decorator, model.marks.toMutableSet())
                .also { addedText.append(line) }
        }
        val insertAt = when (split) {
            0 -> index
            piece.length -> index + 1
            else -> {
                // The offset falls inside the piece: its right part becomes a piece of its own.
                pieces.add(
                    index + 1,
                    piece.copy(offset = bufferOffset, length = piece.length - split, marks = piece.marks.toMutableSet())
                )
                piece.length = split
                index + 1
            }
        }
        pieces.addAll(insertAt, newPieces)
        updateOffsets()
        return true
    }

    override fun delete(offset: Int, length: Int): Boolean {
        val end = offset + length
        if (offset < 0 || length < 0 || end > text.length) return false
        if (length == 0) return true
        val kept = mutableListOf<RichPiece>()
        var pieceStart = 0
        pieces.forEach { piece ->
            val pieceEnd = pieceStart + piece.length
            when {
                pieceEnd <= offset || pieceStart >= end -> kept.add(piece)
                pieceStart < offset && pieceEnd > end -> {
                    // The deleted span lies inside the piece: keep its left and right parts.
                    kept.add(piece)
                    kept.add(
                        piece.copy(
                            offset = piece.offset + (end - pieceStart),
                            length = pieceEnd - end,
                            marks = piece.marks.toMutableSet()
                        )
                    )
                    piece.length = offset - pieceStart
                }
                pieceStart < offset -> {
                    piece.length = offset - pieceStart
                    kept.add(piece)
                }
                pieceEnd > end -> {
                    piece.offset += end - pieceStart
                    piece.length = pieceEnd - end
                    kept.add(piece)
                }
                // else: the whole piece is deleted
            }
            pieceStart = pieceEnd
        }
        pieces.clear()
        pieces.addAll(kept)
        updateOffsets()
        return true
    }

    /**
     * Drops emptied pieces (keeping one empty piece for an empty document) and sets each piece's
     * offset in the document.
     */
    private fun updateOffsets() {
        pieces.removeAll { it.length == 0 }
        if (pieces.isEmpty()) pieces.add(RichPiece(Source.ADDED, 0, 0))
        var offsetInDocument = 0
        pieces.forEach {
            it.offsetInDocument = offsetInDocument
            offsetInDocument += it.length
        }
    }
}
