package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid

/**
 * Starts in LoadInitialData for the given project, with ObserveCurrentUser as the only effect
 * dispatched at start.
 */
class FormsHomeScreenViewModel(
    private val projectUid: ProjectUid,
    updater: FormsHomeScreenUpdater,
    processor: FormsHomeScreenProcessor,
) : MobiusViewModel<
    FormsHomeScreenViewModel.Action,
    FormsHomeScreenViewModel.Effect,
    FormsHomeScreenViewModel.State,
    FormsHomeScreenViewModel.RenderData,
    FormsHomeScreenViewModel.Event,
    >(
    FormsHomeScreenViewModel.State.LoadInitialData(projectUid),
    setOf(
        FormsHomeScreenViewModel.Effect.ObserveCurrentUser,
    ),
    updater,
    processor,
    stateMapper,
) {

    companion object {
        // Maps the current state to the data rendered by the view
        private val stateMapper: (State) -> RenderData = { state -> state.toRenderData() }

        const val POLL_DELAY_MS = 30_000L

        fun getPollDelayMs(firstPoll: Boolean = false): Long =
            when (firstPoll) {
                // The first poll runs with no delay. Every later poll, and any call using the
                // default argument, waits POLL_DELAY_MS (30,000 ms, i.e. 30 seconds).
                true -> 0L
                else -> POLL_DELAY_MS
            }
    }

    /**
     * The private constructor keeps Action closed, so only the subclasses nested here can extend
     * it.
     */
    sealed class Action private constructor() {

        data class CarouselTemplateClicked(val formTemplateUid: FormTemplateUid) : Action()

        data object FormFilterBottomSheetBackPressed : Action()
        data object FormFilterBottomSheetClearAll : Action()
        data object FormFilterBottomSheetClearLocations : Action()
        data object FormFilterBottomSheetPopLocation : Action()
        /**
         * The location uid defaults to null, so this action can be sent without one.
         */
        data class FormFilterBottomSheetGoToSelectLocation(val ggLocationUid: GGLocationUid? = null) : Action()
        data object FormFilterBottomSheetGoToSelectFormDate : Action()
        data object FormFilterBottomSheetGoToSelectStatus : Action()
        data object FormFilterBottomSheetGoToSelectType : Action()
        data object FormFilterBottomSheetGoToSelectAssignedTo : Action()
        data object FormFilterBottomSheetGoToSelectDueDate : Action()
        data object FormFilterBottomSheetGoToSelectCreatedBy : Action()
        data class FormFilterBottomSheetOnCheckedSubLocations(val isChecked: Boolean) : Action()

        data object CurrentUserUnavailable : Action()

        data class CreateForm(val operation: String) : Action()

        data object AllFormsHeaderBackArrowClicked : Action()
        data object CloseComments : Action()
        data object CloseFilters : Action()
    }
}
