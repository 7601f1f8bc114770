/*
 * Drawer entry for one viewpoint, passing its id up to ViewerDrawerItem.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

data class ViewpointItem(
    override val id: String,
    val name: String,
    val guid: String,
    val type: String
) : ViewerDrawerItem(id)
