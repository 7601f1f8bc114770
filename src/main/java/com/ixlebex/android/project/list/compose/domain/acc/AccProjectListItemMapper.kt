/*
 * Turns facts about a build project into one AccProjectListItem variant for the project list:
 * whether it is on the device, its sync status, upload counts and download task states. map counts
 * the download errors first. It then asks ProjectStateV2 for a single state and builds the
 * matching variant, filling in the size text, last sync and MFA flag. mapProjectSize and
 * mapProgress later update the size text or progress fraction of an existing item without working
 * out the state again. Items that show a last sync carry an Observable that ticks every minute
 * while the relative time shown is under an hour.
 */
package com.ixlebex.android.project.list.compose.domain.acc

import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.LastSync
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTimeFormat
import com.ixlebex.pgfoundation.domain.datetime.absoluteDateTimeFormat
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.ixlebex.pgfoundation.utility.FileSize
import com.ixlebex.pgfoundation.utility.toReadableFileSize
import io.reactivex.Observable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The injected user flags are used only to decide whether a project's MFA block is shown.
 */
class AccProjectListItemMapper @Inject constructor(private val userFlags: UserFlags) {

    /**
     * Every argument feeds either ProjectStateV2.getState or a field of the returned variant;
     * projectSize is a raw number that is turned into uppercase readable text.
     */
    fun map(
        project: ProjectModel.Build,
        isOnDevice: Boolean,
        syncStatus: ProjectSyncStatus,
        syncOption: SyncOption,
        downloadTaskStateMap: Map<DownloadTask, DownloadTaskRunState>,
        isBrdRunning: Boolean,
        pendingUploads: Int,
        failedUploads: Int,
        hasUpdates: Boolean,
        projectSize: Long
    ): AccProjectListItem {

        // Counts the tasks whose state is Complete.Error; for example, three tasks with one error
        // give 1. An empty map returns 0 straight away.
        val downloadErrors = if (downloadTaskStateMap.isEmpty()) {
            0
        } else {
            downloadTaskStateMap.filterValues { it is DownloadTaskRunState.Complete.Error }.size
        }

        // Error counts become booleans here. The action type marks a full sync when the option is
        // FULL, and marks a refresh only while a sync is running with the SYNC_STATUS option.
        val state = ProjectStateV2.getState(
            isOnDevice = isOnDevice,
            projectSyncStatus = syncStatus,
            isBrdRunning = isBrdRunning,
            hasUploadErrors = failedUploads > 0,
            hasDownloadErrors = downloadErrors > 0,
            isProjectUpdateRequired = hasUpdates,
            actionType = ProjectStateV2.ActionSyncType.getState(
                isFullSync = syncOption == SyncOption.FULL,
                isRefreshSyncType = syncStatus.isSyncing && syncOption == SyncOption.SYNC_STATUS
            )
        )
        // The block is shown only when the feature flag is on and the project itself reports
        // mfaBlocked.
        val mfaBlocked = userFlags.isEnabled(IxleBexUserFeatureFlag.PROJECTS_MFA_ENABLED) && project.mfaBlocked

        // This when is used as an expression, so its branches must cover every ProjectStateV2
        // value, and a new state needs a new branch here.
        return when (state) {

            ProjectStateV2.IN_THE_CLOUD -> AccProjectListItem.InCloud(
                projectUid = project.uid,
                projectName = project.name,
                isMfaBlocked = mfaBlocked
            )

            // Locale.ROOT keeps the uppercased unit text the same on every device locale. lastSync
            // stays null when the project has none; otherwise it is paired with a refresh timer.
            ProjectStateV2.SYNC_UP_TO_DATE -> AccProjectListItem.OnDevice.Updated(
                projectUid = project.uid,
                projectName = project.name,
                isMfaBlocked = mfaBlocked,
                pendingUploads = pendingUploads,
                failedUploads = failedUploads,
                projectSize = FileSize(projectSize).readableUnit.uppercase(Locale.ROOT),
                lastSync = project.lastSync
                    ?.let { LastSync(it, refreshTimerObservable(it)) }
            )

            ProjectStateV2.SYNC_ERRORS -> AccProjectListItem.OnDevice.SyncErrors(
                projectUid = project.uid,
                projectName = project.name,
                isMfaBlocked = mfaBlocked,
                failedDownloads = downloadErrors,
                failedUploads = failedUploads,
                projectSize = FileSize(projectSize).readableUnit.uppercase(Locale.ROOT),
                lastSync = project.lastSync
                    ?.let { LastSync(it, refreshTimerObservable(it)) }
            )

            // The sync groups shown come from the project's dirty sync state keys, sorted by
            // DownloadSyncStateKey.
            ProjectStateV2.SYNC_UPDATES_AVAILABLE -> AccProjectListItem.OnDevice.UpdatesAvailable(
                projectUid = project.uid,
                projectName = project.name,
                isMfaBlocked = mfaBlocked,
                syncGroups = DownloadSyncStateKey.toSortedSyncGroups(project.dirtySyncStateKeys),
                pendingUploads = pendingUploads,
                failedDownloads = downloadErrors,
                failedUploads = failedUploads,
                projectSize = FileSize(projectSize).readableUnit.uppercase(Locale.ROOT),
                lastSync = project.lastSync
                    ?.let { LastSync(it, refreshTimerObservable(it)) }
            )

            // Progress starts at zero, and mapProgress fills it in later from the task states. A
            // blocking operation marks the project as not available.
            ProjectStateV2.IN_PROGRESS_BLOCKING -> AccProjectListItem.OnDevice.InProgress(
                projectUid = project.uid,
                projectName = project.name,
                isMfaBlocked = mfaBlocked,
                isAvailable = false,
                progress = 0.0f
            )

            // This is the same as the blocking case, except that the project stays available while
            // the work runs.
            ProjectStateV2.IN_PROGRESS_NON_BLOCKING -> AccProjectListItem.OnDevice.InProgress(
                projectUid = project.uid,
                projectName = project.name,
                isMfaBlocked = mfaBlocked,
                isAvailable = true,
                progress = 0.0f
            )

            ProjectStateV2.REFRESHING_SYNC_STATUS -> AccProjectListItem.OnDevice.Refreshing(
                projectUid = project.uid,
                projectName = project.name,
                isMfaBlocked = mfaBlocked,
                projectSize = FileSize(projectSize).readableUnit.uppercase(Locale.ROOT),
                lastSync = project.lastSync
                    ?.let { LastSync(it, refreshTimerObservable(it)) }
            )
        }
    }

    /**
     * Only the variants that have a size field get the new text. InProgress items carry no size,
     * so they are returned unchanged.
     */
    fun mapProjectSize(project: AccProjectListItem.OnDevice, projectSize: Long): AccProjectListItem =
        projectSize.toReadableFileSize().let { readableSize ->
            when (project) {
                is AccProjectListItem.OnDevice.Updated -> project.copy(projectSize = readableSize)
                is AccProjectListItem.OnDevice.UpdatesAvailable -> project.copy(projectSize = readableSize)
                is AccProjectListItem.OnDevice.SyncErrors -> project.copy(projectSize = readableSize)
                is AccProjectListItem.OnDevice.Refreshing -> project.copy(projectSize = readableSize)
                is AccProjectListItem.OnDevice.InProgress -> project
            }
        }

    /**
     * Progress is the share of tasks in any Complete state, errors included; for example, 2
     * complete out of 5 gives 0.4. An empty map gives 0 rather than dividing by zero, which would
     * produce NaN for floats.
     */
    fun mapProgress(
        project: AccProjectListItem.OnDevice.InProgress,
        downloadTaskStateMap: Map<DownloadTask, DownloadTaskRunState>
    ) = project.copy(
        progress = if (downloadTaskStateMap.isEmpty()) {
            0f
        } else {
            downloadTaskStateMap
                .filterValues { it is DownloadTaskRunState.Complete }
                .let { it.size.toFloat() / downloadTaskStateMap.size }
        }
    )

    /**
     * Emits Unit once a minute so the UI can redraw the relative time, and stops near the hour
     * mark. Times older than an hour get an empty stream, so they never refresh.
     */
    private fun refreshTimerObservable(absoluteDateTime: AbsoluteDateTime): Observable<Unit> =
        Observable.just(absoluteDateTime.absoluteDateTimeFormat).flatMap {
            when (it) {
                AbsoluteDateTimeFormat.LessThanMinute, is AbsoluteDateTimeFormat.LessThanHour -> {
                    val intervalLimit =
                        if (it is AbsoluteDateTimeFormat.LessThanHour) {
                            // For example, 45 minutes gives a limit of 15. The tick indices 0
                            // through 15 pass, which is 16 ticks, and index 16 completes the
                            // stream.
                            60 - it.minutes
                        } else {
                            60
                        }

                    // The first tick arrives after one minute, not at once, and map {} drops the
                    // Long index so that only Unit is emitted.
                    Observable.interval(1, TimeUnit.MINUTES)
                        .takeWhile { i -> i <= intervalLimit }
                        .map {}
                }
                else -> Observable.empty()
            }
        }
}
