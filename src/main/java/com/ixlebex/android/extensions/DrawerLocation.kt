package com.ixlebex.android.extensions

/**
 * Represents the location of the drawer that would be opened or closed by [toggle](DrawerLayout.toggle).
 */
enum class DrawerLocation {
    /**
     * Both values follow layout direction, not fixed left and right.
     */
    Start, End
}
