/*
 * Pairs attachments still present on the server with the uids of attachments to delete locally.
 */
package com.ixlebex.pgfoundation.models.attachment

import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

internal data class AttachmentsResponse(
        val current: List<AttachmentModel>,
        val deleted: List<AttachmentUid>
)
