/*
 * Holds the generated binding for the beta toggle settings row and passes it to
 * ViewerDrawerViewHolder.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.databinding.ViewerDrawerSettingsBetaToggleItemBinding

class BetaToggleSettingsViewHolder(val binding: ViewerDrawerSettingsBetaToggleItemBinding) :
    ViewerDrawerViewHolder(binding)
