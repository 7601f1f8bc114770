/*
 * Exposes the settings navigation actions; each returns directions that carry only an action id
 * and no arguments.
 */
package com.ixlebex.android

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class NavigationSettingsDirections private constructor() {
  public companion object {
    public fun openAbout(): NavDirections = ActionOnlyNavDirections(R.id.openAbout)

    public fun openAccountDetails(): NavDirections = ActionOnlyNavDirections(R.id.openAccountDetails)
  }
}
