/*
 * Groups the string resource IDs an assets screen shows behind an interface, so a screen can
 * supply its own wording. AssetsOnlyLabels gives a default resource for every label.
 */
package com.ixlebex.android.components.assets.compose

import androidx.annotation.StringRes
import com.ixlebex.android.components.R

interface AssetsLabels {
    /**
     * The get target puts StringRes on each getter, so lint checks that implementations and
     * callers treat these values as string resource IDs.
     */
    @get:StringRes
    val screenTitle: Int

    @get:StringRes
    val searchBoxHint: Int

    @get:StringRes
    val emptyContentTitle: Int

    @get:StringRes
    val noSearchResultsSubtitle: Int

    @get:StringRes
    val detailsPanelEmptyMessage: Int

    @get:StringRes
    val noAssetsToDisplayTitle: Int

    @get:StringRes
    val noAssetsInProjectSubtitle: Int

    @get:StringRes
    val projectNotConfiguredSubtitle: Int

    /**
     * As a data class, a caller can copy() these defaults and override only some labels.
     */
    data class AssetsOnlyLabels(
        @StringRes override val screenTitle: Int = R.string.assets,
        @StringRes override val searchBoxHint: Int = R.string.assets_reference_search,
        @StringRes override val emptyContentTitle: Int = R.string.assets_filter_no_results_title,
        @StringRes override val noSearchResultsSubtitle: Int = R.string.assets_filter_no_results_message,
        @StringRes override val detailsPanelEmptyMessage: Int = R.string.assets_select_asset,
        @StringRes override val noAssetsToDisplayTitle: Int = R.string.assets_empty_state_title,
        @StringRes override val noAssetsInProjectSubtitle: Int = R.string.assets_empty_assets_project,
        @StringRes override val projectNotConfiguredSubtitle: Int = R.string.assets_project_is_not_setup,
    ) : AssetsLabels
}
