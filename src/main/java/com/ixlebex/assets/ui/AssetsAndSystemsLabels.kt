/*
 * Gives the assets screen its string resource IDs, and each AssetsLabels slot defaults to the
 * combined assets-and-systems texts.
 */
package com.ixlebex.assets.ui

import androidx.annotation.StringRes
import com.ixlebex.android.components.assets.compose.AssetsLabels
import com.ixlebex.assets.R

/**
 * Any default can be overridden by name, so AssetsAndSystemsLabels(screenTitle = R.string.assets)
 * keeps the other seven defaults, and as a data class two instances with equal IDs compare equal.
 */
data class AssetsAndSystemsLabels constructor(
    @StringRes override val screenTitle: Int = R.string.assets,
    @StringRes override val searchBoxHint: Int = R.string.assets_systems_search,
    @StringRes override val emptyContentTitle: Int = R.string.assets_systems_no_results_title,
    @StringRes override val noSearchResultsSubtitle: Int = R.string.assets_filter_no_results_message,
    @StringRes override val detailsPanelEmptyMessage: Int = R.string.assets_systems_select_element,
    @StringRes override val noAssetsToDisplayTitle: Int = R.string.assets_systems_empty_state_title,
    @StringRes override val noAssetsInProjectSubtitle: Int = R.string.assets_systems_empty_project,
    @StringRes override val projectNotConfiguredSubtitle: Int = R.string.assets_systems_project_is_not_setup
) : AssetsLabels
