package com.ixlebex.android.domain.attachments.models

import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

/**
 * Two sets of [AttachmentModel] data - one came from DB, another came in the memory.
 */
data class AttachmentsSourceData(
        val fromDb: List<AttachmentModel>,
        val fromMemory: List<AttachmentModel> = emptyList()
) {
    // Both sets combined, newest first
    val all = listOf(fromDb, fromMemory)
            .flatten()
            .sortedByDescending { it.createdAt }
}
