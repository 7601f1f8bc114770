/*
 * Holds the route strings for the transition and user screens, plus shared key constants used with
 * this navigation.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

sealed class Navigation(val route: String) {
    companion object {
        const val USER_SCREEN_TYPE = "user_screen_type"
        const val MAX_ASSIGNEES = "max_assignees"
        const val SELECTION_TYPE = "selection_type"
        const val USER_DATA_SOURCE = "user_data_source"
    }

    object TransitionScreen: Navigation("transition_screen")
    object UserScreen: Navigation("user_screen")
}
