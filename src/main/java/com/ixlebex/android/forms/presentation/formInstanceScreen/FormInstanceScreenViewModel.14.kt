package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.FormTemplateUid

/**
 * The instance uid is fixed at construction, so showing another instance needs a new view model.
 */
class FormInstanceScreenViewModel(
    private val formInstanceUid: FormInstanceUid
) : MobiusViewModel<
        FormInstanceScreenViewModel.Action,
        FormInstanceScreenViewModel.Effect,
        FormInstanceScreenViewModel.State,
        FormInstanceScreenViewModel.RenderData,
        FormInstanceScreenViewModel.Event>() {

    sealed class Event {
        data class NavToFormInstanceScreen(
            val formInstanceUid: FormInstanceUid
        ) : Event()

        /**
         * formFieldUid may be null, so this event can be sent without naming a field.
         */
        data class NavToSignatureScreen(
            val formInstanceUid: FormInstanceUid,
            val formFieldUid: FormFieldUid?
        ) : Event()

        /**
         * All identifiers are non-null, so a row edit can be requested only once template, layout,
         * section item and field are known.
         */
        data class NavToTableRowEditScreen(
            val formInstanceUid: FormInstanceUid,
            val formTemplateUid: FormTemplateUid,
            val formTableRowUid: FormTableRowUid,
            val formLayoutUid: FormLayoutUid,
            val formLayoutSectionItemUid: FormLayoutSectionItemUid,
            val formFieldUid: FormFieldUid
        ) : Event()
    }

    sealed class Effect {
        
        /**
         * Validates a submit of the whole form, so no section is named and the layout may be null,
         * unlike the section variant.
         */
        data class ValidateFormSubmitAttempt(
            val formInstanceUid: FormInstanceUid,
            val formLayoutUid: FormLayoutUid?,
            val isFormsAttachmentComponentEnabled: Boolean
        ) : Effect()
        
        /**
         * Validates a submit of one section; every identifier is required, and sectionNumber is
         * carried alongside formSectionUid rather than derived from it.
         */
        data class ValidateSectionSubmitAttempt(
            val formInstanceUid: FormInstanceUid,
            val formNativeFormUid: FormNativeFormUid,
            val formLayoutUid: FormLayoutUid,
            val formSectionUid: FormSectionUid,
            val sectionNumber: Int,
            val isFormsAttachmentComponentEnabled: Boolean
        ) : Effect()
        
    }
}
