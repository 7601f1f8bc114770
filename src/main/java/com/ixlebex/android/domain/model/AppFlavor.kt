/*
 * Maps a flavor string to its enum entry, falling back to ALT when unmatched.
 */
package com.ixlebex.android.domain.model

enum class AppFlavor(val flavor: String) {
    STORE("store"), ALT("alt");

    companion object {
        fun fromString(flavor: String): AppFlavor {
            return entries.find { it.flavor == flavor } ?: ALT
        }
    }
}
