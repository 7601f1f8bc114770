package com.ixlebex.av2foundation.tools

/**
 * Holding this key down pans the view whatever tool is active (see [ClientForcePan]).
 */
val forcePanKey = Keyboard.SPACE.value
