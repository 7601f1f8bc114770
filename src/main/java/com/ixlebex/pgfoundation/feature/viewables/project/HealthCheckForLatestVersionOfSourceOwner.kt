/*
 * Tallies of zero-length, null and non-empty entries; only totalBytes may be null.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

data class HealthCheckForLatestVersionOfSourceOwner(
    val zeroLen: Long,
    val nullData: Long,
    val nonZeroLen: Long,
    val totalBytes: Double?,
)
