/*
 * Values an AttachmentModelBuilder copies into its file paths and model fields: the project,
 * entity id, type and domain.
 */
package com.ixlebex.android.components.attachments

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType

data class AttachmentModelDefaults(
    val projectUid: ProjectUid,
    val domainEntityId: String?,
    val attachmentType: AttachmentType,
    val attachmentDomain: AttachmentDomain
)
