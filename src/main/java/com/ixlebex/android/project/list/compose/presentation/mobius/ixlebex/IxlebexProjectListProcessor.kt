/*
 * Turns the effects emitted by the IxlebexProjectListMobius loop into work on repositories,
 * executors and preferences, and into actions fed back to the loop. Each effect type has its own
 * handler: a function that picks out its effects with ofType and maps them to actions. invoke
 * shares one subscription to the effect stream among all handlers listed in `effects` and merges
 * what they emit. Handlers with nothing to report, such as sync, remove or refresh, do their work
 * inside map and return Action.None. Init subscribes to five long-lived state streams.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex

import com.evrinex.analyticslib.ProductContext
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.maintenance.MaintenanceModeRunState
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.UserAccountDownloader
import com.ixlebex.android.project.list.compose.domain.BinaryDownloadOptionsStorage
import com.ixlebex.android.project.list.compose.domain.DeviceStorageStatusProvider
import com.ixlebex.android.project.list.compose.domain.ProjectRemover
import com.ixlebex.android.project.list.compose.domain.ProjectSyncExecutor
import com.ixlebex.android.project.list.compose.domain.ProjectsFetcher
import com.ixlebex.android.project.list.compose.domain.ProjectsObservableProvider
import com.ixlebex.android.project.list.compose.domain.ixlebex.IxlebexProjectData
import com.ixlebex.android.project.list.compose.domain.ixlebex.ProjectLeaveExecutor
import com.ixlebex.android.project.list.compose.presentation.model.ProjectsFetchStatus
import com.ixlebex.android.project.list.compose.presentation.model.SyncDownloadOptions
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.ProjectType
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Contains side effects for [IxlebexProjectListMobius].
 */
class IxlebexProjectListProcessor(
  private val networkState: NetworkState,
  private val preferences: Preferences,
  private val projectRepository: ProjectRepository,
  private val projectsFetcher: ProjectsFetcher,
  private val projectsObservableProvider: ProjectsObservableProvider<ProjectModel.IxleBex, IxlebexProjectData>,
  private val projectSyncExecutor: ProjectSyncExecutor,
  private val projectRemover: ProjectRemover,
  private val projectLeaveExecutor: ProjectLeaveExecutor,
  private val binaryDownloadOptionsStorage: BinaryDownloadOptionsStorage,
  private val userAccountRepository: UserAccountRepository,
  private val userAccountDownloader: UserAccountDownloader,
  private val deviceStorageStatusProvider: DeviceStorageStatusProvider,
  private val maintenanceModeRunState: MaintenanceModeRunState,
  @IoScheduler private val ioScheduler: Scheduler,
  @DbScheduler private val dbScheduler: Scheduler
) : Function1<Observable<IxlebexProjectListMobius.Effect>, Observable<out IxlebexProjectListMobius.Action>> {

  /**
   * Each Init effect subscribes to five long-lived sources: connectivity, storage status, project
   * list, maintenance mode and the IXLEBEX user account state. Each source emits its own Processor
   * action. Because switchMap is used, a second Init disposes the previous five subscriptions
   * before subscribing again, so the loop never gets two copies of each action.
   */
  private val initialize: (Observable<IxlebexProjectListMobius.Effect>) -> Observable<IxlebexProjectListMobius.Action> =
    { effects: Observable<IxlebexProjectListMobius.Effect> ->
      effects.ofType(IxlebexProjectListMobius.Effect.Init::class.java).switchMap {
        // merge emits from all five sources as each one produces a value, with no ordering between
        // them; the user account Flowable is first converted to an Observable so it can be merged.
        Observable.merge(
          listOf(
            networkState.observeConnection()
              .map(IxlebexProjectListMobius.Action.Processor::InternetConnectionChanged),

            deviceStorageStatusProvider.status.map(IxlebexProjectListMobius.Action.Processor::DeviceStorageStatusFetched),

            projectsObservableProvider()
              .map(IxlebexProjectListMobius.Action.Processor::ProjectsUpdated),

            maintenanceModeRunState.streamState().map(IxlebexProjectListMobius.Action.Processor::MaintenanceModeStateChanged),

            userAccountRepository.userAccountStateFlowable(ProjectMode.IXLEBEX)
              .toObservable()
              .map(IxlebexProjectListMobius.Action.Processor::UserLicenseAccountState)
          )
        )
      }
    }

  private val refreshStorageStatus: (Observable<IxlebexProjectListMobius.Effect>) -> Observable<IxlebexProjectListMobius.Action> =
    { effects ->
      effects.ofType(IxlebexProjectListMobius.Effect.RefreshStorage::class.java).map {
        // This handler never emits a storage status itself; DeviceStorageStatusFetched is produced
        // only by the status stream subscribed in initialize.
        deviceStorageStatusProvider.refresh()
        IxlebexProjectListMobius.Action.None
      }
    }

  /**
   * Resolves which binary download options to pass to the sync. For a Default request, the IXLEBEX
   * type-wide defaults are used. For a Project request, the options saved for that projectUid are
   * used. Neither branch writes to storage.
   */
  private val syncProject: (Observable<IxlebexProjectListMobius.Effect>) -> Observable<IxlebexProjectListMobius.Action> =
    { effects ->
      effects.ofType(IxlebexProjectListMobius.Effect.SyncProject::class.java).map { effect ->
        projectSyncExecutor.execute(
          projectUid = effect.projectUid,
          isRefresh = effect.isRefresh,
          sendNotification = effect.sendNotification,
          binaryDownloadOptions = when (effect.downloadOptions) {
            is SyncDownloadOptions.Default -> binaryDownloadOptionsStorage.getDefault(projectType = ProjectType.IXLEBEX)
            is SyncDownloadOptions.Project -> binaryDownloadOptionsStorage.get(effect.projectUid)
          },
          projectMode = ProjectMode.IXLEBEX,
          syncOrigin = effect.syncOrigin
        )

        // The value returned by projectSyncExecutor.execute is discarded; the loop only receives
        // None.
        IxlebexProjectListMobius.Action.None
      }
    }

  /**
   * Handles a sync for which the effect carries its own download options, rather than a sync that
   * chooses default or stored options.
   */
  private val syncProjectWithDownloadOptions:
    (Observable<IxlebexProjectListMobius.Effect>) -> Observable<IxlebexProjectListMobius.Action> =
    { effects ->
      effects.ofType(IxlebexProjectListMobius.Effect.SyncProjectWithDownloadOptions::class.java).map {
        // Saving the options before starting the sync means a later SyncProject for the same uid
        // with SyncDownloadOptions.Project will read these options through
        // binaryDownloadOptionsStorage.get.
        binaryDownloadOptionsStorage.save(
          projectUid = it.projectUid,
          downloadOptions = it.binaryDownloadOptions
        )
        projectSyncExecutor.execute(
          projectUid = it.projectUid,
          isRefresh = it.isRefresh,
          sendNotification = it.sendNotification,
          binaryDownloadOptions = it.binaryDownloadOptions,
          projectMode = ProjectMode.IXLEBEX,
          syncOrigin = it.syncOrigin
        )

        IxlebexProjectListMobius.Action.None
      }
    }

  /**
   * Deletes the project through projectRemover, then clears any pending uploads recorded for the
   * project's uid.
   */
  private val removeProject: (Observable<IxlebexProjectListMobius.Effect>) -> Observable<IxlebexProjectListMobius.Action> =
    { effects: Observable<IxlebexProjectListMobius.Effect> ->
      effects.ofType(IxlebexProjectListMobius.Effect.RemoveProject::class.java).map { effect ->
        projectRemover.remove(effect.project)

        // A count of zero skips the delete call entirely; the uid string is wrapped as a
        // ProjectUid for both repository calls.
        if (projectRepository.getPGProjectPendingUploadsCount(ProjectUid(effect.project.uid)) > 0) {
          projectRepository.deletePGProjectPendingUploads(ProjectUid(effect.project.uid))
        }

        IxlebexProjectListMobius.Action.None
      }
    }

  /**
   * The leave executor returns a stream of statuses, and each status is forwarded as a
   * ProjectLeaveStatusChanged action. Because switchMap is used, a new LeaveProject effect
   * unsubscribes from the previous leave's status stream, so only the latest leave reports
   * progress.
   */
  private val leaveProject: (Observable<IxlebexProjectListMobius.Effect>) -> Observable<IxlebexProjectListMobius.Action> =
    { effects: Observable<IxlebexProjectListMobius.Effect> ->
      effects.ofType(IxlebexProjectListMobius.Effect.LeaveProject::class.java).switchMap { effect ->
        projectLeaveExecutor.execute(effect.project).map {
          IxlebexProjectListMobius.Action.Processor.ProjectLeaveStatusChanged(
            status = it
          )
        }
      }
    }

  /**
   * Connectivity is read once for each RefreshProjects effect. When it is false, the inner stream
   * is empty and no fetch status is emitted. When it is true, each fetcher status is mapped to a
   * ProjectsFetchStatusChanged action. flatMap keeps earlier fetches' status streams alive when
   * another refresh arrives.
   */
  @Suppress("RxSubscribeOnError")
  private val refreshProjects: (Observable<IxlebexProjectListMobius.Effect>) -> Observable<IxlebexProjectListMobius.Action> =
    { effects: Observable<IxlebexProjectListMobius.Effect> ->
      effects.ofType(IxlebexProjectListMobius.Effect.RefreshProjects::class.java)
        .map { Observable.just(networkState.isConnected) }
        .flatMap { connected ->
          connected.filter { isConnected -> isConnected }
            .flatMap<IxlebexProjectListMobius.Action.Processor> {
              projectsFetcher.fetch()
                .map { status: ProjectsFetcher.Status ->
                  val fetchStatus = when (status) {
                    // The when over the three fetcher statuses is exhaustive, so each
                    // ProjectsFetcher.Status maps to exactly one presentation-layer
                    // ProjectsFetchStatus.
                    ProjectsFetcher.Status.IN_PROGRESS -> ProjectsFetchStatus.InProgress
                    ProjectsFetcher.Status.SUCCESS -> ProjectsFetchStatus.Success
                    ProjectsFetcher.Status.FAILURE -> ProjectsFetchStatus.Failure
                  }
                  IxlebexProjectListMobius.Action.Processor.ProjectsFetchStatusChanged(
                    status = fetchStatus
                  )
                }
            }
        }
    }

  private val refreshUser: (Observable<IxlebexProjectListMobius.Effect>) -> Observable<IxlebexProjectListMobius.Action> =
    { effects: Observable<IxlebexProjectListMobius.Effect> ->
      effects.ofType(IxlebexProjectListMobius.Effect.RefreshUser::class.java).map {
        // The download result is not inspected; the loop receives None whatever the outcome.
        userAccountDownloader.download()
        IxlebexProjectListMobius.Action.None
      }
    }

  private val checkNetworkState: (Observable<IxlebexProjectListMobius.Effect>) -> Observable<IxlebexProjectListMobius.Action> =
    { effects: Observable<IxlebexProjectListMobius.Effect> ->
      effects.ofType(IxlebexProjectListMobius.Effect.CheckNetworkState::class.java).map {
        // Reports the current connectivity on demand, whereas initialize reports each change from
        // the observeConnection stream.
        IxlebexProjectListMobius.Action.Processor.InternetConnectionChanged(isConnected = networkState.isConnected)
      }
    }

  /**
   * Unlike the other handlers, this one has no explicit function type; its type is inferred from
   * the lambda.
   */
  private val updateProductContext = { effects: Observable<IxlebexProjectListMobius.Effect> ->
    effects.ofType(IxlebexProjectListMobius.Effect.SetIxlebexProductContext::class.java).map {
      // The raw value of ProductContext.IXLEBEX is what gets stored in preferences.
      preferences.productContext = ProductContext.IXLEBEX.rawValue
      IxlebexProjectListMobius.Action.None
    }
  }

  // Merges the actions of every effect handler, each applied to the incoming effects.
  override fun invoke(
    effects: Observable<IxlebexProjectListMobius.Effect>
  ): Observable<out IxlebexProjectListMobius.Action> = effects.publish { shared ->
    Observable.merge(this.effects.map { transform -> shared.compose { transform(it) } })
  }

  /**
   * Kotlin runs property initializers in declaration order, so this list must stay below every
   * handler it names; if it were declared above them, it would capture null handlers. A handler
   * left out of this list never receives effects.
   */
  private val effects = listOf(
    initialize,
    syncProject,
    syncProjectWithDownloadOptions,
    removeProject,
    leaveProject,
    refreshProjects,
    refreshStorageStatus,
    refreshUser,
    checkNetworkState,
    updateProductContext,
  )

  /**
   * Holds the same injected dependencies as the processor, so the processor itself needs no
   * injectable constructor.
   */
  class Factory @Inject constructor(
    private val networkState: NetworkState,
    private val preferences: Preferences,
    private val projectRepository: ProjectRepository,
    private val projectsFetcher: ProjectsFetcher,
    private val projectsObservableProvider: ProjectsObservableProvider<ProjectModel.IxleBex, IxlebexProjectData>,
    private val projectSyncExecutor: ProjectSyncExecutor,
    private val projectRemover: ProjectRemover,
    private val projectLeaveExecutor: ProjectLeaveExecutor,
    private val binaryDownloadOptionsStorage: BinaryDownloadOptionsStorage,
    private val userAccountRepository: UserAccountRepository,
    private val userAccountDownloader: UserAccountDownloader,
    private val deviceStorageStatusProvider: DeviceStorageStatusProvider,
    private val maintenanceModeRunState: MaintenanceModeRunState,
    @IoScheduler private val ioScheduler: Scheduler,
    @DbScheduler private val dbScheduler: Scheduler
  ) {
    // Every call builds a new processor with its own handler functions, all sharing the same
    // injected dependency instances.
    fun create(): IxlebexProjectListProcessor = IxlebexProjectListProcessor(
      networkState,
      preferences,
      projectRepository,
      projectsFetcher,
      projectsObservableProvider,
      projectSyncExecutor,
      projectRemover,
      projectLeaveExecutor,
      binaryDownloadOptionsStorage,
      userAccountRepository,
      userAccountDownloader,
      deviceStorageStatusProvider,
      maintenanceModeRunState,
      ioScheduler,
      dbScheduler
    )
  }
}
