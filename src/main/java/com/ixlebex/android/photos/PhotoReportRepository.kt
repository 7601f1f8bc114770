/*
 * Builds photo report requests and fetches their results from the remote service.
 * requestPhotoReport turns a request into a body and submits it, returning the first response.
 * previewReport chains on that: it takes the uid of the submitted report and polls for it until
 * the service marks it finished. toRequestBody merges the user's current report preferences with
 * the request's photo selection. Both public calls wrap the service result together with the
 * request's photo count.
 */
package com.ixlebex.android.photos

import com.ixlebex.android.analytics.ProjectAnalyticsFacade
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.helpers.rx.RetryWithDelayWhenExpectedException
import com.ixlebex.android.io.preferences.PhotoReportPreferences
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.ProjectUid
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@ProjectScope
class PhotoReportRepository @Inject constructor(
    private val projectUid: ProjectUid,
    private val reportPreferences: PhotoReportPreferences,
    private val cacaApi: CacahueteService,
    private val analytics: ProjectAnalyticsFacade) {

    /**
     * The submit response's second component supplies the uid used for polling. Any failure other
     * than a not-ready report is not retried by the poller and ends the Single with that error.
     */
    fun previewReport(request: PhotoReportRequest): Single<PhotoReportResponse> =
            requestPhotoReport(request)
                    .flatMap { (_, json) ->
                        cacaApi.getReport(projectUid.uidString, json.uid)
                                .doOnNext {
                                    // Any status other than "fin" counts as not ready, and the
                                    // thrown exception is what the retry handler waits on and
                                    // resubscribes for. A report still unfinished after the
                                    // allowed tries surfaces as an error.
                                    if (it.status != "fin") {
                                        throw PhotoReportNotReadyException()
                                    }
                                }
                                .toFlowable(BackpressureStrategy.LATEST)
                                // Poll until the report is finished: up to 12 tries, 5 apart
                                .retryWhen(RetryWithDelayWhenExpectedException(12, 5, PhotoReportNotReadyException::class.java)::invoke)
                                .firstOrError()
                    }
                    .map { reportResponseJson -> PhotoReportResponse(request.reportArgs.getPhotoCount(), reportResponseJson) }

    /**
     * Submits the report without waiting for it to finish. Because of subscribeOn, the upload
     * starts on the IO scheduler.
     */
    fun requestPhotoReport(request: PhotoReportRequest): Single<PhotoReportResponse> =
            cacaApi.getStapleReport(projectUid.uidString, toRequestBody(request))
                    .map { response -> PhotoReportResponse(request.reportArgs.getPhotoCount(), response) }
                    .subscribeOn(Schedulers.io())

    /**
     * Preferences are read on each call, so a change to report settings applies to the next
     * request built.
     */
    private fun toRequestBody(request: PhotoReportRequest): PhotoReportRequestBody {
        val customizations = PhotoReportCustomizations(reportPreferences.numOfItemsPerRow,
                reportPreferences.pageSize.pageSizeString,
                reportPreferences.includeTitle,
                reportPreferences.includeAddedOn,
                reportPreferences.includeAddedBy,
                reportPreferences.includeLocation)
        // Only the photo filter differs between the branches. Because the when is an expression
        // over a sealed class, adding a new request subtype fails to compile until it gets a
        // branch here.
        return when (request) {
            is PhotoReportRequest.Gallery -> PhotoReportRequestBody(
                    customizations = customizations,
                    photoFilters = PhotoReportPhotoFilters.Gallery(
                            uids = request.reportArgs.photoUids
                    ),
                    description = request.description,
                    title = request.title
            )
            is PhotoReportRequest.Sheet -> PhotoReportRequestBody(
                    customizations = customizations,
                    photoFilters = PhotoReportPhotoFilters.Sheet(
                            sheetUid = request.reportArgs.sheetUid,
                            annotations = request.reportArgs.annotations
                    ),
                    description = request.description,
                    title = request.title
            )
        }
    }
}
