/*
 * Pairs a report response JSON with a photo count.
 */
package com.ixlebex.android.photos

import com.ixlebex.android.io.json.report.ReportResponseJson

data class PhotoReportResponse(
        val numOfPhotos: Int,
        val reportResponseJson: ReportResponseJson
)
