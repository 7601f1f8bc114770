/*
 * Drives a bulk status picker: next maps each action to a new State and may queue effects or
 * events on the builder. The expected order is LoadStatusStepSets (Loading, queues the load
 * effect), SetStatusStepSets (SelectingStatuses), any number of SelectStatus, then
 * FinishSelection, which emits the asset-to-status map. The last two throw
 * IllegalArgumentException outside SelectingStatuses.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

internal class MultiStatusUpdater
  : NextUpdater<State, Action, Effect, Event> {

  override fun Next.Builder<State, Effect, Event>.next(action: Action): State =
      when (action) {
        is Action.LoadStatusStepSets -> loadStatuses(this, action)
        is Action.SetStatusStepSets -> setStatusStepSets(currentState, action)
        is Action.SelectStatus -> updateSelectedStatus(currentState, action)
        Action.FinishSelection -> handleSelectionFinished(this, currentState)
      }

  private fun handleSelectionFinished(builder: Next.Builder<State, Effect, Event>,
      currentState: State): State {
    require(currentState is State.SelectingStatuses)
    if (currentState.selectedCategoryUid != null) {
      // With a category, the first selection is applied to every asset, and an empty selection map
      // throws NoSuchElementException here.
      val selectedSet = currentState.selectedStatusByStepSet.entries.first()
      val updatedAssetStatuses = currentState.statuses
          .map { assetStatus -> assetStatus.assetUid to selectedSet.value }
          .toMap()

      builder.addEvent(Event.SelectionFinished(updatedAssetStatuses),)
    } else {
      // Otherwise each asset gets the status chosen for its own step set, e.g. {S1→A, S2→B} with
      // asset x on S1 gives {x→A}, and assets whose step set has no selection are left out.
      val updatedAssets = currentState.selectedStatusByStepSet
          .flatMap { selectedStatuses ->
            currentState.statuses.filter { statusInfo ->
              statusInfo.realStepSetUid ==  selectedStatuses.key
            }
                .map {selectedStatuses.value to it.assetUid }

          }
          .map { it.second to it.first }
          .toMap()
      builder.addEvent(Event.SelectionFinished(updatedAssets))
    }
    return currentState
  }

  private fun loadStatuses(builder: Next.Builder<State, Effect, Event>, action: Action.LoadStatusStepSets): State {
    builder.addEffect(Effect.LoadStatusStepSets(action.assetsUids,
        action.preSelectedStepSets,
        action.selectedCategoryUid))
    // The category is kept in Loading so setStatusStepSets can carry it into SelectingStatuses.
    return State.Loading(action.selectedCategoryUid)
  }

  private fun setStatusStepSets(currentState: State, action: Action.SetStatusStepSets): State {
    val categoryUid = when (currentState) {
      is State.Loading -> currentState.categoryUid
      is State.SelectingStatuses -> currentState.selectedCategoryUid
    }
    return State.SelectingStatuses(action.statuses,
        action.stepSets,
        action.selectedStatusByStepSet,
        categoryUid,
        action.invalidStatusesCount)
  }

  private fun updateSelectedStatus(currentState: State, action: Action.SelectStatus): State {
    require(currentState is State.SelectingStatuses)
    val updateMap = currentState.selectedStatusByStepSet.toMutableMap()
    updateMap[action.stepSet] = action.status
    // Picking a status for a step set drops its invalid-status count, so only unresolved sets keep
    // one.
    val updatedCount = currentState.invalidStatusesCount.toMutableMap()
    updatedCount.remove(action.stepSet)
    return currentState.copy(selectedStatusByStepSet = updateMap, invalidStatusesCount = updatedCount)
  }
}
