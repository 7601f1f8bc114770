/*
 * Chooses which download sync state keys belong to an attachment domain.
 */
package com.ixlebex.pgfoundation.attachments_internal.push.operations

import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

fun AttachmentDomain.getAttachmentSyncKey(): List<DownloadSyncStateKey> = when (this) {
    AttachmentDomain.RFI -> listOf(DownloadSyncStateKey.RFI_ATTACHMENTS)
    // Issue attachments map to two keys, the issue-attachment key and the issues key.
    AttachmentDomain.ISSUE -> listOf(
        DownloadSyncStateKey.GG_ISSUE_ATTACHMENTS,
        DownloadSyncStateKey.GGISSUES
    )
    else ->
        listOf(DownloadSyncStateKey.ATTACHMENTS)
}
