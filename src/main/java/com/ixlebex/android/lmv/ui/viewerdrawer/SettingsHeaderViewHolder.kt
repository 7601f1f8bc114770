/*
 * Holds the header-item binding used for settings section headers in the drawer list.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.databinding.ViewerDrawerHeaderItemBinding

class SettingsHeaderViewHolder(
    val binding: ViewerDrawerHeaderItemBinding
) : ViewerDrawerViewHolder(binding)
