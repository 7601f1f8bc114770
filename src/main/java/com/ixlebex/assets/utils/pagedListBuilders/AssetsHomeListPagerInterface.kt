/*
 * Contract for an asset list pager, implemented by AssetsHomeListPager. items carries the paging
 * data, and emptyState carries why the list is empty (null when unknown). rememberLazyListState
 * gives Compose a list state that remembers scrolling. searchAssets applies a new search and
 * filter, or none when given null.
 */
package com.ixlebex.assets.utils.pagedListBuilders

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.pgfoundation.decompose_utils.flowWrapper.StateFlowWrapper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * This interface represents what is expected to be exposed by an assets list pager.
 */
public interface AssetsHomeListPagerInterface {
  public val items: StateFlowWrapper<PagingData<GGAssetListModel>>
  public val emptyState: MutableStateFlow<AssetsEmptyReason?>

  @Composable
  public fun rememberLazyListState(): LazyListState

  public fun searchAssets(searchQuery: FilterWithSearchModel?): Unit
}
