/*
 * Groups flag switches and settings, each defaulting to its own defaults.
 */
package com.ixlebex.elephant.uistate

data class ElephantOptions(
    val flagOptions: ElephantFlagOptions = ElephantFlagOptions(),
    val settingsOptions: ElephantSettingsOptions = ElephantSettingsOptions()
)
