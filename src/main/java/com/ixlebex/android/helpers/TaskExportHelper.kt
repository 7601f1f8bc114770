/*
 * Starts a server-side report export for a list of task units and builds email intents to share
 * the result. generateReport turns RequestCriteria into a key/value request body, runs the API
 * call on the io scheduler and caches one stream. That stream emits an in-flight state, then
 * either success with the report URL or failure, delivered on the UI scheduler. observePunchReport
 * hands out the cached stream, or an init state when none exists, and clear cancels the call and
 * drops the cache. Both entry points call a UI-thread check before touching the cached fields.
 */
package com.ixlebex.android.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Parcelable
import com.ixlebex.android.R
import com.ixlebex.android.controllers.markupphoto.ObservableData
import com.ixlebex.android.controllers.markupphoto.ObservableData.State
import com.ixlebex.android.domain.helpers.Preconditions
import com.ixlebex.android.extensions.offsetFromUtcMinutes
import com.ixlebex.android.services.retrofit.CacahueteService
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.parcelize.Parcelize

/**
 * Helps export lists of Task Units (punch reports, mostly).
 */
class TaskExportHelper(
    private val api: CacahueteService,
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) {

    /**
     * Stream shared by every caller until clear; null means no export was started since creation
     * or the last clear.
     */
    private var request: Flowable<TaskExportData>? = null
    /**
     * Connection to the API call, captured by autoConnect so clear can cancel it.
     */
    private var requestDisposable: Disposable? = null

    /**
     * Exposes the running export request, or an initial state when there is none
     */
    fun observePunchReport(): Flowable<TaskExportData> {
        Preconditions.checkUiThread()

        // Falls back to a single init state instead of null, so callers can always subscribe.
        return request ?: Flowable.just(TaskExportData.init())
    }

    /**
     * API call to get URL of the Report
     */
    fun generateReport(requestCriteria: RequestCriteria?): Flowable<TaskExportData> {
        Preconditions.checkUiThread()

        // Fails before any request starts, so no state is cached for a null criteria.
        val criteria = requestCriteria ?: throw IllegalStateException("Criteria can't be null")

        // While a stream is cached, a repeat call returns it and ignores the new criteria, so one
        // export runs at a time.
        request?.let {
            return it
        }

        val mapOfCriteria = criteria.toMap()

        // Connects right away so the request runs even before anyone subscribes
        val response = api.generateTaskReport(criteria.projectUid, mapOfCriteria)
            .toFlowable()
            .subscribeOn(ioScheduler)
            .replay(1)
            .autoConnect(0) { requestDisposable = it }

        // Each new subscriber first gets IN_FLIGHT from startWith and then the replayed result, so
        // a late subscriber sees IN_FLIGHT followed at once by SUCCESS without a second API call.
        // Errors become an ERROR item, so subscribers get no onError signal.
        return response
            .map { it.reportUrls["planweb"] }
            .map { TaskExportData.success(it) }
            .onErrorReturn { TaskExportData.failure(it) }
            .startWith(TaskExportData.inFlight())
            .observeOn(uiScheduler)
            .also { request = it }
    }

    /**
     * The next generateReport after this starts a fresh request.
     */
    fun clear() {
        requestDisposable?.dispose()
        request = null
    }

    /**
     * Criteria used to define the Export Report
     */
    data class RequestCriteria(
        val projectUid: String,
        val reportType: ReportType,
        val name: String?,
        val taskUids: List<String>,
        val customizations: Customizations?
    ) {
        @SuppressLint("UseSparseArrays")
        fun toMap(): HashMap<String, Any> {
            // A null name is sent as an empty string, so the name key is always present. The UTC
            // offset is read when the map is built.
            val criteria = HashMap<String, Any>()
            criteria[KEY_TYPE] = reportType.toServerString()
            criteria[KEY_NAME] = name ?: ""
            criteria[KEY_PUNCHES] = taskUids
            criteria[KEY_UTC_OFFSET] = offsetFromUtcMinutes()

            // Customizations go under their own key as a nested map only when given; otherwise
            // that key is left out.
            if (customizations != null) {
                val customizationsMap = HashMap<String, Any>()
                customizationsMap[Customizations.KEY_INCLUDE_COMMENTS] = customizations.includeComments
                customizationsMap[Customizations.KEY_INCLUDE_PHOTOS] = customizations.includePhotos
                customizationsMap[Customizations.KEY_SEPARATE_TASK_PAGES] = customizations.separateTaskPages
                customizationsMap[Customizations.KEY_PHOTOS_PER_ROW] = customizations.numberOfPhotosPerRow

                criteria[KEY_CUSTOMIZATIONS] = customizationsMap
            }

            return criteria
        }

        /**
         * Layout options for the generated report, serialized by toMap.
         */
        data class Customizations(
            val includeComments: Boolean,
            val includePhotos: Boolean,
            val separateTaskPages: Boolean,
            val numberOfPhotosPerRow: Int
        ) {
            companion object {
                const val KEY_INCLUDE_COMMENTS = "inc_comments"
                const val KEY_INCLUDE_PHOTOS = "inc_photos"
                const val KEY_SEPARATE_TASK_PAGES = "separate_task_pages"
                const val KEY_PHOTOS_PER_ROW = "photos_per_row"
            }
        }

        /**
         * Top-level keys of the request body sent to generateTaskReport.
         */
        companion object {
            const val KEY_TYPE = "type"
            const val KEY_NAME = "name"
            const val KEY_PUNCHES = "punches"
            const val KEY_UTC_OFFSET = "report_utc_offset"
            const val KEY_CUSTOMIZATIONS = "customizations"
        }
    }

    @Parcelize
    enum class ReportType : Parcelable {
        CSV,
        PDF;

        /**
         * Maps each type to the identifier the server expects, e.g. PDF is sent as "punch_report".
         */
        fun toServerString(): String {
            return when (this) {
                CSV -> "punch_csv_report"
                PDF -> "punch_report"
            }
        }
    }

    /**
     * The private constructor means only the factories create instances, and they pair each state
     * with its payload: data only with SUCCESS, a throwable only with ERROR.
     */
    class TaskExportData private constructor
    (state: State, data: String?, t: Throwable?) : ObservableData<String>(state, data, t) {
        companion object {
            fun init() = TaskExportData(State.INIT, null, null)
            fun inFlight() = TaskExportData(State.IN_FLIGHT, null, null)
            fun success(message: String) = TaskExportData(State.SUCCESS, message, null)
            fun failure(t: Throwable) = TaskExportData(State.ERROR, null, t)
        }
    }

    companion object {
        private const val CONTENT_TYPE = "text/plain"

        /**
         * Creates a new intent to share report in email
         */
        fun composeEmailWithReportComment(context: Context, message: String, projectName: String, reportComment: String): Intent {
            val resources = context.resources
            val intent = generateEmailIntent(resources)
            // The arguments fill the string resource's placeholders in order: link message,
            // project name, then report comment.
            intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.task_log_share_punch_report_body, message, projectName, reportComment))

            return intent
        }

        fun composeEmailWithSheetName(context: Context, message: String, projectName: String, sheetName: String): Intent {
            val resources = context.resources
            val intent = generateEmailIntent(resources)
            // Same as above, with the sheet name as the third argument.
            intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_punch_report_body, message, projectName, sheetName))

            return intent
        }

        private fun generateEmailIntent(resources: Resources): Intent {
            // Plain-text send intent carrying only the subject; each caller adds its own body.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = CONTENT_TYPE
            intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.ixlebex_task_report))
            return intent
        }
    }
}
