@file:JvmName("BinaryDownloadStatusKt")

package com.ixlebex.pgfoundation.domain.models.binaryData

/**
 * FAILED is not terminal and counts as retryable, along with MISSING. PERMANENTLY_FAILED is
 * terminal.
 */
val terminalBinaryDownloadStatuses = setOf(
    BinaryDownloadStatus.SUCCESS,
    BinaryDownloadStatus.DISABLED,
    BinaryDownloadStatus.PERMANENTLY_FAILED,
)

val retryableBinaryDownloadStatuses = listOf(
    BinaryDownloadStatus.FAILED,
    BinaryDownloadStatus.MISSING,
)

/** Takes in a download status and returns a status class enum  */
fun statusClassFor(downloadStatus: BinaryDownloadStatus): BinaryStatusClass =
    downloadStatus.statusClass

/**
 * Merges DownloadStatus a with DownloadStatus b and returns the coalesced status.
 */
fun coalesceStatuses(a: BinaryDownloadStatus, b: BinaryDownloadStatus): BinaryDownloadStatus =
    a.coalescedWith(b)
