/*
 * Lets the companion's attachment mapper be passed as a Function2, forwarding a domain entity id
 * and a possibly null file type unchanged.
 */
package com.ixlebex.pgfoundation.feature.forms_internal.impl.repositories

import com.ixlebex.pgfoundation.forms.models.formInstance.FormQuestionAttachment

private class FormQuestionAttachmentByFormInstanceUidFunction(val receiver: FormInstanceRepositoryImpl.Companion) : Function2<String, String?, FormQuestionAttachment> {
    override operator fun invoke(domainEntityId: String, fileType: String?): FormQuestionAttachment = receiver.formQuestionAttachmentMapper(domainEntityId, fileType)
}
