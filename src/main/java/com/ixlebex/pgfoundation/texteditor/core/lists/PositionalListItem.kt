package com.ixlebex.pgfoundation.texteditor.core.lists

import com.ixlebex.pgfoundation.texteditor.models.RichPiece

/**
 * A selected paragraph of a list toggle: its [index] among the lines of the selection, its
 * decorator piece before ([richPiece]) and after ([newRichPiece]) the change, and whether the
 * document was [modified] there.
 */
internal data class PositionalListItem(
    val index: Int,
    val modified: Boolean,
    val richPiece: RichPiece?,
    val newRichPiece: RichPiece?,
)
