/*
 * Post-processes a loaded list of RFIs. When custom attribute filters are given, it runs the
 * custom attribute filter query and combines its result with the input through rfiIntersect. It
 * then sorts by custom identifier when the sort type is ID.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.rfis.models.RfiListModel
import com.ixlebex.pgfoundation.feature.rfis.models.RfiSortType
import com.ixlebex.pgfoundation.feature.rfis.models.rfiIntersect
import com.ixlebex.pgfoundation.feature.rfis.models.sortByCustomIdentifier

internal class RfiListFilterLambda(
    private val customAttributes: List<CustomAttribute>,
    private val owner: RfiRepositoryImplV3,
    private val orderType: RfiSortType,
    private val orderDirectionAsc: Boolean
) : (List<RfiListModel>) -> List<RfiListModel> {
  override fun invoke(input: List<RfiListModel>): List<RfiListModel> {
    var rfisForUids = input
    // With no custom attributes the input skips the query and passes on unfiltered.
    if (customAttributes.isNotEmpty()) {
      // All attribute values go into one flat list, and an attribute whose values are null adds
      // nothing to it.
      val mappedUids = customAttributes.map {
        it.values ?: emptyList()
      }.flatten()
      // The query also receives the number of attributes next to the flattened values.
      rfisForUids = rfisForUids.rfiIntersect(ListQuery(owner.itemQueries.rfiCustomAttributesFilter(
              mappedUids,
              customAttributes.size.toLong(),
              CustomAttributeFilterMapper(owner)
          )).list())
    }
    // Only ID sorts here; every other sort type returns the list in its current order.
    return when (orderType) {
      RfiSortType.ID -> rfisForUids.sortByCustomIdentifier(orderDirectionAsc)
      else -> rfisForUids
    }
  }
}
