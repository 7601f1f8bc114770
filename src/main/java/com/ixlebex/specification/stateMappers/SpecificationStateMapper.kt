/*
 * Turns a State into a RenderData by copying fourteen State fields into RenderData fields, one to
 * one, with no filtering or computation. Because the mapper is itself a function from State to
 * RenderData, callers can invoke it directly as mapper(state).
 */
package com.ixlebex.specification.stateMappers

import com.ixlebex.specification.models.RenderData
import com.ixlebex.specification.models.State
import javax.inject.Inject

class SpecificationStateMapper @Inject constructor() : (State) -> RenderData {
    /**
     * There is no branching, so each value, including any null, reaches RenderData exactly as
     * read.
     */
    override fun invoke(state: State): RenderData {
        val loadingState = state.loadingState
        val specsList = state.specsModelList
        val selectedSpecificationInfo = state.selectedSpecificationInfo
        val selectedSpecificationPdf = state.selectedSpecificationPdf
        val parentSpecificationList = state.parentSpecificationList
        // The state's childParentMapping is handed on unchanged.
        val childParentMapping = state.childParentMapping
        val allSpecificationsList = state.allSpecificationsList
        val outlinePageSelectedSpecsList = state.outlinePageSelectedSpecsList
        val searchQuery = state.searchQuery
        val clearSearchQuery = state.clearSearchQuery
        // The local name differs, but this same map is passed as searchIndexModelMap.
        val searchModeMap = state.searchIndexModelMap
        val filterApplied = state.isFilterApplied
        val filteredSpecification = state.filteredSpecification
        // The value read from isFilterScreenVisible goes back out under the same RenderData name.
        val shouldOpenFilterScreen = state.isFilterScreenVisible

        // A new State field reaches RenderData only if a matching argument is added here.
        return RenderData(
            loadingState = loadingState,
            specsModelList = specsList,
            selectedSpecificationInfo = selectedSpecificationInfo,
            selectedSpecificationPdf = selectedSpecificationPdf,
            parentSpecificationList = parentSpecificationList,
            childParentMapping = childParentMapping,
            allSpecificationsList = allSpecificationsList,
            outlinePageSelectedSpecsList = outlinePageSelectedSpecsList,
            searchQuery = searchQuery,
            clearSearchQuery = clearSearchQuery,
            searchIndexModelMap = searchModeMap,
            isFilterApplied = filterApplied,
            filteredSpecification = filteredSpecification,
            isFilterScreenVisible = shouldOpenFilterScreen
        )
    }

}
