/*
 * Serializable viewport settings; each nullable field has a default that is used when its key is
 * absent.
 */
package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.Serializable

@Serializable
data class Viewport(
    val aspectRatio: Double? = 1.0,
    val distanceToOrbit: Double? = 0.0,
    val isOrthographic: Boolean? = false,
    val orthographicHeight: Double? = 0.0,
    val projection: String? = "Perspective"
)
