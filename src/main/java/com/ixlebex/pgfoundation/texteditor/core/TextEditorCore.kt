package com.ixlebex.pgfoundation.texteditor.core

import com.ixlebex.pgfoundation.texteditor.models.Piece

/**
 * Core/common interface for data holder classes
 */
interface TextEditorCore<P : Piece, Type> {

    /**
     * Inserts new content beginning in the given [offset]
     *
     * @param model
     * @param offset
     */
    fun insert(
        model: Type,
        offset: Int
    ): Boolean

    /**
     * Deletes the content from [offset]
     *
     * @param offset
     * @param length
     */
    fun delete(offset: Int, length: Int): Boolean

    /**
     * Gives a text representation of the Text Editor.
     */
    val text: String

    /**
     * Get all pieces
     */
    val pieces: List<P>

}
