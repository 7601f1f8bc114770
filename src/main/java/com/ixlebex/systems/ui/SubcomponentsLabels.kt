/*
 * Supplies the string resource ids that an AssetsLabels-driven screen shows for system
 * subcomponents. Every id has a default, so a no-argument constructor gives the full subcomponent
 * wording. Because it is a data class, copy can swap single strings and keep the rest.
 */
package com.ixlebex.systems.ui

import androidx.annotation.StringRes
import com.ixlebex.android.components.assets.compose.AssetsLabels
import com.ixlebex.assets.R

data class SubcomponentsLabels(
    @StringRes override val screenTitle: Int =  R.string.system_subcomponents_title,
    @StringRes override val searchBoxHint: Int = R.string.system_subcomponents_search,
    @StringRes override val emptyContentTitle: Int = R.string.system_subcomponents_no_results_title,
    @StringRes override val noSearchResultsSubtitle: Int = R.string.assets_filter_no_results_message,
    @StringRes override val detailsPanelEmptyMessage: Int = R.string.system_subcomponents_select_element,
    @StringRes override val noAssetsToDisplayTitle: Int = R.string.system_subcomponents_empty_state_title,
    @StringRes override val noAssetsInProjectSubtitle: Int = R.string.system_subcomponents_empty_project,
    @StringRes override val projectNotConfiguredSubtitle: Int = R.string.system_subcomponents_project_is_not_setup
) : AssetsLabels
