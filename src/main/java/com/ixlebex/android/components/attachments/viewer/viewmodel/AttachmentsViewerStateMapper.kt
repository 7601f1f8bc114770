/*
 * Turns the viewer's Mobius state into the data the screen renders: each attachment becomes a
 * page, and the current page, the name and the display flags are derived from the state. The
 * nested Factory holds the injected file system and app context, so callers supply only the
 * project uid for each viewer.
 */
package com.ixlebex.android.components.attachments.viewer.viewmodel

import android.content.Context

import com.ixlebex.android.components.attachments.common.extensions.getFileType
import com.ixlebex.android.components.attachments.component.model.AttachmentFileType
import com.ixlebex.android.components.attachments.viewer.model.toPage
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Inject

class AttachmentsViewerStateMapper(
    val fileSystem: FileSystem,
    val projectUid: ProjectUid,
    val context: Context
) : Function1<AttachmentsViewerMobius.State, AttachmentsViewerMobius.RenderData> {
    class Factory @Inject constructor(
        private val fileSystem: FileSystem,
        @param:AppContext private val context: Context
    ) {
        fun create(
            projectUid: ProjectUid
        ): AttachmentsViewerStateMapper =
            AttachmentsViewerStateMapper(fileSystem, projectUid, context)
    }

    override fun invoke(
        state: AttachmentsViewerMobius.State
    ): AttachmentsViewerMobius.RenderData {
        // Pages are built for the whole list on every call, not only for the current page.
        val pages = state.attachments.map {
            it.toPage(fileSystem, context)
        }
        // Bounds-checks the page index: with 3 attachments and currentPageNumber 3 the current
        // page is null, so full-screen is reported as false.
        val currentAttachment =
            if (state.attachments.isEmpty() || state.currentPageNumber >= state.attachments.size) null
            else pages[state.currentPageNumber]

        val attachmentModel = state.currentAttachment()
        // The name falls back from display name to file name, and to an empty string when there is
        // no current attachment.
        val attachmentName = attachmentModel?.displayName ?: attachmentModel?.fileName ?: ""
        val shouldOpenExternally =
            attachmentModel?.getFileType(context, fileSystem) == AttachmentFileType.OTHER
        // Arguments are positional, so their order must match RenderData's constructor.
        return AttachmentsViewerMobius.RenderData(
            attachmentName,
            shouldOpenExternally,
            state.openingPageNumber,
            state.currentPageNumber,
            currentAttachment?.fileType?.isFullScreenCompatible ?: false,
            pages,
            state.removeDialogState
        )
    }
}
