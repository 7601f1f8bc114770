/*
 * Wraps a header button as a no-argument callback that calls its onClick.
 */
package com.ixlebex.elephant.compose.drawer

internal class DrawerHeaderButtonClick(private val button: HeaderButton) : Function0<Unit> {
    override fun invoke() {
        button.onClick()
    }
}
