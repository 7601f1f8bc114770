package com.ixlebex.pgfoundation.texteditor.utils

import com.ixlebex.pgfoundation.texteditor.models.RichPiece
import com.ixlebex.pgfoundation.texteditor.models.Source
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksOffset
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksWithPiece
import kotlin.math.max
import kotlin.math.min

// Extension file with some logic to determine if there's an intersection between pieces or models,
// or if they contain exactly the same marks.

/**
 * Returns whether or not this [TextEditorMarksOffset] intersects with the given offsets.
 * The model's range starts at its piece's document offset and spans the model's text.
 */
internal fun TextEditorMarksOffset<TextEditorMarksModel, RichPiece>.intersect(
    start: Int,
    end: Int
): Boolean {
    val (modelWithPiece) = this
    val modelStart = modelWithPiece.piece.offsetInDocument
    // The end is exclusive: offsetInDocument 10 with text "abc" spans 10 to 13.
    val modelEnd = modelStart + modelWithPiece.model.text.length
    // Ranges that only touch do not intersect: 2..5 and 5..8 give false. An empty range inside
    // counts, so 5..5 hits 2..8, but 8..8 at its end does not.
    return intersect(start, end, modelStart, modelEnd)
}

internal fun RichPiece.intersect(
    start: Int,
    end: Int
): Boolean {
    // Uses the offset within the piece's buffer, not its document position. See
    // intersectWithDocumentOffset for document coordinates.
    val (pieceStart, pieceEnd) = offset to offset + length
    return intersect(start, end, pieceStart, pieceEnd)
}

/**
 * Also matches a caret right after the piece: a piece at 5 with length 3 matches 8..8, which
 * intersect alone rejects.
 */
internal fun RichPiece.intersectWithRightBoundary(
    start: Int,
    end: Int
): Boolean = intersectWithDocumentOffset(start, end) ||
        isRightBoundary(start, end)

internal fun RichPiece.intersectWithDocumentOffset(
    start: Int,
    end: Int
): Boolean {
    val (pieceStart, pieceEnd) = offsetInDocument to offsetInDocument + length
    return intersect(start, end, pieceStart, pieceEnd)
}

/**
 * Returns whether the empty range [start, end] sits right at the end of this piece in the
 * document, provided this piece is not a decorator.
 * */
private fun RichPiece.isRightBoundary(start: Int, end: Int): Boolean =
    offsetInDocument + length == start && start == end && !isDecorator()

/**
 * Return whether or not this [RichPiece] contains the same marks as the provided
 * [TextEditorMarksModel].
 */
internal fun RichPiece.hasSameMarks(model: TextEditorMarksModel): Boolean =
    if (marks.isEmpty() && model.marks.isEmpty()) true
    else model.marks.createMarksMap().containsAll(marks.createMarksMap()) && model.marks.isNotEmpty()

/**
 * Creates text editor marks model from the provided text and this [RichPiece].
 *  */
internal fun RichPiece.toMarksModel(
    originalBuffer: CharSequence,
    addBuffer: CharSequence
): TextEditorMarksModel {
    // ADDED pieces read from addBuffer and all others from originalBuffer. Offset plus length must
    // fit in that buffer, or subSequence throws.
    val buffer = if (source == Source.ADDED) addBuffer else originalBuffer
    return TextEditorMarksModel(
        text = buffer.subSequence(offset, offset + length).toString(),
        marks = marks,
        decorator = decorator
    )
}

internal fun RichPiece.toModelWithPiece(
    originalBuffer: CharSequence,
    addBuffer: CharSequence
): TextEditorMarksWithPiece<TextEditorMarksModel, RichPiece> =
    TextEditorMarksWithPiece(
        toMarksModel(originalBuffer, addBuffer),
        this
    )

/**
 * Returns whether the two ranges overlap, or one of them contains the other (see [contains]).
 * */
private fun intersect(lStart: Int, lEnd: Int, rStart: Int, rEnd: Int): Boolean =
    max(lStart, rStart) < min(lEnd, rEnd) || contains(lStart, lEnd, rStart, rEnd) ||
            contains(rStart, rEnd, lStart, lEnd)

/**
 * Returns whether [targetStart, targetEnd] lies within [baseStart, baseEnd]. When both ranges
 * end at the same offset, they must be either both empty or both non-empty.
 * */
private fun contains(baseStart: Int, baseEnd: Int, targetStart: Int, targetEnd: Int): Boolean =
    baseStart <= targetStart && targetEnd <= baseEnd &&
            (baseEnd != targetEnd || (targetStart == targetEnd) == (baseStart == baseEnd))
