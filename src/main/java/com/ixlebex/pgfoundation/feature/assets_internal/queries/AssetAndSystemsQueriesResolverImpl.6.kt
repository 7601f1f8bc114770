package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query

import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsCountsQueries
import com.ixlebex.pgfoundation.util_internal.toSqlLong

/**
 * Resolves asset count queries by turning an AssetFilterModel into the flat argument list that
 * countsQueries expects.
 */
class AssetAndSystemsQueriesResolverImpl(
    private val countsQueries: AssetWithSystemsCountsQueries,
) : AssetQueriesResolver {

    // Builds the count query for assets that match the filter and have open issues.
    // Up to ten custom attributes are passed as name, value and type slots.
    private fun getCountAssetsOnlyFilterAndOpenIssues(
        filterModel: AssetFilterModel,
        customAttributes: List<AssetCustomAttributeFilter>
    ): Query<*> {
        // Every filter sends a flag next to its values, so an empty list or a null parent turns
        // that filter off rather than matching nothing. The empty string only fills the parent
        // slot when the flag is off. Arguments are positional: ten names, then ten values, then
        // ten types. With three attributes, slots 0 to 2 are filled and 3 to 9 are null.
        // Attributes past the tenth are never passed.
        return countsQueries
            .countAssetsOnlyFilterAndOpenIssues(
                (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
                (filterModel.subcomponentsParent != null).toSqlLong(),
                filterModel.subcomponentsParent?.uidString ?: "",
                filterModel.statusUids.isNotEmpty().toSqlLong(),
                filterModel.statusUids,
                filterModel.categoryUids.isNotEmpty().toSqlLong(),
                filterModel.categoryUids,
                filterModel.locationIds.isNotEmpty().toSqlLong(),
                filterModel.locationIds,
                customAttributes.isNotEmpty().toSqlLong(),
                customAttributes.getOrNull(0)?.name,
                customAttributes.getOrNull(1)?.name,
                customAttributes.getOrNull(2)?.name,
                customAttributes.getOrNull(3)?.name,
                customAttributes.getOrNull(4)?.name,
                customAttributes.getOrNull(5)?.name,
                customAttributes.getOrNull(6)?.name,
                customAttributes.getOrNull(7)?.name,
                customAttributes.getOrNull(8)?.name,
                customAttributes.getOrNull(9)?.name,
                customAttributes.getOrNull(0)?.value,
                customAttributes.getOrNull(1)?.value,
                customAttributes.getOrNull(2)?.value,
                customAttributes.getOrNull(3)?.value,
                customAttributes.getOrNull(4)?.value,
                customAttributes.getOrNull(5)?.value,
                customAttributes.getOrNull(6)?.value,
                customAttributes.getOrNull(7)?.value,
                customAttributes.getOrNull(8)?.value,
                customAttributes.getOrNull(9)?.value,
                customAttributes.getOrNull(0)?.type?.sqlValue,
                customAttributes.getOrNull(1)?.type?.sqlValue,
                customAttributes.getOrNull(2)?.type?.sqlValue,
                customAttributes.getOrNull(3)?.type?.sqlValue,
                customAttributes.getOrNull(4)?.type?.sqlValue,
                customAttributes.getOrNull(5)?.type?.sqlValue,
                customAttributes.getOrNull(6)?.type?.sqlValue,
                customAttributes.getOrNull(7)?.type?.sqlValue,
                customAttributes.getOrNull(8)?.type?.sqlValue,
                customAttributes.getOrNull(9)?.type?.sqlValue,
            )
    }
}
