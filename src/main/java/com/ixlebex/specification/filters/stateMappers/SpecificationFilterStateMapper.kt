/*
 * Converts SpecificationFilters state into RenderData for the view. The six version and
 * issuance-date collections become sets, and every other field is passed through unchanged.
 */
package com.ixlebex.specification.filters.stateMappers

import com.ixlebex.specification.filters.data.SpecificationFilters
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import javax.inject.Inject

class SpecificationFilterStateMapper @Inject constructor() : (SpecificationFilters) -> SpecificationFilterMobius.RenderData {
    override fun invoke(state: SpecificationFilters): SpecificationFilterMobius.RenderData {
        // Version collections are sorted before toSet, and toSet keeps iteration order. For
        // example, versions given as b, a, b render as a, b. Issuance-date collections keep their
        // input order and only lose duplicates. The query strings, mapping data and loading state
        // are copied over as they are.
        return SpecificationFilterMobius.RenderData(
            versionSet = state.version.sorted().toSet(),
            issuanceDate = state.issuanceDate.toSet(),
            versionFilterSet = state.versionFilterSet.sorted().toSet(),
            issuanceDateFilterSet = state.issuanceDateFilterSet.toSet(),
            searchVersionSet = state.searchVersionSet.sorted().toSet(),
            searchIssuanceDateSet = state.searchIssuanceDateSet.toSet(),
            filterScreenSpecList = state.filterScreenSpecList,
            childParentMappingCodeFilter = state.childParentMappingCodeFilter,
            selectedSpecificationInfoCodeFilter = state.selectedSpecificationInfoCodeFilter,
            currentParentId = state.currentParentId,
            loadingState = state.loadingState,
            codeQueryText = state.codeQueryText,
            searchCodeDataList = state.searchCodeDataList,
            versionQueryText = state.versionQueryText,
            issuredDateQueryString = state.issuredDateQueryString,
            codeFilterDataChanged = state.codeFilterDataChanged,
            childParentMappingCodeFilteredData = state.childParentMappingCodeFilteredData

        )
    }

}
