/*
 * Turns a page observation result into a SetFormQuestionValuesAndActionsPage action by indexing
 * each list by form field uid and passing the section item map through unchanged.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.FormFieldUid

object FormLayoutPageResultToAction : (@JvmSuppressWildcards FormLayoutPageObservationResult) -> FormInstanceScreenViewModel.Action {

    override operator fun invoke(result: FormLayoutPageObservationResult): FormInstanceScreenViewModel.Action {

        // associateBy keeps one value per field uid, and a later duplicate replaces an earlier
        // one.
        val formQuestionValuesByFormFieldUid = result.formQuestionValues.associateBy { it.formFieldUid }

        // Actions are keyed by their conditionSchema wrapped as a FormFieldUid, so every action
        // here must carry a non-null schema for the !! to pass.
        val formQuestionActionsByFormFieldUid =
            result.formQuestionReferenceActions.groupBy { FormFieldUid(it.conditionSchema!!) }

        // Unlike values, references and attachments keep every entry per field, in their original
        // order.
        val formQuestionReferencesByFormFieldUid = result.formQuestionReferences.groupBy { it.formFieldUid }

        val formQuestionAttachmentsByFormFieldUid = result.formQuestionAttachments.groupBy { it.formFieldUid }

        return FormInstanceScreenViewModel.Action.SetFormQuestionValuesAndActionsPage(
            formQuestionsValues = formQuestionValuesByFormFieldUid,
            formQuestionsReferenceActions = formQuestionActionsByFormFieldUid,
            formQuestionsReferences = formQuestionReferencesByFormFieldUid,
            formQuestionAttachments = formQuestionAttachmentsByFormFieldUid,
            formFieldUidToLayoutSectionItemUidMap = result.formFieldUidToLayoutSectionItemUidMap
        )
    }
}
