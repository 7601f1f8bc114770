/*
 * Turns each combined Triple from the observe stream into a SetFormQuestionValueAndReferences
 * action.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.utility.Optional

internal object ObserveFormQuestionValueAndReferencesResultMapper :
    (Triple<Optional<FormFieldValueModel>, List<FormQuestionReference>, List<FormQuestionAttachment>>) -> FormQuestionScreenViewModel.Action {
    /**
     * The Optional value is unwrapped with toNullable before it goes into the action; references
     * and attachments pass through unchanged, in the Triple order set by
     * FormQuestionValueAndReferencesZipper.
     */
    override fun invoke(formQuestionValue: Triple<Optional<FormFieldValueModel>, List<FormQuestionReference>, List<FormQuestionAttachment>>) =
        FormQuestionScreenViewModel.Action.SetFormQuestionValueAndReferences(
            formQuestionValue.first.toNullable(),
            formQuestionValue.second,
            formQuestionValue.third
        )
}
