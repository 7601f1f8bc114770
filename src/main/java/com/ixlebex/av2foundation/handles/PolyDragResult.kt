/*
 * Bundles a list of Vector points with the DragResolution that goes with them.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.geometry.Vector

data class PolyDragResult(
    val points: List<Vector>,
    val resolution: DragResolution,
)
