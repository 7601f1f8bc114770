/*
 * Holds one immutable snapshot of screen state: loading flag, paged assets with their pager,
 * current and earlier selections, and an optional empty-state reason.
 */
package com.ixlebex.assets.references

import androidx.paging.PagedList
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.assets.utils.pagedListBuilders.AssetsHomeListPagerInterface
import com.ixlebex.pgfoundation.AssetUid

/**
 * selectedAssets is keyed by AssetUid, so the same asset appears at most once however often it is
 * selected.
 */
data class RenderData(
        val isLoading: Boolean = false,
        val assets: PagedList<UIAssetListModel>? = null,
        val assetsListPager: AssetsHomeListPagerInterface? = null,
        val selectedAssets: Map<AssetUid, UIAssetListModel> = mutableMapOf(),
        val alreadySelectedAssets: List<AssetUid> = emptyList(),
        val emptyReason: AssetsEmptyReason? = null
)
