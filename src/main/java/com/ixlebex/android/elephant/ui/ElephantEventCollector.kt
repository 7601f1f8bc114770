/*
 * Routes viewer events to the fragment's side effects. These are sending beta feedback, saving the
 * display unit and beta toggle preferences, pointing the issue filters at the loaded viewable, and
 * recording a setting change in analytics. Events of any other type are ignored.
 */
package com.ixlebex.android.elephant.ui

import com.evrinex.analyticslib.FileViewerType
import com.evrinex.analyticslib.SettingName
import com.ixlebex.android.components.beta.sendElephantBetaFeedback
import com.ixlebex.elephant.uistate.ElephantEvent

import kotlinx.coroutines.flow.FlowCollector

class ElephantEventCollector(
    private val fragment: ElephantFragment
) : FlowCollector<ElephantEvent> {
    override suspend fun emit(event: ElephantEvent) {
        // ViewableLoaded keeps every current filter selection and replaces only the viewable GUID,
        // so the issues shown follow the loaded viewable.
        when (event) {
            is ElephantEvent.SendFeedback -> sendElephantBetaFeedback(fragment.requireActivity())

            is ElephantEvent.DisplayUnitChanged ->
                fragment.preferences.displayUnitSetting = event.unit.unit.toInt()

            is ElephantEvent.ViewableLoaded ->
                fragment.issuesViewModel.setFilters(
                    fragment.issuesFilterMobius.currentState.filterSelected.copy(
                        viewableGuid = event.viewableInfo.guid
                    )
                )
            is ElephantEvent.BetaBannerVisibilityChanged -> {
                with(fragment) {
                    preferences.isBetaViewerToggleChecked = event.isBetaBannerVisible
                    // The setting value is reported as the string on or off, and the viewer type
                    // is always ELEPHANT.
                    viewerAnalytics.settingChanged(
                        settingName = SettingName.ELEPHANT_BETA,
                        settingValue = if (event.isBetaBannerVisible) "on" else "off",
                        viewerType = FileViewerType.ELEPHANT
                    )
                }
            }
            else -> Unit
        }
    }
}
