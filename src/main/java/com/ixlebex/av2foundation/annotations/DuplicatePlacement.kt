package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector

/**
 * Sealed, so a `when` over placements can be exhaustive; adding a case breaks every exhaustive
 * `when` at compile time.
 */
sealed class DuplicatePlacement {
    /**
     * The new element will have the given point as its "anchor point".
     */
    data class AtPoint(val point: Vector) : DuplicatePlacement()

    /**
     * The new element will go into the document with no offset applied.
     */
    data object NoOffset : DuplicatePlacement()

    /**
     * The new element will go into the document with an offset from the original applied multiple times.
     */
    data class WithOffset(val pasteCount: Int) : DuplicatePlacement()
}
