package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.ProjectUid

/**
 * Starts in State.NotInitialized and queues LoadInitialData once at construction, so the form
 * loads without any view action. A null formReferenceData is passed through unchanged.
 */
class FormInstanceScreenViewModel(
    private val projectUid: ProjectUid,
    private val formInstanceUid: FormInstanceUid,
    private val formReferenceData: FormReferenceData?,
    updater : FormInstanceScreenUpdater,
    processor : FormInstanceScreenProcessor
) : MobiusViewModel<
    FormInstanceScreenViewModel.Action,
    FormInstanceScreenViewModel.Effect,
    FormInstanceScreenViewModel.State,
    FormInstanceScreenViewModel.RenderData,
    FormInstanceScreenViewModel.Event
>(
    initialModel = State.NotInitialized(projectUid = projectUid),
    initialEffects = setOf(
        Effect.LoadInitialData(
            formInstanceUid = formInstanceUid,
            formReferenceData = formReferenceData
        )
    ),
    stateMapper = stateMapper,
    updater = updater,
    processor = processor
) {

    sealed class Action {

        data class GetFormSectionItemTables(
            val formLayoutSectionItemUids : Map<FormLayoutSectionItemUid, FormFieldUid>
        ) : Action()

        data class AddTableRow(
            val operationDescription: String,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid,
            val formFieldUid: FormFieldUid
        ) : Action()

        data class Copy(
            val copyInstanceOperationDescription: String,
            val copyValuesOperationDescription: String,
            val copiedFromDescription: String
        ) : Action()

        /**
         * Keyed by form field uid, the reverse of GetFormSectionItemTables. A map holds each key
         * once, so a duplicate field keeps one entry.
         */
        data class GetFormQuestionValuesPage(
            val formFieldUidToLayoutSectionItemUidMap: Map<FormFieldUid, FormLayoutSectionItemUid>
        ) : Action()

        data class GenerateReportRequest(
            val isEmail: Boolean,
            val networkIsConnected: Boolean
        ) : Action()

        /**
         * Repeats isEmail from GenerateReportRequest so the result matches the kind of report
         * requested.
         */
        data class GenerateReportDoneSuccess(val url: String, val isEmail: Boolean) : Action()
        data class GenerateReportDoneError(val networkIsConnected: Boolean) : Action()

        data class FetchWeatherDone(val dailyWeatherId: Long?) : Action()

        data object Discard : Action()

    }

    // This lives in the companion because it is passed to the superclass constructor, where
    // instance members cannot be used yet.
    companion object {
        // Maps the screen state to the data the view renders.
        private val stateMapper: (State) -> RenderData =
            { state: State -> state.toRenderData() }
    }

}
