/*
 * Wraps the two values in GetQuestionAttachmentsByFormInstanceUid, in the same order and shape as
 * the attachment cursor mappers' mapper parameter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

internal val FormInstanceAttachmentsQueryCreator:
    (domainEntityId: String, questionFieldUid: String?) -> GetQuestionAttachmentsByFormInstanceUid =
    { domainEntityId: String, questionFieldUid: String? ->
      GetQuestionAttachmentsByFormInstanceUid(domainEntityId, questionFieldUid)
    }
