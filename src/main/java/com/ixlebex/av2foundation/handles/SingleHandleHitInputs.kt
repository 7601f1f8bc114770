/*
 * Pairs a handle display type with a float rotation value.
 */
package com.ixlebex.av2foundation.handles

data class SingleHandleHitInputs(
    val displayType: HandleDisplayType,
    val rotateBy: Float
)
