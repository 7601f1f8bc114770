/*
 * Settings-list entry for the beta toggle; its id defaults to zero.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

data class BetaToggleSettingsItem(
    override val id: Int = 0
) : SettingsItem(id)
