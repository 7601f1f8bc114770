/*
 * Finds the first piece whose document span contains an offset.
 */
@file:JvmName("MultiParagraphKt")

package com.ixlebex.pgfoundation.texteditor.models

internal fun List<RichPieceWithText>.findParagraphIn(offset: Int): RichPieceWithText? {
    for (piece: RichPieceWithText in this) {
        // Both ends are inclusive: for pieces at 0 length 5 and at 5, offset 5 returns the first.
        if (offset <= piece.piece.offsetInDocument + piece.piece.length &&
            piece.piece.offsetInDocument <= offset) {
            return piece
        }
    }
    // Reached when no piece covers the offset, including on an empty list.
    return null
}
