/*
 * Wraps one preset option and exposes its short label, which may be null.
 */
package com.ixlebex.android.fieldreports.pgfV2

import com.ixlebex.android.io.json.fieldreports.pgf.PresetJson

class RadioSingleButtonViewModel(private val presetJson: PresetJson) {
    fun getShortLabel(): String? {
        return presetJson.shortLabel
    }
}
