/*
 * Lists horizontal text alignments, each paired with a lowercase string value.
 */
package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.Serializable

@Serializable
enum class HorizontalAlignment(val value: String) {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right");

    companion object {
        /**
         * Uppercases the input before matching constant names, so "center" and "Center" both give
         * CENTER; unknown names throw IllegalArgumentException.
         */
        fun fromName(name: String): HorizontalAlignment = valueOf(name.uppercase())
    }
}
