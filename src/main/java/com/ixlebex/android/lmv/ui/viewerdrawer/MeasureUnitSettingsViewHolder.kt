/*
 * Holds the generated binding for a measurement unit row in the settings list.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.databinding.ViewerDrawerSettingsMeasureUnitItemBinding

class MeasureUnitSettingsViewHolder(val binding: ViewerDrawerSettingsMeasureUnitItemBinding) :
    ViewerDrawerViewHolder(binding)
