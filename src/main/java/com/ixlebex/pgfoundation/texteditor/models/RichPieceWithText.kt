/*
 * Pairs a RichPiece with its text and a mutable in-range flag.
 */
package com.ixlebex.pgfoundation.texteditor.models

data class RichPieceWithText(
    val piece: RichPiece,
    val text: String,
    var inRange: Boolean,
)
