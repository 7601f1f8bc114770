/*
 * Supplies a FileItem for a newly added attachment as a no-argument function that other code can
 * call later. The item is built from the project, the new attachment uid string and the source
 * attachment's file name.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

class AttachmentFileItemProvider(
        private val projectUid: ProjectUid,
        private val newAttachmentUid: AttachmentUid,
        private val attachment: AttachmentModel
) : Function0<FileItem> {
    override fun invoke(): FileItem {
        return FileItem.newAttachmentItem(
                projectUid,
                newAttachmentUid.uidString,
                attachment.fileName
        )
    }
}
