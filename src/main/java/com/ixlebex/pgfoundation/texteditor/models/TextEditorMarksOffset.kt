package com.ixlebex.pgfoundation.texteditor.models

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem

/**
 * Data class comprised of a [TextEditorMarksWithPiece] item together with
 * the list type of the paragraph it belongs to.
 *
 * @param Type type of a [TextEditorMarksWithPiece]
 * @param P type of a [Piece]
 * @property item
 * @property paragraphType
 */
public data class TextEditorMarksOffset<Type, P : Piece>(
    val item: TextEditorMarksWithPiece<Type, P>,
    val paragraphType: TextEditorListItem = TextEditorListItem.None,
)
