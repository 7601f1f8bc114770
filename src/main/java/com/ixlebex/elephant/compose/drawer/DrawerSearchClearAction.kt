/*
 * Wraps a clear-search callback in its own function object and calls it unchanged.
 */
package com.ixlebex.elephant.compose.drawer

internal class DrawerSearchClearAction(
    private val onClearSearchClicked: () -> Unit
) : () -> Unit {

    override fun invoke() = onClearSearchClicked()
}
