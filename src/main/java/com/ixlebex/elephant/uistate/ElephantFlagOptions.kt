/*
 * Holds immutable on/off switches, one per tool, menu entry or screen feature named below, and as
 * a data class it is changed by copying with new values.
 */
package com.ixlebex.elephant.uistate

/**
 * Every switch defaults to false, so a default-constructed instance turns all of them off until
 * callers enable each one.
 */
data class ElephantFlagOptions(
    val propertiesEnabled: Boolean = false,
    val hideIsolateEnabled: Boolean = false,
    val measureEnabled: Boolean = false,
    val laserMeasureEnabled: Boolean = false,
    val sectionEnabled: Boolean = false,
    val pushpinEnabled: Boolean = false,
    val focusEnabled: Boolean = false,

    val viewpointsEnabled: Boolean = false,
    val canShowToolbar: Boolean = false,
    val canShowSimulateCrashButton: Boolean = false,

    val menuViewpointsEnabled: Boolean = false,

    val menuIssuesEnabled: Boolean = false,
    val menuLevelsEnabled: Boolean = false,
    val menuAssetsEnabled: Boolean = false,
    val menuReportsEnabled: Boolean = false,

    val menuModelBrowserEnabled: Boolean = false,
    val menuSettingsEnabled: Boolean = false,

    val issuesListEnabled: Boolean = false
)
