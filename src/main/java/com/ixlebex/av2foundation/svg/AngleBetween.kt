package com.ixlebex.av2foundation.svg

import kotlin.math.atan2

/**
 * The signed angle in radians from the vector (ux, uy) to the vector (vx, vy), in [-π, π]. It is
 * positive when the turn from u to v is counter-clockwise.
 */
internal fun angleBetween(ux: Float, uy: Float, vx: Float, vy: Float): Float =
    atan2(ux * vy - uy * vx, ux * vx + uy * vy)
