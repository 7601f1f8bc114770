package com.ixlebex.pgfoundation.feature.forms.projectdev

/**
 * Default row mapper for [FormFieldValueQueries.getQuestionAttachmentsByDomainEntityId]
 */
internal val QuestionAttachmentsQueryFactory: (String, String?) -> GetQuestionAttachmentsByDomainEntityId =
    ::GetQuestionAttachmentsByDomainEntityId
