/*
 * Generates a PDF detail report for one form instance through the reports service and maps the
 * outcome to a single view-model action. Without a network connection it answers at once with an
 * error action flagged false. Otherwise a coroutine creates the report, then fetches it by id.
 * That yields either a success action carrying the download URL and the effect's email flag, or a
 * logged error action flagged true.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.pgfoundation.reports.Report
import com.ixlebex.pgfoundation.reports.ReportsService
import io.reactivex.Observable
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

internal class GenerateReportHandler(
    private val processor: FormInstanceScreenProcessor
) :
    (FormInstanceScreenViewModel.Effect.GenerateReport) -> Observable<FormInstanceScreenViewModel.Action> {
    override fun invoke(effect: FormInstanceScreenViewModel.Effect.GenerateReport): Observable<FormInstanceScreenViewModel.Action> {
        // The false flag separates the offline case from service failures, which all pass true.
        if (!processor.networkState.isConnected) {
            return Observable.just(
                FormInstanceScreenViewModel.Action.GenerateReportDoneError(
                    false
                )
            )
        }

        // rxSingle runs the suspending service calls inside a coroutine and emits the value of the
        // when expression as the single's only item.
        return rxSingle {
            // The only filter restricts the report to this instance's uid string.
            val createReportBody = ReportsService.CreateReportBody(
                format = Report.ReportFormat.PDF,
                service = Report.ReportService.FORMS,
                template = Report.ReportTemplate.DETAIL,
                title = "",
                message = "",
                options = Report.Options(
                    filters = listOf(
                        Report.Filters(
                            field = "uids",
                            value = effect.formInstanceUid.uidString
                        )
                    )
                )
            )
            val createReportResult = processor.reportsService.createReport(createReportBody)

            return@rxSingle when (createReportResult) {
                is ReportsService.Result.Success -> {
                    // The created report is fetched again to obtain its download URL
                    val getResult = processor.reportsService.getReport(createReportResult.response.id)

                    return@rxSingle when (getResult) {
                        is ReportsService.Result.Success -> {
                            val downloadUrl = getResult.response.url

                            // A successful fetch with no URL still counts as a failure, and the
                            // response's error message is logged.
                            if (downloadUrl != null) {
                                FormInstanceScreenViewModel.Action.GenerateReportDoneSuccess(
                                    downloadUrl,
                                    effect.isEmail
                                )
                            } else {
                                Timber.e(getResult.response.errorMessage)
                                FormInstanceScreenViewModel.Action.GenerateReportDoneError(true)
                            }
                        }

                        is ReportsService.Result.Error -> {
                            Timber.e(getResult.errorMessage)
                            FormInstanceScreenViewModel.Action.GenerateReportDoneError(true)
                        }
                    }
                }

                is ReportsService.Result.Error -> {
                    // A failed creation skips the fetch step entirely.
                    Timber.e(createReportResult.errorMessage)
                    FormInstanceScreenViewModel.Action.GenerateReportDoneError(true)
                }
            }
        }.toObservable()
    }
}
