/*
 * Fixed route strings for the three debug sub-screens, one singleton object per destination.
 */
package com.ixlebex.android.features.flagoverride

sealed class Navigation(val route: String) {
    data object BackgroundSyncLogNav : Navigation("background_sync_log")
    data object BackgroundSyncEligibleProjectNav : Navigation("background_sync_eligible_projects")
    data object MiscOptionsNav : Navigation("misc_options")
}
