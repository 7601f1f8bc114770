package com.ixlebex.android.files

/**
 * For analytics, record app download time cost.
 * @param fileName used for analytics.
 * @param startTime is the downloading start time
 */
data class DownLoadTimeState(val fileName: String = "", val startTime: Long)
