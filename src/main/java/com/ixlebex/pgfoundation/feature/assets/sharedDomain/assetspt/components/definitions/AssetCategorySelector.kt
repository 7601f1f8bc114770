/*
 * Declares the contract for a category picker: implementers publish one StateFlow of selector
 * state and take search, click and select calls that drive it.
 */
package com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.paging.CategoryPaginatedList
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.EmptyStateReason
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.utils.SearchState

import kotlinx.coroutines.flow.StateFlow

interface AssetCategorySelector {
    val categorySelectorState: StateFlow<CategorySelectorState>

    fun searchCategories(categoryName: String)
    fun onCategoryClicked(category: GGAssetCategoryExtendedModel)
    fun selectCategory(category: GGAssetCategoryExtendedModel)


    /**
     * Implements SearchState by overriding searchQuery and emptyReason. Only categories has no
     * default, so every instance must supply a list, while emptyReason starts as null and search
     * starts shown.
     */
    data class CategorySelectorState(
        override val searchQuery: String = "",
        override val emptyReason: EmptyStateReason? = null,
        val isInitialDataLoaded: Boolean = false,
        val isRootLevel: Boolean = false,
        val categories: CategoryPaginatedList,
        val shouldShowSearch: Boolean = true
    ) : SearchState
}
