/*
 * Records one binary's timestamps and file size, and derives elapsed times in milliseconds from
 * them. Missing durations and an unknown size are reported as -1 rather than null.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

/**
 * An analytics representation of a binary's timings and file size.
 */
data class AnalyticsBinaryDataModel(
    val uid: BinaryUid,
    val type: BinaryType,
    val startTime: AbsoluteDateTime = AbsoluteDateTime.now(),
    val endTime: AbsoluteDateTime? = null,
    val downloadStartTime: AbsoluteDateTime? = null,
    val downloadEndTime: AbsoluteDateTime? = null,
    val postProcessStartTime: AbsoluteDateTime? = null,
    val postProcessEndTime: AbsoluteDateTime? = null,
    val fileSize: Long = -1
) {

    val duration: Long
        get() {
            // Subtracts startTime from endTime in milliseconds, or gives -1 while endTime is null;
            // for example, start 1000 and end 3500 give 2500.
            return endTime?.let {
                it.unixMillis() - startTime.unixMillis()
            } ?: -1
        }

    val downloadDuration: Long
        get() {
            // Both download timestamps are needed, so a missing start or end gives -1 instead of a
            // partial figure.
            val safeStart = downloadStartTime ?: return -1L
            val endTime = downloadEndTime ?: return -1L
            return endTime.unixMillis() - safeStart.unixMillis()
        }

    val postProcessDuration: Long
        get() {
            // Follows the same rule as downloadDuration, applied to the post-processing start and
            // end times.
            val safeStart= postProcessStartTime ?: return -1L
            val endTime = postProcessEndTime ?: return -1L
            return endTime.unixMillis() - safeStart.unixMillis()
        }
}
