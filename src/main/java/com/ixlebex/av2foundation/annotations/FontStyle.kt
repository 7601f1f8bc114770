/*
 * Lists text weight styles, each paired with a lowercase string value.
 */
package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.Serializable

@Serializable
enum class FontStyle(val value: String) {
    REGULAR("regular"),
    SEMI_BOLD("semibold"),
    BOLD("bold");

    companion object {
        /**
         * Uppercases the input, then matches constant names rather than values: "semi_bold" gives
         * SEMI_BOLD, while "semibold" throws IllegalArgumentException.
         */
        fun fromName(name: String): FontStyle = valueOf(name.uppercase())
    }
}
