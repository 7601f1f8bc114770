/*
 * Holds one immutable snapshot of the specification screens' state: loading status, specification
 * lists and selections, the current screen, and search and filter settings. With no arguments it
 * starts not loading, on the SpecificationParent screen, with an empty query and no lists.
 */
package com.ixlebex.specification.models

import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.pgfoundation.models.specs.SpecsSearchDataModel

/**
 * The defaults for childParentMapping and outlinePageSelectedSpecsList are mutable collections,
 * and copy() passes the same instance on unless a new collection is given.
 */
data class State(
    val loadingState: LoadingState =LoadingState.NotLoading,
    val specsModelList: List<SpecsModel>? = null,
    val selectedSpecificationInfo: SpecsModel? = null,
    val selectedSpecificationPdf: SpecsModel? = null,
    val parentSpecificationList: List<SpecsModel>? = null,
    val allSpecificationsList: List<SpecsModel>? = null,
    val childParentMapping: Map<String, List<SpecsModel>> =  mutableMapOf(),
    val outlinePageSelectedSpecsList: MutableList<SpecsModel> = mutableListOf(),
    val currentlyPresentScreen: BackPressedState = BackPressedState.SpecificationParent, // Default screen
    val searchQuery: String = "",
    val clearSearchQuery:Boolean = false,
    val searchIndexModelMap: Map<SpecsSearchDataModel, List<SpecsSearchDataModel>>? = null,
    val isFilterApplied: Boolean = false,
    val filteredSpecification: List<SpecsModel>? = null,
    val isFilterScreenVisible: Boolean = false,
)
