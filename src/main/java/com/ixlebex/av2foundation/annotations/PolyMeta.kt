/*
 * Point-based annotation shape whose outline can be open or closed.
 */
package com.ixlebex.av2foundation.annotations

interface PolyMeta : Meta, Description, Stroke, Points, SinglePointUpdatable {
    val isClosed: Boolean

    fun updateIsClosed(isClosed: Boolean): PolyMeta
}
