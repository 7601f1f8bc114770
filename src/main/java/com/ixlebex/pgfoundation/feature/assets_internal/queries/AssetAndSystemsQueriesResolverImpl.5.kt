package com.ixlebex.pgfoundation.feature.assets_internal.queries

import app.cash.sqldelight.Query
import com.ixlebex.pgfoundation.filter_shared.models.AssetCustomAttributeFilter
import com.ixlebex.pgfoundation.filter_shared.models.AssetFilterModel
import com.ixlebex.pgfoundation.filter_shared.models.AssetsListElementType
import com.ixlebex.pgfoundation.sqldelight.project.AssetWithSystemsCountsQueries
import com.ixlebex.pgfoundation.util_internal.toSqlLong

/**
 * Builds the SQLDelight count queries for the assets list from an AssetFilterModel. Each has* flag
 * comes from its paired argument, such as a list being non-empty or a parent being present. Change
 * a flag and its argument together, or they will disagree. When there is no subcomponent parent,
 * parentUid is bound as an empty string and hasSubcomponentParent is false. notSystemsList is true
 * for every list element type except Systems.
 */
internal class AssetAndSystemsQueriesResolverImpl(
  private val countsQueries: AssetWithSystemsCountsQueries,
): AssetQueriesResolver {

  // The count queries take up to ten custom attribute filters; unused slots are bound as null.
  private fun getCountFullFilter(
    searchQuery: String?,
    filterModel: AssetFilterModel,
    customAttributes: List<AssetCustomAttributeFilter>
  ): Query<Long> {
    // Only the first ten custom attribute filters reach the query: getOrNull stops at index 9, so
    // any later entries are dropped without an error and the count ignores them. Each slot's name,
    // value and type all come from the same list index, so they must stay in step. An empty string
    // search counts as no search, because hasSearchQuery uses isNullOrEmpty while searchQuery
    // still passes the raw value.
    return countsQueries.countAssetsFullFilter(
      notSystemsList = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),
      hasSubcomponentParent = (filterModel.subcomponentsParent != null).toSqlLong(),
      parentUid = filterModel.subcomponentsParent?.uidString ?: "",

      hasSearchQuery = (!searchQuery.isNullOrEmpty()).toSqlLong(),
      searchQuery = searchQuery,

      hasStatusUids = filterModel.statusUids.isNotEmpty().toSqlLong(),
      statusUids = filterModel.statusUids,

      hasCategoryUids = filterModel.categoryUids.isNotEmpty().toSqlLong(),
      categoryUids = filterModel.categoryUids,

      hasLocationIds = filterModel.locationIds.isNotEmpty().toSqlLong(),
      locationIds = filterModel.locationIds,

      hasCustomAttributes = customAttributes.isNotEmpty().toSqlLong(),

      showOnlyOpenIssues = filterModel.showOnlyAssetsWithOpenIssues.toSqlLong(),

      customAttribute0 = customAttributes.getOrNull(0)?.name,
      customAttribute1 = customAttributes.getOrNull(1)?.name,
      customAttribute2 = customAttributes.getOrNull(2)?.name,
      customAttribute3 = customAttributes.getOrNull(3)?.name,
      customAttribute4 = customAttributes.getOrNull(4)?.name,
      customAttribute5 = customAttributes.getOrNull(5)?.name,
      customAttribute6 = customAttributes.getOrNull(6)?.name,
      customAttribute7 = customAttributes.getOrNull(7)?.name,
      customAttribute8 = customAttributes.getOrNull(8)?.name,
      customAttribute9 = customAttributes.getOrNull(9)?.name,

      customAttributeFilterValue0 = customAttributes.getOrNull(0)?.value,
      customAttributeFilterValue1 = customAttributes.getOrNull(1)?.value,
      customAttributeFilterValue2 = customAttributes.getOrNull(2)?.value,
      customAttributeFilterValue3 = customAttributes.getOrNull(3)?.value,
      customAttributeFilterValue4 = customAttributes.getOrNull(4)?.value,
      customAttributeFilterValue5 = customAttributes.getOrNull(5)?.value,
      customAttributeFilterValue6 = customAttributes.getOrNull(6)?.value,
      customAttributeFilterValue7 = customAttributes.getOrNull(7)?.value,
      customAttributeFilterValue8 = customAttributes.getOrNull(8)?.value,
      customAttributeFilterValue9 = customAttributes.getOrNull(9)?.value,

      customAttributeTypeValue0 = customAttributes.getOrNull(0)?.type?.sqlValue,
      customAttributeTypeValue1 = customAttributes.getOrNull(1)?.type?.sqlValue,
      customAttributeTypeValue2 = customAttributes.getOrNull(2)?.type?.sqlValue,
      customAttributeTypeValue3 = customAttributes.getOrNull(3)?.type?.sqlValue,
      customAttributeTypeValue4 = customAttributes.getOrNull(4)?.type?.sqlValue,
      customAttributeTypeValue5 = customAttributes.getOrNull(5)?.type?.sqlValue,
      customAttributeTypeValue6 = customAttributes.getOrNull(6)?.type?.sqlValue,
      customAttributeTypeValue7 = customAttributes.getOrNull(7)?.type?.sqlValue,
      customAttributeTypeValue8 = customAttributes.getOrNull(8)?.type?.sqlValue,
      customAttributeTypeValue9 = customAttributes.getOrNull(9)?.type?.sqlValue,
    )
  }

  /**
   * This variant takes no search text and no open-issues flag, so showOnlyAssetsWithOpenIssues in
   * the filter model has no effect here. The custom attribute slots follow the same rule as the
   * full filter: at most ten, by list index.
   */
  private fun getCountAssetsOnlyFilterNoOpenIssues(
    filterModel: AssetFilterModel,
    customAttributes: List<AssetCustomAttributeFilter>,
  ): Query<Long> = countsQueries.countAssetsOnlyFilterNoOpenIssues(
    notSystemsList = (filterModel.listElementType != AssetsListElementType.Systems).toSqlLong(),

    hasSubcomponentParent = (filterModel.subcomponentsParent != null).toSqlLong(),
    parentUid = filterModel.subcomponentsParent?.uidString ?: "",

    hasStatusUids = filterModel.statusUids.isNotEmpty().toSqlLong(),
    statusUids = filterModel.statusUids,

    hasCategoryUids = filterModel.categoryUids.isNotEmpty().toSqlLong(),
    categoryUids = filterModel.categoryUids,

    hasLocationIds = filterModel.locationIds.isNotEmpty().toSqlLong(),
    locationIds = filterModel.locationIds,

    hasCustomAttributes = customAttributes.isNotEmpty().toSqlLong(),

    customAttribute0 = customAttributes.getOrNull(0)?.name,
    customAttribute1 = customAttributes.getOrNull(1)?.name,
    customAttribute2 = customAttributes.getOrNull(2)?.name,
    customAttribute3 = customAttributes.getOrNull(3)?.name,
    customAttribute4 = customAttributes.getOrNull(4)?.name,
    customAttribute5 = customAttributes.getOrNull(5)?.name,
    customAttribute6 = customAttributes.getOrNull(6)?.name,
    customAttribute7 = customAttributes.getOrNull(7)?.name,
    customAttribute8 = customAttributes.getOrNull(8)?.name,
    customAttribute9 = customAttributes.getOrNull(9)?.name,

    customAttributeFilterValue0 = customAttributes.getOrNull(0)?.value,
    customAttributeFilterValue1 = customAttributes.getOrNull(1)?.value,
    customAttributeFilterValue2 = customAttributes.getOrNull(2)?.value,
    customAttributeFilterValue3 = customAttributes.getOrNull(3)?.value,
    customAttributeFilterValue4 = customAttributes.getOrNull(4)?.value,
    customAttributeFilterValue5 = customAttributes.getOrNull(5)?.value,
    customAttributeFilterValue6 = customAttributes.getOrNull(6)?.value,
    customAttributeFilterValue7 = customAttributes.getOrNull(7)?.value,
    customAttributeFilterValue8 = customAttributes.getOrNull(8)?.value,
    customAttributeFilterValue9 = customAttributes.getOrNull(9)?.value,

    customAttributeTypeValue0 = customAttributes.getOrNull(0)?.type?.sqlValue,
    customAttributeTypeValue1 = customAttributes.getOrNull(1)?.type?.sqlValue,
    customAttributeTypeValue2 = customAttributes.getOrNull(2)?.type?.sqlValue,
    customAttributeTypeValue3 = customAttributes.getOrNull(3)?.type?.sqlValue,
    customAttributeTypeValue4 = customAttributes.getOrNull(4)?.type?.sqlValue,
    customAttributeTypeValue5 = customAttributes.getOrNull(5)?.type?.sqlValue,
    customAttributeTypeValue6 = customAttributes.getOrNull(6)?.type?.sqlValue,
    customAttributeTypeValue7 = customAttributes.getOrNull(7)?.type?.sqlValue,
    customAttributeTypeValue8 = customAttributes.getOrNull(8)?.type?.sqlValue,
    customAttributeTypeValue9 = customAttributes.getOrNull(9)?.type?.sqlValue,
  )
}
