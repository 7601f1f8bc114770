/*
 * Renders a category picker driven by an AssetCategorySelector. The selector's state flow supplies
 * the paged categories, the empty-state reason and whether to show search. User actions go back to
 * the selector through searchCategories, selectCategory and onCategoryClicked. If the state
 * reports no content at all, only a placeholder is drawn. Otherwise a lazy column shows a sticky
 * header (search box, loader or no-results message), then the loaded rows, then a footer loader
 * while the next page is appended.
 */
package com.ixlebex.assetspt.ui.sections

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.ixlebex.android.components.assets.compose.InitialLoader
import com.ixlebex.android.components.assets.compose.NoCategoriesAvailable
import com.ixlebex.android.components.assets.compose.NoCategorySearchResults
import com.ixlebex.android.components.assets.compose.LoadingMoreLoader
import com.ixlebex.assetspt.R
import com.ixlebex.assetspt.ui.composables.CategoryItem
import com.ixlebex.assetspt.ui.composables.SearchBox
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.AssetCategorySelector
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.EmptyStateReason

/**
 * The opt-in is required because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CategoriesList(
    selectedCategory: GGAssetCategoryExtendedModel?,
    component: AssetCategorySelector) {

    // Collecting as state makes the whole list recompose whenever the selector publishes a new
    // state.
    val uiState by component.categorySelectorState.collectAsState()
    // The loadState of these paging items decides which header parts, rows and footer appear.
    val lazyItems = uiState.categories.items.collectAsLazyPagingItems()

    // NoContentAvailable wins over everything else, so not even the search box is shown in that
    // case.
    if (uiState.emptyReason is EmptyStateReason.NoContentAvailable) {
        NoCategoriesAvailable()
    } else {
        LazyColumn(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            stickyHeader {
                Column(
                    modifier = if (lazyItems.loadState.refresh !is LoadState.Loading &&
                        uiState.emptyReason !is EmptyStateReason.NoSearchResults
                    ) {
                        Modifier
                    } else {
                        Modifier.fillParentMaxHeight()
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    if (uiState.shouldShowSearch) {
                        SearchBox(
                            R.string.assets_search_categories,
                            component.categorySelectorState,
                            onValueChange = { component.searchCategories(it) }
                        )
                    }

                    when {
                        lazyItems.loadState.refresh is LoadState.Loading -> InitialLoader()
                        // Only reached when refresh is not loading, because the first matching
                        // branch wins; the callback resets the search with an empty name.
                        uiState.emptyReason is EmptyStateReason.NoSearchResults ->
                            NoCategorySearchResults { component.searchCategories(categoryName = "") }
                    }
                }
            }

            // Rows appear only when refresh is NotLoading; during a refresh or after a refresh
            // error, no rows are listed.
            if (lazyItems.loadState.refresh is LoadState.NotLoading) {
                items(count = lazyItems.itemCount) { index ->
                    lazyItems[index]?.let { categoryExtendedModel ->
                        CategoryItem(
                            extendedModel = categoryExtendedModel,
                            isSelected = categoryExtendedModel.category == selectedCategory?.category,
                            hasChildSelected = selectedCategory?.isChildOf(categoryExtendedModel.category.uid.uidString) == true,
                            onCategorySelected = { component.selectCategory(categoryExtendedModel) },
                            onCategoryClicked = { component.onCategoryClicked(categoryExtendedModel) },
                        )
                    }
                }
            }

            // The footer loader shows only while a later page is being appended, not during the
            // first load.
            if (lazyItems.loadState.append is LoadState.Loading) {
                item {
                    LoadingMoreLoader()
                }
            }
        }
    }
}
