/*
 * Named keys with their key strings, plus arrow-key checks on both enum constants and raw key
 * names.
 */
package com.ixlebex.av2foundation.tools

import java.util.Locale

enum class Keyboard(val value: String) {
    SPACE(" "),
    ENTER("ENTER"),
    ESCAPE("ESCAPE"),
    SHIFT("SHIFT"),
    ARROWRIGHT("ARROWRIGHT"),
    ARROWLEFT("ARROWLEFT"),
    ARROWUP("ARROWUP"),
    ARROWDOWN("ARROWDOWN");

    fun isArrowKey(): Boolean = ARROW_KEYS.contains(this)

    companion object {
        private val ARROW_KEYS = setOf(ARROWRIGHT, ARROWLEFT, ARROWDOWN, ARROWUP)

        // The lookup upper-cases the name with Locale.ROOT and matches it against constant names,
        // not values. So "arrowup" gives true, " " finds no constant and gives false, and unknown
        // names also give false.
        fun isArrowKey(key: String): Boolean {
            return try {
                valueOf(key.uppercase(Locale.ROOT)).isArrowKey()
            } catch (e: IllegalStateException) {
                false
            } catch (e: IllegalArgumentException) {
                false
            }
        }
    }
}
