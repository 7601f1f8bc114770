/*
 * Builds ViewableHealthStatistics from either of two health-check results. Both mappings copy the
 * three hash counts and turn the optional byte total into a FileSize.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.viewables.project.HealthCheckForLatestVersionOfSourceOwner
import com.ixlebex.pgfoundation.feature.viewables.project.HealthCheckForManifest
import com.ixlebex.pgfoundation.utility.FileSize
import com.ixlebex.pgfoundation.viewables.models.ViewableHealthStatistics

/**
 * A null totalBytes becomes 0, and toLong truncates a value such as 1536.9 to 1536.
 */
fun HealthCheckForLatestVersionOfSourceOwner.toHealthStats(): ViewableHealthStatistics {
    return ViewableHealthStatistics(
        numHashesWithZeroLenData = zeroLen,
        numHashesWithNullData = nullData,
        numHashesWithNonZeroLenData = nonZeroLen,
        totalBytes = FileSize((totalBytes ?: 0.0).toLong())
    )
}

/**
 * This body matches the overload above, so a change to one should be made to the other.
 */
fun HealthCheckForManifest.toHealthStats(): ViewableHealthStatistics {
    return ViewableHealthStatistics(
        numHashesWithZeroLenData = zeroLen,
        numHashesWithNullData = nullData,
        numHashesWithNonZeroLenData = nonZeroLen,
        totalBytes = FileSize((totalBytes ?: 0.0).toLong())
    )
}
