/*
 * Holds the options chosen on a task-log export screen and starts report generation from them.
 * Each option lives in a BehaviorRelay seeded with a default, and state() merges these with the
 * project name and the latest export data into one State stream. initiateReportGeneration reads
 * the first State, turns it into a RequestCriteria and subscribes to the helper's report stream.
 * Each update from that stream goes through onExportData back into the export-data relay, so it
 * reappears in state(). Subscriptions are added to one CompositeDisposable that onCleared clears.
 */
package com.ixlebex.android.features.issues.log.export

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixlebex.android.R
import com.ixlebex.android.controllers.markupphoto.ObservableData
import com.ixlebex.android.domain.extensions.toDistinctAndCached
import com.ixlebex.android.domain.extensions.toDistinctAndCachedOnScheduler
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.dropDown.AbstractDropdownPopupWindow.ListItem
import com.ixlebex.android.features.issues.analytics.IssueAnalytics
import com.ixlebex.android.helpers.TaskExportHelper
import com.ixlebex.android.helpers.TaskExportHelper.ReportType
import com.ixlebex.android.helpers.TaskExportHelper.RequestCriteria
import com.ixlebex.android.helpers.TaskExportHelper.TaskExportData
import io.reactivex.BackpressureStrategy.LATEST
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function6
import io.reactivex.rxkotlin.addTo

class TaskLogExportViewModel(
    private val projectUid: String,
    private val analytics: IssueAnalytics,
    projectRepository: ProjectRepository,
    private val taskExportHelper: TaskExportHelper,
    private val taskUids: List<String>,
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread()
) : ViewModel() {

    /**
     * Starting values for the option relays; the report type separately starts as PDF.
     */
    companion object {
        val DEFAULT_PHOTO_OPTION = PhotoExportOption.TWO_PHOTOS
        const val DEFAULT_INCLUDE_COMMENTS = true
        const val DEFAULT_TASK_ON_NEW_PAGE = false
    }

    private val disposables = CompositeDisposable()
    private val reportTypeRelay = BehaviorRelay.createDefault(ReportType.PDF)
    private val exportDataRelay =
        BehaviorRelay.createDefault(TaskExportData.init())
    private val photosExportOptionRelay = BehaviorRelay.createDefault(DEFAULT_PHOTO_OPTION)
    private val includeCommentsRelay = BehaviorRelay.createDefault(DEFAULT_INCLUDE_COMMENTS)
    private val taskOnNewPageRelay = BehaviorRelay.createDefault(DEFAULT_TASK_ON_NEW_PAGE)
    /**
     * The relays all have defaults, so this repository-backed name is the source that decides when
     * state() first emits.
     */
    private val projectName = projectRepository.observeProjectWithUid(projectUid)
        .map { it.name }
        .toDistinctAndCached(disposables)
    private val numberOfTasks = taskUids.size

    /**
     * Each call builds a new combineLatest chain, which emits nothing until every source,
     * including the project name, has emitted at least once.
     */
    fun state(): Flowable<State> {
        return Flowable.combineLatest(
            exportDataRelay.toFlowable(LATEST),
            projectName,
            reportTypeRelay.toFlowable(LATEST),
            photosExportOptionRelay.toFlowable(LATEST),
            includeCommentsRelay.toFlowable(LATEST),
            taskOnNewPageRelay.toFlowable(LATEST),
            Function6 { exportData, projectName, reportType, photosExportOption,
                        includeComments, taskOnNewPage ->
                State(
                    exportData,
                    projectName,
                    reportType,
                    reportType == ReportType.PDF,
                    photosExportOption,
                    includeComments,
                    taskOnNewPage
                )
            }
        ).toDistinctAndCachedOnScheduler(disposables, scheduler = uiScheduler)
    }

    fun setReportType(reportType: ReportType) {
        reportTypeRelay.accept(reportType)
    }

    fun setNumberOfPhotosExportOption(option: PhotoExportOption) {
        photosExportOptionRelay.accept(option)
    }

    fun setIncludeComments(includeComments: Boolean) {
        includeCommentsRelay.accept(includeComments)
    }

    fun setTaskOnNewPage(taskOnNewPage: Boolean) {
        taskOnNewPageRelay.accept(taskOnNewPage)
    }

    /**
     * The request carries the reportType argument, while the choice to attach customizations comes
     * from the type held in the relay via State.
     */
    fun initiateReportGeneration(reportName: String, reportType: ReportType) {
        fireAnalytics(reportType)
        // firstOrError takes a snapshot of the current options rather than following later
        // changes.
        state()
            .firstOrError()
            .map {
                RequestCriteria(
                    projectUid,
                    reportType,
                    reportName,
                    taskUids,
                    if (it.customizationOptionsEnabled) {
                        // The photo option's ordinal gives both values: TWO_PHOTOS (ordinal 2)
                        // yields true and a count of 2, and NO_PHOTOS (ordinal 0) yields false and
                        // 0.
                        RequestCriteria.Customizations(
                            it.includeComments,
                            it.photoExportOption.ordinal > PhotoExportOption.NO_PHOTOS.ordinal,
                            it.taskOnNewPage,
                            it.photoExportOption.ordinal
                        )
                    } else {
                        null
                    }
                )
            }
            .flatMapPublisher {
                taskExportHelper.generateReport(it)
            }
            .subscribe { onExportData(it) }
            .addTo(disposables)
    }

    /**
     * Each emission reaches the relay before any cleanup, so the final SUCCESS or ERROR data still
     * shows up in state().
     */
    internal fun onExportData(exportData: TaskExportData) {
        exportDataRelay.accept(exportData)

        // The helper is released once the export has finished, failed or has no state.
        exportData.state?.let { taskExportState ->
            when (taskExportState) {
                // Any other state means the export is still running, so the helper is kept.
                ObservableData.State.SUCCESS, ObservableData.State.ERROR -> {
                    taskExportHelper.clear()
                }
                else -> { }
            }
        } ?: taskExportHelper.clear()
    }

    private fun fireAnalytics(reportType: ReportType) {
        analytics.generateReport(
            projectUid,
            numberOfTasks,
            analytics.getReportFileType(reportType)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes every subscription, including a report generation that is still in
        // progress.
        disposables.clear()
    }

    data class State(
        val taskExportData: TaskExportData,
        val projectName: String,
        val reportType: ReportType,
        val customizationOptionsEnabled: Boolean,
        val photoExportOption: PhotoExportOption,
        val includeComments: Boolean,
        val taskOnNewPage: Boolean
    )

    enum class PhotoExportOption : ListItem {
        NO_PHOTOS, ONE_PHOTO, TWO_PHOTOS;

        /**
         * The ordinal serves both as the plural quantity and as the format argument, so ONE_PHOTO
         * picks the quantity-1 form with 1 filled in.
         */
        override fun toLabel(resources: Resources): String =
                resources.getQuantityString(
                    R.plurals.task_export_photos_per_row_plural,
                    ordinal,
                    ordinal
                )
    }

}
