package com.ixlebex.pgfoundation.texteditor.core

import com.ixlebex.pgfoundation.texteditor.models.Piece
import com.ixlebex.pgfoundation.texteditor.models.PieceMultiParagraph
import com.ixlebex.pgfoundation.texteditor.models.TextEditorDocumentModel
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksOffset
import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksWithPiece

/**
 * Controller interface responsible to managing texts model actions,
 * mainly text manipulations actions (Insert, Update, Delete).
 * This interface is specif to manage TextEditorPieces models.
 */
internal interface RichTextEditorCore<P : Piece, Type> : TextEditorCore<P, Type> {
    /**
     * All text models with their pieces.
     */
    fun getRichText(): List<TextEditorMarksWithPiece<Type, P>>

    /**
     * Last position in text model.
     */
    fun getLastOffset(): Int

    /**
     * Function to update all document
     */
    fun build(document: TextEditorDocumentModel)

    /**
     * Update marks
     * @property piece Text piece
     * @property model Mark to update
     */
    fun updateMarksOf(piece: P, model: Type)

    /**
     * Retrieve a model inserted in offset.
     * @property offset Offset in document
     */
    fun getTextAt(offset: Int): Type

    /**
     * Retrieve a model inside start to end offsets.
     * @property start Offset start
     * @property end Offset end
     */
    fun getTextIn(start: Int, end: Int): List<TextEditorMarksOffset<Type, P>>

    /**
     * Retrieve a model inserted in offset with all piece text.
     * @property offset Offset in document
     */
    fun getTextWithOffsetAt(offset: Int): TextEditorMarksWithPiece<Type, P>

    /**
     * Retrieve piece text range content for a selection.
     * @property start of selection
     * @property end of selection
     */
    fun getLineContent(start: Int, end: Int): PieceMultiParagraph

    /**
     * Retrieve piece text range content on a selection
     * and include neighbors list items, if they exist.
     * @property start of selection
     * @property end of selection
     */
    fun getLineContentWithNeighborListItems(start: Int, end: Int): PieceMultiParagraph
}
