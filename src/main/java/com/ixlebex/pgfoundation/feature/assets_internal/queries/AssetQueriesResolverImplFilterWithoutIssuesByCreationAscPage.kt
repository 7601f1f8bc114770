/*
 * Builds pages of the filtered asset list through the created-ascending full-filter query, from a
 * fixed filter model and custom attribute list. Each call takes a page's limit and offset and
 * hands every filter value to the resolver's executeSortedQuery, with a new reference to
 * assetsFullFilterOrderByCreatedAsc on resolver.listsQueries. Each list is paired with a flag that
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
 * The filter and attributes are fixed at construction, so only limit and offset differ between the
 * pages one instance builds.
 */
internal class AssetQueriesResolverImplFilterWithoutIssuesByCreationAscPage(
    private val filterModel: AssetFilterModel,
    private val customAttributes: List<AssetCustomAttributeFilter>,
    private val resolver: AssetQueriesResolverImpl,
) : Lambda<Query<*>>(1), Function1<PagingQueryDataSource.QueryPage, Query<*>> {

    override fun invoke(page: PagingQueryDataSource.QueryPage): Query<*> {
        // Flags are recomputed for every page but depend only on the captured lists; an empty
        // statusUids yields false.toSqlLong() while the empty list itself is still passed.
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
            queryFunction = uncheckedCast(AssetQueriesResolverImplFilterWithoutIssuesByCreationAscQuery(resolver.listsQueries))
        )
    }
}

// A class can't implement a function type of this arity, so the reference is handed over through an unchecked cast.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(function: Any): T = function as T
