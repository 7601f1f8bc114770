/*
 * Maps a stored attachment model to the viewer's page model, resolving paths through the given
 * file system. The binary file is resolved once and reused for both the file type, which is
 * detected from the file's URI with the context, and the absolute file path. JvmName fixes the
 * name of the Java facade class for these top-level functions.
 */
@file:JvmName("AttachmentPageKt")

package com.ixlebex.android.components.attachments.viewer.model

import android.content.Context
import com.ixlebex.android.components.attachments.common.extensions.getAbsolutePath
import com.ixlebex.android.components.attachments.common.extensions.getBinaryFile
import com.ixlebex.android.components.attachments.common.extensions.getThumbnailAbsolutePath
import com.ixlebex.android.components.attachments.common.extensions.getUri
import com.ixlebex.android.components.attachments.component.model.AttachmentFileType
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

internal fun AttachmentModel.toPage(
  fileSystem: FileSystem,
  context: Context
): AttachmentPage {
  val binaryFile = getBinaryFile(fileSystem)
  return AttachmentPage(
    uid = this.uid.uidString,
    fileName = this.fileName,
    fileType = AttachmentFileType.fromUri(binaryFile.getUri(context), context),
    thumbnailPath = getThumbnailAbsolutePath(fileSystem),
    filePath = binaryFile.getAbsolutePath()
  )
}
