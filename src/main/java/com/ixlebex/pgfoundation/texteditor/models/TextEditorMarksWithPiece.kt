/*
 * Pairs any model with a piece; out P allows upcasting the piece type.
 */
package com.ixlebex.pgfoundation.texteditor.models

data class TextEditorMarksWithPiece<T, out P : Piece>(val model: T, val piece: P)
