/*
 * Defines the closed set of actions that can be sent to the asset filter code: search queries,
 * date, numeric, status, category, location and custom-attribute filters, sorting, filter
 * persistence and setup values such as the source feature or document. Because Action is sealed, a
 * `when` over it can be exhaustive, so adding a subtype forces each such `when` to handle it.
 * Actions without a payload are singletons; the others carry the value they apply.
 */
package com.ixlebex.assets.filters.mobius

import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.android.core.util.AssetsFeatureSource
import com.ixlebex.android.filters.LocalDateRange
import com.ixlebex.assets.models.AssetErrorSource
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.CustomAttributeValue
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortType
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType

sealed class Action {
    object AssetQueryCleared: Action()
    /**
     * dispatchLoad defaults to true, so a caller must pass false explicitly to submit a query
     * without that flag.
     */
    data class AssetQuerySubmitted(val query: String, val dispatchLoad: Boolean = true): Action()
    data class ChangeDateFilterValue(val attributeValue: LocalDateRange): Action()
    data class ChangeNumericFilterValue(val attribute: CustomAttributeValue, val isHighLimit: Boolean): Action()
    object ClearAllFilters: Action()
    object ClearSelectedCustomAttributes: Action()
    object ClearCurrentCustomAttributeValue: Action()
    object ClearStatusFilters: Action()
    object FetchPreSavedFilters: Action()
    data class FilterByStatus(val assetStatusUid: AssetStatusUid): Action()
    data class HandleAssetCreated(val assetUid: AssetUid): Action()
    data class OnError(val errorSource: AssetErrorSource): Action()
    object OpenCustomAttributesSelector: Action()
    data class SearchCustomAttributes(val query: String): Action()
    data class SetCustomAttributes(val customAttributes: List<GGAssetCustomAttributeModel>): Action()
    data class SetCategories(val categories: Set<NestedElement>): Action()
    data class SetFilterPersistence(val persistFilters: Boolean): Action()
    /**
     * Not a data class, so two SetLocations built from equal sets are not equal and get no
     * generated copy or toString; the same holds for SetDocumentUid, SetSubcomponentsParent,
     * SetTemporaryLocations and ToggleStatusFilter.
     */
    class SetLocations(val locations: Set<NestedElement>, val includeSubLocations: Boolean): Action()
    data class SetFiltersState(val state: FiltersState): Action()
    class SetDocumentUid(val documentUid: DocumentUid): Action()
    data class SetSourceFeature(val sourceFeature: AssetsFeatureSource): Action()
    /**
     * entityType is nullable, so this action can also carry null as its value.
     */
    data class SetAssetListEntityType(val entityType: AssetsListElementType?): Action()
    class SetSubcomponentsParent(val subcomponentsParent: AssetSystemUid): Action()
    class SetTemporaryLocations(val locations: Set<NestedElement>): Action()
    data class SetupCustomAttributeFilter(val customAttributeFilter: GGAssetCustomAttributeFilter): Action()
    /**
     * Unlike the other payload-free actions, this is a data object, so its toString prints its
     * name.
     */
    data object ShowAssetAndSystemSelector: Action()
    object ShowCategories: Action()
    object ShowLocations: Action()
    data class SortAssetsBy(val sortType: AssetSortType): Action()
    data class ToggleCustomAttributeSelection(val value: GGAssetCustomAttributeModel, val selected: Boolean): Action()
    /**
     * cursorIndex defaults to 0 when the caller omits it.
     */
    data class ToggleCustomAttributeValue(val value: CustomAttributeValue, val selected: Boolean, val cursorIndex: Int = 0): Action()
    object ToggleFilterByOpenIssues: Action()
    /**
     * saveFilter defaults to true; a caller passes false to toggle a status without that flag.
     */
    class ToggleStatusFilter(val status: GGAssetStatusModel, val saveFilter: Boolean = true): Action()
    data class SetSortOrder(val isAscending: Boolean): Action()

}
