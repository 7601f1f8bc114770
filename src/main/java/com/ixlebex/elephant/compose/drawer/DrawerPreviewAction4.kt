/*
 * Another do-nothing no-argument callback used by the header preview.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerPreviewAction4 : () -> Unit {
    override fun invoke() {}
}
