/*
 * Holds the generated binding for a 2D/3D view row in the drawer list.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.databinding.ViewerDrawer2d3dViewItemBinding

class Item2D3DViewViewHolder(val binding: ViewerDrawer2d3dViewItemBinding) :
    ViewerDrawerViewHolder(binding)
