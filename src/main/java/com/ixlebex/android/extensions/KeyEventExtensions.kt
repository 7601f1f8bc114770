/*
 * Recognises Enter keys as confirm actions.
 */
package com.ixlebex.android.extensions

import android.view.KeyEvent

fun KeyEvent.isConfirmEvent(): Boolean {
    // Both the main Enter key and the numeric keypad Enter count.
    return setOf(
        KeyEvent.KEYCODE_ENTER,
        KeyEvent.KEYCODE_NUMPAD_ENTER
    ).contains(keyCode)
}
