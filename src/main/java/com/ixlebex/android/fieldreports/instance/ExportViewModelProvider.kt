/*
 * Builds share intents that carry a generated field report export link, caching one export holder
 * per project and instance inside a ViewModel. A caller gets a holder from get and subscribes to
 * emailIntent(). The first subscription starts a fetch through either the legacy staple call or
 * the reports service, and that fetch pushes a URL or an error into a BehaviorSubject. The URL is
 * mapped on the main thread into an ACTION_SEND intent and replayed to later subscribers. After an
 * error, the next emailIntent() call rebuilds the chain so that a new subscription fetches again.
 */
package com.ixlebex.android.fieldreports.instance

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.exceptions.NoNetworkException
import com.ixlebex.android.domain.extensions.utcMillisToLocalDate
import com.ixlebex.android.extensions.offsetFromUtcMinutes
import com.ixlebex.android.io.json.report.ReportResponseJson
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.pgfoundation.reports.Report
import com.ixlebex.pgfoundation.reports.ReportsService

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject

/**
 * Keeps one [ExportViewModel] per project and field report instance.
 */
class ExportViewModelProvider() : ViewModel() {

    /**
     * Holders by key; they live as long as this ViewModel, and none is ever removed.
     */
    private val viewModels: MutableMap<String, ExportViewModel> = mutableMapOf()

    /**
     * Returns the cached holder for the project and instance, creating it on first request; later
     * calls return that same holder and ignore the context, services and flag passed to them.
     */
    fun get(
        context: Context,
        cacahueteService: CacahueteService,
        projectUid: String,
        instance: FieldReportInstanceEntity,
        reportsService: ReportsService,
        isUsingReportService: Boolean
    ): ExportViewModel {
        val key = key(projectUid, instance.uid)

        if (!viewModels.containsKey(key)) {
            // Report-service coroutines run in this provider's viewModelScope, so they are
            // cancelled when the provider is cleared.
            viewModels[key] = ExportViewModel(
                context,
                cacahueteService,
                projectUid,
                instance,
                reportsService,
                isUsingReportService,
                viewModelScope
            )
        }
        // Non-null here because the branch above stores a value for any missing key.
        return viewModels[key]!!
    }

    /**
     * Joins the two ids with no separator, e.g. "p1" and "i9" give "p1i9".
     */
    private fun key(projectUid: String, instanceUid: String): String = projectUid + instanceUid

    /**
     * Exposes one shared intent stream for a single report instance; exportUrl and fetchCalled are
     * replaced together whenever the chain is rebuilt.
     */
    class ExportViewModel(
        context: Context,
        private val cacahueteService: CacahueteService,
        private val projectUid: String,
        private val instance: FieldReportInstanceEntity,
        private val reportsService: ReportsService,
        private val isUsingReportService: Boolean,
        private val scope: CoroutineScope
    ) {
        /**
         * Set only once a request is actually started, so resubscribing to the same chain does not
         * request a second export.
         */
        private var fetchCalled: Boolean = false
        private val context: Context = context
        private var exportUrl: BehaviorSubject<String> = BehaviorSubject.create()
        private var emailIntent: Observable<Intent>

        fun emailIntent(): Observable<Intent> {
            // A BehaviorSubject that has errored can never emit again, so a fresh subject and
            // chain are built; otherwise callers keep the shared stream and its replayed intent.
            if (exportUrl.hasThrowable()) {
                emailIntent = prepareNewEmailIntentChain()
            }
            return emailIntent
        }

        /**
         * replay(1).refCount() shares one upstream subscription among current subscribers and
         * hands the last intent to new ones; doOnSubscribe fires the fetch when that upstream
         * subscription is made.
         */
        private fun prepareNewEmailIntentChain(): Observable<Intent> {
            fetchCalled = false
            val replaySubject = BehaviorSubject.create<String>()
            exportUrl = replaySubject
            return exportUrl
                .doOnSubscribe { fetchStaple() }
                .observeOn(AndroidSchedulers.mainThread())
                .map { prepareIntent(it) }
                .replay(1)
                .refCount()
        }

        /**
         * emailIntent has no initializer, so it gets its first chain here.
         */
        init {
            emailIntent = prepareNewEmailIntentChain()
        }

        private fun prepareIntent(exportUrl: String): Intent = Intent(Intent.ACTION_SEND).apply {
            type = CONTENT_TYPE
            putExtra(Intent.EXTRA_SUBJECT, prepareSubject())
            putExtra(Intent.EXTRA_TEXT, exportUrl)
        }

        /**
         * reportDate is converted from UTC millis to a local date and formatted in the long
         * localized style of the formatter's default locale.
         */
        private fun prepareSubject(): String = "${instance.templateTypeName} - ${instance.reportDate?.utcMillisToLocalDate()?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))}"

        private fun fetchStaple() {
            if (fetchCalled) {
                return // fetch already called for this emailIntent chain
            }

            // Offline, the subject fails with NoNetworkException and fetchCalled stays false; the
            // subject holds that error, so the subscriber receives it and the next emailIntent()
            // call rebuilds the chain.
            if (!IxleBexApp.getApp(context).appComponent.networkState.isConnected()) {
                exportUrl.onError(NoNetworkException())
                return
            }

            // Set before the asynchronous request so that a resubscription while it is running
            // does not start another one.
            fetchCalled = true

            if (isUsingReportService) {
                useReportService()
            } else {
                useLegacyService()
            }
        }

        private fun useLegacyService() {
            // Asks for this one field report by uid with photos and issues, plus the value from
            // offsetFromUtcMinutes().
            val requestArgs = mapOf<String, Any>(
                "type" to "field_report",
                "inc_photos" to true,
                "inc_issues" to true,
                "report_utc_offset" to offsetFromUtcMinutes(),
                "field_report_filters" to mapOf(
                    "uids" to listOf(instance.uid)
                )
            )

            cacahueteService.getStaple(projectUid, requestArgs)
                .enqueue(object : Callback<ReportResponseJson> {
                    override fun onResponse(call: Call<ReportResponseJson>, response: Response<ReportResponseJson>) {
                        // A successful code with no body is also an error; e.g. HTTP 500 fails the
                        // stream with "Unexpected export response: HTTP 500".
                        if (response.isSuccessful && response.body() != null) {
                            onFetchSuccess(response.body()!!)
                        } else {
                            onFetchError(Exception("Unexpected export response: HTTP ${response.code()}"))
                        }
                    }

                    override fun onFailure(call: Call<ReportResponseJson>, throwable: Throwable) {
                        onFetchError(throwable)
                    }

                })
        }

        private fun useReportService() {
            // Two suspending steps in order: create the report, then get it by the returned id to
            // read its URL.
            scope.launch {
                // Requests a detail PDF from the forms service, filtered to this instance's uid.
                val createRequest = ReportsService.CreateReportBody(
                    Report.ReportFormat.PDF,
                    Report.ReportService.FORMS,
                    Report.ReportTemplate.DETAIL,
                    "",
                    "",
                    Report.Options(
                        filters = listOf(Report.Filters(field = "uids", value = instance.uid))
                    )
                )

                when (val result = reportsService.createReport(createRequest)) {
                    is ReportsService.Result.Success -> {
                        val id = result.response.id
                        when (val getResult = reportsService.getReport(id)) {
                            is ReportsService.Result.Error -> exportUrl.onError(Exception(getResult.errorMessage))
                            is ReportsService.Result.Success -> with(getResult) {
                                val url = response.url
                                if (url != null) {
                                    exportUrl.onNext(url)
                                } else {
                                    // A fetched report without a URL fails the stream with the
                                    // report's own error message.
                                    exportUrl.onError(Exception(response.errorMessage))
                                }
                            }
                        }
                    }
                    is ReportsService.Result.Error -> exportUrl.onError(Exception(result.errorMessage))
                }
            }
        }

        private fun onFetchSuccess(reportResponseJson: ReportResponseJson) {
            // Emits the URL stored under the "planweb" key of reportUrls.
            exportUrl.onNext(reportResponseJson.reportUrls["planweb"])
        }

        private fun onFetchError(throwable: Throwable?) {
            exportUrl.onError(throwable)
        }

        companion object {
            /**
             * MIME type set on the share intent.
             */
            private const val CONTENT_TYPE = "text/html" // just get the html
        }
    }
}
