/*
 * Builds the list item for one IxleBex project in two forms: a snapshot read synchronously from
 * the state holders, and a stream that reruns the same mapper whenever any of nine sources emits.
 * Both paths feed equivalent inputs into ixlebexProjectListItemMapper, so the snapshot and the
 * stream's first item normally match. Download-status changes arrive through the app event bus:
 * the provider registers itself on construction, and onProjectDownloadStatusChanged pushes project
 * uids into a relay. That relay is shared by every stream built here and is filtered per project.
 */
package com.ixlebex.android.project.list.compose.domain.ixlebex

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.helpers.Optional
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.sync.ProjectOnDeviceState
import com.ixlebex.android.domain.sync.ProjectSyncStatusState
import com.ixlebex.android.domain.sync.SyncOptionState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.events.ProjectDownloadStatusChangedEvent
import com.ixlebex.android.extensions.needsUpdate
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.project.list.compose.domain.ixlebex.model.ProjectListUserEvent
import com.ixlebex.android.project.list.compose.presentation.model.IxlebexProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.squareup.otto.Subscribe

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function9
import javax.inject.Inject

/**
 * Builds each IxleBex project's list item as a synchronous snapshot plus a live stream. The
 * stream recombines nine sources whenever any of them changes.
 */
class IxlebexProjectListItemStateProvider @Inject constructor(
    private val preferences: Preferences,
    private val projectOnDeviceState: ProjectOnDeviceState,
    private val syncOptionState: SyncOptionState,
    private val projectSyncStatusState: ProjectSyncStatusState,
    private val syncDownloadTasksStatesStorage: SyncStateStorage,
    private val brdRunState: BrdRunState,
    private val userAccountRepository: UserAccountRepository,
    private val userEventObservableProvider: UserEventObservableProvider,
    private val ixlebexProjectListItemMapper: IxlebexProjectListItemMapper,
    @IoScheduler private val ioScheduler: Scheduler,
) {
    /**
     * Shared by every stream returned from provide. A PublishRelay does not replay past values, so
     * each per-project stream prepends Unit to have a value for combineLatest.
     */
    private val downloadStatusChangedPublisher = PublishRelay.create<String>()

    init {
        // The bus only calls the @Subscribe method on registered objects. Without this,
        // downloadStatusChangedStream would never emit after its initial Unit.
        IxleBexApp.bus.register(this)
    }

    fun provide(project: ProjectModel.IxleBex): ProjectListItemState<IxlebexProjectListItem> {
        val projectUid = ProjectUid(project.uid)

        val projectStream = Observable.just(project)

        // combineLatest emits nothing until every source has emitted once. The startWith with the
        // current value lets the item appear immediately instead of waiting for each state to
        // change.
        val isOnDeviceStream = projectOnDeviceState.streamForProject(projectUid)
            .startWith(projectOnDeviceState.getForProject(projectUid))

        val projectSyncStatusStream = projectSyncStatusState.streamForProject(projectUid)
            .startWith(projectSyncStatusState.getForProject(projectUid))

        val isFullSyncStream = syncOptionState.streamIsFullSync(projectUid)
            .startWith(syncOptionState.isFullSync(projectUid))

        // The storage stream serves only as a change signal. Its value is discarded and the
        // completion flag is recomputed from storage on every emission.
        val hasSuccessfullyCompletedRequiredDownloadTasksStream = syncDownloadTasksStatesStorage
            .streamForProject(projectUid)
            .map { syncDownloadTasksStatesStorage.hasSuccessfullyCompletedRequiredDownloadTasks(projectUid, ProjectType.IXLEBEX) }
            .startWith(syncDownloadTasksStatesStorage.hasSuccessfullyCompletedRequiredDownloadTasks(projectUid, ProjectType.IXLEBEX))

        val isBrdRunningStream = brdRunState.streamForProject(projectUid)
            .startWith(brdRunState.getForProject(projectUid))

        // Until the repository emits, the combiner uses a filter whose lambda returns false, the
        // same default the snapshot uses.
        val guestLicenseFilterStream = userAccountRepository.guestLicenseFilter
            .startWith(UserAccountRepository.GuestLicenseFilter { false })

        // This source has no startWith, so the combined stream emits only after it has produced at
        // least one value.
        val userEventOptionalStream = userEventObservableProvider.provide(project.uid)

        // Emits whenever the download status of this project changes
        val downloadStatusChangedStream = downloadStatusChangedPublisher
            .filter { it == project.uid }
            .map { }
            .startWith(Unit)

        // On each emission from any source, the latest value of all nine is passed to the mapper.
        // distinctUntilChanged then drops items equal to the previous one, so unrelated changes
        // that leave the item unchanged cause no re-emission.
        val stream = Observable
            .combineLatest(
                projectStream,
                isOnDeviceStream,
                projectSyncStatusStream,
                isFullSyncStream,
                hasSuccessfullyCompletedRequiredDownloadTasksStream,
                isBrdRunningStream,
                guestLicenseFilterStream,
                userEventOptionalStream,
                downloadStatusChangedStream,
                Function9 {
                        // The final Unit is ignored. Its only role is to force recomputation,
                        // because hasUpdates comes from project.needsUpdate(preferences) inside
                        // the combiner rather than from a stream.
                        project: ProjectModel.IxleBex,
                        isOnDevice: Boolean,
                        syncStatus: ProjectSyncStatus,
                        isFullSync: Boolean,
                        hasSuccessfullyCompletedRequiredDownloadTasks: Boolean,
                        isBrdRunning: Boolean,
                        guestLicenseFilter: UserAccountRepository.GuestLicenseFilter,
                        userEventOptional: Optional<ProjectListUserEvent>,
                        _: Unit,
                    ->
                    ixlebexProjectListItemMapper.map(
                        projectModel = project,
                        isOnDevice = isOnDevice,
                        syncStatus = syncStatus,
                        isFullSync = isFullSync,
                        isBrdRunning = isBrdRunning,
                        userEvent = if (!userEventOptional.isEmpty()) userEventOptional.get() else null,
                        hasSuccessfullyCompletedRequiredDownloadTasks = hasSuccessfullyCompletedRequiredDownloadTasks,
                        hasUpdates = project.needsUpdate(preferences),
                        isGuest = guestLicenseFilter.isDisabledByGuestLicense(project),
                    )
                }
            )
            .subscribeOn(ioScheduler)
            .distinctUntilChanged()

        // Computed on the caller's thread, unlike the stream, which subscribes on ioScheduler.
        val currentData = getCurrentState(project)
        return ProjectListItemState(
            currentData,
            stream,
            {
                // This lambda reads preferences each time it is invoked, not projectOnDeviceState.
                preferences.isProjectOnDevice(project.uid)
            }
        )
    }

    /**
     * Follows the combiner's inputs using current values. The guest filter is the same default the
     * stream starts with, so the snapshot never reflects a guest license emitted later.
     */
    private fun getCurrentState(
        project: ProjectModel.IxleBex,
    ): IxlebexProjectListItem {
        val projectUid = ProjectUid(project.uid)
        val isOnDevice = projectOnDeviceState.getForProject(projectUid)
        val syncStatus = projectSyncStatusState.getForProject(projectUid)
        val isFullSync = syncOptionState.isFullSync(projectUid)
        val hasSuccessfullyCompletedRequiredDownloadTasks = syncDownloadTasksStatesStorage
            .hasSuccessfullyCompletedRequiredDownloadTasks(projectUid, ProjectType.IXLEBEX)
        val isBrdRunning = brdRunState.getForProject(projectUid)
        val guestLicenseFilter = UserAccountRepository.GuestLicenseFilter { false }
        // blockingFirst blocks the caller until the user-event source emits or completes. It
        // yields an empty Optional if the source completes without a value.
        val userEventOptional = userEventObservableProvider
            .provide(projectUid.uidString)
            .blockingFirst(Optional.empty())

        return ixlebexProjectListItemMapper.map(
            projectModel = project,
            isOnDevice = isOnDevice,
            syncStatus = syncStatus,
            isFullSync = isFullSync,
            isBrdRunning = isBrdRunning,
            userEvent = if (!userEventOptional.isEmpty()) userEventOptional.get() else null,
            hasSuccessfullyCompletedRequiredDownloadTasks = hasSuccessfullyCompletedRequiredDownloadTasks,
            hasUpdates = project.needsUpdate(preferences),
            isGuest = guestLicenseFilter.isDisabledByGuestLicense(project),
        )
    }

    @Subscribe
    fun onProjectDownloadStatusChanged(event: ProjectDownloadStatusChangedEvent) {
        // The uid is broadcast to all streams, and each keeps only events whose uid equals its own
        // project's uid.
        downloadStatusChangedPublisher.accept(event.projectUid)
    }
}
