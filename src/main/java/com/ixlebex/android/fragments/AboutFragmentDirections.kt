/*
 * Exposes static navigation factories for this screen. Each one forwards to the matching
 * NavigationSettingsDirections call and returns its NavDirections.
 */
package com.ixlebex.android.fragments

import androidx.navigation.NavDirections
import com.ixlebex.android.NavigationSettingsDirections

class AboutFragmentDirections private constructor() {
    companion object {
        fun openAbout(): NavDirections = NavigationSettingsDirections.openAbout()

        fun openAccountDetails(): NavDirections = NavigationSettingsDirections.openAccountDetails()
    }
}
