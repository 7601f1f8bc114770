/*
 * Fills the same AssetsLabels string ids as SubcomponentsLabels but points them at the systems
 * resources. All of them have defaults, so the no-argument constructor yields the systems wording,
 * and copy can override single entries.
 */
package com.ixlebex.systems.ui

import androidx.annotation.StringRes
import com.ixlebex.android.components.assets.compose.AssetsLabels
import com.ixlebex.assets.R

data class SystemsLabels(
    @StringRes override val screenTitle: Int =  R.string.assets_systems,
    @StringRes override val searchBoxHint: Int = R.string.assets_systems_rp_search,
    @StringRes override val emptyContentTitle: Int = R.string.assets_systems_rp_no_results_title,
    @StringRes override val noSearchResultsSubtitle: Int = R.string.assets_filter_no_results_message,
    @StringRes override val detailsPanelEmptyMessage: Int = R.string.assets_systems_rp_select_element,
    @StringRes override val noAssetsToDisplayTitle: Int = R.string.assets_systems_rp_empty_state_title,
    @StringRes override val noAssetsInProjectSubtitle: Int = R.string.assets_systems_rp_empty_project,
    @StringRes override val projectNotConfiguredSubtitle: Int = R.string.assets_systems_rp_project_is_not_setup
) : AssetsLabels
