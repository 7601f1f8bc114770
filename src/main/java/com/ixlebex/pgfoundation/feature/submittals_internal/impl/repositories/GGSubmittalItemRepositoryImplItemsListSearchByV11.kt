/*
 * Picks how a list of V1 items is grouped into sections, based on the GGSubmittalSectionType fixed
 * at construction, and delegates the grouping to the matching repository method.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV1SectionModel

internal class GGSubmittalItemRepositoryImplItemsListSearchByV11(private val type: GGSubmittalSectionType,
    private val repository: GGSubmittalItemRepositoryImpl) : (List<GGSubmittalV1ListItemModel>) ->
    List<GGSubmittalV1SectionModel> {
  /**
   * The when is an expression over the enum, so adding a new section type fails to compile here
   * until it gets a branch.
   */
  override fun invoke(itemList: List<GGSubmittalV1ListItemModel>): List<GGSubmittalV1SectionModel> = when(type) {
    GGSubmittalSectionType.NONE -> repository.getFlatSectionItems(itemList)
    GGSubmittalSectionType.SPEC_IDENTIFIER -> repository.getSectionItemsBySpecs(itemList)
    GGSubmittalSectionType.PACKAGE_IDENTIFIER -> repository.getSectionItemsByPackage(itemList)
  }
}
