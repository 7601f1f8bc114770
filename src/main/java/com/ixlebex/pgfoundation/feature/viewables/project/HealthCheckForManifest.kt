/*
 * Same counters as the source-owner check; here too, only totalBytes is nullable.
 */
package com.ixlebex.pgfoundation.feature.viewables.project

data class HealthCheckForManifest(
    val zeroLen: Long,
    val nullData: Long,
    val nonZeroLen: Long,
    val totalBytes: Double?,
)
