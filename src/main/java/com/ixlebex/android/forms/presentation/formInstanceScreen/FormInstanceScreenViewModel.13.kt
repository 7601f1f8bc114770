package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.forms.models.FormSectionAssignee
import com.ixlebex.pgfoundation.forms.models.weather.FormInstanceStatusPushable

class FormInstanceScreenViewModel(
    private val formInstanceUid: FormInstanceUid,
    private val formReferenceData: FormReferenceData?,
) : MobiusViewModel<FormInstanceScreenViewModel.Action, FormInstanceScreenViewModel.Effect, FormInstanceScreenViewModel.State, FormInstanceScreenViewModel.RenderData, FormInstanceScreenViewModel.Event>() {

    /**
     * Sealed, so an exhaustive when over Effect must handle every case listed here; data classes
     * make equal effects compare equal.
     */
    sealed class Effect {
        // pushes
        data class PushFormStatus(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formStatus: FormInstanceStatusPushable,
        ) : Effect()

        data class PushSubmitSection(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formNativeFormUid: FormNativeFormUid,
            val formSectionUid: FormSectionUid,
            val currentUserAutodeskId: OxygenUid,
        ) : Effect()

        /**
         * Uses a Set, so repeated section uids collapse and one effect covers several sections at
         * once.
         */
        data class PushSendSectionsBackToEditors(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formNativeFormUid: FormNativeFormUid,
            val formSectionUids: Set<FormSectionUid>,
        ) : Effect()

        data class PushFormSectionAssignee(
            val operationDescription: String,
            val formInstanceUid: FormInstanceUid,
            val formNativeFormUid: FormNativeFormUid,
            val formSectionAssignee: FormSectionAssignee,
        ) : Effect()

        /**
         * Takes a non-null FormReferenceData, unlike the nullable constructor parameter, so this
         * effect can only be built once a reference is known; it carries no operationDescription.
         */
        data class PushRemoveReference(
            val formInstanceUid: FormInstanceUid,
            val formReferenceData: FormReferenceData,
        ) : Effect()
    }
}
