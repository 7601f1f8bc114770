/*
 * Holds one preset option's state for a presets cell: its observable selection, its label and
 * select value taken from the preset, and its editability flags. Clicks go to the owning cell,
 * which can change the selection through the internal setSelected.
 */
package com.ixlebex.android.fieldreports.pgf

import android.view.View
import androidx.databinding.ObservableBoolean
import com.ixlebex.android.io.json.fieldreports.pgf.PresetJson

class PresetViewModel(private val cellViewModel: PresetsCellViewModel, private val presetJson: PresetJson,
                      private val isSinglePreset: Boolean, val isEditable: Boolean) {
    private val isSelected = ObservableBoolean()

    fun isSinglePreset(): Boolean {
        return isSinglePreset
    }

    fun isSelected(): ObservableBoolean {
        return isSelected
    }

    fun shortLabel(): String? {
        return presetJson.shortLabel
    }

    internal fun selectValue(): Any? {
        return presetJson.selectValue
    }

    internal fun setSelected(selected: Boolean) {
        isSelected.set(selected)
    }

    fun onClick(view: View) {
        cellViewModel.onClick(this)
    }
}
