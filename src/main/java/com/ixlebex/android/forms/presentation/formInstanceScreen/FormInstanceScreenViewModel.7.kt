package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.forms.models.formInstance.FormRequiredItem

/**
 * The screen is tied to one form instance, which is fixed when the view model is built.
 */
class FormInstanceScreenViewModel(
    private val formInstanceUid: FormInstanceUid
) : MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>() {

    sealed class Action {
        data class SubmitSectionAttempt(
            val formSectionUid: FormSectionUid,
            val sectionNumber: Int
        ) : Action()

        data object SubmitFormAttempt : Action()

        data class SetSubmitFormAttemptResult(
            val formRequiredItems: List<FormRequiredItem>
        ) : Action()

        /**
         * Carries the section uid and number along with the required items, unlike
         * SetSubmitFormAttemptResult, which holds only the items.
         */
        data class SetSubmitSectionAttemptResult(
            val formRequiredItems: List<FormRequiredItem>,
            val formSectionUid: FormSectionUid,
            val sectionNumber: Int,
            val isLastSection: Boolean
        ) : Action()

        data class SubmitSection(
            val operationDescription: String,
            val formSectionUid: FormSectionUid
        ) : Action()

        /**
         * The signature is nullable, so a form can be submitted without one.
         */
        data class SubmitForm(
            val operationDescription: String,
            val signature: String?
        ) : Action()

        data class SyncDone(
            val success: Boolean,
            val fetchWeatherRequest: Boolean,
            val networkIsConnected: Boolean
        ) : Action()
    }

    /**
     * Has no members, but still gives Companion as a target for extension functions.
     */
    companion object

    sealed class Effect {
        /**
         * pdfFileName defaults to null, so callers may leave it out.
         */
        data class CopyFormInstance(
            val copyInstanceOperationDescription: String,
            val copyValuesOperationDescription: String,
            val copiedFromDescription: String,
            val formInstanceUid: FormInstanceUid,
            val pdfFileName: String? = null
        ) : Effect()
    }
}
