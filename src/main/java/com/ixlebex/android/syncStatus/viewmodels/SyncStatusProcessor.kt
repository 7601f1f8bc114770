/*
 * Turns the sync-status screen's effects into actions by merging several reactive sources: project
 * names and modes from the project repository, failed resource download rows, the on-device push
 * queues, download task states and binary download progress. An Init effect starts the metadata,
 * failed-download and upload streams. An InitDownloads effect starts the combined download list. A
 * repeat of either effect cancels and restarts only its own streams, through switchMap. Most
 * streams look up project names through getProjectsMetadata, which never errors, and upload and
 * download lists are folded into per-project items that count errors separately from pending
 * changes.
 */
package com.ixlebex.android.syncStatus.viewmodels

import android.content.res.Resources
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.dmodel.dao.ResourceDownloadDao
import com.ixlebex.android.domain.di.UserScope
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.push.PushQueueEventPublisher
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.domain.sync.ProjectSyncStatusState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.extensions.getDisplayString
import com.ixlebex.android.extensions.getProjectMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.android.push.PushQueueUtils
import com.ixlebex.android.push.tasks.toUploadItem
import com.ixlebex.android.syncStatus.adapters.DisplayItemType
import com.ixlebex.android.syncStatus.adapters.SyncDownloadDisplayItem
import com.ixlebex.android.syncStatus.navigation.PushOperationEntityNavigationMapper
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.Action
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.Effect
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.ProjectDownloadItem
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.ProjectMetadata
import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel.ProjectUploadItem
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.push.PushQueueEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

@UserScope
class SyncStatusProcessor @Inject constructor(
    private val app: IxleBexApp,
    private val projectRepository: ProjectRepository,
    private val resourceDownloadDao: ResourceDownloadDao,
    private val preferences: Preferences,
    private val userFlags: UserFlags,
    private val syncStateStorage: SyncStateStorage,
    private val syncStatusState: ProjectSyncStatusState,
    private val brdDownloadProgressState: BrdDownloadProgressState,
    private val pushOperationEntityNavigationMapper: PushOperationEntityNavigationMapper
) : (Observable<Effect>) -> Observable<out Action> {

    /**
     * Each Init effect switches to a fresh merge of the three sources; switchMap disposes the
     * previous merge, so only the streams of the latest Init keep emitting actions.
     */
    private val init = { effects: Observable<SyncStatusMobiusViewModel.Effect> ->
        effects.ofType(Effect.Init::class.java).switchMap {
            Observable.merge(
                projectsMetadataObservable(),
                failedResourceDownloadsObservable(),
                failedUploadsObservable()
            )
        }
    }

    /**
     * Kept apart from init so the download list, which subscribes to per-project progress streams,
     * is only built when an InitDownloads effect arrives; a later InitDownloads replaces the
     * earlier subscription.
     */
    private val downloadsInit = { effects: Observable<SyncStatusMobiusViewModel.Effect> ->
        effects.ofType(Effect.InitDownloads::class.java).switchMap {
            downloadsObservable()
        }
    }

    /**
     * Every transformer in this list receives the same shared effect stream in invoke, so adding a
     * transformer here is enough to wire it in.
     */
    private val effectToActionTransformers = listOf(init, downloadsInit)

    /**
     * publish shares one subscription to bgEffects among all transformers, so each effect reaches
     * every ofType filter without subscribing upstream once per transformer.
     */
    override fun invoke(bgEffects: Observable<Effect>): Observable<out Action> =
        bgEffects.publish { effects ->
            Observable.merge(effectToActionTransformers.map { transform -> transform(effects) })
        }

    /**
     * Emits a single SetProjectsMetadata and completes; because getProjectsMetadata replaces
     * errors, a failure still emits an action, carrying an empty map.
     */
    private fun projectsMetadataObservable(): Observable<Action.SetProjectsMetadata> {
        return getProjectsMetadata()
            .map {
                Action.SetProjectsMetadata(it)
            }
            .toObservable()
    }

    /**
     * Builds a map from project uid to name and mode. When the project list holds no value an
     * empty list is used, and any error is logged and turned into an empty map, so callers index
     * it with a nullable lookup and fall back to an empty name. If two projects share a uid,
     * associate keeps the last one.
     */
    private fun getProjectsMetadata(): Single<Map<String, ProjectMetadata>> {
        return projectRepository.getAllProjects()
            .map { projectsResponse ->
                projectsResponse
                    .allProjects()
                    .getOrDefault(emptyList())
                    .associate {
                        Pair(
                            it.uid,
                            ProjectMetadata(
                                it.name,
                                it.getProjectMode()
                            )
                        )
                    }
            }
            .doOnError {
                Timber.w(it, "SyncStatusProcessor: error observing projects metadata")
            }
            .onErrorReturn {
                emptyMap()
            }
    }

    /**
     * Counts distinct projects among failed download rows: for example, failed rows from projects
     * A, A and B give hasFailedResourceDownloads true and downloadingProjectsCount 2. An error is
     * logged and mapped to an empty list, which reports no failures and ends the stream.
     */
    private fun failedResourceDownloadsObservable(): Observable<Action.SetHasFailedResourceDownloads> {
        return resourceDownloadDao
            .failedDownloads
            .toObservable()
            .doOnError {
                Timber.w(it, "SyncStatusProcessor: error observing failed downloads")
            }
            .onErrorReturn {
                emptyList()
            }
            .map {
                Action.SetHasFailedResourceDownloads(
                    hasFailedResourceDownloads = it.isNotEmpty(),
                    downloadingProjectsCount = it.groupBy { it.projectUid }.keys.size
                )
            }
    }

    private fun failedUploadsObservable(): Observable<Action.SetUploadItemsData> {
        return PushQueueEventPublisher
            .relay
            .filter {
                // Only events that change which operations exist, or whether they failed or are
                // running, trigger a rebuild; every other push queue event is dropped here.
                when (it.event) {
                    is PushQueueEvent.Disabled,
                    is PushQueueEvent.OperationAdded,
                    is PushQueueEvent.OperationComplete,
                    is PushQueueEvent.OperationFailed,
                    is PushQueueEvent.RetryingOperation,
                    is PushQueueEvent.RolledBackOperation,
                    -> true
                    else -> false
                }
            }
            .map {
                // The event payload is discarded because each trigger rereads all push queues from
                // scratch; startWith supplies the first trigger so the list loads before any event
                // arrives.
                Unit
            }
            .startWith(Unit)
            .map {
                // Re-queried on each trigger, so projects added to or removed from the device are
                // picked up with the next relevant event.
                PushQueueUtils.getOnDeviceProjectContexts(app)
            }
            .map {
                // Flattens to pairs of project uid and operation, sorted oldest first within each
                // project, while projects keep the order in which the contexts were returned.
                it.flatMap { projectContext ->
                    projectContext
                        .pushQueue
                        .allOperations()
                        .sortedBy { it.createdAt.instant }
                        .map { operation ->
                            Pair(
                                projectContext.projectUid.uidString,
                                operation
                            )
                        }
                }
            }
            .flatMapSingle { projectUidToPushOperations ->
                getProjectsMetadata().map { metadata ->
                    val projectsWithUploadErrors: LinkedHashMap<String, ProjectUploadItem> =
                        linkedMapOf()
                    // One pass both builds the flat upload item list and fills the per-project
                    // counters as a side effect; the let afterwards relies on that pass having
                    // already run.
                    projectUidToPushOperations
                        .map { (of, operation) ->
                            val isOperationInProgress = PushQueueUtils.pushQueueForProject(of, app)
                                .processingOperation()?.uidString == operation.uid.uidString
                            // An operation is marked running only when it has not failed and is
                            // the one its project's push queue is currently processing.
                            val isRemovableAssociation = !operation.failed && isOperationInProgress
                            // The LinkedHashMap keeps projects in the order their first operation
                            // appears, and every project with at least one operation gets an
                            // entry, even with zero failures.
                            if (!projectsWithUploadErrors.containsKey(of)) {
                                projectsWithUploadErrors[of] =
                                    ProjectUploadItem(of, metadata[of]?.name.orEmpty())
                            }
                            // Example: a project whose operations are failed, pending and failed
                            // ends with 2 errors and 1 pending change.
                            if (operation.failed) {
                                projectsWithUploadErrors[of]?.increaseErrors()
                            } else {
                                projectsWithUploadErrors[of]?.increasePendingChanges()
                            }
                            // projectName is passed as nullable here, unlike the per-project item
                            // above, which falls back to an empty string.
                            operation.toUploadItem(
                                projectUid = of,
                                projectName = metadata[of]?.name,
                                running = isRemovableAssociation,
                                entityNavigation = pushOperationEntityNavigationMapper.map(of, operation)
                            )
                        }.let {
                            // Pairs the per-project counters with the flat item list; downstream,
                            // both failure fields come from the items, so failed items in projects
                            // A, A and B give hasFailedUploads true and failedProjectsUploadCount
                            // 2, and the later startWith pair gives an empty state first.
                            Pair(projectsWithUploadErrors.values.toList(), it)
                        }
                }
            }
            .startWith(emptyList<ProjectUploadItem>() to emptyList())
            .map { (projectsWithFailedUploads, items) ->
                Action.SetUploadItemsData(
                    uploadItems = items,
                    projectUploadItems = projectsWithFailedUploads,
                    hasFailedUploads = items.filter { it.failed }.isNotEmpty(),
                    failedProjectsUploadCount = items.filter { it.failed }
                        .groupBy { it.projectUid }
                        .keys
                        .size
                )
            }
    }

    /**
     * Collects Ready, Running and errored download tasks of all on-device projects. The project
     * list and their state streams are captured once when this is called, so projects added later
     * appear only after downloads are initialised again. Any emission from any project's stream
     * triggers a fresh snapshot of every project through getForProject, ignoring the emitted
     * value.
     */
    private fun downloadTasksObservable(): Observable<List<SyncDownloadDisplayItem>> {
        val projects = PushQueueUtils.getOnDeviceProjectContexts(app).map { it.projectUid }
        val nonBinaryStatesList = projects.map { syncStateStorage.streamForProject(it) }

        return getProjectsMetadata().flatMapObservable { projectsMetadata ->
            if (projects.isEmpty()) return@flatMapObservable Observable.just(emptyList<SyncDownloadDisplayItem>())
            Observable.merge(nonBinaryStatesList).flatMap {
                Observable.just(
                    projects.map { projectUid ->
                        syncStateStorage.getForProject(projectUid)
                            .filterValues {
                                // Tasks completed without error are left out, so finished work
                                // drops off the list on the next snapshot.
                                it is DownloadTaskRunState.Ready ||
                                    it is DownloadTaskRunState.Running ||
                                    it is DownloadTaskRunState.Complete.Error
                            }
                            .map { (task, status) ->
                                val projectName = projectsMetadata[projectUid.uidString]?.name
                                // The id comes from the hash of the task name, and the row is
                                // always in BUILD mode, so errored tasks here count towards
                                // hasFailedAcsDownloads.
                                SyncDownloadDisplayItem(
                                    id = task.name.hashCode().toLong(),
                                    projectUid = projectUid.uidString,
                                    projectName = projectName.orEmpty(),
                                    description = task.getDisplayString(app),
                                    status = status.toResourceDownloadStatus(),
                                    projectMode = ProjectMode.BUILD
                                )
                            }
                    }.flatten()
                )
            }
        }
    }

    /**
     * Joins binary and task rows into one list; combineLatest emits only after both sources have
     * emitted once, and then on every change of either one.
     */
    private fun downloadsObservable(): Observable<Action.SetDownloadItemsData> {
        val binariesObservable = binariesObservable()
        val nonBinariesObservable = downloadTasksObservable()

        return Observable.combineLatest(binariesObservable, nonBinariesObservable) { binaryItems, nonBinariesItems ->
            binaryItems.plus(nonBinariesItems)
        }.map { downloadItems ->
            val downloadsWithErrors: LinkedHashMap<String, ProjectDownloadItem> = linkedMapOf()
            // map is used only for its side effect of filling the per-project counters. Example:
            // rows for project A with statuses 1, 3 and 1 give 1 error and 2 pending changes.
            downloadItems.map { item ->
                if (!downloadsWithErrors.containsKey(item.projectUid)) {
                    downloadsWithErrors[item.projectUid] =
                        ProjectDownloadItem(item.projectUid, item.projectName)
                }
                // status 3: failed download
                if (item.status == 3) {
                    downloadsWithErrors[item.projectUid]?.increaseErrors()
                } else {
                    downloadsWithErrors[item.projectUid]?.increasePendingChanges()
                }
            }

            Action.SetDownloadItemsData(
                downloadItems = downloadItems,
                projectDownloadItems = downloadsWithErrors.values.toList(),
                hasFailedAcsDownloads = downloadItems.filter {
                    // Legacy rows always carry IXLEBEX mode and status 1, so they never set
                    // hasFailedAcsDownloads.
                    it.status == 3 &&
                            it.projectMode == ProjectMode.BUILD // only errors of build projects count
                }.isNotEmpty()
            )
        }
    }

    /**
     * Builds binary download rows from two kinds of source: one progress stream per project in
     * projectAttemptedDownloads, and the legacy resource download table. Project names are loaded
     * once, before those streams are subscribed, so names stay as they were at that moment.
     */
    private fun binariesObservable(): Observable<List<SyncDownloadDisplayItem>> {
        return getProjectsMetadata().flatMapObservable { projectsMetadata ->
            val projectUids = preferences.projectAttemptedDownloads

            val downloadsByProjectFlowable = projectUids
                .map { projectUid ->
                    val projectComponent = app.getProjectComponent(ProjectUid(projectUid))
                    val projectContext = projectComponent.projectContext

                    // Each state emission only acts as a trigger, because the numbers are reread
                    // from the downloader; LATEST keeps just the newest trigger when the consumer
                    // is slower.
                    brdDownloadProgressState.streamForProject(projectContext.projectUid)
                        .toFlowable(BackpressureStrategy.LATEST)
                        .map {
                            val binaryResourceDownloader = projectContext.binaryResourceDownloader
                            val downloadProgress = binaryResourceDownloader?.progressForAllTypes()

                            // A missing downloader gives 0 of 0, which fails the progress check
                            // below and yields no rows.
                            val total = downloadProgress?.total ?: 0
                            val progress = downloadProgress?.progress ?: 0
                            val projectSyncUtil = ProjectSyncUtilImpl(projectContext.projectSync)
                            val projectEverSuccessfullySynced = preferences.getProjectEverSuccessfullySynced(projectUid)

                            // Rows are shown only while downloads are unfinished and either the
                            // project has synced successfully before or no blocking sync task is
                            // running. Example: 5 of 10 done on a never-synced project during a
                            // blocking sync gives no rows.
                            if (progress < total && (projectEverSuccessfullySynced || !projectSyncUtil.isSyncingBlockingTasks)) {
                                getProjectStats(projectsMetadata, projectContext)
                            } else {
                                emptyList()
                            }
                        }
                }

            // Emits an empty list while any project runs a blocking sync; otherwise turns the
            // table rows into one progress row per project and resource type.
            val blockingAndNonBlockingBinaryTasks =
                resourceDownloadDao.fetchAll().map { if (syncStatusState.hasAnyWithBlockingSync()) emptyList() else it }.map { downloads ->
                    downloads
                        .groupBy { it.projectUid }
                        .flatMap { (projectId, allResourcesInProject) ->
                            allResourcesInProject.groupBy { it.resourceType }
                                .flatMap { (resourceType, allDownloadsByResourceType) ->
                                    val total = allDownloadsByResourceType.size
                                    // status 4: completed download
                                    val completed = allDownloadsByResourceType
                                        .filter { it.status == 4 }
                                        .size

                                    // Example: four photo rows of one project with three in status
                                    // 4 give one row with total 4 and progress 3; once all four
                                    // are complete, that type is dropped.
                                    if (completed < total) {
                                        val projectName = projectsMetadata[projectId]?.name
                                        // The mode only chooses the display string for codes 8 and
                                        // 9; the row itself is always IXLEBEX.
                                        val projectMode = projectsMetadata[projectId]?.mode ?: ProjectMode.IXLEBEX
                                        val downloadDisplayName = getDownloadResourceLegacyString(
                                            resourceType,
                                            projectMode,
                                            app.resources
                                        )

                                        // The id is the raw type code, and status 1 marks the row
                                        // as pending whatever the statuses of the individual table
                                        // rows are.
                                        listOf(
                                            SyncDownloadDisplayItem(
                                                id = resourceType.toLong(),
                                                projectUid = projectId,
                                                projectName = projectName.orEmpty(),
                                                description = downloadDisplayName,
                                                status = 1,
                                                projectMode = ProjectMode.IXLEBEX, // legacy downloads are shown in IxleBex project mode
                                                total = total,
                                                progress = completed,
                                                itemType = DisplayItemType.Binary
                                            )
                                        )
                                    } else {
                                        emptyList()
                                    }
                                }
                        }
                }

            // combineLatest waits until every per-project stream and the legacy stream have
            // emitted once, then flattens their latest lists into one; with no attempted projects,
            // only the legacy stream remains.
            Flowable.combineLatest(downloadsByProjectFlowable.plus(blockingAndNonBlockingBinaryTasks)) {
                it.flatMap {
                    // The combiner receives an array of untyped values, hence the cast back to the
                    // list type that each source emits.
                    it as List<SyncDownloadDisplayItem>
                }
            }.toObservable()
        }
    }

    // 1: pending, 3: failed, -1: anything else
    private fun DownloadTaskRunState.toResourceDownloadStatus() = when (this) {
        is DownloadTaskRunState.Running,
        DownloadTaskRunState.Ready,
        -> 1
        is DownloadTaskRunState.Complete.Error -> 3
        else -> {
            -1
        }
    }

    /**
     * Returns one row per resource type the downloader has stats for, using that type's own totals
     * and dropping types that are already complete; a project without a downloader has no rows.
     */
    private fun getProjectStats(
        projectsMetadata: Map<String, ProjectMetadata>,
        projectContext: ProjectContext
    ): List<SyncDownloadDisplayItem> {
        val downloader = projectContext.binaryResourceDownloader
            ?: return emptyList()
        return downloader.downloadStats()
            .stats
            .keys
            .map { type ->
                val typeProgress = downloader.progressForType(type)
                SyncDownloadDisplayItem(
                    id = type.hashCode().toLong(),
                    projectUid = projectContext.projectUid.uidString,
                    projectName = projectsMetadata[projectContext.projectUid.uidString]?.name.orEmpty(),
                    description = type.getDisplayString(app),
                    status = 1,
                    projectMode = ProjectMode.BUILD,
                    total = typeProgress.total,
                    progress = typeProgress.completed,
                    itemType = DisplayItemType.Binary
                )
            }.filterNot {
                // Example: a type with total 7 and completed 7 is removed, while one with total 7
                // and completed 4 stays.
                it.progress >= it.total
            }
    }

    // Maps legacy resource type codes to their display names
    @Suppress("LongMethod")
    private fun getDownloadResourceLegacyString(type: Int, projectMode: ProjectMode, resources: Resources) = when (type) {
        0 -> resources.getString(R.string.binarytype_sheet)
        1 -> resources.getString(R.string.binarytype_photo)
        2 -> resources.getString(R.string.binarytype_document)
        3 -> resources.getString(R.string.binarytype_photo_thumbnail)
        4 -> resources.getString(R.string.binarytype_snapshot)
        5 -> resources.getString(R.string.binarytype_snapshot_thumbnail)
        6 -> resources.getString(R.string.binarytype_user_profile_photo)
        7 -> resources.getString(R.string.binary_legacy_type_digest)

        // Only codes 8 and 9 depend on the project mode; this when has no else, so IXLEBEX and
        // BUILD must cover every mode, and adding another mode stops this expression from
        // compiling.
        8 ->
            when (projectMode) {
                ProjectMode.IXLEBEX -> resources.getString(R.string.binarytype_field_report)
                ProjectMode.BUILD -> resources.getString(R.string.binarytype_form)
            }

        9 ->
            when (projectMode) {
                ProjectMode.IXLEBEX -> resources.getString(R.string.binarytype_field_report_thumbnail)
                ProjectMode.BUILD -> resources.getString(R.string.binarytype_form_thumbnail)
            }

        10 -> resources.getString(R.string.binary_legacy_type_uif_log)
        11 -> resources.getString(R.string.binary_legacy_type_bim_model)
        12 -> resources.getString(R.string.binary_legacy_type_bim_model_zip)
        13 -> resources.getString(R.string.binary_legacy_type_video)
        14 -> resources.getString(R.string.binary_legacy_type_photo_report)

        else -> ""
    }
}
