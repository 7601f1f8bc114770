/*
 * Turns a per-button content type function into a lookup by index over the given button list.
 */
package com.ixlebex.elephant.compose.drawer

internal class DrawerHeaderItemContentType(
    private val contentType: (HeaderButton) -> Any?,
    private val items: List<HeaderButton>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
