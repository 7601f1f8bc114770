package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.domain.models.FormQuestionAnswerModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.OxygenUid
import java.time.LocalDate

/**
 * Bound to one form instance, fixed at construction.
 */
class FormInstanceScreenViewModel(
    private val formInstanceUid: FormInstanceUid
) : MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>() {

    /**
     * Sealed: an exhaustive when over Effect must handle all five subclasses, so adding one breaks
     * each such when.
     */
    sealed class Effect {
        /**
         * name may be null; due date, location and notes below are nullable too.
         */
        data class PushFormName(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val name: String?
        ) : Effect()

        data class PushFormDueDate(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formDueDate: LocalDate?
        ) : Effect()

        data class PushFormLocation(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val locationUid: GGLocationUid?
        ) : Effect()

        data class PushFormNotes(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val notes: String?
        ) : Effect()

        /**
         * Unlike the other pushes, this has no operationDescription and also carries the current
         * user's OxygenUid.
         */
        data class PushFormQuestionValue(
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formQuestionAnswerModel: FormQuestionAnswerModel,
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

    }

}
