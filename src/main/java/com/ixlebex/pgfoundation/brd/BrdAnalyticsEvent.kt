/*
 * Closed set of download and post-processing milestones; only DownloadEnded carries data, the file
 * size.
 */
package com.ixlebex.pgfoundation.brd

sealed class BrdAnalyticsEvent {
    data object DownloadStarted : BrdAnalyticsEvent()
    data class DownloadEnded(val fileSize: Long) : BrdAnalyticsEvent()
    data object PostProcessStarted : BrdAnalyticsEvent()
    data object PostProcessEnded : BrdAnalyticsEvent()
}
