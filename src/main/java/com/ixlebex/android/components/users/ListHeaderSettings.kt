package com.ixlebex.android.components.users

/**
 * showCountNumber defaults to false, so a header shows no count unless one is asked for.
 */
data class ListHeaderSettings(
    val showHeader: Boolean, // show section header (ie. "Companies", "Roles", etc)
    val title: String, // section header string (ie. "Companies", "Roles", etc)
    val showCountNumber: Boolean = false // show number of objects in list of the section header (ie. "4" for 4 Companies)
)
