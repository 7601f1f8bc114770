package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsListsQueries
import com.ixlebex.pgfoundation.util_internal.toSqlLong

// Builds the filtered asset queries, with dynamic ordering and custom attribute
// filters, by delegating to the list queries.
internal class AssetAndSystemsQueriesResolverImpl(
    private val listsQueries: AssetWithSystemsListsQueries
) : AssetQueriesResolver {
    /**
     * Custom attribute filters are spread over ten fixed slots, 0 to 9, each taking the name,
     * value and type of the same list element, so slot i always describes one filter. getOrNull
     * leaves unused slots null: with three filters, slots 0 to 2 are filled and 3 to 9 are null.
     * Elements past index 9 are never passed to the query. The type goes in as its sqlValue, not
     * as the enum. Every on/off switch is a Long rather than a Boolean and is passed on its own,
     * separate from its list, so the two must be kept in step by the caller. statusUids and
     * categoryUids are passed as statuses and categories. sortOrder, sortBy, limit and offset go
     * through unchanged, and rows are built with AssetsWithIssuesLists::invoke.
     */
    private fun assetsFullFilterDynamicOrder(
        includeAssets: Long,
        onlySubcomponents: Long,
        systemId: String,
        searchQueryEnabled: Long,
        searchQuery: String?,
        statusFilterEnabled: Long,
        statusUids: Collection<AssetStatusUid>,
        categoryFilterEnabled: Long,
        categoryUids: Collection<AssetCategoryUid>,
        locationFilterEnabled: Long,
        locationIds: Collection<String>,
        onlyWithOpenIssues: Long,
        customAttrsEnabled: Long,
        customAttributes: List<AssetCustomAttributeFilter>,
        sortOrder: String,
        sortBy: String,
        limit: Long,
        offset: Long
    ): Query<AssetsWithIssuesLists> = listsQueries.assetsFullFilterDynamicOrder(
        includeAssets = includeAssets,
        onlySubcomponents = onlySubcomponents,
        systemId = systemId,
        searchQueryEnabled = searchQueryEnabled,
        searchQuery = searchQuery,
        statusFilterEnabled = statusFilterEnabled,
        statuses = statusUids,
        categoryFilterEnabled = categoryFilterEnabled,
        categories = categoryUids,
        locationFilterEnabled = locationFilterEnabled,
        locationIds = locationIds,
        onlyWithOpenIssues = onlyWithOpenIssues,
        customAttributesEnabled = customAttrsEnabled,
        customAttributeName0 = customAttributes.getOrNull(0)?.name,
        customAttributeName1 = customAttributes.getOrNull(1)?.name,
        customAttributeName2 = customAttributes.getOrNull(2)?.name,
        customAttributeName3 = customAttributes.getOrNull(3)?.name,
        customAttributeName4 = customAttributes.getOrNull(4)?.name,
        customAttributeName5 = customAttributes.getOrNull(5)?.name,
        customAttributeName6 = customAttributes.getOrNull(6)?.name,
        customAttributeName7 = customAttributes.getOrNull(7)?.name,
        customAttributeName8 = customAttributes.getOrNull(8)?.name,
        customAttributeName9 = customAttributes.getOrNull(9)?.name,
        attributeValue0 = customAttributes.getOrNull(0)?.value,
        attributeValue1 = customAttributes.getOrNull(1)?.value,
        attributeValue2 = customAttributes.getOrNull(2)?.value,
        attributeValue3 = customAttributes.getOrNull(3)?.value,
        attributeValue4 = customAttributes.getOrNull(4)?.value,
        attributeValue5 = customAttributes.getOrNull(5)?.value,
        attributeValue6 = customAttributes.getOrNull(6)?.value,
        attributeValue7 = customAttributes.getOrNull(7)?.value,
        attributeValue8 = customAttributes.getOrNull(8)?.value,
        attributeValue9 = customAttributes.getOrNull(9)?.value,
        attributeType0 = customAttributes.getOrNull(0)?.type?.sqlValue,
        attributeType1 = customAttributes.getOrNull(1)?.type?.sqlValue,
        attributeType2 = customAttributes.getOrNull(2)?.type?.sqlValue,
        attributeType3 = customAttributes.getOrNull(3)?.type?.sqlValue,
        attributeType4 = customAttributes.getOrNull(4)?.type?.sqlValue,
        attributeType5 = customAttributes.getOrNull(5)?.type?.sqlValue,
        attributeType6 = customAttributes.getOrNull(6)?.type?.sqlValue,
        attributeType7 = customAttributes.getOrNull(7)?.type?.sqlValue,
        attributeType8 = customAttributes.getOrNull(8)?.type?.sqlValue,
        attributeType9 = customAttributes.getOrNull(9)?.type?.sqlValue,
        sortOrder = sortOrder,
        sortBy = sortBy,
        limit = limit,
        offset = offset,
        mapper = AssetsWithIssuesLists::invoke
    )

    /**
     * This is the same mapping as the full filter, but it has no onlyWithOpenIssues argument. By
     * default every filter is off, using toSqlLong(false) with empty collections and a null search
     * query, so a caller only has to give the scope (includeAssets, onlySubcomponents, systemId),
     * the sort and the paging. When turning a filter on, pass its flag and its values together,
     * because a default on either side would leave them out of step. Custom attributes use the
     * same ten slots: name, value and type for index i come from element i, missing slots are
     * null, and anything past index 9 is not sent.
     */
    private fun assetsFilterWithIssuesDynamicOrder(
        includeAssets: Long,
        onlySubcomponents: Long,
        systemId: String,
        searchQueryEnabled: Long = toSqlLong(false),
        searchQuery: String? = null,
        statusFilterEnabled: Long = toSqlLong(false),
        statusUids: Collection<AssetStatusUid> = emptyList(),
        categoryFilterEnabled: Long = toSqlLong(false),
        categoryUids: Collection<AssetCategoryUid> = emptyList(),
        locationFilterEnabled: Long = toSqlLong(false),
        locationIds: Collection<String> = emptyList(),
        customAttrsEnabled: Long = toSqlLong(false),
        customAttributes: List<AssetCustomAttributeFilter> = emptyList(),
        sortOrder: String,
        sortBy: String,
        limit: Long,
        offset: Long
    ): Query<AssetsWithIssuesLists> = listsQueries.assetsFilterWithIssuesDynamicOrder(
        includeAssets = includeAssets,
        onlySubcomponents = onlySubcomponents,
        systemId = systemId,
        searchQueryEnabled = searchQueryEnabled,
        searchQuery = searchQuery,
        statusFilterEnabled = statusFilterEnabled,
        statuses = statusUids,
        categoryFilterEnabled = categoryFilterEnabled,
        categories = categoryUids,
        locationFilterEnabled = locationFilterEnabled,
        locationIds = locationIds,
        customAttributesEnabled = customAttrsEnabled,
        customAttributeName0 = customAttributes.getOrNull(0)?.name,
        customAttributeName1 = customAttributes.getOrNull(1)?.name,
        customAttributeName2 = customAttributes.getOrNull(2)?.name,
        customAttributeName3 = customAttributes.getOrNull(3)?.name,
        customAttributeName4 = customAttributes.getOrNull(4)?.name,
        customAttributeName5 = customAttributes.getOrNull(5)?.name,
        customAttributeName6 = customAttributes.getOrNull(6)?.name,
        customAttributeName7 = customAttributes.getOrNull(7)?.name,
        customAttributeName8 = customAttributes.getOrNull(8)?.name,
        customAttributeName9 = customAttributes.getOrNull(9)?.name,
        attributeValue0 = customAttributes.getOrNull(0)?.value,
        attributeValue1 = customAttributes.getOrNull(1)?.value,
        attributeValue2 = customAttributes.getOrNull(2)?.value,
        attributeValue3 = customAttributes.getOrNull(3)?.value,
        attributeValue4 = customAttributes.getOrNull(4)?.value,
        attributeValue5 = customAttributes.getOrNull(5)?.value,
        attributeValue6 = customAttributes.getOrNull(6)?.value,
        attributeValue7 = customAttributes.getOrNull(7)?.value,
        attributeValue8 = customAttributes.getOrNull(8)?.value,
        attributeValue9 = customAttributes.getOrNull(9)?.value,
        attributeType0 = customAttributes.getOrNull(0)?.type?.sqlValue,
        attributeType1 = customAttributes.getOrNull(1)?.type?.sqlValue,
        attributeType2 = customAttributes.getOrNull(2)?.type?.sqlValue,
        attributeType3 = customAttributes.getOrNull(3)?.type?.sqlValue,
        attributeType4 = customAttributes.getOrNull(4)?.type?.sqlValue,
        attributeType5 = customAttributes.getOrNull(5)?.type?.sqlValue,
        attributeType6 = customAttributes.getOrNull(6)?.type?.sqlValue,
        attributeType7 = customAttributes.getOrNull(7)?.type?.sqlValue,
        attributeType8 = customAttributes.getOrNull(8)?.type?.sqlValue,
        attributeType9 = customAttributes.getOrNull(9)?.type?.sqlValue,
        sortOrder = sortOrder,
        sortBy = sortBy,
        limit = limit,
        offset = offset,
        mapper = AssetsWithIssuesLists::invoke
    )

}
