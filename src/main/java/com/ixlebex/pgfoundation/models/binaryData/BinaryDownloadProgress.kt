/*
 * Counts finished downloads against a total, treating failed downloads as finished.
 */
package com.ixlebex.pgfoundation.models.binaryData

data class BinaryDownloadProgress(val completed: Int, val failed: Int, val total: Int) {
    val progress = completed + failed

    /**
     * Returns a fraction rather than a percent: 3 completed and 1 failed out of 8 gives 0.5. A
     * zero total returns 0.0, which avoids NaN.
     */
    fun completedPercentage() = if (total == 0) 0.0 else (completed + failed).toDouble() / total
    fun isCompleted() = completed + failed == total
}
