/*
 * Represents the units row in settings; its id defaults to 0.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

data class UnitsSettingsItem(override val id: Int = 0) : SettingsItem(id)
