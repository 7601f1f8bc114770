/*
 * Packs the latest stored value, references and attachments of one question into a single Triple,
 * serving as the combiner ObserveFormQuestionValueAndReferencesMapper hands to combineLatest.
 */
package com.ixlebex.android.forms.presentation.formQuestionScreen

import com.ixlebex.pgfoundation.forms.models.FormFieldValueModel
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment
import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionReference
import com.ixlebex.pgfoundation.utility.Optional

/**
 * Element order is value, references, attachments;
 * ObserveFormQuestionValueAndReferencesResultMapper reads them back as first, second and third, so
 * both must change together.
 */
internal object FormQuestionValueAndReferencesZipper :
    (
        Optional<FormFieldValueModel>,
        List<FormQuestionReference>,
        List<FormQuestionAttachment>
    ) -> Triple<Optional<FormFieldValueModel>, List<FormQuestionReference>, List<FormQuestionAttachment>> {
    override fun invoke(
        formQuestionValue: Optional<FormFieldValueModel>,
        formQuestionReferencesValue: List<FormQuestionReference>,
        formQuestionAttachmentsValue: List<FormQuestionAttachment>
    ) = Triple(formQuestionValue, formQuestionReferencesValue, formQuestionAttachmentsValue)
}
