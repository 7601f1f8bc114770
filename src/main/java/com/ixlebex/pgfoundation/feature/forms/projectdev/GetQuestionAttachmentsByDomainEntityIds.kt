/*
 * Pairs a non-null domain entity id with a nullable file type string.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

data class GetQuestionAttachmentsByDomainEntityIds(
    val domainEntityId: String,
    val fileType: String?
)
