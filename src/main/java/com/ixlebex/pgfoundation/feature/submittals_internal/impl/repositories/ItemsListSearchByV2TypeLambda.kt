/*
 * Picks one of three repository sectioning methods from a section type fixed at construction and
 * applies it to each item list it receives, so every instance always groups the same way.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalSectionType
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2ListItemModel
import com.ixlebex.pgfoundation.feature.submittals.models.GGSubmittalV2SectionModel

internal class ItemsListSearchByV2TypeLambda(
    private val type: GGSubmittalSectionType,
    private val repository: GGSubmittalItemRepositoryImpl,
) : Function1<List<GGSubmittalV2ListItemModel>, List<GGSubmittalV2SectionModel>> {
  /**
   * The when is used as an expression without else, so it must cover every GGSubmittalSectionType;
   * adding an entry stops this compiling until a branch is added.
   */
  public override fun invoke(itemList: List<GGSubmittalV2ListItemModel>):
      List<GGSubmittalV2SectionModel> = when (type) {
    // The list is passed as received, so an empty list goes to the chosen method too.
    GGSubmittalSectionType.NONE -> repository.getFlatSectionItemsV2(itemList)
    GGSubmittalSectionType.SPEC_IDENTIFIER -> repository.getSectionItemsBySpecsV2(itemList)
    GGSubmittalSectionType.PACKAGE_IDENTIFIER -> repository.getSectionItemsByPackageV2(itemList)
  }}
