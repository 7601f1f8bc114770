/*
 * A named drawer group whose children can only be viewable info items.
 */
package com.ixlebex.elephant.uistate.drawer

data class ViewCategoryItem(val name: String, override val items: List<ViewableInfoItem>) : DrawerItemList
