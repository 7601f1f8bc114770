/*
 * Holds the picker-level filter selections and passes a converted form to GGAssetFilter when it is
 * constructed. The selected categories and locations are turned into filter models with
 * toFilterModel, and the other shared fields are passed on as given. A data class copy runs the
 * constructor again, so each copy recomputes the converted sets from its own selections.
 */
package com.ixlebex.assets.filters.mobius

import com.ixlebex.android.core.picker.NestedElement
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeFilter
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetFilter
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetStatusModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType

/**
 * currentCustomAttributeFilter and currentFilterCursorIndex stay in this class and are not passed
 * to GGAssetFilter. Every field has a default, so AssetFilter() gives a filter with no selections.
 */
data class AssetFilter(
    val selectedCategories: Set<NestedElement> = emptySet(),
    val selectedLocations: Set<NestedElement> = emptySet(),
    override val statuses: Set<GGAssetStatusModel> = emptySet(),
    val currentCustomAttributeFilter: GGAssetCustomAttributeFilter =
        GGAssetCustomAttributeFilter(),
    override val selectedCustomAttributes: HashMap<String, GGAssetCustomAttributeFilter> =
        hashMapOf(),
    override val sort: AssetSortModel = AssetSortModel(),
    val currentFilterCursorIndex: Int = 0,
    override val showOnlyAssetsWithOpenIssues: Boolean = false,
    override val listElementType: AssetsListElementType? = null,
    override val subcomponentsParent: AssetSystemUid? = null,
    override val documentUid: DocumentUid? = null,
    override val searchQuery: String = ""

) : GGAssetFilter(
        categories = selectedCategories.map { it.toFilterModel() }.toSet(),
        locations = selectedLocations.map { it.toFilterModel() }.toSet(),
        statuses = statuses,
        selectedCustomAttributes = selectedCustomAttributes,
        sort = sort,
        showOnlyAssetsWithOpenIssues = showOnlyAssetsWithOpenIssues,
        listElementType = listElementType,
        subcomponentsParent = subcomponentsParent,
        documentUid = documentUid,
        searchQuery = searchQuery
    )
