/*
 * Creates a gallery photo report on the reports service and pairs it with the photo count. The
 * request's title, description and photo uids are combined with layout choices from
 * PhotoReportPreferences and the device's UTC offset, then sent as a PDF create call. The created
 * report is then fetched by id. Both blocking calls run inside one Single on the IO scheduler, so
 * preferences are read at subscription time.
 */
package com.ixlebex.android.photos

import com.ixlebex.android.extensions.offsetFromUtcMinutes
import com.ixlebex.android.io.preferences.PhotoReportPreferences
import com.ixlebex.pgfoundation.reports.Report
import com.ixlebex.pgfoundation.reports.ReportsService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class GGPhotoReportRepository @Inject constructor(
    private val reportPreferences: PhotoReportPreferences,
    private val reportsService: ReportsService
) {

    fun requestPhotoReport(request: PhotoReportRequest): Single<GGPhotoReportResponse> {

        // Only gallery requests are supported; any other subtype throws IllegalArgumentException
        // before a Single is returned.
        require(request is PhotoReportRequest.Gallery)

        return Single.fromCallable {
            // runBlocking bridges the suspending service calls into the callable, keeping the IO
            // thread blocked until both finish.
            runBlocking {
                reportsService.createReport(
                    ReportsService.CreateReportBody(
                        Report.ReportFormat.PDF,
                        Report.ReportService.SVN,
                        Report.ReportTemplate.PHOTOSV1,
                        request.title,
                        request.description,
                        Report.Options(
                            Report.CustomOptions(
                                Report.Customizations(
                                    reportPreferences.numOfItemsPerRow,
                                    reportPreferences.pageSize.pageSizeString,
                                    reportPreferences.includeTitle,
                                    reportPreferences.includeAddedOn,
                                    reportPreferences.includeAddedBy,
                                    reportPreferences.includeLocation
                                ),
                                Report.Parameters(
                                    Report.Filters(request.reportArgs.photoUids.toList())
                                ),
                                offsetFromUtcMinutes(),
                                request.title,
                                request.description
                            )
                        )
                    )
                ).let {
                    // A create failure becomes an IllegalStateException, which the Single delivers
                    // as an error.
                    when(it) {
                        is ReportsService.Result.Error -> throw IllegalStateException("Error while creating a report")
                        is ReportsService.Result.Success -> it.response
                    }
                }.let {
                    val report = reportsService.getReport(it.id)
                    // A failed fetch throws IllegalArgumentException here, which also reaches
                    // subscribers as an error.
                    require(report is ReportsService.Result.Success)
                    report
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .map {
                // The photo count comes from the request's arguments, not from the fetched report.
                GGPhotoReportResponse(
                    numOfPhotos = request.reportArgs.getPhotoCount(),
                    response = it.response,
                )
            }
    }
}
