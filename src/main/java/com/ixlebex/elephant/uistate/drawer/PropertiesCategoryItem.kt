/*
 * A named drawer group whose children can only be property model items.
 */
package com.ixlebex.elephant.uistate.drawer

data class PropertiesCategoryItem(val name: String, override val items: List<PropertyModelItem>) : DrawerItemList
