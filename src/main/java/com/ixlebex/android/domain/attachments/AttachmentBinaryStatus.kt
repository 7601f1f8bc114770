/*
 * Holds the download states of an attachment's full binary and its thumbnail, both starting as
 * PENDING.
 */
package com.ixlebex.android.domain.attachments

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

data class AttachmentBinaryStatus(
    val binaryStatus: BinaryDownloadStatus = BinaryDownloadStatus.PENDING,
    val thumbnailStatus: BinaryDownloadStatus = BinaryDownloadStatus.PENDING
)
