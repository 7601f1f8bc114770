/*
 * Runs one project's metadata sync through a SyncPlan built by the injected factory, and ties that
 * sync to the push queue, the BRD manager, the blob applier and a tracing span. executeWorker
 * prepares per-run state and then starts the plan. Each status the plan reports goes first to the
 * span listener, then to the push-queue/BRD listener, and then to notifyStatus, which logs it and
 * forwards it to the base class. Two AtomicBooleans are created per run and shared by the
 * listeners, the main body and the finally block, so reapplying changes and notifying BRD happen
 * once per arming however many of those paths fire. Completion markers and per-task success flags
 * are stored in keyValueStore under project-scoped keys.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.domain.ProjectType
import co.touchlab.stately.concurrency.AtomicBoolean
import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BrdManagerImpl
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.domain.utility.OpenTracerKey
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.domain.utility.cancel
import com.ixlebex.pgfoundation.domain.utility.error
import com.ixlebex.pgfoundation.domain.utility.setPayloadDeltaCount
import com.ixlebex.pgfoundation.domain.utility.setTag
import com.ixlebex.pgfoundation.domain.utility.startSpan
import com.ixlebex.pgfoundation.domain.utility.success
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.flags_internal.impl.repositories.UserFeatureFlagsRepositoryImpl
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncInfoRepository
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollector
import com.ixlebex.pgfoundation.sync_internal.sync.SyncDataCollectorImpl
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking

/**
 * The when is exhaustive over both ProjectType values, so adding a new type stops compilation
 * until that type gets a tag.
 */
internal fun ProjectType.tracerTag(): String {
    return when (this) {
        ProjectType.BUILD -> "build"
        ProjectType.IXLEBEX -> "ixlebex"
    }
}

class ProjectSync internal constructor(
  val projectUid: ProjectUid,
  private val network: Network,
  private val pushQueue: Lazy<PushQueueProjectSyncActions>,
  private val projectType: ProjectType,
  private val brdManager: BrdManagerImpl,
  private val projectSyncInfoRepository: ProjectSyncInfoRepository,
  private val userFeatureFlagsRepository: UserFeatureFlagsRepositoryImpl,
  private val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
  val keyValueStore: KeyValueStore,
  private val blobApplierManager: BlobApplierManager,
  private val syncPlanFactory: (
    args: Args,
    span: Span?,
    syncDataCollector: SyncDataCollector,
    onStateChange: suspend (state: ProjectSyncStatus) -> Unit,
  ) -> SyncPlan,
) : BaseSync<ProjectSync.Args, ProjectSyncStatus>() {
  /**
   * Holds the option of the latest sync started on this instance and is not reset when a sync
   * ends. It stays null until the first executeWorker, so before then isFullSync and
   * isSyncStatusSync return false and runningSyncType returns null.
   */
  private val syncOption: AtomicReference<SyncOption?> by lazy {
    AtomicReference(null)
  }
  override val defaultSyncStarting: ProjectSyncStatus
    get() = ProjectSyncStatus.Syncing.Started

  override val defaultSyncCancelled: ProjectSyncStatus
    get() = ProjectSyncStatus.Canceled

  override val defaultSyncReady: ProjectSyncStatus
    get() = ProjectSyncStatus.Ready

  /**
   * Rebuilt on every executeWorker run: the list is cleared, then the span listener is added, then
   * the push-queue/BRD listener, and they are invoked in that order for each status.
   */
  private val syncStatusListeners = mutableListOf<suspend (state: ProjectSyncStatus) -> Unit>()

  /**
   * Starts a "sync_metadata" span tagged with the sync type and the project type, and adds
   * IS_FIRST_SYNC only for FULL syncs. It then registers a listener that closes the span. On
   * Complete the listener records the collector's item count and marks success when there are no
   * errors, otherwise error "fatal" or "non_fatal". On Canceled it cancels the span. With no
   * tracer the span is null and every span call is skipped, but the collector is still returned.
   */
  private fun setupSyncDataColletor(option: SyncOption, isFirstSync: Boolean): Pair<Span?, SyncDataCollectorImpl> {
    val syncDataCollector = SyncDataCollectorImpl()
    val tracer = network.tracer
    val span = tracer?.startSpan(
      operationData = OperationData(
        operationName = "sync_metadata",
        tags = mapOf(OpenTracerKey.SYNC_TYPE to option.name),
      ),
    )
    span?.setTag(OpenTracerKey.PROJECT_TYPE, projectType.tracerTag())
    if (option == SyncOption.FULL) span?.setTag(OpenTracerKey.IS_FIRST_SYNC, isFirstSync)

    syncStatusListeners.add(listener@{ syncServiceState: ProjectSyncStatus ->
      if (syncServiceState is ProjectSyncStatus.Complete) {
        span?.setPayloadDeltaCount(syncDataCollector.totalItemsSynced())
        if (syncServiceState.errors.isEmpty()) {
          span?.success()
        } else {
          span?.error(if (syncServiceState.hasFatalError) "fatal" else "non_fatal")
        }
      } else if (syncServiceState == ProjectSyncStatus.Canceled) {
        span?.cancel()
      }
    })
    return Pair(span, syncDataCollector)
  }

  /**
   * The try/finally ensures that, even if the plan throws, the push queue ends enabled and a FULL
   * sync still calls BRD onSyncComplete, unless a listener already made that call.
   */
  override suspend fun executeWorker(args: Args) {
    // Push queue changes need reapplying by default, and BRD has not been told the sync completed yet.
    val pushQueueRequiresReapply = AtomicBoolean(true)
    // Starts false, so the first brdManagerOnSyncComplete of a FULL sync reaches BRD and any later
    // call in this run does nothing.
    val brdHasCalledOnSyncComplete = AtomicBoolean(false)
    // A sync that is not on-device clears every option's completion marker and is tagged as a
    // first sync. An on-device sync keeps the markers from earlier runs, and those markers decide
    // the NonBlocking branch below.
    if (!args.onDevice) {
      // Clear succeeded sync stores from a previous sync.
      clearSyncedToCompletion()
    }
    // Keep track of this after the sync has completed and been cleared
    syncOption.set(args.syncOption)
    // Listeners of an earlier sync on this instance are dropped before this sync adds its own.
    syncStatusListeners.clear()
    val (span, syncDataCollector) = setupSyncDataColletor(args.syncOption, !args.onDevice)

    // Finish push queue and BRD handling as the sync status changes.
    syncStatusListeners.add({ syncState: ProjectSyncStatus ->
      when (syncState) {
        // Intermediate states need no push-queue or BRD work.
        ProjectSyncStatus.Ready, ProjectSyncStatus.Syncing.Started, ProjectSyncStatus.Syncing.Blocking -> {}

        // Push Queue Near complete listener code
        is ProjectSyncStatus.Syncing.NonBlocking -> ifInProjectSyncFlag(
          enabled = {
            if (args.syncOption == SyncOption.FULL && !hasPreviouslySyncedToCompletion(args.syncOption)) {
              // With the flag on, a FULL sync that has no completion marker finishes push-queue
              // and BRD work as soon as the blocking tasks end, instead of waiting for Complete.
              // For example, a FULL sync that is not on-device always takes this path, because its
              // markers were just cleared.
              preparePushQueueAndApplyBlobs(pushQueueRequiresReapply)
              pushQueueReapplyChanges(args.syncOption, pushQueueRequiresReapply)
              brdManagerOnSyncComplete(args.syncOption, brdHasCalledOnSyncComplete)
            }
          },
          disabled = {
            pushQueueReapplyChanges(args.syncOption, pushQueueRequiresReapply)
            brdManagerOnSyncComplete(args.syncOption, brdHasCalledOnSyncComplete)
          },
        )

        // Conclude sync
        is ProjectSyncStatus.Complete -> {
          // The marker is written before the blob and push-queue work, so a later on-device FULL
          // sync skips the early NonBlocking handling. If NonBlocking already ran these steps, the
          // AtomicBooleans turn the repeats into no-ops, unless applying blobs re-armed the
          // reapply flag.
          markSyncedToCompletion(args.syncOption)
          preparePushQueueAndApplyBlobs(pushQueueRequiresReapply)
          pushQueueReapplyChanges(args.syncOption, pushQueueRequiresReapply)
          brdManagerOnSyncComplete(args.syncOption, brdHasCalledOnSyncComplete)

          when {
            args.syncOption == SyncOption.FULL -> {
              // Only FULL syncs update the last-sync record.
              projectSyncInfoRepository.setLastSync(projectUid)
            }
          }
        }

        // Push Queue Cancel listener code
        ProjectSyncStatus.Canceled -> ifInProjectSyncFlag(
          enabled = {
            preparePushQueueAndApplyBlobs(pushQueueRequiresReapply)
            pushQueueReapplyChanges(args.syncOption, pushQueueRequiresReapply)
            brdManagerOnSyncComplete(args.syncOption, brdHasCalledOnSyncComplete)
          },
        )
      }
    })

    try {
      // When the flag is on, pending blobs are applied and changes reapplied now, and
      // pushQueueRequiresReapply stays true so a FULL sync reapplies again at the end. When the
      // flag is off, a non-FULL sync disables the queue and a FULL sync prepares it. In both cases
      // only FULL syncs call onBeginSync.
      ifInProjectSyncFlag(
        enabled = {
          preparePushQueueAndApplyBlobs(pushQueueRequiresReapply)

          pushQueue.value.reapplyChanges()
          if (args.syncOption == SyncOption.FULL) {
            brdManager.onBeginSync(projectUid)
          }
        },
        disabled = {
          if (args.syncOption != SyncOption.FULL) {
            pushQueue.value.disable()
          } else {
            pushQueue.value.prepareForProjectSync()
            brdManager.onBeginSync(projectUid)
          }
        },
      )

      Logging.info("ProjectSync", "Starting $syncOption sync")

      // The state callback passes each status to the listeners in order and then to notifyStatus.
      // Only Complete is marked terminal, so Canceled reaches notifyStatus as non-terminal.
      val plan: SyncPlan = syncPlanFactory.invoke(
        args,
        span,
        syncDataCollector,
      ) { status: ProjectSyncStatus ->
        for (listener in syncStatusListeners) {
          listener.invoke(status)
        }
        notifyStatus(status, isTerminal = (status is ProjectSyncStatus.Complete))
      }

      plan.run()
    } finally {
      // Example: a SYNC_STATUS sync with the flag off disabled the queue at start, and no listener
      // reapplies for a non-FULL option, so this forceEnable is what enables the queue again. For
      // a FULL sync it reapplies only if no listener has already used up the flag.
      pushQueueReapplyChanges(args.syncOption, pushQueueRequiresReapply, forceEnable = true)
      brdManagerOnSyncComplete(args.syncOption, brdHasCalledOnSyncComplete)
    }
  }

  /**
   * Acts only when the flag is on and blobs are pending. It readies the queue, re-arms the reapply
   * flag so the next pushQueueReapplyChanges runs again, and applies the blobs, so queued local
   * changes are reapplied on top of them.
   */
  private suspend fun preparePushQueueAndApplyBlobs(
    pushQueueRequiresReapply: AtomicBoolean,
  ) {
    ifInProjectSyncFlag(
      enabled = {
        if (blobApplierManager.hasBlobsToApply()) {
          pushQueue.value.prepareForProjectSync()
          pushQueueRequiresReapply.value = true
          // Blobs should be applied before any push queue reapplication of changes
          blobApplierManager.applyBlobs()
        }
      },
    )
  }

  /**
   * Relies on executeWorker having set syncOption before any Complete arrives, because the !!
   * throws otherwise. A fatal error is logged once for the whole status, and then each TaskError
   * entry is passed to notifyTaskError. Other error kinds appear only in the error count of the
   * log line.
   */
  override suspend fun notifyStatus(syncStatus: ProjectSyncStatus, isTerminal: Boolean) {
    if (syncStatus is ProjectSyncStatus.Complete) {
      Logging.info(tag(this), syncStatus.logString(projectUid, syncOption.value!!))
      if (syncStatus.errors.isNotEmpty()) {
        if (syncStatus.hasFatalError) {
          Logging.error(tag(this), syncStatus.toString(), ProjectSyncError())
        }
        syncStatus.errors.forEach {
          when (val state = it.downloadTaskRunState) {
            is DownloadTaskRunState.Complete.Error.TaskError -> notifyTaskError(state)
            else -> {}
          }
        }
      }
    } else {
      Logging.info(tag(this), syncStatus.toString())
    }
    super.notifyStatus(syncStatus, isTerminal)
  }

  /**
   * Computed once on first use from every DownloadTask entry whose requiredForProjectType accepts
   * this instance's projectType.
   */
  private val allRequiredDownloadTasksForProjectType: Set<DownloadTask> by lazy {
    DownloadTask.entries.filter { task ->
      task.requiredForProjectType(projectType)
    }.toSet()
  }

  /**
   * Returns true only if every required task's success key holds true. A missing key counts as
   * false, and an empty required set yields true.
   */
  fun hasSuccessfullyCompletedRequiredDownloadTasks() =
    allRequiredDownloadTasksForProjectType.all {
      keyValueStore.getBoolean(
        key = it.successKey(projectUid),
        defaultValue = false,
      )
    }

  /**
   * Returns, as a List, the required tasks whose success key is false or absent. An empty result
   * matches the check above returning true.
   */
  fun incompleteRequiredDownloadTasks() =
    allRequiredDownloadTasksForProjectType.filterNot {
      keyValueStore.getBoolean(
        key = it.successKey(projectUid),
        defaultValue = false,
      )
    }

  /**
   * Writes the same value to every required task's key; for example, passing false makes both
   * checks above report every required task as incomplete.
   */
  fun setSuccessfullyCompletedRequiredDownloadTasks(successfullyCompleted: Boolean) {
    allRequiredDownloadTasksForProjectType.forEach { downloadTask ->
      keyValueStore.putBoolean(
        key = downloadTask.successKey(projectUid),
        value = successfullyCompleted,
      )
    }
  }

  /**
   * For a FULL sync whose flag is still armed, it reapplies changes, enables the queue and uses up
   * the flag. Otherwise forceEnable only enables the queue. Non-FULL syncs never reapply here.
   */
  private fun pushQueueReapplyChanges(
    option: SyncOption,
    requiresReapply: AtomicBoolean,
    forceEnable: Boolean = false,
  ) {
    // Reapply at most once per sync, and only for full syncs.
    if (option == SyncOption.FULL && requiresReapply.compareAndSet(true, false)) {
      pushQueue.value.reapplyChanges()
      pushQueue.value.enable()
    } else if (forceEnable) {
      pushQueue.value.enable()
    }
  }

  private fun brdManagerOnSyncComplete(option: SyncOption, hasCalledOnComplete: AtomicBoolean) {
    // Notify BRD at most once per sync, and only for full syncs.
    if (option == SyncOption.FULL && hasCalledOnComplete.compareAndSet(false, true)) {
      brdManager.onSyncComplete(projectUid)
    }
  }

  /**
   * onDevice has no default. It decides whether completion markers are cleared and whether the
   * span is tagged as a first sync.
   */
  class Args(
    internal val cascadeToDependents: Boolean = true,
    internal val onlyServices: Set<BuildBESyncService> = emptySet(),
    internal val runExternalTask: (
      downloadTask: DownloadTask,
      projectUid: ProjectUid,
      completion: (error: DownloadSyncError?) -> Unit,
    ) -> ExternalDownloadTaskCancellable,
    internal val taskStateProviderCallback: (taskStateProvider: TaskStateProvider) -> Unit,
    internal val downloadTaskStateCallback: (state: Map<DownloadTask, DownloadTaskRunState>) -> Unit = {},
    internal val syncOption: SyncOption = SyncOption.FULL,
    internal val concurrentDownloadTasks: Int = DEFAULT_CONCURRENT_TASKS,
    internal val onDevice: Boolean,
  ) : BaseSync.Args

  /**
   * Blocks the calling thread until the base class cancel() returns.
   */
  fun cancelBlocking() {
    runBlocking {
      cancel()
    }
  }

  fun isSyncing(): Boolean = syncStatus() is ProjectSyncStatus.Syncing
  fun isFullSync(): Boolean = syncOption.get() == SyncOption.FULL
  fun isSyncStatusSync(): Boolean = syncOption.get() == SyncOption.SYNC_STATUS
  /**
   * The second argument is true only while a SYNC_STATUS sync is in a Syncing state.
   */
  fun getActionSyncType(): ProjectStateV2.ActionSyncType =
    ProjectStateV2.ActionSyncType.getState(isFullSync(), isSyncStatusSync() && isSyncing())
  /**
   * syncOption keeps its value after a sync ends, so the isRunning() check is what makes this
   * return null once the run is over.
   */
  fun runningSyncType() =
    if (isRunning()) syncOption.get() else null

  fun isSyncingBlockingTasks(): Boolean = syncStatus() is ProjectSyncStatus.Syncing.Blocking
  fun isComplete(): Boolean = syncStatus() is ProjectSyncStatus.Complete

  /**
   * The flag counts as off only when the user has no boolean flag record named IN_PROJECT_SYNC and
   * the project flag is false. A user record counts as on whatever its value. Both lambdas are
   * optional, so a null branch does nothing in its case.
   */
  private suspend fun ifInProjectSyncFlag(
    enabled: (suspend () -> Unit)? = null,
    disabled: (suspend () -> Unit)? = null,
  ) {
    val inProjectSyncUnSetForUser =
      userFeatureFlagsRepository.selectAllBooleanFlags().list().none { it.name == IxleBexUserFeatureFlag.IN_PROJECT_SYNC.flagName }
    val projectFlagSet = projectFeatureFlagsStore.value.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)

    if (inProjectSyncUnSetForUser && !projectFlagSet) {
      disabled?.invoke()
    } else {
      enabled?.invoke()
    }
  }

  /**
   * One key per project and option, so completion of FULL and of SYNC_STATUS syncs is tracked
   * separately.
   */
  private fun hasFullySyncedPreferenceKey(option: SyncOption) =
    "has_fully_synced_$projectUid" + "_$option"

  private fun hasPreviouslySyncedToCompletion(
    option: SyncOption,
  ): Boolean = keyValueStore.getBoolean(
    key = hasFullySyncedPreferenceKey(option),
    defaultValue = false,
  )

  private fun markSyncedToCompletion(option: SyncOption) {
    keyValueStore.putBoolean(
      key = hasFullySyncedPreferenceKey(option),
      value = true,
    )
  }

  private fun removeSyncedToCompletion(option: SyncOption) {
    keyValueStore.remove(hasFullySyncedPreferenceKey(option))
  }

  /**
   * Removes the marker for every SyncOption, not only for the option about to run.
   */
  private fun clearSyncedToCompletion() {
    SyncOption.entries.forEach { syncOption ->
      removeSyncedToCompletion(syncOption)
    }
  }
  companion object {
    const val DEFAULT_CONCURRENT_TASKS = 2

    /**
     * For example, tag(this) inside ProjectSync gives "ProjectSync-ProjectSync".
     */
    fun tag(callsite: Any) = "ProjectSync-${callsite::class.simpleName}"
  }
}
