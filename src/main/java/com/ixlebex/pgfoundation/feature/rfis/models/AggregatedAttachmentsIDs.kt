/*
 * Pairs two AttachmentUid values, held as responseAttachmentId and orAttachmentId.
 */
package com.ixlebex.pgfoundation.feature.rfis.models

import com.ixlebex.pgfoundation.AttachmentUid

data class AggregatedAttachmentsIDs(
    val responseAttachmentId: AttachmentUid,
    val orAttachmentId: AttachmentUid
)
