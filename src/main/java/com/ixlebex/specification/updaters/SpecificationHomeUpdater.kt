/*
 * Reduces home-screen actions into a new immutable State by copying the current one, sometimes
 * queuing an Effect or Event through the Next.Builder receiver. Search works in two steps:
 * FetchSpecificationSearchData or FilterDataAddedHavingSearchQuery queues
 * LoadSpecificationSearchData, and the result later arrives as LoadSearchResult or
 * LoadSearchResultWithFilterdData, which ends loading and stores the index map. Navigation is
 * tracked in currentlyPresentScreen, which moves between SpecificationParent, SubSpecification and
 * PdfScreen. The parent list is cached in parentSpecificationList so that
 * ParentSpecificationLoaded can restore the visible list without a reload.
 */
package com.ixlebex.specification.updaters

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.specification.interfaces.SpecificationRepository
import com.ixlebex.specification.models.Action
import com.ixlebex.specification.models.BackPressedState
import com.ixlebex.specification.models.Effect
import com.ixlebex.specification.models.Event
import com.ixlebex.specification.models.LoadingState
import com.ixlebex.specification.models.State
import javax.inject.Inject

class SpecificationHomeUpdater @Inject constructor(private val specificationRepository: SpecificationRepository) :
    NextUpdater<State, Action, Effect, Event> {
    /**
     * The when is used as an expression over Action, so a new Action subtype needs its own branch
     * here.
     */
    override fun Next.Builder<State, Effect, Event>.next(action: Action): State {
        return when (action) {
            is Action.AllSpecificationLoaded -> updateAllSpecification(
                currentState,
                action
            )

            is Action.FetchSubSpecifications -> fetchSubSpecificationList(
                currentState,
                action
            )

            is Action.FindSpecificationPDFPath -> {
                // The PDF data is loaded through the queued effect, while the state only moves to
                // PdfScreen and clears any selected PDF.
                addEffect(Effect.LoadSpecificationPdfDataByUid(action.specUid))
                openSpecPdf(currentState)
            }

            is Action.ParentSpecificationLoaded -> updateSpecList(
                currentState
            )

            is Action.ShowSubSpecificationExpandableList -> addSelectedSpec(
                currentState,
                action
            )

            is Action.ResetSelectedSpecification -> resetSelectedSpecfication(currentState)
            is Action.LoadSearchResult -> loadSearchIndexData(currentState, action)
            is Action.ClearSearch -> {
                // The state is reset to an empty query with a null index map, and the queued
                // effect reloads the parent list.
                addEffect(Effect.LoadParentSpecification)
                clearSearchData(currentState)
            }

            is Action.OpenSpecificationSearchPDF -> openSearchSpecificationPdf(
                currentState,
                action
            )

            is Action.IsFilterAdded -> updateFilterApplied(currentState, action)
            is Action.FilterDataAdded -> updateFilterData(currentState, action)
            is Action.FetchSpecificationSearchData -> {
                // The effect carries every search input taken from the action, so the search runs
                // on the action's data, and the State records only the loading flag and query.
                addEffect(Effect.LoadSpecificationSearchData(action.query, action.parentList, action.filterList, action.allList,action.fileDirPath,action.isFilterApplied))
                fetchSpecificationSearchData(currentState, action)
            }
            is Action.FilterDataAddedHavingSearchQuery -> {
                // This is the same search effect, but it is run with the filtered list, which is
                // also stored as filteredSpecification.
                addEffect(Effect.LoadSpecificationSearchData(action.query, action.parentList, action.filteredList, action.allList,action.fileDirPath,action.isFilterApplied))
                updateFilterData(currentState, action)
            }

            is Action.LoadSearchResultWithFilterdData -> loadSearchIndexData(
                currentState,
                action
            )

            is Action.FilterScreenVisible -> currentState.copy(isFilterScreenVisible = action.isVisible)
            is Action.FilterAppliedEvent -> specificationFilterApplied(currentState)
        }
    }

    /**
     * These two overloads are picked by action type, and they read the filtered list from
     * differently named fields.
     */
    private fun updateFilterData(
        state: State,
        action: Action.FilterDataAdded
    ): State {
        return state.copy(filteredSpecification = action.filterData)
    }

    private fun updateFilterData(
        state: State,
        action: Action.FilterDataAddedHavingSearchQuery
    ): State {
        return state.copy(filteredSpecification = action.filteredList)
    }

    /**
     * The LoadingSpecificationSearchDetails state set here is ended to NotLoading by either
     * loadSearchIndexData overload.
     */
    private fun fetchSpecificationSearchData(
        state: State,
        action: Action.FetchSpecificationSearchData
    ): State {
        return state.copy(
            loadingState = LoadingState.LoadingSpecificationSearchDetails,
            searchQuery = action.query
        )
    }

    /**
     * The filtered-result variant ends loading. The LoadSearchResult variant below ends it as
     * well.
     */
    private fun loadSearchIndexData(
        state: State,
        action: Action.LoadSearchResultWithFilterdData
    ): State {
        return state.copy(
            loadingState = LoadingState.NotLoading,
            searchQuery = action.query,
            searchIndexModelMap = action.list
        )
    }

    private fun updateFilterApplied(state: State, action: Action.IsFilterAdded): State {
        return state.copy(isFilterApplied = action.isTrue)
    }

    private fun openSearchSpecificationPdf(
        state: State,
        action: Action.OpenSpecificationSearchPDF
    ): State {
        return state.copy(selectedSpecificationPdf = action.specsModel)
    }

    /**
     * No branch in this updater sets clearSearchQuery back to false.
     */
    private fun clearSearchData(state: State): State {
        return state.copy(searchQuery = "", clearSearchQuery = true, searchIndexModelMap = null)
    }

    private fun loadSearchIndexData(state: State, action: Action.LoadSearchResult): State {
        return state.copy(
            loadingState = LoadingState.NotLoading,
            searchQuery = action.query,
            searchIndexModelMap = action.list
        )
    }

    private fun resetSelectedSpecfication(state: State): State {
        return state.copy(selectedSpecificationPdf = null)
    }

    /**
     * This toggles membership using equals. For example, with [A], tapping A gives [] and tapping
     * B gives [A, B]. The tapped model becomes selectedSpecificationInfo even when it is removed.
     */
    private fun addSelectedSpec(
        state: State,
        action: Action.ShowSubSpecificationExpandableList
    ): State {
        val selectedSpecs = state.outlinePageSelectedSpecsList.toMutableList()
        if (selectedSpecs.contains(action.specsModel)) {
            selectedSpecs.remove(action.specsModel)
        } else {
            selectedSpecs.add(action.specsModel)
        }

        return state.copy(
            loadingState = LoadingState.NotLoading,
            specsModelList = state.specsModelList,
            selectedSpecificationInfo = action.specsModel,
            selectedSpecificationPdf = null,
            childParentMapping = state.childParentMapping,
            outlinePageSelectedSpecsList = selectedSpecs
        )
    }

    /**
     * The parent list is stored both as the visible specsModelList and as parentSpecificationList,
     * which updateSpecList copies back later.
     */
    private fun updateAllSpecification(
        state: State,
        action: Action.AllSpecificationLoaded
    ): State {
        return state.copy(
            loadingState = LoadingState.NotLoading,
            specsModelList = action.parentSpecificationList,
            allSpecificationsList = action.allSpecificationsList,
            selectedSpecificationInfo = null,
            selectedSpecificationPdf = null,
            currentlyPresentScreen = BackPressedState.SpecificationParent,
            parentSpecificationList = action.parentSpecificationList,
            childParentMapping = action.parentChildSpecMapping,
            outlinePageSelectedSpecsList = state.outlinePageSelectedSpecsList
        )
    }

    private fun openSpecPdf(state: State): State {
        return state.copy(
            loadingState = LoadingState.NotLoading,
            specsModelList = state.specsModelList,
            selectedSpecificationPdf = null,
            childParentMapping = state.childParentMapping,
            currentlyPresentScreen = BackPressedState.PdfScreen,
        )
    }

    private fun updateAllSpecificationListWithSelectedItem(
        state: State,
        action: Action.ShowSubSpecificationExpandableList
    ): State {
        return state.copy(
            loadingState = LoadingState.NotLoading,
            specsModelList = action.parentSpecifications,
            selectedSpecificationInfo = action.specsModel,
            selectedSpecificationPdf = null,
            childParentMapping = action.parentChildSpecMapping
        )
    }

    /**
     * Children are looked up by the tapped model's uidString. For example, the mapping {"p1": [c1,
     * c2]} and id p1 give [c1, c2], while a missing key leaves specsModelList null.
     */
    private fun fetchSubSpecificationList(
        state: State,
        action: Action.FetchSubSpecifications
    ): State {
        var specificationsList =
            state.childParentMapping.toMap()[action.specsModel.id.uidString]?.toList()
        return state.copy(
            loadingState = LoadingState.NotLoading,
            specsModelList = specificationsList,
            selectedSpecificationInfo = action.specsModel,
            selectedSpecificationPdf = null,
            childParentMapping = state.childParentMapping,
            currentlyPresentScreen = BackPressedState.SubSpecification,
        )
    }

    /**
     * This restores the cached parent list, clears both selections and returns to the parent
     * screen.
     */
    private fun updateSpecList(
        state: State
    ): State {
        return state.copy(
            loadingState = LoadingState.NotLoading,
            specsModelList = state.parentSpecificationList,
            allSpecificationsList = state.allSpecificationsList,
            selectedSpecificationInfo = null,
            selectedSpecificationPdf = null,
            currentlyPresentScreen = BackPressedState.SpecificationParent,
        )
    }

    /**
     * Calling copy with no arguments yields an equal state, so this branch only emits the
     * SpecificationFilterApplied event.
     */
    private fun Next.Builder<State, Effect, Event>.specificationFilterApplied(state: State): State {
        val newState = state.copy()
        addEvent(Event.SpecificationFilterApplied)
        return newState
    }
}

private fun Next.Builder<State, Effect, Event>.addEffects(effects: List<Effect>) {
    effects.forEach { addEffect(it) }
}

/**
 * Falls back to an empty string when no specification is selected or its name is null.
 */
private fun State.getSelectedAssetName(): String {
    return selectedSpecificationInfo?.specName ?: ""
}
