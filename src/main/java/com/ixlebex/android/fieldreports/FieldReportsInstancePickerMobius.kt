/*
 * Runs a picker that lets the user continue an existing field report instance or start a new one.
 * Public methods turn UI events into Actions, and the nested updater reduces each Action into a
 * new State. The updater keeps its own mutable copy of the entries, so a selection made by one
 * action is what a later NextClicked reads. Analytics are logged directly by the public methods
 * and never pass through the updater.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.fieldreports.epoxy.SelectedInstanceWithFormattedUpdater
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.room.entities.FieldReportInstanceEntity

class FieldReportsInstancePickerMobius(
    private val selectedInstancesWithFormattedUpdaters: List<SelectedInstanceWithFormattedUpdater>,
    private val analytics: FieldReportAnalytics
) : MobiusViewModel<FieldReportsInstancePickerMobius.Action, Nothing, FieldReportsInstancePickerMobius.State, FieldReportsInstancePickerMobius.State, Nothing>(
    State.Loading,
    emptySet(),
    FieldReportsInstancePickerUpdater(
        selectedInstancesWithFormattedUpdaters
    )
) {

    /**
     * The list held here starts as the one given at construction, and only SetSelected replaces
     * it. SetInstances shows its own list but leaves this one unchanged.
     */
    class FieldReportsInstancePickerUpdater(
        private var selectedInstancesWithFormattedUpdaters: List<SelectedInstanceWithFormattedUpdater>
    ) : (State, Action) -> Next<State, Nothing, Nothing> {

        override fun invoke(currentState: State, action: Action): Next<State, Nothing, Nothing> {
            return when (action) {
                is Action.SetInstances -> {
                    Next(State.Data(action.instances))
                }

                is Action.SetSelected -> {
                    // Marks each entry selected exactly when its instance equals the chosen one.
                    // For example, entries [new, A, B] with A chosen become [false, true, false].
                    // If two entries hold equal instances, both are marked.
                    val newList =
                        selectedInstancesWithFormattedUpdaters.map {
                            it.copy(isSelected = it.instance == action.instanceWithFormattedUpdater.instance)
                        }

                    this.selectedInstancesWithFormattedUpdaters = newList
                    Next(State.Data(selectedInstancesWithFormattedUpdaters))
                }

                Action.NextClicked -> {
                    val selectedInstance =
                        selectedInstancesWithFormattedUpdaters.firstOrNull { it.isSelected }

                    // With nothing selected, the state returns to Loading rather than advancing.
                    if (selectedInstance == null) {
                        Next(State.Loading)
                    } else {
                        // An entry with a null instance is the "new report" choice.
                        if (selectedInstance.instance == null) {
                            // The template type for a new report is taken from the second entry
                            val newReportType =
                                selectedInstancesWithFormattedUpdaters[1].instance?.templateTypeUid!!
                            Next(State.NewSelected(newReportType))
                        } else {
                            Next(State.ExistingSelected(selectedInstance))
                        }
                    }
                }
            }
        }
    }

    /**
     * Data is the list to render, while NewSelected and ExistingSelected are the outcomes of
     * NextClicked.
     */
    sealed class State {
        data class Data(
            val selectedInstancesWithFormattedUpdaters: List<SelectedInstanceWithFormattedUpdater>
        ) : State()

        data class NewSelected(val selectedTemplateUid: String) : State()
        data class ExistingSelected(val selected: SelectedInstanceWithFormattedUpdater) : State()
        object Loading : State()
    }

    sealed class Action {
        data class SetInstances(
            val instances: kotlin.collections.List<SelectedInstanceWithFormattedUpdater>
        ) : Action()

        data class SetSelected(val instanceWithFormattedUpdater: SelectedInstanceWithFormattedUpdater) :
            Action()

        object NextClicked : Action()
    }

    /**
     * An empty Optional, or one holding null, maps to the first entry. Otherwise the entry is
     * found by equality, and if no entry matches, the !! throws NullPointerException before any
     * action is sent.
     */
    fun setSelectedInstance(instance: Optional<FieldReportInstanceEntity>) {
        val selectedInstance = if (instance.isEmpty() || instance.get() == null) {
            selectedInstancesWithFormattedUpdaters[0]
        } else {
            selectedInstancesWithFormattedUpdaters.firstOrNull { it.instance == instance.get() }
        }

        action(Action.SetSelected(selectedInstance!!))
    }

    fun startAndSetInstances(selectedInstancesWithFormattedUpdaters: List<SelectedInstanceWithFormattedUpdater>) {
        // The count is taken from the list passed in, and the event is logged before the state
        // changes.
        analytics.viewExistingDraftsModal(numReports = selectedInstancesWithFormattedUpdaters.size)
        action(Action.SetInstances(selectedInstancesWithFormattedUpdaters))
    }

    fun nextClicked() {
        action(Action.NextClicked)
    }

    /**
     * Only records analytics and never changes state.
     */
    fun actionTaken(action: String) {
        analytics.actionExistingDraftsModal(action)
    }
}
