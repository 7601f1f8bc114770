/*
 * Defines the closed set of events the filter logic reacts to: filter and search text edits,
 * requests to open the location, category, custom attribute and asset/system selectors, status
 * list changes, unknown errors, and opening a newly created asset together with a filter.
 */
package com.ixlebex.assets.filters.mobius

import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.models.AssetErrorSource
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType

sealed class FilterEvent {
    /**
     * shouldReloadAssets defaults to true, so a sender must pass false explicitly to change the
     * filter without a reload.
     */
    data class FilterChanged(val newFilter: FilterWithSearchModel, val shouldReloadAssets: Boolean = true) : FilterEvent()

    data class QueryChanged(val newquery: String) : FilterEvent()

    data class ShowLocationsFilter(val selectedLocations: List<NestedElement>) : FilterEvent()

    data class ShowCategoriesFilter(val selectedCategories: List<NestedElement>) : FilterEvent()

    /**
     * Declared as an object because it carries no payload.
     */
    object StatusFilterListChanged : FilterEvent()

    object ShowCustomAttributesSelector : FilterEvent()

    data class ShowAssetAndSystemSelector(val listElementTypes: AssetsListElementType?) : FilterEvent()

    data class ShowUnknownError(val errorSource: AssetErrorSource) : FilterEvent()

    data class OpenCreatedAssetWithFilters(val assetUid: AssetUid, val newFilter: FilterWithSearchModel) : FilterEvent()
}
