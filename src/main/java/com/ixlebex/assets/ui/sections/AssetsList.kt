/*
 * Shows a pager's assets as a lazy column, or a single message in place of the list when the pager
 * reports an empty reason. AssetsList collects two flows from the pager: its empty state and its
 * paged items. A non-null reason goes to AssetsEmptyMessage, which maps it to one message
 * composable. Otherwise the column shows a spinner during a refresh, the loaded rows once the
 * refresh is not loading, and a trailing spinner while the next page appends.
 */
package com.ixlebex.assets.ui.sections

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixlebex.android.components.assets.compose.ErrorOccurred
import com.ixlebex.android.components.assets.compose.NoAssetSearchResults
import com.ixlebex.android.components.assets.compose.NoAssetsAvailable
import com.ixlebex.android.components.assets.compose.NoCategoriesAvailable
import com.ixlebex.android.components.assets.models.AssetsEmptyReason
import com.ixlebex.assets.utils.pagedListBuilders.AssetsHomeListPagerInterface
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel

@Composable
fun AssetsList(
    assetsListPager: AssetsHomeListPagerInterface,
    clearFilterListener: (() -> Unit)? = null,
    assetItem: @Composable (GGAssetListModel) -> Unit
) {
    val emptyMessage by assetsListPager.emptyState.collectAsState()
    val pagedItems: LazyPagingItems<GGAssetListModel> = assetsListPager.items.collectAsLazyPagingItems()
    val listState = assetsListPager.rememberLazyListState()

    // An empty reason replaces the whole list with its message.
    emptyMessage?.let {
        AssetsEmptyMessage(it, clearFilterListener)
    } ?: LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, horizontalAlignment = Alignment.CenterHorizontally) {
        when {
            // While a refresh is loading, only this spinner is shown, and any rows already loaded
            // are hidden until the refresh ends.
            pagedItems.loadState.refresh is LoadState.Loading -> {
                item {
                    // Only this refresh spinner carries a content description; the append spinner
                    // below has none.
                    CircularProgressIndicator(modifier = Modifier.semantics { contentDescription = "LoadingListContentDesc"})
                }
            }
            else -> {
                // A refresh in the error state skips this block, so no rows appear; only an append
                // spinner can still be shown.
                if (pagedItems.loadState.refresh is LoadState.NotLoading) {
                    items(count = pagedItems.itemCount) { index ->
                        pagedItems[index]?.let {
                            assetItem(it)
                        }
                    }
                }

                // The spinner follows the rows, so 20 loaded items plus an append in progress
                // gives 21 rows.
                if (pagedItems.loadState.append is LoadState.Loading) {
                    item {
                        CircularProgressIndicator()
                    }
                }
            }
        }
    }
}

@Composable
fun AssetsEmptyMessage(
    reason: AssetsEmptyReason,
    clearFilter: (() -> Unit)?,
) {
    // Any reason outside these four draws nothing, which leaves the screen blank.
    when (reason) {
        AssetsEmptyReason.ErrorGettingAssets -> ErrorOccurred()
        AssetsEmptyReason.NoAssetsInProject -> NoAssetsAvailable()
        // Only this case gets the clear-filter callback, which may be null.
        AssetsEmptyReason.NoAssetsMatchingSearch -> NoAssetSearchResults(clearFilter)
        AssetsEmptyReason.ProjectIsNotSetup -> NoCategoriesAvailable()
        else -> Unit
    }
}
