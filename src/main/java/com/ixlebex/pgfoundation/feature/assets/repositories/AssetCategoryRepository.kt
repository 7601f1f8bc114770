/*
 * Declares the read contract for asset categories. Single lookups return a OneQuery of a nullable
 * model, whole-project lists return a ListQuery, and browsing or search returns a
 * PagingQueryDataSource sized by a page size that the caller passes in. The graph, parent, search
 * and sub-category methods take a separator string from the caller and pass it through. Several
 * lookups come in two model families, the plain AssetCategoryModel and the gg-prefixed
 * GGAssetCategoryModel, and callers pick the family their layer uses.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryExtendedModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCategoryWithAssetsCountModel
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetCustomAttributeModel
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

interface AssetCategoryRepository {
    /**
     * Takes a raw String uid rather than an AssetCategoryUid, unlike the other uid lookups, and
     * answers synchronously as a Boolean instead of through a query.
     */
    fun hasCategoryChildren(uid: String): Boolean
    fun forUid(uid: AssetCategoryUid): OneQuery<AssetCategoryModel?>
    fun ggForUid(uid: AssetCategoryUid): OneQuery<GGAssetCategoryModel?>
    fun ggGraphForUid(uid: AssetCategoryUid, separator: String): OneQuery<GGAssetCategoryModel?>

    /**
     * Synchronous and nullable, so null is the only signal that a local category id has no global
     * uid; callers must check for it before use.
     */
    fun getCategoryGlobalUidByLocalId(categoryId: AssetCategoryUid): AssetCategoryGlobalUid?

    fun getAssetsOpenIssuesCountWithInvalidStatusByCategory(
        categoryId: AssetCategoryUid,
    ): OneQuery<Long>

    /**
     * Find all the asset custom attributes for the category by looking through its own custom attributes
     * and then its parents to load the custom attributes
     */
    fun seekCustomAttributesThroughCategories(
        assetId: AssetUid,
    ): ListQuery<GGAssetCustomAttributeModel>
    /**
     * Overload of the asset-based lookup above that starts from a category uid instead. Both
     * return a ListQuery of the same attribute model, so callers holding either id get the same
     * result shape.
     */
    fun seekCustomAttributesThroughCategories(
        categoryId: AssetCategoryUid,
    ): ListQuery<GGAssetCustomAttributeModel>
    fun allAssetCategories(): ListQuery<AssetCategoryModel>
    fun getRootCategory(): OneQuery<GGAssetCategoryModel?>
    fun isProjectSetup(): Boolean
    fun ggAllAssetCategories(): ListQuery<GGAssetCategoryModel>
    /**
     * Unlike the parent and search variants below, this takes no graph separator, only a page
     * size.
     */
    fun ggInitialAssetCategories(pageSize: Int): PagingQueryDataSource<GGAssetCategoryModel>
    fun ggAssetCategoriesForParent(
        parentId: String,
        pageSize: Int,
        graphSeparator: String,
    ): PagingQueryDataSource<GGAssetCategoryModel>

    fun ggSearchAssetCategories(
        query: String,
        pageSize: Int,
        graphSeparator: String,
    ): PagingQueryDataSource<GGAssetCategoryModel>

    /**
     * Single category with its asset count, nullable; the plural variant below takes the same
     * category uid but returns a list.
     */
    fun ggAssetCategoryWithAssetCount(categoryId: AssetCategoryUid): OneQuery<GGAssetCategoryWithAssetsCountModel?>
    fun ggAssetCategoriesWithAssetCount(categoryId: AssetCategoryUid): ListQuery<GGAssetCategoryWithAssetsCountModel>

    fun searchExtendedCategories(
        categoryName: String,
        graphSeparator: String,
    ): PagingQueryDataSource<GGAssetCategoryExtendedModel>

    fun graphForCategories(
        categories: List<AssetCategoryUid>,
        graphSeparator: String,
    ): ListQuery<GGAssetCategoryModel>

    fun getExtendedCategoriesByParent(parentId: AssetCategoryUid?): PagingQueryDataSource<GGAssetCategoryExtendedModel>

    /**
     * Unlike ggGraphForUid, the result type is non-nullable, so this contract gives no null case
     * for an unknown uid.
     */
    fun getExtendedCategoryGraph(
        uid: AssetCategoryUid,
        separator: String,
    ): OneQuery<GGAssetCategoryExtendedModel>

    fun allSubCategoriesForUid(
        categoryId: AssetCategoryUid,
        graphSeparator: String,
    ): ListQuery<NestedElementFilterModel>

    fun allCategoriesByAssetUid(
        assetUid: AssetUid,
    ): ListQuery<AssetCategoryUid>

    companion object {
        // Set to 50 here, while AssetRepository uses 100. None of the paging methods in this
        // interface has a pageSize default, so callers must pass this value or another one
        // explicitly.
        const val PAGE_SIZE = 50
    }
}
