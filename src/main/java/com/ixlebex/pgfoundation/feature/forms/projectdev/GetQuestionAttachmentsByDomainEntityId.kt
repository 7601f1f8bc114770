/*
 * Holds a String domain entity id and a file type that may be null.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

data class GetQuestionAttachmentsByDomainEntityId(
    val domainEntityId: String,
    val fileType: String?
)
