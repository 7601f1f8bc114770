/*
 * Forwards a domain entity id and an optional file type to the companion's attachment mapper, so
 * that mapper can be passed as a Function2.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment

private class FormQuestionAttachmentByFormFieldUidsFunction(val receiver: FormInstanceRepositoryImpl.Companion) : Function2<String, String?, FormQuestionAttachment> {
    override operator fun invoke(domainEntityId: String, fileType: String?): FormQuestionAttachment = receiver.formQuestionAttachmentMapper(domainEntityId, fileType)
}
