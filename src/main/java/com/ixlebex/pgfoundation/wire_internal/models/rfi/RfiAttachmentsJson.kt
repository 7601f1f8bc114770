/*
 * Serializable record of one attachment: its id, type and storage URN, with optional names.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentType
import kotlinx.serialization.Serializable

/**
 * Only sourceAttachmentId can be reassigned; optional fields left out of the input decode as null.
 */
@Serializable
data class RfiAttachmentsJson(
    var sourceAttachmentId: AttachmentUid? = null,
    val attachmentId: AttachmentUid,
    val attachmentType: AttachmentType,
    val storageUrn: String,
    val displayName: String? = null,
    val fileName: String? = null
)
