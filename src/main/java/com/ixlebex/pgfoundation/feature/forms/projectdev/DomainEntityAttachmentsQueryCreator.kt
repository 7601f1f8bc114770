/*
 * Wraps a domain entity id and an optional question field uid in
 * GetQuestionAttachmentsByDomainEntityIds, matching the attachment cursor mappers' mapper
 * parameter.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

internal val DomainEntityAttachmentsQueryCreator:
    (domainEntityId: String, questionFieldUid: String?) -> GetQuestionAttachmentsByDomainEntityIds =
    { domainEntityId: String, questionFieldUid: String? ->
      GetQuestionAttachmentsByDomainEntityIds(domainEntityId, questionFieldUid)
    }
