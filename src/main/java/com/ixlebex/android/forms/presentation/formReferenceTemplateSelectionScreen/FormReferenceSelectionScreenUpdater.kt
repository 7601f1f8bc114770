/*
 * Turns each screen action into the next screen state and queues effects and events on the Next
 * builder as it goes. NotInitialized only keeps the search query until grouped and sorted data
 * arrives, and then switches to DataLoaded, carrying over the query and formReferenceData.
 * DataLoaded asks for newly filtered data when the query changes. It turns the create requests and
 * their completions into an effect and a navigation event, and leaves the state as it is. Finish
 * ignores every action.
 */
package com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen

import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.Effect
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.Event
import com.ixlebex.android.forms.presentation.formReferenceTemplateSelectionScreen.FormReferenceTemplateSelectionScreenViewModel.State
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import javax.inject.Inject

class FormReferenceSelectionScreenUpdater @Inject constructor() : NextUpdater<State, Action, Effect, Event> {
  /**
   * currentState is copied into a local val so that each branch can smart-cast it to its state
   * subtype.
   */
  override fun Next.Builder<State, Effect, Event>.next(action: Action): State = when (val currentState = currentState) {
    is State.NotInitialized -> {
      // No effect is queued here. For example, SetQuery("ab") followed by SetGroupedAndSorted
      // gives DataLoaded with searchQuery "ab". Any other action is dropped.
      when (action) {
        is Action.SetQuery -> currentState.copy(searchQuery = action.queryText)
        is Action.SetGroupedAndSorted -> State.DataLoaded(currentState.searchQuery, action.groupedAndSorted, currentState.formReferenceData)
        else -> currentState
      }
    }
    is State.DataLoaded -> {
      when (action) {
        is Action.SetQuery -> {
          // If the query is the same as the current one, the same state comes back and no effect
          // is queued, so a repeated query does not start another observation.
          if (currentState.searchQuery == action.queryText) {
            currentState
          } else {
            // The filter request combines referrerType and parentUid from formReferenceData with
            // the new query text.
            addEffect(Effect.ObserveFilteredData(currentState.formReferenceData.referrerType, currentState.formReferenceData.parentUid, action.queryText))
            currentState.copy(searchQuery = action.queryText)
          }
        }
        is Action.SetGroupedAndSorted -> currentState.copy(groupedAndSorted = action.groupedAndSorted)
        is Action.CreateFormInstanceAndAddReference -> currentState.apply {
          addEffect(Effect.PushCreateFormInstanceAndAddReference(action.formTemplateUid, formReferenceData, action.operationDescription))
        }
        is Action.CreateFormInstanceAndAddReferenceDone -> currentState.apply {
          // The navigation event passes along the screen's formReferenceData together with the ids
          // from the completed action.
          addEvent(Event.NavigateToFormInstance(action.instanceUid, action.templateUid, formReferenceData))
        }
        else -> currentState
      }
    }
    is State.Finish -> currentState
  }
}
