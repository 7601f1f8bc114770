/*
 * Drawer entry for one level, keyed by id, with name, guid and index.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

data class LevelItem(
    override val id: Long,
    val name: String,
    val guid: String,
    val index: Int
) : ViewerDrawerItem(id)
