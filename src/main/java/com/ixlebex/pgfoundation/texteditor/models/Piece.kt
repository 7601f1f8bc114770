package com.ixlebex.pgfoundation.texteditor.models

/**
 * The base piece model that holds given [source],
 * start offset at source document [offset],
 * length at source document [length],
 * decorator info [decorator] such as list item symbol, bullet...
 * @property source [Source]
 * @property offset [Int]
 * @property length [Int]
 * @property decorator [TextDecoratorModel]
 */
abstract class Piece {
    abstract val source: Source
    abstract val offset: Int
    abstract val length: Int
    /**
     * Null means plain text; RichPiece treats any non-null value as a decorator piece.
     */
    abstract val decorator: TextDecoratorModel?
}
