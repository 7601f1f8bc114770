/*
 * Turns a per-button key function into a lookup by index over the given list; each index must be
 * in range.
 */
package com.ixlebex.elephant.compose.drawer

internal class DrawerHeaderItemKey(
    private val key: (HeaderButton) -> Any,
    private val items: List<HeaderButton>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
