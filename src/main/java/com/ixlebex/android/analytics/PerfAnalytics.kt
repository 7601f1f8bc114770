/*
 * Logs one performance event, perf.load.sheets, with the project uid, load time in milliseconds
 * and sheet count.
 */
package com.ixlebex.android.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource

class PerfAnalytics(private val analytics: RemoteAnalyticsDatasource) {

    companion object {
        private const val SHEETS_LOAD_TIME = "perf.load.sheets"

        private const val PROJECT = "project"
        private const val LOAD_TIME_MILLIS = "load_time_millis"
        private const val SHEET_COUNT = "sheet_count"
    }

    fun sheetsLoadTime(projectUid: String, loadTime: Long, sheetCount: Int) {

        // The numbers go in as decimal text, so a loadTime of 1500 and 12 sheets become "1500" and
        // "12".
        val props: Map<String, String> = mapOf(
            PROJECT to projectUid,
            LOAD_TIME_MILLIS to loadTime.toString(),
            SHEET_COUNT to sheetCount.toString()
        )

        analytics.logEvent(SHEETS_LOAD_TIME, props)
    }
}
