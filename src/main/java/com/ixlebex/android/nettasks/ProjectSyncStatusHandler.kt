/*
 * Reacts to a change in a project's sync status. Only Complete triggers work, and it runs these
 * steps in order: version bookkeeping on a full sync, issue-log recalculation, analytics for a
 * sync that is not a refresh, marking the project as synced, and reporting failed tasks. Steps
 * that need a signed-in user check the current user id first and log a warning when it is missing.
 * Whatever the status, each call ends by posting a download-status-changed event on the UI thread.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.ProjectAnalytics
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.events.ProjectDownloadStatusChangedEvent
import com.ixlebex.android.events.ProjectSyncFailedEvent
import com.ixlebex.android.features.issues.IssueLogUpdater
import com.ixlebex.android.helpers.SyncSequencePreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.DownloadTaskWithRunState
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.ixlebex.pgfoundation.utility.Optional

import java.util.Calendar

import timber.log.Timber

class ProjectSyncStatusHandler constructor(private val preferences: Preferences,
                                           private val projectRepository: ProjectRepository,
                                           private val projectAnalytics: ProjectAnalytics,
                                           private val issueLogUpdater: IssueLogUpdater,
                                           private val sheetFilterRepo: SheetFilterRepo,
                                           private val projectMode: ProjectMode,
                                           private val projectUid: ProjectUid) {

    fun handle(
            syncStatus: ProjectSyncStatus,
            isRefresh: Boolean,
            syncOption: SyncOption
    ) {
        // Ready, the syncing states and Canceled do nothing here and go straight to the event post
        // below.
        when (syncStatus) {
            ProjectSyncStatus.Ready,
            ProjectSyncStatus.Syncing.Started,
            ProjectSyncStatus.Syncing.Blocking,
            is ProjectSyncStatus.Syncing.NonBlocking,
            ProjectSyncStatus.Canceled -> {
                // no action
            }

            is ProjectSyncStatus.Complete -> {
                // This runs first and throws when the project row is missing. The throw skips
                // every later step, including the final event post.
                updateProjectVersionOnFullSync(syncOption)
                startIssueLogCalculationServiceOnFullSyncForPGProjects(syncOption)
                if (!isRefresh) {
                    sendAnalyticsEvent()
                }
                // The project is marked as synced even when errors is not empty, because task
                // failures are reported separately by the next call.
                successFullySyncedRequiredProjectTasks()
                broadcastFailedTasks(syncStatus.errors)
            }
        }

        // Posted for every status, including the ones that do nothing above.
        IxleBexApp.runOnUiThread {
            IxleBexApp.bus.post(ProjectDownloadStatusChangedEvent(projectUid.uidString))
        }
    }

    private fun startIssueLogCalculationServiceOnFullSyncForPGProjects(syncOption: SyncOption) {
        if (isLoggedOut()) return

        // Only FULL syncs continue, and then only IXLEBEX-mode projects are recalculated.
        if (syncOption != SyncOption.FULL) return

        when (projectMode) {
            // Only IXLEBEX-mode projects get issue-log recalculation, and only on full syncs.
            ProjectMode.IXLEBEX -> {
                issueLogUpdater.updateProject(projectUid.uidString)
            }

            else -> {
                // Nothing
            }
        }
    }

    private fun isLoggedOut(): Boolean {
        if (preferences.currentUserId == null) {
            Timber.w("Finished downloading project, but userId was null.")
            return true
        }
        return false
    }

    private fun sendAnalyticsEvent() {
        if (isLoggedOut()) {
            return
        }
        // The user id is read again after the signed-in check and passed with the project uid.
        projectAnalytics
                .downloadComplete(projectUid.uidString, preferences.currentUserId)
    }

    private fun broadcastFailedTasks(
        errors: List<DownloadTaskWithRunState<DownloadTaskRunState.Complete.Error>>
    ) {
        if (errors.isEmpty()) {
            return
        }

        // Only TaskError entries are named. For example, errors holding a TaskError for task A and
        // a different Error kind for task B post just A. If no TaskError is present, the event
        // still goes out with an empty list.
        val taskErrors =
            errors.filter { it.downloadTaskRunState is DownloadTaskRunState.Complete.Error.TaskError }

        val failedNames = taskErrors.map { it.downloadTask.name }
        IxleBexApp.runOnUiThread { IxleBexApp.bus.post(ProjectSyncFailedEvent(failedNames)) }
    }

    private fun successFullySyncedRequiredProjectTasks() {
        preferences.setProjectEverSuccessfullySynced(projectUid.uidString, true)
        // Stores the current time as epoch milliseconds.
        preferences.setLastTimeSuccessfullySynced(projectUid.uidString, Calendar.getInstance().timeInMillis)
    }

    private fun updateProjectVersionOnFullSync(syncOption: SyncOption) {
        if (syncOption == SyncOption.FULL) {
            projectRepository.getProjectWithUid(projectUid.uidString).blockingGet()
                .let { optionalProject ->
                    when(optionalProject) {
                        Optional.None -> throw IllegalStateException("Expected Project not in the database: $projectUid")
                        is Optional.Some -> {
                            // A null userVersion is stored as 1, so a project whose user version
                            // was never set records sequence 1.
                            val version = optionalProject.item.userVersion ?: 1
                            SyncSequencePreferences(
                                optionalProject.item.uid,
                                preferences.userPreferences,
                                Preferences.SEQUENCE.LOCAL_PROJECT_USER_VERSION
                            ).updateSyncSequence(version)
                            // Sheet filters are cleared on every full sync, after the sequence has
                            // been updated.
                            sheetFilterRepo.clearForProject(projectUid.uidString)
                        }
                    }
                }
        }
    }
}
