/*
 * Declares lookups over asset system categories: one-shot queries, paged data sources and two
 * synchronous Boolean checks. Methods that take a graphSeparator string receive it from the caller
 * on every call rather than from stored state.
 */
package com.ixlebex.pgfoundation.feature.assets.repositories

import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetSystemCategoryModel
import com.ixlebex.pgfoundation.models.shared.NestedElementFilterModel
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

interface AssetSystemCategoryRepository {

    fun allCategories(): ListQuery<AssetSystemCategoryModel>

    fun allSubCategoriesForUid(categoryId: AssetSystemCategoryUid, graphSeparator: String):
            ListQuery<NestedElementFilterModel>

    fun byUid(uid: AssetSystemCategoryUid, graphSeparator: String): OneQuery<AssetSystemCategoryModel?>

    /**
     * Returns a plain Boolean, unlike the query-returning members, so the result is read once at
     * the call.
     */
    fun categoriesAreSetup(): Boolean

    fun categoriesForParent(
        parentId: String,
        pageSize: Int,
        graphSeparator: String
    ): PagingQueryDataSource<AssetSystemCategoryModel>

    /**
     * Takes the uid as a raw String, unlike byUid, which takes an AssetSystemCategoryUid.
     */
    fun categoryHasChildren(uid: String) : Boolean

    fun graphForCategories(categories: List<AssetSystemCategoryUid>, graphSeparator: String):
            ListQuery<AssetSystemCategoryModel>

    fun getRootCategory(): OneQuery<AssetSystemCategoryModel?>

    /**
     * This is the only paging source here with no graphSeparator parameter.
     */
    fun initialCategories(
        pageSize: Int
    ): PagingQueryDataSource<AssetSystemCategoryModel>

    fun searchCategories(
        query: String,
        pageSize: Int,
        graphSeparator: String
    ): PagingQueryDataSource<AssetSystemCategoryModel>
}
