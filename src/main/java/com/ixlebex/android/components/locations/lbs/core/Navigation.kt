package com.ixlebex.android.components.locations.lbs.core

/**
 * Sealed class to group all routes in Module: Locations (LBS)
 * Each value includes the string of the destination route for the module.
 */
sealed class Navigation(val route: String) {

    object Home : Navigation("locations_home")

    object SubLocation : Navigation("sublocation")

    companion object {
        const val LOCATIONS_PATH = "LocationsPath"
        /**
         * Values joined with these separators must not contain them, or splitting them apart
         * breaks.
         */
        const val LOCATION_PARAMS_SEPARATOR = "±"
        const val LOCATIONS_DIVIDER = "♡"
    }
}
