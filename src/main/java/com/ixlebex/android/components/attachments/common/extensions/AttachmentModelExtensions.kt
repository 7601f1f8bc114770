package com.ixlebex.android.components.attachments.common.extensions

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import com.ixlebex.android.components.R
import com.ixlebex.android.components.attachments.component.model.AttachmentFileType
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.domain.models.attachment.AttachmentDomain
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel
import java.io.File
import java.util.Locale

/**
 * Helper method that converts binary path from [AttachmentModel] to [File] object
 */
fun AttachmentModel.getBinaryFile(fileSystem: FileSystem): File? {
    // A null or blank path returns null, so getLocalFile is only called with a non-blank path.
    return binaryPath?.takeIf { it.isNotBlank() }?.let {
        fileSystem.getLocalFile(it)
    }
}

/**
 * Helper method that converts thumbnail path from [AttachmentModel] to [File] object
 */
fun AttachmentModel.getThumbnailFile(fileSystem: FileSystem): File? {
    return thumbnailPath?.takeIf { it.isNotBlank() }?.let {
        fileSystem.getLocalFile(it)
    }
}

/**
 * Quick check to see how large a given reference thumbnail is
 */
fun AttachmentModel.getThumbnailSize(fileSystem: FileSystem): Long {
    // Returns 0 when there is no path or no file on disk, so 0 cannot tell an absent thumbnail
    // from an empty one.
    return getThumbnailFile(fileSystem)?.takeIf { it.exists() }?.length() ?: 0
}

/**
 * Converts File to Uri
 */
fun AttachmentModel.getBinaryUri(fileSystem: FileSystem, context: Context): Uri? {
    // Null when there is no binary path or the file is not on disk yet.
    return this.getBinaryFile(fileSystem).getUri(context)
}

/**
 * Convenience method to return an absolute path for a thumbnail, to keep consumers of this more agnostic to
 * the actual data model.
 *
 * See [getThumbnailFile]
 *
 */
fun AttachmentModel.getThumbnailAbsolutePath(fileSystem: FileSystem): String {
    // Gives an empty string, not null, when the thumbnail is missing.
    return getThumbnailFile(fileSystem).getAbsolutePath()
}

/**
 * Helper method that converts the binary path of this [AttachmentModel] to a [AttachmentFileType].
 */
fun AttachmentModel.getFileType(
    context: Context,
    fileSystem: FileSystem
): AttachmentFileType {
    // The URI may be null when the binary is absent, and fromUri receives it as is.
    return AttachmentFileType.fromUri(getBinaryUri(fileSystem, context), context)
}

/**
 * Convenience method that retrieves the display string for a given attachment domain type.
 */
fun AttachmentDomain.getDisplayString(resources: Resources): String {
    return when (this) {
        AttachmentDomain.RFI -> resources.getString(R.string.rfi)
        AttachmentDomain.FORM -> resources.getString(R.string.form)
        AttachmentDomain.ISSUE -> resources.getString(R.string.issue)
        // Unknown domains give an empty string, which leaves that slot blank in operation
        // descriptions.
        AttachmentDomain.UNKNOWN -> ""
    }
}

/**
 * Creates a description of this [AttachmentModel] being added to an object (eg Rfi, Form, Issue)
 *
 * See [SyncOperationStringProvider]
 */
fun AttachmentModel.getCreateOperationDescription(
    provider: SyncOperationStringProvider,
    entityName: String?
):String {
    // Locale.ROOT makes the lowercasing independent of the device language. Null names become
    // empty strings, so the template always gets four strings.
    return provider.getAddObjectToObjectString(
        provider.getObjectString(R.string.attachment).toLowerCase(Locale.ROOT),
        displayName ?: "",
        domainType.getDisplayString(provider.resources).toLowerCase(Locale.ROOT),
        entityName ?: ""
    )
}

/**
 * Creates a description of this [AttachmentModel] being removed from an object (eg Rfi, Form, Issue)
 *
 * See [SyncOperationStringProvider]
 */
fun AttachmentModel.getRemoveOperationDescription(
    provider: SyncOperationStringProvider,
    entityName: String?
): String {
    // Arguments follow the same order as the create description.
    return provider.getRemoveObjectFromObjectString(
    provider.getObjectString(R.string.attachment).toLowerCase(Locale.ROOT),
    displayName ?: "",
    domainType.getDisplayString(provider.resources).toLowerCase(Locale.ROOT),
    entityName ?: ""
    )
}
