/*
 * Maps an attachment model, the download statuses of its binary and thumbnail, and connectivity to
 * one AttachmentState. It first builds metadata shared by every result, then branches on whether
 * storageUrn is set. With a storageUrn, the binary's status class picks the state. Without one,
 * the binary status is never read and only connectivity picks between OnDevice and Offline. Every
 * branch except Error derives its thumbnail state the same way, from the thumbnail status class
 * and the thumbnail's absolute path.
 */
@file:JvmName("AttachmentStateKt")

package com.ixlebex.android.components.attachments.component.model

import android.content.Context

import com.ixlebex.android.components.attachments.common.extensions.getBinaryFile
import com.ixlebex.android.components.attachments.common.extensions.getBinaryUri
import com.ixlebex.android.components.attachments.common.extensions.getThumbnailAbsolutePath
import com.ixlebex.android.domain.attachments.AttachmentBinaryStatus
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.feature.attachments.models.AttachmentModel

fun AttachmentModel.toState(
    context: Context,
    fileSystem: FileSystem,
    binariesStatuses: AttachmentBinaryStatus,
    hasInternetConnection: Boolean
): AttachmentState {
    // Missing paths become empty strings rather than null. The name falls back to fileName, and
    // fileSize is stored as text.
    val metadata = AttachmentMetadata(
        uid = uid.uidString,
        name = displayName ?: fileName,
        createDate = createdAt,
        fileSize = fileSize.toString(),
        relativeBinaryPath = binaryPath ?: "",
        absoluteBinaryPath = getBinaryFile(fileSystem)?.absolutePath ?: "",
        extension = extension
    )

    // A non-null storageUrn makes the binary download status decide the state. A null one skips
    // that status entirely.
    return if (storageUrn != null) {
        when (binariesStatuses.binaryStatus.statusClass) {
            BinaryStatusClass.SUCCESS -> {
                // A finished binary download resolves the file type from the binary's URI through
                // the context.
                AttachmentState.Available.OnDevice(
                    type = AttachmentFileType.fromUri(getBinaryUri(fileSystem, context), context),
                    thumbnailState = ThumbnailState.from(
                        binaryStatus = binariesStatuses.thumbnailStatus.statusClass,
                        filePath = getThumbnailAbsolutePath(fileSystem)
                    ),
                    metadata = metadata
                )
            }
            BinaryStatusClass.IN_PROGRESS -> {
                // Only the exact DOWNLOADING status produces Downloading. Any other status in the
                // IN_PROGRESS class falls through to NotLoaded with the same thumbnail derivation.
                if (binariesStatuses.binaryStatus == BinaryDownloadStatus.DOWNLOADING) {
                    AttachmentState.Downloading(
                        thumbnailState = ThumbnailState.from(
                            binaryStatus = binariesStatuses.thumbnailStatus.statusClass,
                            filePath = getThumbnailAbsolutePath(fileSystem)
                        ),
                        metadata = metadata
                    )
                } else {
                    AttachmentState.NotLoaded(
                        ThumbnailState.from(
                            binaryStatus = binariesStatuses.thumbnailStatus.statusClass,
                            filePath = getThumbnailAbsolutePath(fileSystem)
                        ),
                        metadata
                    )
                }
            }
            // A canceled binary download is treated like an unstarted one and is shown as
            // NotLoaded, not as an error.
            BinaryStatusClass.CANCELED -> {
                AttachmentState.NotLoaded(
                    thumbnailState = ThumbnailState.from(
                        binaryStatus = binariesStatuses.thumbnailStatus.statusClass,
                        filePath = getThumbnailAbsolutePath(fileSystem)
                    ),
                    metadata = metadata
                )
            }
            else -> {
                // Any status class not matched above becomes a download error. No file type or
                // thumbnail state is resolved in this case, so the URI and thumbnail path lookups
                // are skipped.
                AttachmentState.Error(
                    type = AttachmentErrorType.DOWNLOAD,
                    metadata = metadata
                )
            }
        }
    } else {
        // Both branches here build the file type and thumbnail identically. Only the resulting
        // class depends on hasInternetConnection, so being offline does not change what is
        // resolved from the file system.
        if (hasInternetConnection) {
            AttachmentState.Available.OnDevice(
                type = AttachmentFileType.fromUri(getBinaryUri(fileSystem, context), context),
                thumbnailState = ThumbnailState.from(
                    binaryStatus = binariesStatuses.thumbnailStatus.statusClass,
                    filePath = getThumbnailAbsolutePath(fileSystem)
                ),
                metadata = metadata
            )
        } else {
            AttachmentState.Available.Offline(
                type = AttachmentFileType.fromUri(getBinaryUri(fileSystem, context), context),
                thumbnailState = ThumbnailState.from(
                    binaryStatus = binariesStatuses.thumbnailStatus.statusClass,
                    filePath = getThumbnailAbsolutePath(fileSystem)
                ),
                metadata = metadata
            )
        }
    }
}
