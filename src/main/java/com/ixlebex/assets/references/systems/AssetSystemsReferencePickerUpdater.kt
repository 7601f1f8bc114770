/*
 * Turns picker actions into a new state, plus effects and events queued on the builder, for a
 * screen that picks systems from a paged list. The state is either Loading or SystemsLoaded. Both
 * carry preselected uids, and only SystemsLoaded holds the pager and the chosen set. LoadSystems
 * queues a fetch effect and SaveSystemsList moves the state to SystemsLoaded. After that, taps
 * toggle systems in the selection and finishing emits the selection as an event. While Loading,
 * actions that need the loaded list are ignored, except finishing, which throws.
 */
package com.ixlebex.assets.references.systems

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.assets.filters.models.ensureSystemsFilter
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerAction.LoadFilteredList
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerAction.LoadSystems
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerAction.SaveSystemsList
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerAction.SetPreSelectedUids
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerAction.UserDidTapFinishSelection
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerAction.UserDidTapSystem
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerEffect.FetchSystemsList
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerEvent.ReturnSelectedSystems
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerState.Loading
import com.ixlebex.assets.references.systems.AssetSystemsReferencePickerState.SystemsLoaded
import javax.inject.Inject

class AssetSystemsReferencePickerUpdater @Inject constructor() : NextUpdater<AssetSystemsReferencePickerState, AssetSystemsReferencePickerAction,
        AssetSystemsReferencePickerEffect, AssetSystemsReferencePickerEvent> {

    /**
     * Every branch returns a state. Effects and events are side output added to the builder, not
     * part of the returned value.
     */
    override fun Next.Builder<AssetSystemsReferencePickerState, AssetSystemsReferencePickerEffect,
            AssetSystemsReferencePickerEvent>.next(action: AssetSystemsReferencePickerAction): AssetSystemsReferencePickerState {
        return when (action) {
            is SaveSystemsList -> saveSystemsList(currentState, action)
            is LoadSystems -> {
                // The fetch runs in the scope and dispatcher that the action supplies. This action
                // leaves the state unchanged, since only SaveSystemsList moves it to
                // SystemsLoaded.
                addEffect(FetchSystemsList(action.viewModelScope, action.backgroundDispatcher))
                currentState
            }
            is SetPreSelectedUids -> setPreSelectedUids(currentState, action)
            is LoadFilteredList -> loadFilteredList(currentState, action)
            is UserDidTapSystem -> userDidTapSystem(currentState, action)
            is UserDidTapFinishSelection -> finishSelection(this, currentState)
        }
    }

    private fun setPreSelectedUids(
            state: AssetSystemsReferencePickerState,
            action: SetPreSelectedUids
    ): AssetSystemsReferencePickerState {
        // Handled in both states, so uids set before the list arrives are kept.
        return when (state) {
            is Loading -> state.copy(preSelectedUids = action.preSelectedUids)
            is SystemsLoaded -> state.copy(preSelectedUids = action.preSelectedUids)
        }
    }

    private fun saveSystemsList(state: AssetSystemsReferencePickerState,
                                action: SaveSystemsList): AssetSystemsReferencePickerState {
        // Builds a fresh SystemsLoaded from either state, so a second save replaces the list. Only
        // preSelectedUids is carried over, and fields not passed take the constructor defaults, so
        // an earlier selection is not copied across.
        return when (state) {
            is Loading -> SystemsLoaded(action.systems, preSelectedUids = state.preSelectedUids)
            is SystemsLoaded -> SystemsLoaded(action.systems, preSelectedUids = state.preSelectedUids)
        }
    }

    private fun loadFilteredList(state: AssetSystemsReferencePickerState,
                                 action: LoadFilteredList): AssetSystemsReferencePickerState {
        // The pager runs the search itself and the same state object is returned. While Loading,
        // the filter is dropped.
        if (state is SystemsLoaded) {
            state.systemsListPager.searchAssets(action.filters.ensureSystemsFilter())
        }
        return state
    }

    private fun userDidTapSystem(state: AssetSystemsReferencePickerState,
                                 action: UserDidTapSystem): AssetSystemsReferencePickerState {
        if (state is SystemsLoaded) {
            // Copying into a mutable set leaves the previous state's selection untouched. Each tap
            // toggles, so tapping system A twice returns to the starting selection.
            val selectedSystems = state.selectedSystems.toMutableSet()
            if (state.isSystemSelected(action.system)) {
                selectedSystems.remove(action.system)
            } else {
                selectedSystems.add(action.system)
            }
            return state.copy(selectedSystems = selectedSystems)
        }
        return state
    }

    private fun finishSelection(builder: Next.Builder<AssetSystemsReferencePickerState, AssetSystemsReferencePickerEffect,
            AssetSystemsReferencePickerEvent>,
                                currentState: AssetSystemsReferencePickerState): AssetSystemsReferencePickerState {
        if (currentState is SystemsLoaded) {
            // The selected set is sent as a list and the state is returned unchanged.
            builder.addEvent(ReturnSelectedSystems(currentState.selectedSystems.toList()))
            return currentState
        }
        // Finishing while Loading throws IllegalStateException rather than emitting an empty list.
        error("User should not be able to add references while loading them")
    }

}
