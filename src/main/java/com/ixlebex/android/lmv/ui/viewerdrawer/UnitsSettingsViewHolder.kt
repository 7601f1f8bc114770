/*
 * Holds the generated binding for the units settings row in the drawer list.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.databinding.ViewerDrawerSettingsUnitsItemBinding

class UnitsSettingsViewHolder(
    val binding: ViewerDrawerSettingsUnitsItemBinding
) : ViewerDrawerViewHolder(binding)
