/*
 * Stamp outline shapes with lowercase string values.
 */
package com.ixlebex.av2foundation.annotations

enum class StampShape(val value: String) {
    RECT("rect"),
    CIRCLE("circle");

    companion object {
        fun fromName(name: String): StampShape {
            // Matches constant names after uppercasing; unknown names throw.
            return StampShape.valueOf(name.uppercase())
        }
    }
}
