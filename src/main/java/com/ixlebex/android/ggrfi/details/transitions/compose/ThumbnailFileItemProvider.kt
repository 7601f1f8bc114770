/*
 * Supplies the FileItem for the thumbnail of a newly added attachment as a no-argument function
 * callable later. The item is keyed only by the project and the new attachment uid string.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.ProjectUid

class ThumbnailFileItemProvider(
    private val projectUid: ProjectUid,
    private val newAttachmentUid: AttachmentUid
) : Function0<FileItem> {
    override fun invoke(): FileItem {
        return FileItem.newAttachmentThumbnailItem(projectUid, newAttachmentUid.uidString)
    }
}
