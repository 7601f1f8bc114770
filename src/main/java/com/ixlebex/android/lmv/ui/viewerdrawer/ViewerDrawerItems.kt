/*
 * Shared Long id constant named for the drawer's drag icon item.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

const val DRAG_ICON_ITEM_ID = 20L
