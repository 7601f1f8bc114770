/*
 * Derives file-system paths for an attachment's binary and its thumbnail from the attachment uid.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import com.ixlebex.pgfoundation.filesystem.ProjectBinaryFilePath

/**
 * A null fileType gives an empty postfix, so uid abc with type pdf maps to abc.pdf, and with no
 * type to abc.
 */
internal fun AttachmentModel.fileExtensionPostfix() = fileType?.let { ".$it" } ?: ""
internal fun AttachmentModel.binaryPojectFilePath() =
    ProjectBinaryFilePath("${uid.uidString}${fileExtensionPostfix()}")

/**
 * The thumbnail is always a png, whatever the attachment's fileType.
 */
internal fun AttachmentModel.thumbnailPojectFilePath() =
    ProjectBinaryFilePath("${uid.uidString}.png")
