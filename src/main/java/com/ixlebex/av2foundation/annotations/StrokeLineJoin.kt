/*
 * Enumerates the three ways stroked line segments can be joined.
 */
package com.ixlebex.av2foundation.annotations

enum class StrokeLineJoin {
    MITER, ROUND, BEVEL
}
