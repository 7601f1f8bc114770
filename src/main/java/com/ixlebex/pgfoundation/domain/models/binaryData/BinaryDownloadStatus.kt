package com.ixlebex.pgfoundation.domain.models.binaryData

import kotlinx.serialization.Serializable

/**
 * Where one binary is in its download. Stored by constant name, so renaming a constant orphans
 * the rows that hold it. Each status belongs to the [BinaryStatusClass] that the UI shows.
 */
@Serializable
enum class BinaryDownloadStatus(val statusClass: BinaryStatusClass) {
    PENDING(BinaryStatusClass.IN_PROGRESS),
    DOWNLOADING(BinaryStatusClass.IN_PROGRESS),
    POSTPROCESSING(BinaryStatusClass.IN_PROGRESS),
    SUCCESS(BinaryStatusClass.SUCCESS),
    FAILED(BinaryStatusClass.ERROR),
    PERMANENTLY_FAILED(BinaryStatusClass.ERROR),
    MISSING(BinaryStatusClass.NONE),
    CANCELED(BinaryStatusClass.CANCELED),
    DISABLED(BinaryStatusClass.NONE);

    /**
     * The status that two binaries of one owner show together: work still running wins over a
     * failure, a failure over a binary that is not there, and SUCCESS only when both succeeded.
     */
    fun coalescedWith(other: BinaryDownloadStatus): BinaryDownloadStatus =
        if (coalesceOrder.indexOf(this) <= coalesceOrder.indexOf(other)) this else other
}

private val coalesceOrder by lazy {
    listOf(
        BinaryDownloadStatus.DOWNLOADING,
        BinaryDownloadStatus.POSTPROCESSING,
        BinaryDownloadStatus.PENDING,
        BinaryDownloadStatus.FAILED,
        BinaryDownloadStatus.PERMANENTLY_FAILED,
        BinaryDownloadStatus.MISSING,
        BinaryDownloadStatus.CANCELED,
        BinaryDownloadStatus.DISABLED,
        BinaryDownloadStatus.SUCCESS,
    )
}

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
