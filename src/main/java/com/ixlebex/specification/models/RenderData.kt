/*
 * A single state object holds the loading status, the specification lists and selections, the
 * current back-pressed screen, the search query and results, and the filter flags. Every field has
 * a default, so RenderData() starts as not loading on the SpecificationParent screen with an empty
 * query and no filter.
 */
package com.ixlebex.specification.models

import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.pgfoundation.models.specs.SpecsSearchDataModel

/**
 * The list and selection fields default to null, while childParentMapping and
 * outlinePageSelectedSpecsList default to empty. copy() keeps the same MutableList instance for
 * outlinePageSelectedSpecsList.
 */
data class RenderData(
    val loadingState: LoadingState = LoadingState.NotLoading,
    val specsModelList: List<SpecsModel>? = null,
    val selectedSpecificationInfo: SpecsModel? = null,
    val selectedSpecificationPdf: SpecsModel? = null,
    val parentSpecificationList: List<SpecsModel>? = null,
    val allSpecificationsList: List<SpecsModel>? = null,
    val childParentMapping: Map<String, List<SpecsModel>> = mutableMapOf(),
    val outlinePageSelectedSpecsList: MutableList<SpecsModel> = mutableListOf(),
    val currentlyPresentScreen: BackPressedState = BackPressedState.SpecificationParent,
    val searchQuery: String = "",
    val clearSearchQuery: Boolean = false,
    val searchIndexModelMap: Map<SpecsSearchDataModel, List<SpecsSearchDataModel>>? = null,
    val isFilterApplied: Boolean = false,
    val filteredSpecification: List<SpecsModel>? = null,
    val isFilterScreenVisible: Boolean = false,
)
