/*
 * Immutable state with the loading flag, paged asset list, selected asset details and uids, and
 * permissions. It also holds the filter-and-search model and the feature source. Its defaults give
 * an idle, unfiltered state whose source is ASSETS.
 */
package com.ixlebex.assets.models.mobius

import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.utils.pagedListBuilders.AssetsHomeListPager
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.assets.models.CompleteAssetInfo
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetPermissionsModel

/**
 * As a data class, it is changed through copy(), and equality compares all eight fields.
 */
data class State(
    val loadingInformation: LoadingState = LoadingState.NotLoading,
    val assetsListPager: AssetsHomeListPager? = null,
    val selectedAssetInfo: CompleteAssetInfo? = null,
    val filterWithSearchModel: FilterWithSearchModel = FilterWithSearchModel(),
    val userPermissions: GGAssetPermissionsModel? = null,
    val selectedAssetUid: AssetUid? = null,
    val selectedSystemUid: AssetSystemUid? = null,
    val assetsFeatureSource: AssetsFeatureSource = AssetsFeatureSource.ASSETS
)
