package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.forms.presentation.formsFilter.LocalDateRangeSelection
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.forms.models.FormInstanceStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

/**
 * Type arguments are positional, so they must stay in the order MobiusViewModel declares: Action,
 * Effect, State, RenderData, Event.
 */
class FormsHomeScreenViewModel() : MobiusViewModel<
    FormsHomeScreenViewModel.Action,
    FormsHomeScreenViewModel.Effect,
    FormsHomeScreenViewModel.State,
    FormsHomeScreenViewModel.RenderData,
    FormsHomeScreenViewModel.Event,
    >() {

    /**
     * Actions for form filter bottom sheet selections and navigation requests.
     */
    sealed class Action {

        data class FormFilterBottomSheetSelectAssignedTo(val uid: String?) : Action()
        data class FormFilterBottomSheetSelectCreatedBy(val uid: String?) : Action()

        data class FormFilterBottomSheetSelectFormDueDateRange(val range: LocalDateRangeSelection?) : Action()

        data class FormFilterBottomSheetSelectFormDateRange(val range: LocalDateRangeSelection?) : Action()

        data class NavToFormInstanceScreen(
            val formTemplateUid: FormTemplateUid,
            val formInstanceUid: FormInstanceUid,
        ) : Action()

        data class NavToCreateFormDraftsDialog(
            val formTemplateUid: FormTemplateUid,
        ) : Action()

        /**
         * Unlike the other filter actions, select and remove take a non-null uid, so each one
         * names exactly one location.
         */
        data class FormFilterBottomSheetSelectLocation(val ggLocationUid: GGLocationUid) : Action()
        data class FormFilterBottomSheetRemoveLocation(val ggLocationUid: GGLocationUid) : Action()
        data class FormFilterBottomSheetSearchLocations(val searchQuery: String?) : Action()

        /**
         * With the default, the no-argument form carries a null status, the same as passing null.
         */
        data class FormFilterBottomSheetSelectStatus(val formInstanceStatus: FormInstanceStatus? = null) : Action()

        /**
         * The no-argument form carries a null type, as with status.
         */
        data class FormFilterBottomSheetSelectType(val formTemplateType: FormTemplateType? = null) : Action()
    }
}
