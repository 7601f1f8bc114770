/*
 * Holds a display unit, defaulting to FileUnit, and banner visibility, defaulting to true.
 */
package com.ixlebex.elephant.uistate

data class ElephantSettingsOptions(
    val displayUnit: DisplayUnits = DisplayUnits.FileUnit,
    val isBetaBannerVisible: Boolean = true
)
