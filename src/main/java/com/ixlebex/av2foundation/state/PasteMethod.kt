/*
 * Two paste methods, menu or keyboard, each holding a lowercase string value.
 */
package com.ixlebex.av2foundation.state

enum class PasteMethod(val value : String) {
    MENU("menu"),
    KEYBOARD("keyboard")
}
