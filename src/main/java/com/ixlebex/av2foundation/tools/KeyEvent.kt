/*
 * Key press with its key name and its shift and ctrl/cmd modifier flags.
 */
package com.ixlebex.av2foundation.tools

data class KeyEvent(
    val key: String,
    val isShiftDown: Boolean = false,
    val isCtrlCmdDown: Boolean = false
) {
    constructor(key: String) : this(key, false, false)
}
