package com.ixlebex.android.domain.interfaces

/**
 * This interface defines navigation filters for the Project Hub.
 */
interface ProjectHubNavigationConstants {
    companion object {
        /**
         * Filter values are plain strings, so compare against these constants rather than
         * literals.
         */
        const val FILTER_ASSIGNED: String = "ASSIGNED"
        const val FILTER_LOCATION: String = "LOCATION"
        const val FILTER_PROJECT: String = "PROJECT"
    }
}
