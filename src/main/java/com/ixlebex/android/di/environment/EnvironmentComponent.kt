/*
 * Defines the Dagger subcomponent that holds every object tied to one selected RegionEnvironment:
 * Anvil merges into it all modules and interfaces contributed to EnvironmentScope, such as the
 * ones in this package. A parent creates it through Factory, passing the region, and that instance
 * then reaches every provider that asks for RegionEnvironment, for example the Retrofit services
 * that take their base URLs from it. Callers either read the exposed properties and functions
 * directly or call one of the inject overloads to fill @Inject members of app, activity, service
 * and fragment classes. User-level objects come from the child UserComponent.Factory, and
 * EnvironmentResourceDisposer tears down this environment's state before the component is dropped.
 */
package com.ixlebex.android.di.environment

import android.content.Context

import coil.ImageLoader

import com.bugsnag.android.Client
import com.lightstep.tracer.android.Tracer
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.activities.BaseProjectScopedActivity
import com.ixlebex.android.activities.BaseUserScopedActivity
import com.ixlebex.android.activities.HomeActivity
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.di.user.UserComponent
import com.ixlebex.android.dmodel.repository.AnnotationRepository
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.EnvironmentCoroutineScope
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.di.MainOkHttpClient
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.helpers.IDeprecationCheck
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sync.BrdAggregateStatusState
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.domain.sync.BrdDownloadStatusState
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.sync.DownloadTaskStatusState
import com.ixlebex.android.domain.sync.GlobalSyncStatusState
import com.ixlebex.android.domain.sync.ProjectSyncStatusState
import com.ixlebex.android.domain.sync.SyncOptionState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.features.notifications.NotificationsUpdater
import com.ixlebex.android.features.whatsnew.contentful.ContentfulRepository
import com.ixlebex.android.helpers.MaintenanceModeHelper
import com.ixlebex.android.helpers.UserAccountMapper
import com.ixlebex.android.helpers.UserAccountRepository
import com.ixlebex.android.init.EnvironmentInitializer
import com.ixlebex.android.io.auth.JWTTokenDecoder
import com.ixlebex.android.io.auth.UserSessionGateway
import com.ixlebex.android.io.oss.OSSUploadFileHelper
import com.ixlebex.android.log.BackgroundSyncLogger
import com.ixlebex.android.log.NetworkLogger
import com.ixlebex.android.login.AuthenticationEmailActivity
import com.ixlebex.android.login.AuthenticationPasswordActivity
import com.ixlebex.android.login.BaseAutodeskAuthActivity
import com.ixlebex.android.login.CreateAccountActivity
import com.ixlebex.android.login.DebugOptionsActivity
import com.ixlebex.android.login.LandingActivity
import com.ixlebex.android.login.LegacySignUpActivity
import com.ixlebex.android.login.LoginBreadcrumbs
import com.ixlebex.android.logout.LogoutService
import com.ixlebex.android.nettasks.PGFoundationNetwork
import com.ixlebex.android.nettasks.UserAccountDownloader
import com.ixlebex.android.permissions.PGPermissionManager
import com.ixlebex.android.project.list.ProjectUpdateDialogFragment
import com.ixlebex.android.push.PushItemFactory
import com.ixlebex.android.services.CacheDirectorySwitchService
import com.ixlebex.android.services.GlobalSyncService
import com.ixlebex.android.services.ProjectDeleteService
import com.ixlebex.android.services.ProjectSyncService
import com.ixlebex.android.services.ResourceDownloadService
import com.ixlebex.android.services.retrofit.CApiService
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.services.retrofit.PhotoService
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService
import com.ixlebex.elephant.ProfilingReportReceiver
import com.ixlebex.pgfoundation.PGFoundationAnonymousContext
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.squareup.anvil.annotations.MergeSubcomponent
import com.squareup.picasso.Picasso

import dagger.BindsInstance
import dagger.Subcomponent

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

/**
 * Any module or interface annotated with ContributesTo for EnvironmentScope is merged in when the
 * code is compiled, so a new binding added there needs no change to this interface unless callers
 * must read it directly.
 */
@MergeSubcomponent(scope = EnvironmentScope::class)
@EnvironmentScope
interface EnvironmentComponent {

    /**
     * The AppContext qualifier keeps this Context binding separate from any other Context binding,
     * so consumers must use the same qualifier to get it.
     */
    @AppContext
    fun appContext(): Context

    fun pushItemFactory(): PushItemFactory

    /**
     * Each property below is a provision method: Dagger generates a getter that returns the
     * binding, and the instance is shared across calls only where the binding itself is scoped.
     */
    val bugsnagClient: Client
    val permissionManager: PGPermissionManager
    val picasso: Picasso
    val imageLoader: ImageLoader
    val pgFoundationContext: PGFoundationContext
    val pgFoundationAnonymousContext: PGFoundationAnonymousContext
    val globalObjectRepository: GlobalObjectRepository
    val environment: RegionEnvironment
    val appMode: AppMode
    /**
     * Both services are Retrofit clients whose base URLs come from the RegionEnvironment bound in
     * Factory.create.
     */
    val cacahuete: CacahueteService
    val capi: CApiService
    val projectRepository: ProjectRepository
    val ossUploadFileHelper: OSSUploadFileHelper
    val profilingReportReceiver: ProfilingReportReceiver
    val app: IxleBexApp
    val tracer: Tracer
    val networkLogger: NetworkLogger
    val jwtTokenDecoder: JWTTokenDecoder
    val userSessionGateway: UserSessionGateway
    val photoService: PhotoService
    val pgFoundationNetwork: PGFoundationNetwork
    val userAccountDownloader: UserAccountDownloader
    val userAccountMapper: UserAccountMapper
    val userAccountRepository: UserAccountRepository
    val downloadTaskStatusState: DownloadTaskStatusState
    val syncOptionState: SyncOptionState
    /**
     * The property name differs from its type, SyncStateStorage; callers use the name shown here.
     */
    val downloadSyncStateStorage: SyncStateStorage
    val brdDownloadProgressState: BrdDownloadProgressState
    val brdDownloadStatusState: BrdDownloadStatusState
    val brdAggregateStatusState: BrdAggregateStatusState
    val brdRunState: BrdRunState
    val projectSyncStatusState: ProjectSyncStatusState
    val globalSyncStatusState: GlobalSyncStatusState
    val loginBreadcrumbs: LoginBreadcrumbs
    val maintenanceModeHelper: MaintenanceModeHelper
    val contentfulRepository: ContentfulRepository
    val environmentInitializer: EnvironmentInitializer
    val assetApiService: IxleBexAssetApiService
    val analytics: AnalyticsFacade
    val annotationRepository: AnnotationRepository
    /**
     * Its dispose call clears coroutines, subscriptions, databases, preferences and per-project
     * state for this environment, so it must run before the component is replaced.
     */
    val environmentDisposer: EnvironmentResourceDisposer
    val anonymousFlags: AnonymousFlags

    /**
     * The EnvironmentCoroutineScope qualifier selects the scope built in
     * EnvironmentCoroutineScopeModule, which runs on the main dispatcher under a SupervisorJob.
     */
    @EnvironmentCoroutineScope
    fun coroutineScope(): CoroutineScope

    /**
     * This qualifier selects the client most Retrofit services use; the user session service is
     * built on the BaseOkHttpClient binding instead, so the two clients must not be swapped.
     */
    @MainOkHttpClient
    fun mainOkHttpClient(): OkHttpClient

    /**
     * Binding the region with BindsInstance makes it part of the graph without a module, so each
     * region switch requires a new component built through this factory.
     */
    @Subcomponent.Factory
    fun interface Factory {
        fun create(
            @BindsInstance environment: RegionEnvironment
        ): EnvironmentComponent
    }

    /**
     * Dagger injects members according to the parameter's declared type, so a subclass passed to a
     * base-class overload such as BaseUserScopedActivity gets only the fields declared on that
     * base type.
     */
    fun inject(app: IxleBexApp)
    fun inject(activity: BaseProjectScopedActivity)
    fun inject(activity: BaseUserScopedActivity)
    fun inject(activity: HomeActivity)
    fun inject(activity: AuthenticationEmailActivity)
    fun inject(activity: AuthenticationPasswordActivity)
    fun inject(activity: BaseAutodeskAuthActivity)
    fun inject(activity: CreateAccountActivity)
    fun inject(activity: DebugOptionsActivity)
    fun inject(activity: LandingActivity)
    fun inject(activity: LegacySignUpActivity)
    fun inject(activity: LogoutService)
    fun inject(activity: ProjectUpdateDialogFragment)
    fun inject(activity: CacheDirectorySwitchService)
    fun inject(activity: GlobalSyncService)
    fun inject(activity: ProjectDeleteService)
    fun inject(activity: ProjectSyncService)
    fun inject(activity: ResourceDownloadService)
    val localFlags: LocalFlags
    val userFlags: UserFlags
    /**
     * Builds the child component for a signed-in user; it can use any binding of this environment
     * graph.
     */
    val userComponentFactory: UserComponent.Factory
    val notificationsUpdater: NotificationsUpdater
    val backgroundSyncLogger: BackgroundSyncLogger
    val deprecationCheck: IDeprecationCheck
}
