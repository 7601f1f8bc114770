/*
 * Sealed base for settings rows, so a `when` over its subclasses can be exhaustive.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

sealed class SettingsItem(override val id: Int) : ViewerDrawerItem(id)
