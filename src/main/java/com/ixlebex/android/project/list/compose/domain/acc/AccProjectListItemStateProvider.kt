/*
 * Builds the list-entry state for one ACC project from several per-project state sources.
 * provide() joins each source's current value and later updates through combineLatest and maps
 * them into an AccProjectListItem. It then refines that item with live download progress or
 * project size, depending on which kind of item the mapper returned. getCurrentListItem() computes
 * the same item once, blocking, to serve as the initial state. Download-status events from the app
 * bus pass through a relay so that a matching project is re-mapped even when no other source has
 * changed.
 */
package com.ixlebex.android.project.list.compose.domain.acc

import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.push.ProjectPushQueueStatus
import com.ixlebex.android.domain.push.PushQueueStatusProvider
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.sync.ProjectOnDeviceState
import com.ixlebex.android.domain.sync.ProjectSyncStatusState
import com.ixlebex.android.domain.sync.SyncOptionState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.events.ProjectDownloadStatusChangedEvent
import com.ixlebex.android.extensions.needsUpdate
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.project.list.compose.presentation.model.AccProjectListItem
import com.ixlebex.android.project.list.compose.presentation.model.ProjectListItemState
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.squareup.otto.Subscribe

import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

class AccProjectListItemStateProvider @Inject constructor(
    private val preferences: Preferences,
    private val projectOnDeviceState: ProjectOnDeviceState,
    private val syncOptionState: SyncOptionState,
    private val syncDownloadTasksStatesStorage: SyncStateStorage,
    private val projectSyncStatusState: ProjectSyncStatusState,
    private val brdRunState: BrdRunState,
    private val projectRepository: ProjectRepository,
    private val pushQueueStatusProvider: PushQueueStatusProvider,
    private val accProjectListItemMapper: AccProjectListItemMapper,
    @param:IoScheduler private val ioScheduler: Scheduler
) {

    /**
     * Carries project uid strings from bus events to every stream built by provide(). A
     * PublishRelay never terminates and does not replay, so a stream subscribed later only sees
     * events that arrive after it subscribes.
     */
    private val downloadStatusChangedPublisher = PublishRelay.create<String>()

    init {
        // Registering here is what lets the bus deliver ProjectDownloadStatusChangedEvent to
        // onProjectDownloadStatusChanged, and so to the relay, from construction onward.
        IxleBexApp.bus.register(this)
    }

    fun provide(project: ProjectModel.Build): ProjectListItemState<AccProjectListItem> {
        val projectUid = ProjectUid(project.uid)

        // Emits once, but combineLatest keeps that value and reuses it for every later
        // combination.
        val projectUpdatesStream = Observable.just(project)

        // startWith puts the value read now ahead of the updates, so this source has a value
        // before its first change. combineLatest needs a value from every source before it emits.
        val projectOnDeviceStream = projectOnDeviceState
            .streamForProject(projectUid)
            .startWith(projectOnDeviceState.getForProject(projectUid))

        val projectSyncStatusStream = projectSyncStatusState
            .streamForProject(projectUid)
            .startWith(projectSyncStatusState.getForProject(projectUid))

        val syncOptionStream = syncOptionState
            .streamForProject(projectUid)
            .startWith(syncOptionState.getForProject(projectUid))

        val syncDownloadTasksStatesStream = syncDownloadTasksStatesStorage
            .streamForProject(projectUid)
            .startWith(syncDownloadTasksStatesStorage.getForProject(projectUid))

        val brdRunStateStream = brdRunState
            .streamForProject(projectUid)
            .startWith(brdRunState.getForProject(projectUid))

        // Unlike the other sources this one has no startWith, so combineLatest emits nothing until
        // the push queue stream produces its first status.
        val pushQueueStatusStream = pushQueueStatusProvider.provideProjectPushQueueStatus(projectUid)

        // Ticks whenever a download status change is reported for this project, forcing a re-map
        val downloadStatusChangedStream = downloadStatusChangedPublisher
            .filter { it == project.uid }
            .map {}
            .startWith(Unit)

        // Re-runs the mapper whenever any of the eight sources emits, using the latest value of
        // each. hasUpdates is re-read from preferences on every run. projectSize is passed as 0
        // because on-device items get their size in the switchMap below.
        val accListItemStream = Observable.combineLatest(
            projectUpdatesStream,
            projectOnDeviceStream,
            projectSyncStatusStream,
            syncOptionStream,
            syncDownloadTasksStatesStream,
            brdRunStateStream,
            pushQueueStatusStream,
            downloadStatusChangedStream
        ) { projectItem: ProjectModel.Build,
            isOnDevice: Boolean,
            syncStatus: ProjectSyncStatus,
            syncOption: SyncOption,
            downloadTaskStateMap: Map<DownloadTask, DownloadTaskRunState>,
            isBrdRunning: Boolean,
            pushQueueStatus: ProjectPushQueueStatus,
            _: Unit ->

            accProjectListItemMapper.map(
                project = projectItem,
                isOnDevice = isOnDevice,
                syncStatus = syncStatus,
                syncOption = syncOption,
                downloadTaskStateMap = downloadTaskStateMap,
                isBrdRunning = isBrdRunning,
                pendingUploads = pushQueueStatus.pendingOperationsCount,
                failedUploads = pushQueueStatus.failedOperationsCount,
                hasUpdates = projectItem.needsUpdate(preferences),
                projectSize = 0L
            )
        }
            .switchMap { accItem ->
                when (accItem) {
                    is AccProjectListItem.InCloud -> {
                        // switchMap disposes the inner stream of the previous item whenever a new
                        // combined item arrives, so only the newest item's progress or size stream
                        // stays live. Cloud items need no extra data and pass through unchanged.
                        Observable.just(accItem)
                    }
                    is AccProjectListItem.OnDevice.InProgress -> {
                        // This branch comes before the general OnDevice branch, and `when` takes
                        // the first match. An InProgress item is therefore routed here, and only
                        // non-progress on-device items reach the size lookup.
                        when (accItem.isAvailable) {
                            false -> {
                                // While the item is unavailable, each emission of the
                                // download-task map re-applies progress onto the same accItem. The
                                // other fields stay fixed until the combined stream emits again.
                                syncDownloadTasksStatesStorage.streamForProject(projectUid)
                                    .map {
                                        accProjectListItemMapper.mapProgress(
                                            project = accItem,
                                            downloadTaskStateMap = it
                                        )
                                    }
                            }
                            true -> {
                                Observable.just(accItem)
                            }
                        }
                    }
                    is AccProjectListItem.OnDevice -> {
                        // The size stream keeps updating the displayed size; distinctUntilChanged
                        // drops consecutive items that compare equal.
                        projectRepository.getProjectSizeObservable(projectUid)
                            .map {
                                accProjectListItemMapper.mapProjectSize(accItem, it)
                            }
                            .distinctUntilChanged()
                    }
                }

            }
            .subscribeOn(ioScheduler)
            .distinctUntilChanged()
        // Computed synchronously, blocking on the push queue and size streams, so the state has an
        // item before the stream's first emission.
        val currentListItem = getCurrentListItem(project)

        // isProjectOnDevice is a lambda, so preferences are read each time it is invoked, not once
        // here.
        return ProjectListItemState(
            initialState = currentListItem,
            stateObservable = accListItemStream,
            isProjectOnDevice = { preferences.isProjectOnDevice(project.uid) }
        )
    }

    /**
     * Uses the same inputs and branching as provide(), but as a single snapshot. Its blocking
     * calls wait on the calling thread.
     */
    fun getCurrentListItem(project: ProjectModel.Build): AccProjectListItem {
        val projectUid = ProjectUid(project.uid)

        val isOnDevice = projectOnDeviceState.getForProject(projectUid)
        val syncStatus = projectSyncStatusState.getForProject(projectUid)
        val syncOption = syncOptionState.getForProject(projectUid)
        val syncDownloadTasksStates = syncDownloadTasksStatesStorage.getForProject(projectUid)
        val isBrdRunning = brdRunState.getForProject(projectUid)
        // Waits until the push queue stream emits its first status.
        val pushQueueStatus = pushQueueStatusProvider.provideProjectPushQueueStatus(projectUid)
            .blockingFirst()

        val accListItem = accProjectListItemMapper.map(
            project = project,
            isOnDevice = isOnDevice,
            syncStatus = syncStatus,
            syncOption = syncOption,
            downloadTaskStateMap = syncDownloadTasksStates,
            isBrdRunning = isBrdRunning,
            pendingUploads = pushQueueStatus.pendingOperationsCount,
            failedUploads = pushQueueStatus.failedOperationsCount,
            hasUpdates = project.needsUpdate(preferences),
            projectSize = 0L
        )

        // Mirrors the switchMap in provide(). Cloud items are returned as mapped, unavailable
        // in-progress items get progress applied, and other on-device items get their size.
        return when (accListItem) {
            is AccProjectListItem.InCloud -> {
                accListItem
            }
            is AccProjectListItem.OnDevice.InProgress -> {
                when (accListItem.isAvailable) {
                    false -> {
                        // Reads the storage again instead of reusing syncDownloadTasksStates, so
                        // the progress reflects the map as of this call.
                        val syncStatusList = syncDownloadTasksStatesStorage.getForProject(projectUid)

                        accProjectListItemMapper.mapProgress(
                            project = accListItem,
                            downloadTaskStateMap = syncStatusList
                        )
                    }
                    true -> {
                        accListItem
                    }
                }
            }
            is AccProjectListItem.OnDevice -> {
                // Blocks until the repository emits the first size, replacing the 0 passed to the
                // mapper above.
                val totalSize = projectRepository.getProjectSize(projectUid).blockingFirst()


                accProjectListItemMapper.mapProjectSize(accListItem, totalSize)
            }
        }
    }

    @Subscribe
    fun onProjectDownloadStatusChanged(event: ProjectDownloadStatusChangedEvent) {
        // Every event is forwarded unfiltered. Each stream from provide() keeps only the uids
        // equal to its own project, so an event re-maps just that project's item.
        downloadStatusChangedPublisher.accept(event.projectUid)
    }
}
