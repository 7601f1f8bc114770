/*
 * A preview toggle callback that prints the new checked state to standard output.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerPreviewToggleListener : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        println("Toggle is $isChecked")
    }
}
