/*
 * Holds the generated binding for a level row in the drawer list.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.databinding.ViewerDrawerLevelItemBinding

class LevelItemViewHolder(val binding: ViewerDrawerLevelItemBinding) :
    ViewerDrawerViewHolder(binding)
