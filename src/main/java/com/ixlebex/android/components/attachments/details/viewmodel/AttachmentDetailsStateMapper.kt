/*
 * Converts the details state into RenderData for the view, or returns a default RenderData while
 * the state holds no attachment.
 */
package com.ixlebex.android.components.attachments.details.viewmodel

import android.content.Context
import com.ixlebex.android.components.attachments.common.extensions.getFileType
import com.ixlebex.android.components.attachments.component.model.AttachmentFileType
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.utility.FileSize
import java.util.Locale
import javax.inject.Inject

class AttachmentDetailsStateMapper @Inject constructor(
    @AppContext private val context: Context,
    private val fileSystem: FileSystem
) : (AttachmentDetailsMobius.State) -> AttachmentDetailsMobius.RenderData {

    /**
     * A null attachment skips all formatting and yields RenderData(). Otherwise the
     * open-externally toolbar action is enabled only when getFileType classifies the file as
     * OTHER.
     */
    override fun invoke(currentState: AttachmentDetailsMobius.State): AttachmentDetailsMobius.RenderData =
        currentState.attachment?.let { attachment ->

            val isUnknown = attachment.getFileType(
                context,
                fileSystem
            ) == AttachmentFileType.OTHER

            // displayName takes precedence; fileName is the fallback when no display name is set.
            val fileName = attachment.displayName ?: attachment.fileName

            // Uppercasing with Locale.ROOT keeps the unit text the same whatever the device
            // locale. A null fileSize gives an empty string rather than null.
            val fileSize =
                attachment.fileSize?.let { fileSize ->
                    FileSize(fileSize.toLong()).readableUnit.toUpperCase(
                        Locale.ROOT
                    )
                }.orEmpty()

            // A missing user, as when the creator lookup found none, becomes an empty name.
            val userFormattedName = currentState.user?.formattedName.orEmpty()

            val timestamp = attachment.createdAt

            val removeDialogState = currentState.removeDialogState
            AttachmentDetailsMobius.RenderData(
                showOpenExternallyToolbarAction = isUnknown,
                fileName = fileName,
                fileSize = fileSize,
                addedByUserName = userFormattedName,
                addedOnDate = timestamp,
                removeDialogState = removeDialogState
            )
        } ?: AttachmentDetailsMobius.RenderData()
}
