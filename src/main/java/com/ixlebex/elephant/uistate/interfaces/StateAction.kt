/*
 * Names the three state actions: save, restore and cleanup.
 */
package com.ixlebex.elephant.uistate.interfaces

enum class StateAction {
    Save,
    Restore,
    Cleanup
}
