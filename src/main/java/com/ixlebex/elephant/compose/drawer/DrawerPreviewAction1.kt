/*
 * An empty no-argument callback for the preview; calling it does nothing.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerPreviewAction1 : () -> Unit {
    override fun invoke() {}
}
