/*
 * Turns project-list actions, download-option choices, project sync changes and background-sync
 * outcomes into analytics events, and hands each one to the injected RemoteAnalyticsDatasource.
 * The refresh, logout and initial-download calls go through logEvent with a string name from the
 * companion object and a string map payload. The other calls build typed event objects and go
 * through logAnalyticsEvent. Private extension helpers convert domain models into the analytics
 * library's enums and strings, and several public methods share them. The class holds no state
 * beyond the datasource, so its methods can be called in any order.
 */
package com.ixlebex.android.analytics

import com.evrinex.analyticslib.AnalyticsEvents.AccessBlockPageMfaView
import com.evrinex.analyticslib.AnalyticsEvents.BackgroundSyncComplete
import com.evrinex.analyticslib.AnalyticsEvents.BackgroundSyncRunStatus
import com.evrinex.analyticslib.AnalyticsEvents.BackgroundSyncStart
import com.evrinex.analyticslib.AnalyticsEvents.ProdexMobileProjectListProjectForceRefreshClick
import com.evrinex.analyticslib.AnalyticsEvents.ProdexMobileProjectListProjectSyncStatusChanged
import com.evrinex.analyticslib.AnalyticsEvents.ProdexMobileProjectListTabClick
import com.evrinex.analyticslib.AnalyticsEvents.ProjectDownloadOptionsCancel
import com.evrinex.analyticslib.AnalyticsEvents.ProjectDownloadOptionsDownload
import com.evrinex.analyticslib.AnalyticsEvents.ProjectDownloadOptionsView
import com.evrinex.analyticslib.AnalyticsEvents.ProjectEditDownloadOptionsApplyOptionSelection
import com.evrinex.analyticslib.AnalyticsEvents.ProjectEditDownloadOptionsCancel
import com.evrinex.analyticslib.AnalyticsEvents.ProjectEditDownloadOptionsView
import com.evrinex.analyticslib.AnalyticsEvents.ProjectListProjectRemove
import com.evrinex.analyticslib.AnalyticsEvents.ProjectListProjectViewErrors
import com.evrinex.analyticslib.AnalyticsEvents.ProjectListSearchCancel
import com.evrinex.analyticslib.AnalyticsEvents.ProjectListSearchComplete
import com.evrinex.analyticslib.AnalyticsEvents.ProjectListSelect
import com.evrinex.analyticslib.AnalyticsEvents.ProjectListView
import com.evrinex.analyticslib.AnalyticsEvents.ProjectUpdateSkip
import com.evrinex.analyticslib.AnalyticsEvents.SyncDownUpdate
import com.evrinex.analyticslib.AnalyticsEvents.SyncProjectDlOptionsDownload
import com.evrinex.analyticslib.AnalyticsEvents.SyncProjectDlOptionsEditApply
import com.evrinex.analyticslib.AnalyticsEvents.SyncProjectDlOptionsEditView
import com.evrinex.analyticslib.AnalyticsEvents.SyncProjectDlOptionsView
import com.evrinex.analyticslib.AnalyticsLibUid
import com.evrinex.analyticslib.BackgroundSyncRunStatusOption
import com.evrinex.analyticslib.FilesDownloadOption
import com.evrinex.analyticslib.LastUpdated
import com.evrinex.analyticslib.PhotosDownloadOption
import com.evrinex.analyticslib.ProjectListTabType
import com.evrinex.analyticslib.ProjectStatusType
import com.evrinex.analyticslib.SheetsDownloadOption
import com.evrinex.analyticslib.SubmittalAttachmentsDownloadOption
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.model.PhotoOptionsScope
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.project.list.DownloadOptionsRenderData
import com.ixlebex.android.project.list.ToolType
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTimeFormat
import com.ixlebex.pgfoundation.domain.datetime.amountOfDaysThatPassed
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncCannotRunReason
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import com.ixlebex.pgfoundation.utility.FileSize

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

/**
 * A thin injected wrapper over the datasource. Most public methods log exactly one event per call.
 * syncDownUpdate logs nothing for some sync origins, and viewErrorsAction and
 * projectSyncStatusChange log nothing unless the project is a ProjectModel.Build.
 */
class ProjectAnalytics @Inject constructor(private val analytics: RemoteAnalyticsDatasource) {
    fun refreshProjects() {
        // The refresh event carries no properties, so an empty map is passed as its payload.
        analytics.logEvent(REFRESH, HashMap<String, String>())
    }

    fun logout() {
        analytics.logEvent(LOGOUT, HashMap<String, String>())
    }

    /**
     * Reports opening a project from the list. The status and size come from the list item, the
     * in-progress flag is true only for OnDevice.InProgress items, and the last-updated bucket
     * comes from the project's lastSync.
     */
    fun select(project: ProjectModel.Build, projectListItem: AccProjectListItem) {
        val event = ProjectListSelect(
            project.uid,
            projectListItem.toProjectStatusType(),
            projectListItem is AccProjectListItem.OnDevice.InProgress,
            projectListItem.projectSize(),
            project.getLastUpdated()
        )

        analytics.logAnalyticsEvent(event)
    }

    fun searchComplete(query: String) {
        analytics.logAnalyticsEvent(ProjectListSearchComplete(query))
    }

    fun searchCancel() {
        analytics.logAnalyticsEvent(ProjectListSearchCancel())
    }

    /**
     * Sorts the time since the last sync into a coarse bucket. The comparisons are strict, so 40
     * days gives OVER_A_MONTH, exactly 31 days gives OVER_A_WEEK and exactly 1 day gives
     * UP_TO_DATE. A project with no lastSync also reports UP_TO_DATE.
     */
    private fun ProjectModel.Build.getLastUpdated(): LastUpdated {
        // Copying the property into a local val lets Kotlin smart-cast it to non-null after the
        // null check.
        val lastSync = lastSync

        return if (lastSync == null) {
            LastUpdated.UP_TO_DATE
        } else {
            val daysSinceLastUpdate = lastSync.amountOfDaysThatPassed()
            when {
                daysSinceLastUpdate > 365 -> LastUpdated.OVER_A_YEAR
                daysSinceLastUpdate > 31 -> LastUpdated.OVER_A_MONTH
                daysSinceLastUpdate > 7 -> LastUpdated.OVER_A_WEEK
                daysSinceLastUpdate > 1 -> LastUpdated.OVER_A_DAY
                else -> LastUpdated.UP_TO_DATE
            }
        }
    }

    /**
     * Logs the start of an initial download. The payload pairs the project uid with the "acc" or
     * "ixlebex" type string that toProjectType produces.
     */
    fun download(projectUid: String, projectMode: ProjectMode) {
        val payload = mapOf(
            PROJECT to projectUid,
            PROJECT_TYPE to projectMode.toProjectType()
        )

        analytics.logEvent(
            INITIAL_DOWNLOAD,
            payload
        )
    }

    /**
     * userId is nullable, so the payload map's values are typed String?, and a null id goes
     * through to logEvent unchanged.
     */
    fun downloadComplete(projectUid: String, userId: String?) {
        val payload = mapOf(
            PROJECT to projectUid,
            USER_ID to userId
        )
        analytics.logEvent(INITIAL_COMPLETE, payload)
    }

    fun updateSkip(projectUid: String) {
        analytics.logAnalyticsEvent(ProjectUpdateSkip(projectUid))
    }

    fun downloadOptionsView(projectUid: String) {
        analytics.logAnalyticsEvent(
            ProjectDownloadOptionsView(AnalyticsLibUid(projectUid))
        )
    }

    fun downloadOptionsCancel(projectUid: String) {
        analytics.logAnalyticsEvent(
            ProjectDownloadOptionsCancel(AnalyticsLibUid(projectUid))
        )
    }

    /**
     * The default flag compares the whole options object with ==, so it depends on
     * BinaryDownloadOptions' equality. It is true only when every sub-option matches the defaults.
     * Sheets, photos and files are mapped to enums, and the snapshot flag is passed as a raw
     * Boolean.
     */
    fun downloadOptionsDownload(
        projectUid: String,
        downloadOptions: BinaryDownloadOptions,
        defaultOptions: BinaryDownloadOptions
    ) {
        analytics.logAnalyticsEvent(
            ProjectDownloadOptionsDownload(
                AnalyticsLibUid(projectUid),
                downloadOptions == defaultOptions,
                downloadOptions.sheetOptions.getSheetDownloadType(),
                downloadOptions.photoOptions.getPhotoDownloadType(),
                downloadOptions.documentOptions.getFilesDownloadType(),
                downloadOptions.snapshotOptions.shouldEnqueueBinaries
            )
        )
    }

    fun editDownloadOptionsView(projectUid: String) {
        analytics.logAnalyticsEvent(
            ProjectEditDownloadOptionsView(AnalyticsLibUid(projectUid))
        )
    }

    fun editDownloadOptionsCancel(projectUid: String) {
        analytics.logAnalyticsEvent(
            ProjectEditDownloadOptionsCancel(AnalyticsLibUid(projectUid))
        )
    }

    /**
     * Only the sheet and photo choices are reported for the edit-apply event. File, submittal and
     * reference options are not part of this event.
     */
    fun editDownloadOptionsApply(projectUid: String, downloadOptions: BinaryDownloadOptions) {
        analytics.logAnalyticsEvent(
            ProjectEditDownloadOptionsApplyOptionSelection(
                AnalyticsLibUid(projectUid),
                downloadOptions.sheetOptions.getSheetDownloadType(),
                downloadOptions.photoOptions.getPhotoDownloadType()
            )
        )
    }

    fun downloadOptionsV2View(projectUid: String) {
        analytics.logAnalyticsEvent(SyncProjectDlOptionsView(AnalyticsLibUid(projectUid)))
    }

    /**
     * Unlike downloadOptionsDownload, the flag here is downloadOptions != defaultOptions, so it is
     * true when the user moved away from the defaults. Each reference/attachment value is
     * three-state: true or false when its section is shown in the render state, and null when it
     * is hidden.
     */
    fun downloadOptionsV2Download(
        projectUid: String,
        downloadOptions: BinaryDownloadOptions,
        defaultOptions: BinaryDownloadOptions,
        isBackgroundSyncEnabled: Boolean,
        state: DownloadOptionsRenderData
    ) {
        // The arguments are positional, so their order must follow the event constructor's
        // parameter order. Reordering them would put values under the wrong properties.
        val event = SyncProjectDlOptionsDownload(
            AnalyticsLibUid(projectUid),
            downloadOptions != defaultOptions,
            downloadOptions.sheetOptions.getSheetDownloadType(),
            downloadOptions.photoOptions.getPhotoDownloadType(),
            downloadOptions.documentOptions.getFilesDownloadType(),
            downloadOptions.submittalAttachmentsOptions.getSubmittalAttachmentsDownloadType(),
            isBackgroundSyncEnabled,
            downloadOptions.selectAllReferencesAndAttachmentsOption.getSelectAllAttachmentReferenceDownloadEnabled(state),
            downloadOptions.issuesActiveReferencesAndAttachmentsOption.getIssueAttachmentReferenceDownloadEnabled(state),
            downloadOptions.formsInProgressInReviewReferencesAndAttachmentsOption.getFormAttachmentReferenceDownloadEnabled(state),
            downloadOptions.rfisOfficialResponseReferencesAndAttachmentsOption.getRFIAttachmentReferenceDownloadEnabled(state),
            downloadOptions.submittalsOfficialResponseReferencesAndAttachmentsOption.getSubmittalAttachmentReferenceDownloadEnabled(state)
        )

        analytics.logAnalyticsEvent(event)
    }

    /**
     * Reports only what the user changed compared with the stored options. Each field is null when
     * unchanged, and reference/attachment fields are also null while their section is hidden. For
     * example, if only the photo scope changed from LAST_7_DAYS to ALL, the event has photos
     * ALL_PHOTOS and null for sheets, submittals and every reference field. The background-sync
     * flag is always sent.
     */
    fun downloadOptionsV2EditApply(
        projectUid: String,
        downloadOptions: BinaryDownloadOptions,
        storedOptions: BinaryDownloadOptions,
        isBackgroundSyncEnabled: Boolean,
        state: DownloadOptionsRenderData
    ) {
        analytics.logAnalyticsEvent(
            SyncProjectDlOptionsEditApply(
                AnalyticsLibUid(projectUid),
                if (downloadOptions.sheetOptions != storedOptions.sheetOptions)
                    downloadOptions.sheetOptions.getSheetDownloadType() else null,
                if (downloadOptions.photoOptions != storedOptions.photoOptions)
                    downloadOptions.photoOptions.getPhotoDownloadType() else null,
                if (downloadOptions.submittalAttachmentsOptions != storedOptions.submittalAttachmentsOptions)
                    downloadOptions.submittalAttachmentsOptions.getSubmittalAttachmentsDownloadType() else null,
                isBackgroundSyncEnabled,
                if (downloadOptions.selectAllReferencesAndAttachmentsOption != storedOptions.selectAllReferencesAndAttachmentsOption && state.referencesAttachmentsEnabled)
                    downloadOptions.selectAllReferencesAndAttachmentsOption.isSelected else null,
                if (downloadOptions.issuesActiveReferencesAndAttachmentsOption != storedOptions.issuesActiveReferencesAndAttachmentsOption && state.issuesActiveReferencesAndAttachmentsVisible)
                    downloadOptions.issuesActiveReferencesAndAttachmentsOption.shouldEnqueueBinaries else null,
                if (downloadOptions.formsInProgressInReviewReferencesAndAttachmentsOption != storedOptions.formsInProgressInReviewReferencesAndAttachmentsOption && state.formsInProgressInReviewReferencesAndAttachmentsVisible)
                    downloadOptions.formsInProgressInReviewReferencesAndAttachmentsOption.shouldEnqueueBinaries else null,
                if (downloadOptions.rfisOfficialResponseReferencesAndAttachmentsOption != storedOptions.rfisOfficialResponseReferencesAndAttachmentsOption && state.rfisOfficialResponseReferencesAndAttachmentsVisible)
                    downloadOptions.rfisOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries else null,
                if (downloadOptions.submittalsOfficialResponseReferencesAndAttachmentsOption != storedOptions.submittalsOfficialResponseReferencesAndAttachmentsOption && state.submittalsOfficialResponseReferencesAndAttachmentsVisible)
                    downloadOptions.submittalsOfficialResponseReferencesAndAttachmentsOption.shouldEnqueueBinaries else null
            )
        )
    }

    /**
     * The tool is reported by its analyticsName string, not by the enum value itself.
     */
    fun downloadOptionsV2EditView(projectUid: String, toolType: ToolType) {
        analytics.logAnalyticsEvent(
            SyncProjectDlOptionsEditView(AnalyticsLibUid(projectUid), toolType.analyticsName)
        )
    }

    /**
     * Both flags set gives ALL_SHEETS, and only current binaries gives CURRENT_SHEETS. Not-current
     * binaries without current ones fall through to NO_SHEETS, because both earlier branches need
     * the current flag.
     */
    private fun BinaryDownloadOptions.SheetOptions.getSheetDownloadType(): SheetsDownloadOption {
        return when {
            shouldEnqueueCurrentBinaries && shouldEnqueueNotCurrentBinaries -> SheetsDownloadOption.ALL_SHEETS
            shouldEnqueueCurrentBinaries -> SheetsDownloadOption.CURRENT_SHEETS
            else -> SheetsDownloadOption.NO_SHEETS
        }
    }

    /**
     * Returns null when the references/attachments feature is disabled in the render state, so the
     * event can tell "not offered" apart from "offered but not selected". Otherwise it returns
     * isSelected.
     */
    private fun BinaryDownloadOptions.SelectAllReferencesAndAttachmentsOption.getSelectAllAttachmentReferenceDownloadEnabled(state: DownloadOptionsRenderData): Boolean? {
        return when {
            state.referencesAttachmentsEnabled && isSelected -> true
            state.referencesAttachmentsEnabled -> false
            else -> null
        }
    }

    /**
     * Follows the same three-state rule as the select-all helper, keyed on whether the
     * active-issues section is visible, and reports shouldEnqueueBinaries when it is.
     */
    private fun BinaryDownloadOptions.IssuesActiveReferencesAndAttachmentsOption.getIssueAttachmentReferenceDownloadEnabled(state: DownloadOptionsRenderData): Boolean? {
        return when {
            state.issuesActiveReferencesAndAttachmentsVisible && shouldEnqueueBinaries -> true
            state.issuesActiveReferencesAndAttachmentsVisible -> false
            else -> null
        }
    }

    /**
     * Null when the in-progress/in-review forms section is hidden; otherwise whether its binaries
     * are enqueued.
     */
    private fun BinaryDownloadOptions.FormsInProgressInReviewReferencesAndAttachmentsOption.getFormAttachmentReferenceDownloadEnabled(
        state: DownloadOptionsRenderData
    ): Boolean? {
        return when {
            state.formsInProgressInReviewReferencesAndAttachmentsVisible && shouldEnqueueBinaries -> true
            state.formsInProgressInReviewReferencesAndAttachmentsVisible -> false
            else -> null
        }
    }

    /**
     * Null when the RFI official-response section is hidden; otherwise whether its binaries are
     * enqueued.
     */
    private fun BinaryDownloadOptions.RFIsOfficialResponseReferencesAndAttachmentsOption.getRFIAttachmentReferenceDownloadEnabled(
        state: DownloadOptionsRenderData
    ): Boolean? {
        return when {
            state.rfisOfficialResponseReferencesAndAttachmentsVisible && shouldEnqueueBinaries -> true
            state.rfisOfficialResponseReferencesAndAttachmentsVisible -> false
            else -> null
        }
    }

    /**
     * Null when the submittal official-response section is hidden; otherwise whether its binaries
     * are enqueued.
     */
    private fun BinaryDownloadOptions.SubmittalsOfficialResponseReferencesAndAttachmentsOption.getSubmittalAttachmentReferenceDownloadEnabled(
        state: DownloadOptionsRenderData
    ): Boolean? {
        return when {
            state.submittalsOfficialResponseReferencesAndAttachmentsVisible && shouldEnqueueBinaries -> true
            state.submittalsOfficialResponseReferencesAndAttachmentsVisible -> false
            else -> null
        }
    }

    /**
     * Formats a date with the Regular AbsoluteDateTimeFormat pattern in the device's default
     * locale, so the text can differ between devices. A new SimpleDateFormat is built on each
     * call, because that class is not thread-safe and should not be shared.
     */
    private fun projectAnalyticsDateTime(date: AbsoluteDateTime): String {
        val pattern = AbsoluteDateTimeFormat.Regular().pattern.value
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        // DateFormat.format accepts a Number and reads it as epoch milliseconds, so the instant is
        // passed as a Long without building a Date.
        return formatter.format(date.instant.toEpochMilli())
    }

    /**
     * A missing date becomes the "N/A" constant, so every event receives a non-null date string.
     */
    private fun getAnalyticsDateTimeValue(date: AbsoluteDateTime?): String {
        return date?.let { projectAnalyticsDateTime(it) } ?: NA
    }

    /**
     * Reports the size as FileSize's readable unit, uppercased. Items that carry no size reach
     * this with 0.
     */
    private fun getAnalyticsProjectSize(projectSize: Long): String {
        return FileSize(projectSize).readableUnit.uppercase()
    }

    /**
     * Only the up-to-date, errors and updates-available states have their own analytics status.
     * Every other ProjectStateV2 value is reported as UP_TO_DATE.
     */
    private fun getAnalyticsProjectStatusType(state: ProjectStateV2): ProjectStatusType {
        return when (state) {
            ProjectStateV2.SYNC_UP_TO_DATE -> ProjectStatusType.UP_TO_DATE
            ProjectStateV2.SYNC_ERRORS -> ProjectStatusType.HAS_ERRORS
            ProjectStateV2.SYNC_UPDATES_AVAILABLE -> ProjectStatusType.HAS_UPDATES
            else -> ProjectStatusType.UP_TO_DATE
        }
    }

    /**
     * Takes the two counts the caller passes and forwards them unchanged.
     */
    fun projectListView(onDevice: Int, inCloud: Int) {
        analytics.logAnalyticsEvent(ProjectListView(onDevice, inCloud))
    }

    /**
     * Logs a force-refresh chosen from a project's menu, with the project name, list-item status,
     * formatted last-sync date and uid.
     */
    fun refreshProjectFromMenu(project: ProjectModel.Build, projectListItem: AccProjectListItem) {
        analytics.logAnalyticsEvent(
            ProdexMobileProjectListProjectForceRefreshClick(
                project.name,
                projectListItem.toProjectStatusType(),
                getAnalyticsDateTimeValue(project.lastSync),
                AnalyticsLibUid(project.uid)
            )
        )
    }

    /**
     * Sends the same fields as the force-refresh event plus the list item's size string.
     */
    fun confirmProjectRemoval(project: ProjectModel.Build, projectListItem: AccProjectListItem) {
        analytics.logAnalyticsEvent(
            ProjectListProjectRemove(
                project.name,
                projectListItem.toProjectStatusType(),
                getAnalyticsDateTimeValue(project.lastSync),
                projectListItem.projectSize(),
                AnalyticsLibUid(project.uid)
            )
        )
    }

    /**
     * Logs a sync-down update only for user-facing origins. The when has no else branch, so adding
     * a ProjectSyncOrigin value fails compilation until it is mapped here.
     */
    fun syncDownUpdate(
        project: ProjectModel.Build,
        projectListItem: AccProjectListItem,
        binaryDownloadOptions: BinaryDownloadOptions,
        projectSyncOrigin: ProjectSyncOrigin
    ) {
        val analyticsLibProjectSyncOrigin = when (projectSyncOrigin) {
            // Some domain origins are reported under differently named analytics values:
            // OPEN_PROJECT_SYNC as DOWNLOAD_PROJECT_SYNC, PROJECT_UPDATE_POPUP as SYNC_SKIP_POPUP
            // and RETRY_FAILED_SYNC as RETRY_FAILED_SYNC_POPUP.
            ProjectSyncOrigin.OPEN_PROJECT_SYNC -> com.evrinex.analyticslib.ProjectSyncOrigin.DOWNLOAD_PROJECT_SYNC
            ProjectSyncOrigin.SYNC_BUTTON -> com.evrinex.analyticslib.ProjectSyncOrigin.SYNC_BUTTON
            ProjectSyncOrigin.FORCE_REFRESH -> com.evrinex.analyticslib.ProjectSyncOrigin.FORCE_REFRESH
            ProjectSyncOrigin.PROJECT_UPDATE_POPUP -> com.evrinex.analyticslib.ProjectSyncOrigin.SYNC_SKIP_POPUP
            ProjectSyncOrigin.RETRY_FAILED_SYNC -> com.evrinex.analyticslib.ProjectSyncOrigin.RETRY_FAILED_SYNC_POPUP
            ProjectSyncOrigin.DEEP_LINK -> com.evrinex.analyticslib.ProjectSyncOrigin.DEEP_LINK
            // Background, global and forms-polling syncs map to null, and the let below then skips
            // logging them entirely.
            ProjectSyncOrigin.BACKGROUND_SYNC,
            ProjectSyncOrigin.GLOBAL_SYNC,
            ProjectSyncOrigin.FORMS_POLLING -> null
        }

        // Nothing is logged when no analytics origin was found. Otherwise the event carries the
        // same file, sheet and photo mapping used by the download-option events.
        analyticsLibProjectSyncOrigin?.let {
            analytics.logAnalyticsEvent(
                SyncDownUpdate(
                    projectId = project.uid,
                    projectStatus = projectListItem.toProjectStatusType(),
                    lastSyncDate = getAnalyticsDateTimeValue(project.lastSync),
                    files = binaryDownloadOptions.documentOptions.getFilesDownloadType(),
                    sheets = binaryDownloadOptions.sheetOptions.getSheetDownloadType(),
                    photos = binaryDownloadOptions.photoOptions.getPhotoDownloadType(),
                    origin = analyticsLibProjectSyncOrigin
                )
            )
        }
    }

    /**
     * The parameter is the general ProjectModel, but only Build projects are logged. Any other
     * subtype returns without an event.
     */
    fun viewErrorsAction(project: ProjectModel) {
        if (project is ProjectModel.Build) {
            analytics.logAnalyticsEvent(
                ProjectListProjectViewErrors(
                    project.name,
                    getAnalyticsDateTimeValue(project.lastSync),
                    AnalyticsLibUid(project.uid)
                )
            )
        }
    }

    /**
     * As with viewErrorsAction, only Build projects are logged. The status comes from the sync
     * state, not from a list item.
     */
    fun projectSyncStatusChange(
        project: ProjectModel,
        state: ProjectStateV2,
        updatedModules: List<String>,
        uploadErrors: Int,
        downloadErrors: Int
    ) {
        if (project is ProjectModel.Build) {
            // The error counts are sent as strings, download errors before upload errors. The
            // arguments are positional, so swapping them would mislabel the counts.
            analytics.logAnalyticsEvent(
                ProdexMobileProjectListProjectSyncStatusChanged(
                    project.name,
                    getAnalyticsProjectStatusType(state),
                    updatedModules,
                    downloadErrors.toString(),
                    uploadErrors.toString(),
                    getAnalyticsDateTimeValue(project.lastSync)
                )
            )
        }
    }

    /**
     * Passes the tab type straight into the event.
     */
    fun projectsListTabChange(tabType: ProjectListTabType) {
        analytics.logAnalyticsEvent(ProdexMobileProjectListTabClick(tabType))
    }

    /**
     * Records that the MFA access block page was shown for the project.
     */
    fun projectMfaBlockPageViewed(projectUid: String) {
        analytics.logAnalyticsEvent(AccessBlockPageMfaView(AnalyticsLibUid(projectUid)))
    }

    /**
     * Takes the number of projects the caller passes for this run and logs it at the start.
     */
    fun backgroundSyncStarted(projectCount: Int) {
        analytics.logAnalyticsEvent(BackgroundSyncStart(projectCount))
    }

    /**
     * Forwards the run's totals unchanged, including whether the run was terminated before it
     * finished.
     */
    fun backgroundSyncCompleted(
        completedCount: Int,
        withErrorCount: Int,
        incompleteCount: Int,
        totalSyncTimeInMilliseconds: Int,
        syncTerminated: Boolean
    ) {
        analytics.logAnalyticsEvent(
            BackgroundSyncComplete(
                completedCount,
                withErrorCount,
                incompleteCount,
                totalSyncTimeInMilliseconds,
                syncTerminated
            )
        )
    }

    /**
     * A run that is allowed to go ahead is reported as the PROJECT_SYNC_ACTIVE status.
     */
    fun backgroundSyncCanRun() {
        analytics.logAnalyticsEvent(
            BackgroundSyncRunStatus(BackgroundSyncRunStatusOption.PROJECT_SYNC_ACTIVE)
        )
    }

    /**
     * Logs the CLIENT_LOCKOUT run status.
     */
    fun backgroundSyncClientLockout() {
        analytics.logAnalyticsEvent(
            BackgroundSyncRunStatus(BackgroundSyncRunStatusOption.CLIENT_LOCKOUT)
        )
    }

    /**
     * Logs the GLOBAL_SYNC_FAILED run status.
     */
    fun backgroundSyncGlobalSyncFailed() {
        analytics.logAnalyticsEvent(
            BackgroundSyncRunStatus(BackgroundSyncRunStatusOption.GLOBAL_SYNC_FAILED)
        )
    }

    /**
     * Maps each reason background sync cannot run to the matching analytics option. The when has
     * no else branch, so a new reason must be added here before the code compiles.
     * CANNOT_DETERMINE_WHEN_APP_LAST_WAS_BACKGROUND maps to
     * CANNOT_DETERMINE_WHEN_APP_WAS_LAST_BACKGROUNDED.
     */
    fun backgroundSyncRunStatus(status: BackgroundSyncCannotRunReason) {

        val backgroundSyncOption : BackgroundSyncRunStatusOption = when (status) {
            BackgroundSyncCannotRunReason.APP_HAS_BEEN_BACKGROUNDED_TOO_RECENTLY -> BackgroundSyncRunStatusOption.APP_HAS_BEEN_BACKGROUNDED_TOO_RECENTLY
            BackgroundSyncCannotRunReason.CANNOT_DETERMINE_WHEN_APP_LAST_WAS_BACKGROUND -> BackgroundSyncRunStatusOption.CANNOT_DETERMINE_WHEN_APP_WAS_LAST_BACKGROUNDED
            BackgroundSyncCannotRunReason.FEATURE_FLAG_DISABLED -> BackgroundSyncRunStatusOption.FEATURE_FLAG_DISABLED
            BackgroundSyncCannotRunReason.INSUFFICIENT_STORAGE -> BackgroundSyncRunStatusOption.INSUFFICIENT_STORAGE
            BackgroundSyncCannotRunReason.INVALID_APP_INITIALIZATION_STATE -> BackgroundSyncRunStatusOption.INVALID_APP_INITIALIZATION_STATE
            BackgroundSyncCannotRunReason.KILL_SWITCH_ENABLED -> BackgroundSyncRunStatusOption.KILL_SWITCH_ENABLED
            BackgroundSyncCannotRunReason.MAINTENANCE_MODE -> BackgroundSyncRunStatusOption.MAINTENANCE_MODE
            BackgroundSyncCannotRunReason.USER_NOT_LOGGED_IN -> BackgroundSyncRunStatusOption.USER_NOT_LOGGED_IN
        }

        analytics.logAnalyticsEvent(
            BackgroundSyncRunStatus(backgroundSyncOption)
        )
    }

    /**
     * Maps each photo scope one-to-one onto a photo download option. The when has no else branch,
     * so a new scope must be mapped here before the code compiles.
     */
    private fun BinaryDownloadOptions.PhotoOptions.getPhotoDownloadType(): PhotosDownloadOption {
        return when (scope) {
            PhotoOptionsScope.NONE -> PhotosDownloadOption.NO_PHOTOS
            PhotoOptionsScope.LAST_7_DAYS -> PhotosDownloadOption.PHOTOS_CREATED_WITHIN_LAST_SEVEN_DAYS
            PhotoOptionsScope.LAST_14_DAYS -> PhotosDownloadOption.PHOTOS_CREATED_WITHIN_LAST_FOURTEEN_DAYS
            PhotoOptionsScope.LAST_30_DAYS -> PhotosDownloadOption.PHOTOS_CREATED_WITHIN_LAST_THIRTY_DAYS
            PhotoOptionsScope.LAST_60_DAYS -> PhotosDownloadOption.PHOTOS_CREATED_WITHIN_LAST_SIXTY_DAYS
            PhotoOptionsScope.ALL -> PhotosDownloadOption.ALL_PHOTOS
        }
    }

    /**
     * Files are all or nothing: shouldEnqueueBinaries alone decides between ALL_FILES and
     * NO_FILES.
     */
    private fun BinaryDownloadOptions.DocumentOptions.getFilesDownloadType(): FilesDownloadOption {
        return if (shouldEnqueueBinaries) FilesDownloadOption.ALL_FILES
        else FilesDownloadOption.NO_FILES
    }

    /**
     * Enqueued submittal binaries are reported as FINAL_RESPONSE_ONLY, and otherwise as NONE.
     */
    private fun BinaryDownloadOptions.SubmittalAttachmentsOptions.getSubmittalAttachmentsDownloadType(): com.evrinex.analyticslib.SubmittalAttachmentsDownloadOption {
        return if (shouldEnqueueBinaries) {
            com.evrinex.analyticslib.SubmittalAttachmentsDownloadOption.FINAL_RESPONSE_ONLY
        } else {
            com.evrinex.analyticslib.SubmittalAttachmentsDownloadOption.NONE
        }
    }

    /**
     * Produces the PROJECT_TYPE payload string for the initial-download event.
     */
    private fun ProjectMode.toProjectType(): String {
        return when (this) {
            ProjectMode.BUILD -> "acc"
            ProjectMode.IXLEBEX -> "ixlebex"
        }
    }

    /**
     * Only SyncErrors and UpdatesAvailable items get their own status. Every other list item is
     * reported as UP_TO_DATE.
     */
    private fun AccProjectListItem.toProjectStatusType(): ProjectStatusType {
        return when (this) {
            is AccProjectListItem.OnDevice.SyncErrors -> ProjectStatusType.HAS_ERRORS
            is AccProjectListItem.OnDevice.UpdatesAvailable -> ProjectStatusType.HAS_UPDATES
            else -> ProjectStatusType.UP_TO_DATE
        }
    }

    /**
     * Only the Refreshing, SyncErrors, Updated and UpdatesAvailable on-device items carry their
     * own size string. Every other item reports a zero size formatted the same way, so the event
     * always gets a size.
     */
    private fun AccProjectListItem.projectSize(): String {
        return when (this) {
            is AccProjectListItem.OnDevice.Refreshing -> projectSize
            is AccProjectListItem.OnDevice.SyncErrors -> projectSize
            is AccProjectListItem.OnDevice.Updated -> projectSize
            is AccProjectListItem.OnDevice.UpdatesAvailable -> projectSize
            else -> getAnalyticsProjectSize(0)
        }
    }

    /**
     * The constants are lowercase, so toString returns the exact "yes" or "no" text.
     */
    enum class YesOrNo {
        yes,
        no
    }

    /**
     * The constants are lowercase, so toString returns their names exactly as written.
     */
    @Suppress("unused")
    enum class ProjectStatus {
        cloud,
        on_device
    }

    /**
     * Holds the event names and payload keys for the events sent through logEvent.
     */
    companion object {
        const val INITIAL_COMPLETE = "project.download.complete"
        const val INITIAL_DOWNLOAD = "project.download_download"
        const val LOGOUT = "project.logout"
        const val REFRESH = "project.refresh"

        /**
         * Payload keys used in the map-based download events.
         */
        const val PROJECT = "project"
        const val PROJECT_TYPE = "project_type"
        const val USER_ID = "userId"
        /**
         * Placeholder sent in place of a formatted date when the project has no lastSync.
         */
        const val NA = "N/A"

        /**
         * Converts a Boolean to "yes" or "no" through the YesOrNo enum's names.
         */
        private fun getYesOrNo(bool: Boolean): String =
            (if (bool) YesOrNo.yes else YesOrNo.no).toString()
    }
}
