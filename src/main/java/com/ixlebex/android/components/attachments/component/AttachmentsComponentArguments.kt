package com.ixlebex.android.components.attachments.component

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import java.util.UUID

/**
 * What the attachments component shows: the attachments of domainEntityId (none is loaded while it
 * is null), of the given type and domain. initialAttachments are shown for an entity not yet
 * saved. entityName is the owner's title used in the upload descriptions.
 */
data class AttachmentsComponentArguments(
    val projectUid: ProjectUid,
    val domainEntityId: String?,
    val entityName: String?,
    val attachmentType: AttachmentType,
    val attachmentDomain: AttachmentDomain,
    val initialAttachments: List<AttachmentModel> = emptyList(),
) {
    /** A new id per component instance; the caller keeps it across recreation (rememberSaveable). */
    fun componentId(): String = UUID.randomUUID().toString()

    companion object {
        val defaults = AttachmentsComponentArguments(
            projectUid = ProjectUid(""),
            domainEntityId = null,
            entityName = null,
            attachmentType = AttachmentType.GENERAL,
            attachmentDomain = AttachmentDomain.UNKNOWN,
        )
    }
}
