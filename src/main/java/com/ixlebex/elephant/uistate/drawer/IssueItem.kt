/*
 * A drawer entry that pairs a name with an id whose type T the caller chooses.
 */
package com.ixlebex.elephant.uistate.drawer

data class IssueItem<T>(
    val name: String,
    val id: T
) : DrawerItem
