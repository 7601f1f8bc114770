/*
 * Serializable placement that pins an annotation to one two-dimensional location.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector
import kotlinx.serialization.Serializable

@Serializable
data class Placement2d(
    val location: Vector
) : Placement
