package com.ixlebex.pgfoundation.brd

/**
 * Holds the summary data (count, average, and total) for BRD files.
 */
internal data class BrdPerfInfo(
    val count: Long,
    val totalSize: Long,
    val average: Long,
    val averageDownloadTime: Long,
    val averagePostProcessTime: Long,
    val averageNetworkThroughput: Float = -1F)
