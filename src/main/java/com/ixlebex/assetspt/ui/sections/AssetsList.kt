/*
 * Shows a searchable, paged list of assets from an AssetSelector and marks the entry equal to the
 * given model as selected. The selector's state flow drives the screen, and its paged asset flow
 * feeds a LazyColumn. User actions go back to the component as search, reset or select calls. An
 * empty project replaces the whole list with a placeholder, while loading and no-search-results
 * messages appear in a sticky header.
 */
package com.ixlebex.assetspt.ui.sections

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.ixlebex.android.components.assets.compose.InitialLoader
import com.ixlebex.android.components.assets.compose.NoAssetSearchResults
import com.ixlebex.android.components.assets.compose.NoAssetsAvailable
import com.ixlebex.android.components.assets.compose.LoadingMoreLoader
import com.ixlebex.assetspt.R
import com.ixlebex.assetspt.ui.composables.AssetItem
import com.ixlebex.assetspt.ui.composables.SearchBox
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetSheetViewModel
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.AssetSelector
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.EmptyStateReason

/**
 * The opt-in is needed because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AssetsList(
    model: GGAssetSheetViewModel?,
    component: AssetSelector,
) {
    // The screen recomposes each time the selector state emits.
    val state by component.assetSelectorState.collectAsState()

    val data = state.assets.items.collectAsLazyPagingItems()

    // This check runs before anything else, so an empty project shows no search box at all.
    if (state.emptyReason is EmptyStateReason.NoContentAvailable) {
        // we have nothing to show because there are no assets in the project
        NoAssetsAvailable()
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            stickyHeader {
                Column(
                    modifier = if (data.loadState.refresh is LoadState.Loading ||
                        state.emptyReason is EmptyStateReason.NoSearchResults
                    ) {
                        // While loading or with no results, the header fills the visible height so
                        // its message takes the whole area; otherwise it wraps its content and
                        // rows show beneath it.
                        Modifier.fillParentMaxHeight()
                    } else {
                        Modifier
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each query typed into the box is passed to searchAssets, which updates the
                    // state collected above.
                    SearchBox(R.string.assets_reference_search, component.assetSelectorState) { query ->
                        component.searchAssets(query)
                    }

                    // Loading takes precedence, so the no-results message never shows during a
                    // refresh.
                    if (data.loadState.refresh is LoadState.Loading) {
                        // if we're in the initial loading state show a loader
                        InitialLoader()
                    } else if (state.emptyReason is EmptyStateReason.NoSearchResults) {
                        // the query returned no results
                        NoAssetSearchResults {
                            // the query is reset
                            component.searchAssets("")
                        }
                    }
                }
            }

            // Rows are emitted only when refresh is neither loading nor failed.
            if (data.loadState.refresh is LoadState.NotLoading) {
                items(count = data.itemCount) { index ->
                    val asset: GGAssetSheetViewModel? = data[index]
                    // Indexing can return null placeholders, which are skipped here.
                    if (asset != null) {
                        // Selection is decided by equality with model, so a null model selects
                        // nothing.
                        AssetItem(
                            assetSheetViewModel = asset,
                            isSelected = asset == model,
                            onClick = {
                                component.selectAsset(asset)
                            },
                        )
                    }
                }
            }

            // The trailing loader appears only while the next page is loading.
            if (data.loadState.append is LoadState.Loading) {
                // paging is loading, show a loader
                item {
                    LoadingMoreLoader()
                }
            }
        }
    }
}
