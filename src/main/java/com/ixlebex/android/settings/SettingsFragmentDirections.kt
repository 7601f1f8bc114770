/*
 * Exposes the settings screen's two navigation actions by delegating to
 * NavigationSettingsDirections. The private constructor prevents instances.
 */
package com.ixlebex.android.settings

import androidx.navigation.NavDirections
import com.ixlebex.android.NavigationSettingsDirections

class SettingsFragmentDirections private constructor() {
  companion object {
    fun openAbout(): NavDirections = NavigationSettingsDirections.openAbout()

    fun openAccountDetails(): NavDirections = NavigationSettingsDirections.openAccountDetails()
  }
}
