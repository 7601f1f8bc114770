/*
 * Wraps a list of Item2D3DView entries as one value.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

data class Item2D3DViewList(
    val items: List<Item2D3DView>
)
