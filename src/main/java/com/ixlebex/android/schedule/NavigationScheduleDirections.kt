/*
 * Builds the argument-free navigation action leading to the schedule log; the holder class itself
 * cannot be instantiated.
 */
package com.ixlebex.android.schedule

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationScheduleDirections private constructor() {
    companion object {
        fun navigateScheduleLog(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_schedule_log)
    }
}
