package com.ixlebex.android.components.documents

import com.evrinex.analyticslib.ViewableDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

/**
 * One-to-one mapping by name. The when has no else branch, so a new BinaryDownloadStatus constant
 * stops compilation until it is mapped here.
 */
fun BinaryDownloadStatus.toModelDownloadStatus(): ViewableDownloadStatus {
    return when (this) {
        BinaryDownloadStatus.PENDING -> ViewableDownloadStatus.PENDING
        BinaryDownloadStatus.DOWNLOADING -> ViewableDownloadStatus.DOWNLOADING
        BinaryDownloadStatus.FAILED -> ViewableDownloadStatus.FAILED
        BinaryDownloadStatus.SUCCESS -> ViewableDownloadStatus.SUCCESS
        BinaryDownloadStatus.CANCELED -> ViewableDownloadStatus.CANCELED
        BinaryDownloadStatus.MISSING -> ViewableDownloadStatus.MISSING
        BinaryDownloadStatus.POSTPROCESSING -> ViewableDownloadStatus.POSTPROCESSING
        BinaryDownloadStatus.DISABLED -> ViewableDownloadStatus.DISABLED
        BinaryDownloadStatus.PERMANENTLY_FAILED -> ViewableDownloadStatus.PERMANENTLY_FAILED
    }
}
