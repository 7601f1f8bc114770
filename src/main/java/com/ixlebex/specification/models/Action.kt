/*
 * Defines a closed set of action messages, each a value carrying one piece of specification data:
 * loaded spec lists and parent-to-child mappings, a selected spec or its id, filter state, search
 * results with their query, and payloads for search runs with or without a filter. Data classes
 * give value equality, so two actions with equal fields compare equal.
 */
package com.ixlebex.specification.models

import com.ixlebex.pgfoundation.SpecUid
import com.ixlebex.pgfoundation.feature.specs.models.SpecsModel
import com.ixlebex.pgfoundation.models.specs.SpecsSearchDataModel

/**
 * Because the class is sealed, a `when` over Action can cover every subtype without an else
 * branch, and adding a subtype makes such expressions non-exhaustive.
 */
sealed class Action {
    data class ParentSpecificationLoaded(
        val specsList: List<SpecsModel>,
    ) : Action()

    data class AllSpecificationLoaded(
        val allSpecificationsList: List<SpecsModel>,
        val parentSpecificationList: List<SpecsModel>,
        val parentChildSpecMapping: Map<String, List<SpecsModel>>,
    ) : Action()

    data class ShowSubSpecificationExpandableList(
        val specsModel: SpecsModel,
        val parentSpecifications: List<SpecsModel>?,
        val parentChildSpecMapping: Map<String, List<SpecsModel>>,
    ) : Action()

    data class FetchSubSpecifications(
        val specsModel: SpecsModel,
    ) : Action()

    data class OpenSpecificationSearchPDF(
        val specsModel: SpecsModel?,
    ) : Action()

    data class FindSpecificationPDFPath(
        val specUid: SpecUid,
    ) : Action()

    data class IsFilterAdded(
        val isTrue: Boolean,
    ) : Action()

    data class FilterDataAdded(
        val filterData: List<SpecsModel>,
    ) : Action()

    /**
     * Carries no data; each data object is a single instance.
     */
    data object FilterAppliedEvent : Action()

    data class FilterScreenVisible(
        val isVisible: Boolean,
    ) : Action()

    data class LoadSearchResult(
        val list: Map<SpecsSearchDataModel, List<SpecsSearchDataModel>>,
        val query: String,
    ) : Action()

    data object ClearSearch : Action()

    /**
     * Same fields as LoadSearchResult; only the type tells a handler the results came from
     * filtered data.
     */
    data class LoadSearchResultWithFilterdData(
        val list: Map<SpecsSearchDataModel, List<SpecsSearchDataModel>>,
        val query: String,
    ) : Action()

    data object ResetSelectedSpecification : Action()

    data class FilterDataAddedHavingSearchQuery(
        val query: String,
        val parentList: List<SpecsModel>,
        val filteredList: List<SpecsModel>,
        val allList: List<SpecsModel>,
        val fileDirPath: String,
        val isFilterApplied: Boolean,
    ) : Action()

    /**
     * Has the same six fields as FilterDataAddedHavingSearchQuery, named filterList rather than
     * filteredList.
     */
    data class FetchSpecificationSearchData(
        val query: String,
        val parentList: List<SpecsModel>,
        val filterList: List<SpecsModel>,
        val allList: List<SpecsModel>,
        val fileDirPath: String,
        val isFilterApplied: Boolean,
    ) : Action()
}
