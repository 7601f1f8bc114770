/*
 * Builds pages of the filtered asset list through the created-descending full-filter query, from a
 * fixed filter model and custom attribute list. Each call takes a page's limit and offset and
 * passes every filter value to the resolver's executeSortedQuery, with a new reference to
 * assetsFullFilterOrderByCreatedDesc on resolver.listsQueries. Each list travels with a flag that
 * toSqlLong derives from whether the list is non-empty.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query

import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.util_internal.toSqlLong
import com.ixlebex.pgfoundation.utility.PagingQueryDataSource

import kotlin.jvm.internal.Lambda

/**
 * One instance keeps the same filter for all of its pages; only limit and offset change from call
 * to call.
 */
internal class AssetQueriesResolverImplFilterWithoutIssuesByCreationDescPage(
    private val filterModel: AssetFilterModel,
    private val customAttributes: List<AssetCustomAttributeFilter>,
    private val resolver: AssetQueriesResolverImpl,
) : Lambda<Query<*>>(1), Function1<PagingQueryDataSource.QueryPage, Query<*>> {

    override fun invoke(page: PagingQueryDataSource.QueryPage): Query<*> {
        // Flags are rebuilt per page from the captured lists alone; for example an empty
        // categoryUids gives false.toSqlLong() as categoriesFlag while the empty list is still
        // passed.
        return resolver.executeSortedQuery(
            statusUidsFlag = filterModel.statusUids.isNotEmpty().toSqlLong(),
            assetStatusUids = filterModel.statusUids,
            documentUid = filterModel.documentUid,
            categoriesFlag = filterModel.categoryUids.isNotEmpty().toSqlLong(),
            assetCategoryUids = filterModel.categoryUids,
            locationsFlag = filterModel.locationIds.isNotEmpty().toSqlLong(),
            assetLocationIds = filterModel.locationIds,
            customAttributesFlag = customAttributes.isNotEmpty().toSqlLong(),
            customAttributes = customAttributes,
            limit = page.limit,
            offset = page.offset,
            queryFunction = uncheckedCast(AssetQueriesResolverImplFilterWithoutIssuesByCreationDescQuery(resolver.listsQueries))
        )
    }
}

// A class can't implement a function type of this arity, so the reference is handed over through an unchecked cast.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(function: Any): T = function as T
