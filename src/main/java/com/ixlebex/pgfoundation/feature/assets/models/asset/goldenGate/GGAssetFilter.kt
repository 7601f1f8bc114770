/*
 * Holds an asset list's filter and sort choices and turns them into an AssetFilterModel.
 * isApplyingFilters reports whether any narrowing criterion is set, and toFilterModel reduces each
 * selection set to its uids, passing the custom attributes through the helper.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetFilterUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetSortModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel

/**
 * Contains all filter and sort models for assets
 */
open class GGAssetFilter(
    open val uid: AssetFilterUid = AssetFilterUid(),
    open val categories: Set<NestedElementFilterModel> = setOf(),
    open val locations: Set<NestedElementFilterModel> = setOf(),
    open val statuses: Set<GGAssetStatusModel> = setOf(),
    open val selectedCustomAttributes: HashMap<String, GGAssetCustomAttributeFilter> = hashMapOf(),
    open val sort: AssetSortModel = AssetSortModel(),
    open val showOnlyAssetsWithOpenIssues: Boolean = false,
    open val listElementType: AssetsListElementType? = null,
    open val subcomponentsParent: AssetSystemUid? = null,
    open val documentUid: DocumentUid? = null,
    open val searchQuery: String = ""
) {

    /**
     * Only the search text, categories, locations, statuses, the open-issues flag and the element
     * type are checked, so a filter holding only custom attributes, a sort, a parent or a document
     * returns false.
     */
    fun isApplyingFilters() =
            (searchQuery.isNotEmpty()
                    || categories.isNotEmpty()
                    || locations.isNotEmpty()
                    || statuses.isNotEmpty()
                    || showOnlyAssetsWithOpenIssues
                    || listElementType != null)

    fun toFilterModel(caHelper: CustomAttributesHelper): AssetFilterModel {
        // Values come out in HashMap iteration order, so the list order is not tied to the order
        // in which attributes were selected.
        val customAttributesList = this.selectedCustomAttributes.values.toList()

        return AssetFilterModel(
            statuses.map { it.uid },
            categories.map {
                // A null category uid becomes an empty string rather than being dropped, so the
                // uid list keeps one entry per selected category; locations are mapped the same
                // way.
                AssetCategoryUid(
                    it.uid ?: ""
                )
            },
            locations.map { it.uid ?: "" },
            sort,
            caHelper.getAppliedCustomAttributes(customAttributesList),
            showOnlyAssetsWithOpenIssues,
            listElementType = listElementType,
            subcomponentsParent = subcomponentsParent,
            documentUid = documentUid
        )
    }
}
