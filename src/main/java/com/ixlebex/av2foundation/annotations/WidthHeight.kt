/*
 * Pairs a read-only width and height with updating them from a span.
 */
package com.ixlebex.av2foundation.annotations

interface WidthHeight : WidthHeightUpdateable {
    val width: Float
    val height: Float
}
