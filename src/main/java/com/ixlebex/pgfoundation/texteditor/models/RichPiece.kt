package com.ixlebex.pgfoundation.texteditor.models

import com.ixlebex.pgfoundation.texteditor.parser.Mark

/**
 * Rich piece that has additional information of decorated markers, offset in texts (characters)...
 * @property marks Un-ordered set of different applied markers as [Mark].
 * @property offsetInDocument offset in document
 */
data class RichPiece(
    override val source: Source,
    override var offset: Int,
    override var length: Int,
    override var decorator: TextDecoratorModel? = null,
    val marks: MutableSet<Mark> = mutableSetOf()
) : Piece() {
    fun isDecorator(): Boolean = decorator != null
    /**
     * This is set once from offset, and later changes to offset don't update it. Because it is
     * declared in the body, equals, hashCode and copy ignore it.
     */
    var offsetInDocument = offset
}
