package com.ixlebex.pgfoundation.texteditor.models

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.utils.toTextEditorListItem
import kotlin.collections.ArrayDeque

/**
 *   A paragraph is a consist of pieces.
 *  |--------------paragraph------------------|
 *  | line              |    line             |
 *  | pice | pice | pice| pice |  pice | pice |
 *
 * @property pieces a list of Pieces describes a paragraph including text, decorator, formats, etc...
 */
internal data class PieceParagraph(val pieces: ArrayDeque<RichPieceWithText>) {
    /**
     * first() and last() throw NoSuchElementException if pieces is empty.
     */
    val startPiece: RichPiece
        get() = pieces.first().piece

    val endPiece: RichPiece
        get() = pieces.last().piece

    /**
     * Text of the first piece, which is the decorator symbol for list items.
     */
    val startText: String
        get() = pieces.first().text

    /**
     * Text of the last piece in the paragraph.
     */
    val endText: String
        get() = pieces.last().text

    val text: String
        get() {
            val full = StringBuilder()
            // A list item's first piece is its decorator symbol, which is dropped so only the
            // content remains.
            val items = if (isListItem()) pieces.drop(1) else pieces
            items.forEach {
                full.append(it.text)
            }
            return full.toString()
        }

    val isSamePiece: Boolean
        get() = pieces.size == 1

    val piecesInSelectedRange: List<RichPieceWithText>
        get() {
            // inRange is mutable, so this list is recomputed on each access.
            val pieces = mutableListOf<RichPieceWithText>()
            this.pieces.forEach {
                if (it.inRange) {
                    pieces.add(it)
                }
            }
            return pieces
        }

    val piecesOutOfRange: List<RichPieceWithText>
        get() {
            val pieces = mutableListOf<RichPieceWithText>()
            this.pieces.forEach {
                if (it.inRange.not()) {
                    pieces.add(it)
                }
            }

            return pieces
        }

    /**
     * True if the starting piece has a decorator -> indicate it is a list item.
     */
    fun isListItem(): Boolean = this.startPiece.decorator != null

    /**
     * Paragraph level list type.
     */
    val paragraphType: TextEditorListItem
        get() = this.startPiece.decorator.toTextEditorListItem()
}
