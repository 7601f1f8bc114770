/*
 * Result of a hit test: a 3D position plus optional identifiers, layer info and viewer state.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.annotations.LayerInfo
import com.ixlebex.av2foundation.geometry.Vector3

data class HitResult(
    val hitPosition: Vector3,
    val hitObjectId: String? = null,
    val hitExternalId: String? = null,
    val layerInfo: LayerInfo? = null,
    val viewerState: String? = null
) {
    /**
     * Builds a result from a position only, with every optional field null.
     */
    constructor(hitPosition: Vector3) : this(hitPosition, null)
}
