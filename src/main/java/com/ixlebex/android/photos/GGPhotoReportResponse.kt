/*
 * Pairs a fetched report response with the number of photos it covers.
 */
package com.ixlebex.android.photos

import com.ixlebex.pgfoundation.reports.ReportsService

data class GGPhotoReportResponse(
    val numOfPhotos: Int,
    val response: ReportsService.Response
)
