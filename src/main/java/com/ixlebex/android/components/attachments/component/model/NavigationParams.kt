package com.ixlebex.android.components.attachments.component.model

import android.os.Parcelable
import com.ixlebex.android.domain.attachments.models.AttachmentsCreationMode
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import kotlinx.parcelize.Parcelize

/**
 * Parameters passed when navigating between parts of the attachment components.
 */
@Parcelize
data class NavigationParams(
    val projectUid: String,
    val domainEntityId: String?,
    val entityName: String?,
    val openingPageAttachmentUid: String,
    val isRemoveEnabled: Boolean,
    val attachmentDomain: AttachmentDomain,
    val attachmentType: AttachmentType,
    val componentId: String,
    val mode: AttachmentsCreationMode
) : Parcelable
