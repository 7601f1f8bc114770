/*
 * Carries a domain entity id and a file type string that can be null.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

data class GetQuestionAttachmentsByFormInstanceUid(
    val domainEntityId: String,
    val fileType: String?
)
