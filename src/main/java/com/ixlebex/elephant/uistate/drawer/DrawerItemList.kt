/*
 * A drawer entry that holds its own child entries, which allows nested groups.
 */
package com.ixlebex.elephant.uistate.drawer

interface DrawerItemList : DrawerItem {

    val items: List<DrawerItem>

}
