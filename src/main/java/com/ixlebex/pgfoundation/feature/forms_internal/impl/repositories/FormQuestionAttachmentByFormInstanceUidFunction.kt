package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment

/**
 * Same call as FormQuestionAttachmentByFormFieldUidsFunction. Both forward their two arguments
 * unchanged to formQuestionAttachmentMapper.
 */
private class FormQuestionAttachmentByFormInstanceUidFunction(val receiver: FormInstanceRepositoryImpl.Companion) : Function2<String, String?, FormQuestionAttachment> {
    override operator fun invoke(p1: String, p2: String?): FormQuestionAttachment = receiver.formQuestionAttachmentMapper(p1, p2)
}
