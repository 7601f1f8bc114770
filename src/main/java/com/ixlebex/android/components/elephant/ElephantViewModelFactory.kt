/*
 * Creates the viewer's ElephantViewModel from fixed and flag-driven toggles plus stored user
 * settings.
 */
package com.ixlebex.android.components.elephant

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.uistate.DisplayUnits
import com.ixlebex.elephant.uistate.ElephantFlagOptions
import com.ixlebex.elephant.uistate.ElephantOptions
import com.ixlebex.elephant.uistate.ElephantSettingsOptions

class ElephantViewModelFactory(
    private val elephantFeatureFlags: ElephantFeatureFlags,
    private val preferences: Preferences
) :
    ViewModelProvider.Factory {
    /**
     * Feature flags and preferences are read on each create call, so the options reflect their
     * values at the time the view model is made.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Most viewer flags are fixed here. Only the ones tied to ElephantFeatureFlags change at
        // runtime, and showIssuesList drives both the issues list and its menu entry.
        val flagOptions = ElephantFlagOptions(
            propertiesEnabled = true,
            hideIsolateEnabled = true,
            measureEnabled = true,
            laserMeasureEnabled = true,
            sectionEnabled = true,
            pushpinEnabled = elephantFeatureFlags.createPins,
            focusEnabled = true,
            viewpointsEnabled = true,
            canShowToolbar = true,
            canShowSimulateCrashButton = elephantFeatureFlags.canShowSimulateCrashButton,
            menuViewpointsEnabled = true,
            menuIssuesEnabled = elephantFeatureFlags.showIssuesList,
            menuLevelsEnabled = elephantFeatureFlags.showLevels,
            menuAssetsEnabled = elephantFeatureFlags.showAssetsMode,
            menuModelBrowserEnabled = elephantFeatureFlags.showModelBrowser,
            menuSettingsEnabled = true,
            issuesListEnabled = elephantFeatureFlags.showIssuesList
        )
        // The stored display unit setting is used as an index into DisplayUnits.entries, so 0
        // picks the first entry and a value outside the range throws. The beta viewer toggle is
        // passed through as stored.
        val defaultSettings = ElephantSettingsOptions(
            DisplayUnits.entries[preferences.displayUnitSetting],
            preferences.isBetaViewerToggleChecked
        )
        val options = ElephantOptions(
            flagOptions,
            defaultSettings
        )
        // The cast is unchecked, and an ElephantViewModel is returned whatever modelClass asks
        // for, so a request for another class fails only where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return ElephantViewModel(options) as T
    }
}
