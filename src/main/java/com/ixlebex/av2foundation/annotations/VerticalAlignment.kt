/*
 * Lists three vertical alignments, each with a lowercase string value.
 */
package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.Serializable

@Suppress("NOTHING_TO_INLINE")
@Serializable
public enum class VerticalAlignment(public val value: String) {
    TOP("top"), MIDDLE("middle"), BOTTOM("bottom");

    public companion object {
        /**
         * Matches constant names, so "middle" gives MIDDLE, and an unknown name throws.
         */
        public inline fun fromName(name: String): VerticalAlignment =
            valueOf(name.uppercase())
    }
}
