/*
 * A second empty preview callback; invoking it has no effect at all.
 */
package com.ixlebex.elephant.compose.drawer

internal object DrawerPreviewAction2 : () -> Unit {
    override fun invoke() {}
}
