/*
 * Reduces project-list actions to a new State plus optional effects and events, inside a
 * Next.Builder that exposes currentState, addEffect and addEvent. Most branches copy State with
 * one or two fields changed. The per-project maps for progress, update message, size and sync
 * state are keyed by uid and replaced with fresh read-only copies instead of being mutated. Work
 * such as fetching, sizing or removing projects is only requested as effects, so the updater
 * itself does no I/O. Factory lets callers build an updater from the injected Preferences and
 * LocalFlags.
 */
package com.ixlebex.android.project.list.mobius

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import javax.inject.Inject

class ProjectListUpdater @Inject constructor(
    private val preferences: Preferences,
    private val localFlags: LocalFlags,
) : NextUpdater<
    ProjectListMobius.State,
    ProjectListMobius.Action,
    ProjectListMobius.Effect,
    ProjectListMobius.Event
    > {

    // Builds updaters with the same injected dependencies, so a caller can get a fresh instance
    // through create.
    class Factory @Inject constructor(
        private val preferences: Preferences,
        private val localFlags: LocalFlags,
    ) {
        fun create() = ProjectListUpdater(preferences, localFlags)
    }

    // Each branch returns the resulting State as the value of the when; effects and events added
    // through the builder before that return are emitted alongside it.
    override fun Next.Builder<ProjectListMobius.State, ProjectListMobius.Effect, ProjectListMobius.Event>.next(
        action: ProjectListMobius.Action
    ) = when (action) {
        is ProjectListMobius.Action.Refresh -> {
            // Guards against overlapping fetches: while isRefreshing is true, a second Refresh
            // adds no FetchProjects effect and its displayRefresh is dropped. Only
            // OnProjectsFetched clears isRefreshing.
            if (!currentState.isRefreshing) {
                addEffect(ProjectListMobius.Effect.FetchProjects)

                currentState.copy(
                    isRefreshing = true,
                    displayRefresh = action.displayRefresh,
                )
            } else {
                // If a refresh is already running, ignore this one.
                currentState.copy()
            }
        }

        is ProjectListMobius.Action.SetProjectData -> {
            currentState.copy(
                pgProjects = action.pgProjects,
                acsProjects = action.acsProjects
            )
        }

        is ProjectListMobius.Action.OnProjectsFetched -> {
            // A finished fetch always ends refreshing. When useGlobalSync is true, isLoading is
            // left as it was, and OnGlobalProjectsFetched clears it later. For example, isLoading
            // true with useGlobalSync true stays true until the global result arrives.
            currentState.copy(
                isRefreshing = false,
                isLoading = when (action.response.useGlobalSync) {
                    // Only stay loading if there's a global project sync in progress.
                    true -> currentState.isLoading
                    // Otherwise, we're done.
                    false -> false
                },
                lastResponse = action.response
            )
        }

        is ProjectListMobius.Action.OnGlobalProjectsFetched -> {
            currentState.copy(
                isLoading = false
            )
        }

        is ProjectListMobius.Action.SetIxleBexUserLicenseData -> {
            currentState.copy(
                isIxleBexUserLicenseAuthorized = action.isIxleBexUserLicenseAuthorized,
            )
        }

        is ProjectListMobius.Action.SetBuildUserSubscriptionLicenseData -> {
            currentState.copy(
                isBuildUserSubscriptionLicenseAuthorized =
                    action.isBuildUserSubscriptionLicenseAuthorized,
            )
        }

        is ProjectListMobius.Action.SetBuildUserLicenseData -> {
            currentState.copy(
                isBuildUserLicenseAuthorized = action.isBuildUserLicenseAuthorized,
            )
        }

        is ProjectListMobius.Action.DismissLastResponse -> {
            // Dismissing replaces lastResponse with a response whose two lists are both NotAsked,
            // so no fetch result is shown any more.
            currentState.copy(
                lastResponse = ProjectRepository.ProjectResponse(
                    pgProjects = RemoteData.NotAsked(),
                    acsProjects = RemoteData.NotAsked()
                )
            )
        }

        is ProjectListMobius.Action.SetQuery -> {
            // An empty query is stored as null, so "" and no query are treated alike; SetQuery("")
            // yields queryText null.
            currentState.copy(
                queryText = action.queryText.ifEmpty { null }
            )
        }

        is ProjectListMobius.Action.DisplayFailedDownloadTasks -> {
            currentState.copy(
                failedDownloadTaskNames = action.taskNames
            )
        }

        is ProjectListMobius.Action.ClearFailedDownloadTasks -> {
            // Stores an empty list rather than null to hide the failed download tasks.
            currentState.copy(
                failedDownloadTaskNames = emptyList()
            )
        }

        is ProjectListMobius.Action.SetIsLoggingOut -> {
            currentState.copy(
                isLoggingOut = action.isLoggingOut
            )
        }

        is ProjectListMobius.Action.InitializeObserveTrialLicense -> {
            // Only requests the trial-license observation effect; State is returned unchanged.
            addEffect(ProjectListMobius.Effect.InitializeObserveTrialLicense)
            currentState
        }

        is ProjectListMobius.Action.ProjectProgressChange -> {
            // The map is copied, the uid entry is added or overwritten, and the result is frozen
            // with toMap, so the previous State's map is never mutated. A repeated uid replaces
            // its old progress.
            val newProgress = currentState
                .projectsProgress.toMutableMap()
                .apply {
                    put(action.uid, action.progress)
                }

            currentState.copy(
                projectsProgress = newProgress.toMap()
            )
        }

        is ProjectListMobius.Action.ProjectUpdateMessageChange -> {
            // Same copy-and-put pattern as progress; a later message for the same uid replaces the
            // earlier one.
            val newUpdateMessage = currentState
                .projectsUpdateMessage.toMutableMap()
                .apply {
                    put(action.uid, action.text)
                }

            currentState.copy(
                projectsUpdateMessage = newUpdateMessage.toMap()
            )
        }

        is ProjectListMobius.Action.CalculateProjectSize -> {
            // Only asks for the size by effect; the stored size changes when OnProjectSizeFetched
            // or ResetProjectSize arrives.
            addEffect(ProjectListMobius.Effect.CalculateProjectSize(action.uid))
            currentState
        }

        is ProjectListMobius.Action.OnProjectSizeFetched -> {
            val newSize = currentState
                .projectsSize.toMutableMap()
                .apply {
                    put(action.uid, action.size)
                }

            currentState.copy(projectsSize = newSize.toMap())
        }

        is ProjectListMobius.Action.ResetProjectSize -> {
            val newSize = currentState
                .projectsSize.toMutableMap()
                .apply {
                    // Writes 0L for the uid instead of removing the key, so the entry reads 0, the
                    // same as the fallback the removal branches use for a missing size.
                    put(action.uid, 0L)
                }

            currentState.copy(projectsSize = newSize.toMap())
        }

        is ProjectListMobius.Action.ResetUpdatesMessage -> {
            // Clears the messages of every project at once, not just one uid.
            currentState.copy(
                projectsUpdateMessage = emptyMap()
            )
        }

        is ProjectListMobius.Action.ProjectSyncStateChange -> {
            val newSyncStateMap =
                currentState.projectSyncState.toMutableMap().apply {
                    put(action.uid, action.projectSyncState)
                }

            currentState.copy(projectSyncState = newSyncStateMap.toMap())
        }

        is ProjectListMobius.Action.ProjectRemovalConfirmed -> {
            // Missing entries fall back to SYNC_UP_TO_DATE and 0 bytes, so the event is still sent
            // for a project whose sync state or size was never reported.
            val syncState =
                currentState.projectSyncState[action.uid] ?: ProjectStateV2.SYNC_UP_TO_DATE
            val sizeInBytes = currentState.projectsSize[action.uid] ?: 0L

            addEffect(
                ProjectListMobius.Effect.SendConfirmProjectRemovalEvent(
                    action.uid,
                    syncState,
                    sizeInBytes
                )
            )
            // The confirmation event is added first, carrying the sync state and size read from
            // State before removal is requested; State itself is left unchanged.
            addEffect(ProjectListMobius.Effect.RemoveProject(action.uid))

            currentState
        }

        is ProjectListMobius.Action.ProjectRemovalDeclined -> {
            // Uses the same fallbacks as the confirmed case; declining only reports the
            // cancellation and removes nothing.
            val syncState =
                currentState.projectSyncState[action.uid] ?: ProjectStateV2.SYNC_UP_TO_DATE
            val sizeInBytes = currentState.projectsSize[action.uid] ?: 0L

            addEffect(
                ProjectListMobius.Effect.SendCancelProjectRemovalEvent(
                    action.uid,
                    syncState,
                    sizeInBytes
                )
            )
            currentState
        }

        is ProjectListMobius.Action.ProjectUploadsRemovalCompleted -> {
            // Emitted as an event rather than an effect, and it carries the whole project instead
            // of just its uid.
            addEvent(
                ProjectListMobius.Event.InitializeProjectRemovalService(
                    action.project
                )
            )
            currentState
        }

        is ProjectListMobius.Action.SetSubscriptionCompletionSource -> {
            currentState.copy(
                subscriptionCompletionSource = action.source
            )
        }
    }
}
