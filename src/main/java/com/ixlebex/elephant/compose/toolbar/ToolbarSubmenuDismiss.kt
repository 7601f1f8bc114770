/*
 * A callback that closes a submenu by setting its shared flag to false.
 */
package com.ixlebex.elephant.compose.toolbar

import androidx.compose.runtime.MutableState

internal class ToolbarSubmenuDismiss(
    private val submenuState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        submenuState.value = false
    }

}
