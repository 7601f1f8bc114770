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

object FakeAssetCategoryRepository : AssetCategoryRepository {
    override fun allAssetCategories(): ListQuery<AssetCategoryModel> {
        TODO("Not yet implemented")
    }

    override fun getRootCategory(): OneQuery<GGAssetCategoryModel?> {
        TODO("Not yet implemented")
    }

    /**
     * The paging sources here take the parent id as a raw String, plus pageSize and
     * graphSeparator.
     */
    override fun ggAssetCategoriesForParent(
        parentId: String,
        pageSize: Int,
        graphSeparator: String
    ): PagingQueryDataSource<GGAssetCategoryModel> {
        TODO("Not yet implemented")
    }

    override fun ggInitialAssetCategories(pageSize: Int): PagingQueryDataSource<GGAssetCategoryModel> {
        TODO("Not yet implemented")
    }

    override fun ggSearchAssetCategories(
        query: String,
        pageSize: Int,
        graphSeparator: String
    ): PagingQueryDataSource<GGAssetCategoryModel> {
        TODO("Not yet implemented")
    }

    /**
     * These two overloads share a name and differ only in parameter type, AssetCategoryUid versus
     * AssetUid. Kotlin picks one from the argument's static type, and both throw.
     */
    override fun seekCustomAttributesThroughCategories(categoryId: AssetCategoryUid): ListQuery<GGAssetCustomAttributeModel> {
        TODO("Not yet implemented")
    }

    override fun seekCustomAttributesThroughCategories(assetId: AssetUid): ListQuery<GGAssetCustomAttributeModel> {
        TODO("Not yet implemented")
    }

    override fun ggAllAssetCategories(): ListQuery<GGAssetCategoryModel> {
        TODO("Not yet implemented")
    }

    override fun forUid(uid: AssetCategoryUid): OneQuery<AssetCategoryModel?> {
        TODO("Not yet implemented")
    }

    override fun ggGraphForUid(uid: AssetCategoryUid, separator: String): OneQuery<GGAssetCategoryModel?> {
        TODO("Not yet implemented")
    }

    override fun ggForUid(uid: AssetCategoryUid): OneQuery<GGAssetCategoryModel?> {
        TODO("Not yet implemented")
    }

    /**
     * isProjectSetup and hasCategoryChildren return Boolean directly rather than a query, yet,
     * like every member here, they throw on the call.
     */
    override fun isProjectSetup(): Boolean {
        TODO("Not yet implemented")
    }

    override fun hasCategoryChildren(uid: String): Boolean {
        TODO("Not yet implemented")
    }

    override fun allSubCategoriesForUid(
        categoryId: AssetCategoryUid,
        graphSeparator: String
    ): ListQuery<NestedElementFilterModel> {
        TODO("Not yet implemented")
    }

    /**
     * Returns only category uids for an asset, not category models.
     */
    override fun allCategoriesByAssetUid(assetUid: AssetUid): ListQuery<AssetCategoryUid> {
        TODO("Not yet implemented")
    }

    override fun graphForCategories(
        categories: List<AssetCategoryUid>,
        graphSeparator: String
    ): ListQuery<GGAssetCategoryModel> {
        TODO("Not yet implemented")
    }

    override fun ggAssetCategoriesWithAssetCount(categoryId: AssetCategoryUid): ListQuery<GGAssetCategoryWithAssetsCountModel> {
        TODO("Not yet implemented")
    }

    override fun ggAssetCategoryWithAssetCount(categoryId: AssetCategoryUid): OneQuery<GGAssetCategoryWithAssetsCountModel?> {
        TODO("Not yet implemented")
    }

    /**
     * Returns a nullable AssetCategoryGlobalUid directly, not wrapped in a query, and reaching it
     * throws before any value is produced.
     */
    override fun getCategoryGlobalUidByLocalId(categoryId: AssetCategoryUid): AssetCategoryGlobalUid? {
        TODO("Not yet implemented")
    }

    /**
     * Unlike ggAssetCategoriesForParent, this paging source takes a nullable typed parent id and
     * no pageSize or graphSeparator.
     */
    override fun getExtendedCategoriesByParent(parentId: AssetCategoryUid?): PagingQueryDataSource<GGAssetCategoryExtendedModel> {
        TODO("Not yet implemented")
    }

    override fun searchExtendedCategories(categoryName: String, graphSeparator: String): PagingQueryDataSource<GGAssetCategoryExtendedModel> {
        TODO("Not yet implemented")
    }

    /**
     * Declares a non-null query result, while the other graph lookup, ggGraphForUid, admits null.
     */
    override fun getExtendedCategoryGraph(uid: AssetCategoryUid, separator: String): OneQuery<GGAssetCategoryExtendedModel> {
        TODO("Not yet implemented")
    }

    /**
     * Returns a count as OneQuery<Long>, and this call throws as well.
     */
    override fun getAssetsOpenIssuesCountWithInvalidStatusByCategory(categoryId: AssetCategoryUid): OneQuery<Long> {
        TODO("Not yet implemented")
    }
}
