package com.ixlebex.assets.filters.mobius

import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel

/**
 * Holds filter screen state as an immutable value; the search query is stored inside the filter
 * rather than as a separate field.
 */
data class FiltersState(
    val filter: AssetFilter = AssetFilter(),
    val customAttributes: List<GGAssetCustomAttributeModel> = listOf(),
    val shouldPersistState: Boolean = true,
    val sourceFeature: AssetsFeatureSource = AssetsFeatureSource.ASSETS
) {
    /**
     * Reads through to filter.searchQuery, so it cannot differ from the filter.
     */
    val query: String
        get() = filter.searchQuery

    /**
     * Returns a new state with only the query replaced; the receiver and its other fields are left
     * unchanged.
     */
    fun updateSearchQuery(newSearchQuery: String) = copy(filter = filter.copy(searchQuery = newSearchQuery))
}
