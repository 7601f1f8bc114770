/*
 * Specializes GeneralPagedListObservableBuilder for asset references. It forwards its injected
 * filter repository, custom attributes helper and project flags to the base class. It supplies two
 * mappers: one turns a GGAssetListModel into a UIAssetListModel, and one packages the resulting
 * PagedList and its filter into a FetchReferencedAnswer.
 */
package com.ixlebex.assets.utils.pagedListBuilders

import androidx.paging.PagedList
import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.assets.models.toUiModel
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.filters.models.FilterWithSearchModel
import com.ixlebex.assets.models.FetchReferencedAnswer
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetListModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import javax.inject.Inject

public class AssetsReferencePagedListBuilder @Inject constructor(
  filtersRepository: AssetFiltersRepository,
  customAttributesHelper: CustomAttributesHelper,
  projectFlags: ProjectFlags,
) : GeneralPagedListObservableBuilder<FetchReferencedAnswer, UIAssetListModel>(
  filtersRepository = filtersRepository,
  customAttributesHelper = customAttributesHelper,
  projectFlags = projectFlags,
) {

  /**
   * Per-item conversion from the repository model to the UI model, done by toUiModel.
   */
  override val listMapper: (GGAssetListModel) -> UIAssetListModel = { ggAsset ->
    ggAsset.toUiModel()
  }

  /**
   * Wraps the paged list together with the filter that was applied to build it.
   */
  override val answerMapper: (
    PagedList<UIAssetListModel>,
    FilterWithSearchModel,
  ) -> FetchReferencedAnswer = { pagedList, appliedFilter ->
    FetchReferencedAnswer(
      pagedList = pagedList,
      appliedFilter = appliedFilter,
    )
  }
}
