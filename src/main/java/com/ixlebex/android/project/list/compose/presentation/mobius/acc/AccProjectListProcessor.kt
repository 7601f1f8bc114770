/*
 * Handles each effect of AccProjectListMobius by calling a domain collaborator and turning the
 * outcome into an AccProjectListMobius action. The processor is itself a function from an effect
 * stream to an action stream. invoke shares the incoming effects, hands them to every handler in
 * the effects list, and merges what the handlers return. Each handler keeps only its own effect
 * type via ofType. Init, RefreshProjects and RefreshStorage open streams with switchMap, while the
 * rest run a synchronous side effect with map and answer with one action. Project syncs from two
 * different effects both go through syncProject, which resolves binary download options from
 * BinaryDownloadOptionsStorage and runs in ProjectMode.BUILD.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.android.project.list.ProjectListTab
import com.evrinex.analyticslib.ProductContext
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.filesystem.CacheDirectorySwitchRunState
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.maintenance.MaintenanceModeRunState
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.sync.ProjectDeleteRunState
import com.ixlebex.android.helpers.DeprecationCheck
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.project.list.compose.domain.BinaryDownloadOptionsStorage
import com.ixlebex.android.project.list.compose.domain.DeviceStorageStatusProvider
import com.ixlebex.android.project.list.compose.domain.FailedTasksObservableProvider
import com.ixlebex.android.project.list.compose.domain.FiltersCleaner
import com.ixlebex.android.project.list.compose.domain.LicensingCheckObservableProvider
import com.ixlebex.android.project.list.compose.domain.MfaCheckObservableProvider
import com.ixlebex.android.project.list.compose.domain.ProjectComponentsResetter
import com.ixlebex.android.project.list.compose.domain.ProjectDownloadCanceller
import com.ixlebex.android.project.list.compose.domain.ProjectLicenseSyncExecutor
import com.ixlebex.android.project.list.compose.domain.ProjectListAnalyticsDispatcher
import com.ixlebex.android.project.list.compose.domain.ProjectRemover
import com.ixlebex.android.project.list.compose.domain.ProjectSyncExecutor
import com.ixlebex.android.project.list.compose.domain.ProjectsFetcher
import com.ixlebex.android.project.list.compose.domain.ProjectsObservableProvider
import com.ixlebex.android.project.list.compose.domain.ProjectsOnDeviceStatesInitializer
import com.ixlebex.android.project.list.compose.domain.UnusableExternalStorageChecker
import com.ixlebex.android.project.list.compose.domain.acc.AccProjectData
import com.ixlebex.android.project.list.compose.presentation.model.SyncDownloadOptions
import com.ixlebex.pgfoundation.PGFoundationContext

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.ofType
import javax.inject.Inject

/**
 * Serves as the effect handler by implementing the function type from an effect observable to an
 * action observable, so it can be passed wherever such a transformer is expected; every
 * collaborator arrives by constructor injection and is held for the object's lifetime.
 */
class AccProjectListProcessor @Inject constructor(
    internal val networkState: NetworkState,
    internal val pgFoundationContext: PGFoundationContext,
    internal val preferences: Preferences,
    internal val projectsObservableProvider: ProjectsObservableProvider<ProjectModel.Build, AccProjectData>,
    internal val projectsFetcher: ProjectsFetcher,
    internal val projectsOnDeviceStatesInitializer: ProjectsOnDeviceStatesInitializer,
    private val projectSyncExecutor: ProjectSyncExecutor,
    internal val projectDownloadCanceller: ProjectDownloadCanceller,
    internal val projectRemover: ProjectRemover,
    internal val projectDeleteRunState: ProjectDeleteRunState,
    internal val projectLicenseSyncExecutor: ProjectLicenseSyncExecutor,
    private val failedTasksObservableProvider: FailedTasksObservableProvider,
    internal val binaryDownloadOptionsStorage: BinaryDownloadOptionsStorage,
    private val licensingCheckObservableProvider: LicensingCheckObservableProvider,
    private val userAccountRepository: UserAccountRepository,
    internal val mfaCheckObservableProvider: MfaCheckObservableProvider,
    internal val maintenanceModeRunState: MaintenanceModeRunState,
    internal val maintenanceModeManager: MaintenanceModeManager,
    internal val deprecationCheck: DeprecationCheck,
    internal val filtersCleaner: FiltersCleaner,
    internal val deviceStorageStatusProvider: DeviceStorageStatusProvider,
    internal val unusableExternalStorageChecker: UnusableExternalStorageChecker,
    internal val cacheDirectorySwitchRunState: CacheDirectorySwitchRunState,
    internal val projectComponentsResetter: ProjectComponentsResetter,
    internal val analyticsDispatcher: ProjectListAnalyticsDispatcher,
    @IoScheduler private val ioScheduler: Scheduler,
    @DbScheduler internal val dbScheduler: Scheduler
) : (Observable<AccProjectListMobius.Effect>) -> Observable<out AccProjectListMobius.Action> {

    // Every handler is composed onto the effect stream and their actions are merged into one stream.
    override fun invoke(effects: Observable<AccProjectListMobius.Effect>): Observable<out AccProjectListMobius.Action> =
        effects.publish { shared ->
            Observable.merge(this.effects.map { handler -> shared.compose(handler) })
        }

    // Init opens long-lived licensing streams; switchMap disposes those of an earlier Init when a
    // new one arrives, so repeated Init effects do not leave duplicate subscriptions emitting the
    // same license actions.
    private val initialize: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.Init>()
                .switchMap(this::initializeEffectHandler)
        }

    // A newer RefreshProjects disposes an unfinished fetch, so only the latest refresh produces
    // its actions.
    private val refreshProjects: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.RefreshProjects>()
                .switchMap(this::refreshProjectsEffectHandler)
        }

    // The callable in refreshStorageEffectHandler runs when switchMap subscribes to it, on the
    // thread that delivered the effect, since no scheduler is applied anywhere on this path.
    private val refreshStorage: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.RefreshStorage>()
                .switchMap(this::refreshStorageEffectHandler)
        }

    // This and the following map-based handlers run their side effect synchronously and in arrival
    // order, on the thread that emits the effect, and each effect yields exactly one action; a
    // collaborator that throws becomes an error on the merged stream, which ends it for every
    // handler.
    private val resetProjectComponents: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.ResetProjectComponents>()
                .map(this::resetProjectComponentsEffectHandler)
        }

    // No de-duplication applies here: two SyncLicense effects for the same project call execute
    // twice.
    private val syncLicense: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.SyncLicense>()
                .map(this::syncLicenseEffectHandler)
        }

    // The effect carries its own download options choice; syncProject decides how that choice is
    // turned into concrete options.
    private val syncProject: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.SyncProject>()
                .map(this::syncProjectEffectHandler)
        }

    // Saves the options and syncs in one step, so the sync reads back exactly what the effect
    // supplied.
    private val syncProjectWithDownloadOptions: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.SyncProjectWithDownloadOptions>()
                .map(this::syncProjectWithDownloadOptionsEffectHandler)
        }

    // Only stores the options; unlike syncProjectWithDownloadOptions, no sync follows.
    private val saveBinaryDownloadOptions: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.SaveBinaryDownloadOptions>()
                .map(this::saveBinaryDownloadOptionsEffectHandler)
        }

    // Each cancel effect reaches the canceller once, even if the download has already finished.
    private val cancelProjectDownload: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.CancelProjectDownload>()
                .map(this::cancelProjectDownloadEffectHandler)
        }

    // Removal is triggered synchronously; its progress is not reported through this handler.
    private val removeProject: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.RemoveProject>()
                .map(this::removeProjectEffectHandler)
        }

    private val dismissMaintenanceMode: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.DismissMaintenanceMode>()
                .map(this::dismissMaintenanceModeEffectHandler)
        }

    // The only map-based handler whose action carries state rather than being None.
    private val checkNetworkState: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.CheckNetworkState>()
                .map(this::checkNetworkStateEffectHandler)
        }

    // Analytics effects share the same merged stream, so a throwing dispatcher also ends it.
    private val dispatchAnalyticsEvent: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.DispatchAnalyticsEvent>()
                .map(this::dispatchAnalyticsEventEffectHandler)
        }

    // Runs each time the tab changes, overwriting the previously stored context.
    private val updateProductContext: (Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action> =
        { effects ->
            effects.ofType<AccProjectListMobius.Effect.UpdateProductContext>()
                .map(this::updateProductContextEffectHandler)
        }

    // Kotlin runs property initializers in declaration order, so this list must stay below every
    // handler property it names; moving it above them would fill it with nulls that invoke would
    // then try to compose.
    private val effects: List<(Observable<AccProjectListMobius.Effect>) -> Observable<AccProjectListMobius.Action>> = listOf(
        initialize,
        refreshProjects,
        refreshStorage,
        resetProjectComponents,
        syncLicense,
        syncProject,
        cancelProjectDownload,
        removeProject,
        saveBinaryDownloadOptions,
        syncProjectWithDownloadOptions,
        dismissMaintenanceMode,
        checkNetworkState,
        updateProductContext,
        dispatchAnalyticsEvent,
    )

    // The effect carries nothing used here. The merged stream stays subscribed until the next Init
    // or until the action stream is disposed, relaying every license result, account state and
    // license check change as it arrives.
    private fun initializeEffectHandler(effect: AccProjectListMobius.Effect.Init): Observable<AccProjectListMobius.Action> =
        Observable.merge(licensingObservable(), failedTasksObservable())

    // Offline, nothing is emitted; online, each fetch status becomes an action.
    private fun refreshProjectsEffectHandler(effect: AccProjectListMobius.Effect.RefreshProjects): Observable<AccProjectListMobius.Action> =
        // As RefreshProjectsEffectHandler: fetch only when online, reporting the fetch status.
        Observable.just(networkState.isConnected()).filter { isConnected -> isConnected }
            .flatMap { projectsFetcher.fetch().map<AccProjectListMobius.Action> { status -> ProjectsFetchStatusMapper(status) } }

    private fun refreshStorageEffectHandler(effect: AccProjectListMobius.Effect.RefreshStorage): Observable<AccProjectListMobius.Action> =
        // As RefreshStorageEffectHandler: the status itself streams from Init; here it is only
        // refreshed, the stored filters cleared and unusable external storage reported.
        Observable.fromCallable {
            // These three calls run in this order inside one callable, each only after the
            // previous one returns, so reordering them changes the state that filtersCleaner and
            // isUnusable run against.
            deviceStorageStatusProvider.refresh()
            filtersCleaner()
            // This Boolean is the callable's result: false completes the stream with no action,
            // and true becomes a single UnusableExternalStorage action.
            unusableExternalStorageChecker.isUnusable()
        }
            .filter { isUnusable -> isUnusable }
            .map<AccProjectListMobius.Action> { AccProjectListMobius.Action.Processor.UnusableExternalStorage }

    // The result of the call is not reported here, so the handler returns None only to keep one
    // action per effect.
    private fun resetProjectComponentsEffectHandler(effect: AccProjectListMobius.Effect.ResetProjectComponents): AccProjectListMobius.Action {
        projectComponentsResetter.reset()
        return AccProjectListMobius.Action.None
    }

    // Same pattern: the license sync is started for effect.projectUid and only None goes back.
    private fun syncLicenseEffectHandler(effect: AccProjectListMobius.Effect.SyncLicense): AccProjectListMobius.Action {
        projectLicenseSyncExecutor.execute(effect.projectUid)
        return AccProjectListMobius.Action.None
    }

    private fun syncProjectEffectHandler(effect: AccProjectListMobius.Effect.SyncProject): AccProjectListMobius.Action {
        // All five values are passed through from the effect unchanged, including its own
        // downloadOptions.
        syncProject(effect.projectUid, effect.isRefresh, effect.sendNotification, effect.downloadOptions, effect.syncOrigin)
        return AccProjectListMobius.Action.None
    }

    private fun syncProjectWithDownloadOptionsEffectHandler(
        effect: AccProjectListMobius.Effect.SyncProjectWithDownloadOptions
    ): AccProjectListMobius.Action {
        // Must come before the sync, because with SyncDownloadOptions.Project, syncProject reads
        // the options back from the same storage by projectUid.
        binaryDownloadOptionsStorage.save(effect.projectUid, effect.binaryDownloadOptions)
        // isRefresh is fixed at false and sendNotification at true whatever the effect holds. For
        // example, an effect for "p1" carrying options O first saves O, then executes a sync of
        // "p1" using O in ProjectMode.BUILD.
        syncProject(effect.projectUid, false, true, SyncDownloadOptions.Project, effect.syncOrigin)
        return AccProjectListMobius.Action.None
    }

    private fun saveBinaryDownloadOptionsEffectHandler(effect: AccProjectListMobius.Effect.SaveBinaryDownloadOptions): AccProjectListMobius.Action {
        binaryDownloadOptionsStorage.save(effect.projectUid, effect.binaryDownloadOptions)
        return AccProjectListMobius.Action.None
    }

    private fun cancelProjectDownloadEffectHandler(effect: AccProjectListMobius.Effect.CancelProjectDownload): AccProjectListMobius.Action {
        // Unlike the other handlers, the canceller takes the uid wrapped in ProjectUid rather than
        // as a raw String.
        projectDownloadCanceller.cancel(ProjectUid(effect.projectUid))
        return AccProjectListMobius.Action.None
    }

    private fun removeProjectEffectHandler(effect: AccProjectListMobius.Effect.RemoveProject): AccProjectListMobius.Action {
        // Receives the whole project object from the effect, not just its uid.
        projectRemover.remove(effect.project)
        return AccProjectListMobius.Action.None
    }

    private fun dismissMaintenanceModeEffectHandler(effect: AccProjectListMobius.Effect.DismissMaintenanceMode): AccProjectListMobius.Action {
        // Writes true on every dismissal; nothing in this class ever sets the flag back to false.
        maintenanceModeManager.setUserNotifiedOfMaintenance(true)
        return AccProjectListMobius.Action.None
    }

    // Reads connectivity once, at the moment the effect is handled, so the action reflects the
    // state at that moment rather than following later changes.
    private fun checkNetworkStateEffectHandler(effect: AccProjectListMobius.Effect.CheckNetworkState): AccProjectListMobius.Action =
        AccProjectListMobius.Action.Processor.InternetConnectionChanged(networkState.isConnected())

    private fun dispatchAnalyticsEventEffectHandler(effect: AccProjectListMobius.Effect.DispatchAnalyticsEvent): AccProjectListMobius.Action {
        // The effect itself is forwarded, and turning it into an analytics event is left to the
        // dispatcher.
        analyticsDispatcher.dispatch(effect)
        return AccProjectListMobius.Action.None
    }

    // As UpdateProductContextEffectHandler: the tab's product context is stored in preferences.
    private fun updateProductContextEffectHandler(effect: AccProjectListMobius.Effect.UpdateProductContext): AccProjectListMobius.Action {
        // The when is used as an expression, so it must cover every ProjectListTab; adding a tab
        // fails to compile until it is mapped here.
        preferences.productContext = when (effect.tab) {
            ProjectListTab.IXLEBEX -> ProductContext.IXLEBEX.rawValue
            // The BUILD tab stores the rawValue of ProductContext.ACC, not a context named after
            // the tab.
            ProjectListTab.BUILD -> ProductContext.ACC.rawValue
        }
        return AccProjectListMobius.Action.None
    }

    // Shared by syncProjectEffectHandler and syncProjectWithDownloadOptionsEffectHandler. It is
    // internal, so other code in the module can call it too, and it resolves the download options
    // at call time before handing everything to the executor.
    internal fun syncProject(
        projectUid: String,
        isRefresh: Boolean,
        sendNotification: Boolean,
        downloadOptions: SyncDownloadOptions,
        syncOrigin: ProjectSyncOrigin,
    ) {
        // The mode passed is ProjectMode.BUILD for every caller.
        projectSyncExecutor.execute(
            projectUid,
            isRefresh,
            sendNotification,
            when(downloadOptions) {
                is SyncDownloadOptions.Default -> binaryDownloadOptionsStorage.getDefault(downloadOptions.projectType)
                // Default uses the type-wide defaults for downloadOptions.projectType, while
                // Project reads the options saved for this projectUid.
                SyncDownloadOptions.Project -> binaryDownloadOptionsStorage.get(projectUid)
            },
            ProjectMode.BUILD,
            syncOrigin
        )
    }

    // Merges three independent sources, each mapped to its own action type; merge interleaves them
    // as they emit, and an error from any one of them ends the combined stream.
    private fun licensingObservable(): Observable<AccProjectListMobius.Action> =
        Observable.merge(
            userAccountRepository.isBuildLicenseAuthorized().toObservable()
                .map { AccProjectListMobius.Action.Processor.UserLicenseResult(it) },
            userAccountRepository.userAccountStateFlowable(ProjectMode.BUILD).toObservable()
                .map { AccProjectListMobius.Action.Processor.UserLicenseAccountState(it) },
            licensingCheckObservableProvider()
                .map { AccProjectListMobius.Action.Processor.LicenseCheckStatusChanged(it) }
        )

    // Starts from a fixed false value, so the filter lets nothing through to the failed tasks stream.
    private fun failedTasksObservable(): Observable<AccProjectListMobius.Action> =
        Observable.just(false)
            .filter { it }
            .flatMap {
                failedTasksObservableProvider()
                    .map { AccProjectListMobius.Action.Processor.ProjectSyncTasksFailed(it) }
            }
}
