/*
 * Forwards one asset-list query that filters a project's assets by search text, category,
 * statuses, locations and custom attributes and orders them by name descending, one page at a
 * time. The class holds only an AssetListsQueries receiver, and its invoke method passes every
 * argument, in the same order, to assetsFullFilterOrderByNameDesc and returns that Query
 * unchanged. The caller must build all filter values, the custom attribute helper strings, limit
 * and offset, and the mapper that turns each row into a result object.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.sqldelight.project.AssetListsQueries

@Suppress("ktlint")
internal class AssetQueriesResolverImplSearchQueryNameDesc (
    private val receiver: AssetListsQueries
) {
    /**
     * The call binds arguments by position, so this parameter list must match the receiver's
     * signature exactly. The long run of String? parameters from customAttributesHelper to
     * customAttributesHelper_length30 would still compile if two were swapped, but the wrong value
     * would reach the query. The mapper gets seven column values per row as Any? and must return a
     * non-null Any. Nothing touches the database here: a SQLDelight Query runs only when the
     * caller executes or observes it.
     */
    fun invoke(
        ggProjectIdent: Long,
        searchQuery: String?,
        categoryId: DocumentUid?,
        statusIdsCount: Long,
        statusIds: Collection<AssetStatusUid>,
        statusIdsHelper_length0: Long,
        categoryIdsHelper: Collection<AssetCategoryUid>,
        locationIdsCount: Long,
        locationIds: Collection<String>,
        locationIdsHelper_length0: Long,
        locationIdsHelper_length1: Long,
        customAttributesHelper: String?,
        customAttributesHelper_length2: String?,
        customAttributesHelper_length3: String?,
        customAttributesHelper_length4: String?,
        customAttributesHelper_length5: String?,
        customAttributesHelper_length6: String?,
        customAttributesHelper_length7: String?,
        customAttributesHelper_length8: String?,
        customAttributesHelper_length9: String?,
        customAttributesHelper_length10: String?,
        customAttributesHelper_length11: String?,
        customAttributesHelper_length12: String?,
        customAttributesHelper_length13: String?,
        customAttributesHelper_length14: String?,
        customAttributesHelper_length15: String?,
        customAttributesHelper_length16: String?,
        customAttributesHelper_length17: String?,
        customAttributesHelper_length18: String?,
        customAttributesHelper_length19: String?,
        customAttributesHelper_length20: String?,
        customAttributesHelper_length21: String?,
        customAttributesHelper_length22: String?,
        customAttributesHelper_length23: String?,
        customAttributesHelper_length24: String?,
        customAttributesHelper_length25: String?,
        customAttributesHelper_length26: String?,
        customAttributesHelper_length27: String?,
        customAttributesHelper_length28: String?,
        customAttributesHelper_length29: String?,
        customAttributesHelper_length30: String?,
        limit: Long,
        offset: Long,
        mapper: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any
    ): Query<Any> = receiver.assetsFullFilterOrderByNameDesc(ggProjectIdent, searchQuery, categoryId, statusIdsCount, statusIds, statusIdsHelper_length0, categoryIdsHelper, locationIdsCount, locationIds, locationIdsHelper_length0, locationIdsHelper_length1, customAttributesHelper, customAttributesHelper_length2, customAttributesHelper_length3, customAttributesHelper_length4, customAttributesHelper_length5, customAttributesHelper_length6, customAttributesHelper_length7, customAttributesHelper_length8, customAttributesHelper_length9, customAttributesHelper_length10, customAttributesHelper_length11, customAttributesHelper_length12, customAttributesHelper_length13, customAttributesHelper_length14, customAttributesHelper_length15, customAttributesHelper_length16, customAttributesHelper_length17, customAttributesHelper_length18, customAttributesHelper_length19, customAttributesHelper_length20, customAttributesHelper_length21, customAttributesHelper_length22, customAttributesHelper_length23, customAttributesHelper_length24, customAttributesHelper_length25, customAttributesHelper_length26, customAttributesHelper_length27, customAttributesHelper_length28, customAttributesHelper_length29, customAttributesHelper_length30, limit, offset, mapper)

}
