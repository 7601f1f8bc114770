/*
 * Holds a display name and a generically typed id as a drawer item.
 */
package com.ixlebex.elephant.uistate.drawer

data class AssetItem<T>(
    val name: String,
    val id: T
): DrawerItem
