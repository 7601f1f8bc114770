/*
 * Wires Dagger bindings that live for one environment scope: the app mode, session gateway,
 * tracing, the project repository, two layered OkHttp clients, image loaders, and handles onto
 * shared global stores and loggers. Network setup runs in two stages: baseOkHttpClient builds the
 * transport and debug tooling, and okHttpClient copies it with newBuilder and stacks auth, header,
 * retry, tracing and logging interceptors plus a token-refresh authenticator on top. Picasso and
 * Coil both download through the main client. A private helper keeps the curl logger the last
 * application interceptor in each client.
 */
package com.ixlebex.android.di.environment

import android.content.Context
import coil.ImageLoader
import com.bugsnag.android.Client
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.lightstep.tracer.android.Tracer
import com.lightstep.tracer.shared.Options
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Logger
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.analytics.SignUpAnalytics
import com.ixlebex.android.core.debug.DebugPreferences
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.ProjectsMapper
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.BaseOkHttpClient
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.IsReleaseBuild
import com.ixlebex.android.domain.di.MainOkHttpClient
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.helpers.ApplicationHelper
import com.ixlebex.android.domain.interfaces.AppVersionHelper
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.domain.projects.interactors.ProjectInteractors
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.io.auth.TokenHandler
import com.ixlebex.android.io.auth.UserSessionGateway
import com.ixlebex.android.io.auth.UserSessionService
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.authenticator.RefreshTokenAuthenticator
import com.ixlebex.android.io.network.interceptors.ACCAuthHeaderInterceptor
import com.ixlebex.android.io.network.interceptors.CApiAuthHeaderInterceptor
import com.ixlebex.android.io.network.interceptors.CacahueteAuthHeaderInterceptor
import com.ixlebex.android.io.network.interceptors.ClientVersionHeaderInterceptor
import com.ixlebex.android.io.network.interceptors.ErrorLoggingInterceptor
import com.ixlebex.android.io.network.interceptors.ForgeAuthHeaderInterceptor
import com.ixlebex.android.io.network.interceptors.GantryInterceptor
import com.ixlebex.android.io.network.interceptors.LightStepInterceptor
import com.ixlebex.android.io.network.interceptors.MaintenanceModeInterceptor
import com.ixlebex.android.io.network.interceptors.PhotoAssetAuthHeaderInterceptor
import com.ixlebex.android.io.network.interceptors.RequestIdReportInterceptor
import com.ixlebex.android.io.network.interceptors.ResponseLoggerInterceptor
import com.ixlebex.android.io.network.interceptors.RetryInterceptor
import com.ixlebex.android.io.network.interceptors.TransactionIdInterceptor
import com.ixlebex.android.io.preferences.PreferenceInteractors
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.log.AppMetadataSupplier
import com.ixlebex.android.log.BackgroundSyncLogger
import com.ixlebex.android.log.DatadogProfilingReportReceiver
import com.ixlebex.android.log.ElephantLogger
import com.ixlebex.android.nettasks.ProjectsDownloader
import com.ixlebex.android.nettasks.UserAccountDownloader
import com.ixlebex.android.network.interceptors.TestRouterInterceptor
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.repository.PGProjectRepository
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.elephant.ElephantExceptionHandler
import com.ixlebex.elephant.ProfilingReportReceiver
import com.ixlebex.pgfoundation.GlobalContext
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager
import com.ixlebex.pgfoundation.feature.admin.repositories.LicenseRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.SubscriptionRepository
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.subscription.SubscriptionStore
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.picasso.LruCache
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.Lazy
import dagger.Module
import dagger.Provides
import io.opentracing.tag.Tags
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * Environment level dependencies on EnvironmentScope
 */
@Suppress("TooManyFunctions")
@Module
@ContributesTo(EnvironmentScope::class)
object EnvironmentModule {

    /**
     * Scoped, so the mode is read from preferences once per environment scope, and later changes
     * to preferences.appMode are not seen by objects already built in that scope.
     */
    @EnvironmentScope
    @Provides
    fun provideAppMode(preferences: Preferences): AppMode = preferences.appMode

    // Gateway
    @EnvironmentScope
    @Provides
    fun provideUserSessionGateway(
        preferences: Preferences,
        userSessionService: UserSessionService,
        environment: RegionEnvironment,
        signUpAnalytics: SignUpAnalytics,
        userAccountDownloader: UserAccountDownloader
    ): UserSessionGateway {
        // The two downloader callbacks are lambdas, so no download starts here; login triggers
        // download() and signup triggers downloadSerial() only when the gateway invokes them.
        return UserSessionGateway(
            userSessionService = userSessionService,
            preferences = preferences,
            environment = environment,
            signUpAnalytics = signUpAnalytics,
            userAccountDownloaderOnLogin = { userAccountDownloader.download() },
            userAccountDownloaderOnSignup = { userAccountDownloader.downloadSerial() }
        )
    }

    /**
     * Token and collector host both come from the region's lightStepSatellite, so a different
     * RegionEnvironment reports to a different collector; every span from this tracer carries
     * span.kind=client and component name android.
     */
    @EnvironmentScope
    @Provides
    fun provideTracer(@AppContext context: Context, environment: RegionEnvironment): Tracer = Tracer(
        context, Options.OptionsBuilder()
            .withAccessToken(environment.lightStepSatellite.key)
            .withCollectorHost(environment.lightStepSatellite.url)
            .withTag(Tags.SPAN_KIND.key, "client")
            .withComponentName("android")
            .build()
    )

    /**
     * Unscoped, unlike its neighbours, so each injection point gets a new PGProjectRepository; the
     * preferences and db scheduler come from app.appComponent instead of from parameters.
     */
    @Provides
    fun provideProjectRepository(
        app: IxleBexApp,
        pgDatabase: PGDatabase,
        projectsMapper: ProjectsMapper,
        appMode: AppMode,
        pgFoundationContext: PGFoundationContext,
        globalObjectRepository: GlobalObjectRepository,
        localFlags: LocalFlags,
        @IoScheduler ioScheduler: Scheduler
    ): ProjectRepository {
        // Arguments are positional, so their order has to follow the PGProjectRepository
        // constructor; projectListRepository is passed twice, once directly and once inside the
        // local ACS projects interactor.
        return PGProjectRepository(
            ProjectsDownloader(app),
            pgDatabase.projectDao,
            appMode,
            ProjectInteractors.provideGetLocalAcsProjects(
                appMode,
                globalObjectRepository.projectListRepository,
                ProjectInteractors.provideGetDirtyToken(pgFoundationContext),
                PreferenceInteractors.provideIsProjectOnDevice(app.appComponent.preferences),
                app.appComponent.dbScheduler()
            ),
            ProjectInteractors.provideGetProjectsDbSize(app, pgFoundationContext),
            globalObjectRepository.projectListRepository,
            pgFoundationContext,
            ProjectInteractors.provideGetProjectModeViaPGFContext(pgFoundationContext),
            projectsMapper,
            localFlags,
            CrudMapper(app.applicationContext, PushItem.EMPTY),
            app.appComponent.dbScheduler(),
            ioScheduler
        )
    }

    /**
     * Transport-level client shared by the main client; its interceptors are copied into
     * okHttpClient through newBuilder, so anything added here also runs for every main-client
     * call.
     */
    @BaseOkHttpClient
    @EnvironmentScope
    @Provides
    fun baseOkHttpClient(
        // This is not a great practice injecting a Context here.
        @AppContext context: Context,
        @IsReleaseBuild isReleaseBuild: Boolean,
        addTestRouterInterceptor: TestRouterInterceptor.AddInterceptor,
        networkFlipperPlugin: NetworkFlipperPlugin,
        debugPreferences: DebugPreferences
    ): OkHttpClient {
        // Connection specs are listed modern first so compatible TLS is only a fallback; connect,
        // read and write each time out after 60 seconds.
        val builder = OkHttpClient.Builder()
            .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)

        if (!isReleaseBuild) {
            // BASIC level logs only request and response lines, routed to Timber at info level.
            val interceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Timber.i(message) })
            interceptor.level = HttpLoggingInterceptor.Level.BASIC
            builder.addInterceptor(interceptor)
        }

        if (!isReleaseBuild) {
            // Network interceptors run after a connection is chosen, so Flipper and Stetho see
            // redirects and the final headers OkHttp adds.
            builder.addNetworkInterceptor(FlipperOkhttpInterceptor(networkFlipperPlugin))
            builder.addNetworkInterceptor(StethoInterceptor())
        }

        builder.addInterceptor(ChuckerInterceptor(context))

        // CurlInterceptor is added after ChuckerInterceptor
        addCurlInterceptorRemovingExisting(builder, debugPreferences, isReleaseBuild)

        addTestRouterInterceptor.maybeAddToBuilder(builder)

        return builder.build()
    }

    @MainOkHttpClient
    @EnvironmentScope
    @Provides
    fun okHttpClient(
        logoutManager: LogoutManager,
        applicationHelper: ApplicationHelper,
        appVersionHelper: AppVersionHelper,
        preferences: Preferences,
        tracer: Tracer,
        @BaseOkHttpClient baseOkHttpClient: OkHttpClient,
        appMode: AppMode,
        maintenanceModeManager: Lazy<MaintenanceModeManager>,
        debugPreferences: DebugPreferences,
        @IsReleaseBuild isReleaseBuild: Boolean,
        tokenHandler: Lazy<TokenHandler>,
        client: Client,
        anonymousFlags: Lazy<AnonymousFlags>
    ): OkHttpClient {
        // Application interceptors run in the order added on the way out and in reverse on the way
        // back, so all auth and version headers are already set when RetryInterceptor and the
        // logging interceptors see the request. The anonymousFlags lambdas defer Lazy.get until an
        // interceptor asks for the flags.
        val builder = baseOkHttpClient.newBuilder()
            .addInterceptor(ACCAuthHeaderInterceptor(preferences, appMode) { anonymousFlags.get() })
            .addInterceptor(CApiAuthHeaderInterceptor(preferences, appMode) { anonymousFlags.get() })
            .addInterceptor(CacahueteAuthHeaderInterceptor(preferences, appMode) { anonymousFlags.get() })
            .addInterceptor(ForgeAuthHeaderInterceptor(preferences, appMode) { anonymousFlags.get() })
            .addInterceptor(PhotoAssetAuthHeaderInterceptor(preferences, appMode) { anonymousFlags.get() })
            .addInterceptor(ClientVersionHeaderInterceptor(appVersionHelper))
            .addInterceptor(GantryInterceptor(preferences, appMode) { anonymousFlags.get() })
            .addInterceptor(RetryInterceptor())
            .addInterceptor(LightStepInterceptor(tracer, preferences, appVersionHelper))
            .addInterceptor(TransactionIdInterceptor(client))
            .addInterceptor(ResponseLoggerInterceptor(client, preferences))
            .addInterceptor(RequestIdReportInterceptor(client))
            .addInterceptor(ErrorLoggingInterceptor())
            .addNetworkInterceptor(MaintenanceModeInterceptor(maintenanceModeManager))
            .authenticator(
                RefreshTokenAuthenticator(
                    preferences,
                    appMode,
                    logoutManager,
                    applicationHelper,
                    { tokenHandler.get() }
                ) { anonymousFlags.get() }
            )

        // Keeps the CurlInterceptor as the last application interceptor
        addCurlInterceptorRemovingExisting(builder, debugPreferences, isReleaseBuild)

        return builder.build()
    }

    /**
     * Picasso downloads through the main client, so image requests carry the same auth headers and
     * retry behaviour as API calls; the memory cache is sized from the context.
     */
    @EnvironmentScope
    @Provides
    fun providePicasso(@AppContext context: Context, @MainOkHttpClient client: OkHttpClient): Picasso =
        Picasso.Builder(context)
            .downloader(OkHttp3Downloader(client))
            .memoryCache(LruCache(context))
            .build()

    /**
     * Coil shares the main client too, so both image loaders use one connection pool and
     * interceptor stack.
     */
    @EnvironmentScope
    @Provides
    fun provideCoilLoader(@AppContext context: Context, @MainOkHttpClient client: OkHttpClient): ImageLoader =
        ImageLoader.Builder(context)
            .okHttpClient(client)
            .build()

    /**
     * Each of these accessors hands out a member of an already built global object, cached once
     * per environment scope.
     */
    @EnvironmentScope
    @Provides
    fun provideLicenseRepository(globalObjectRepository: GlobalObjectRepository): LicenseRepository =
        globalObjectRepository.licenseRepository

    @EnvironmentScope
    @Provides
    fun provideSubscriptionRepository(globalObjectRepository: GlobalObjectRepository): SubscriptionRepository =
        globalObjectRepository.subscriptionRepository

    @EnvironmentScope
    @Provides
    fun provideSubscriptionStore(globalContext: GlobalContext): SubscriptionStore =
        globalContext.subscriptionStore

    @EnvironmentScope
    @Provides
    fun provideUserFeatureFlagsStore(globalContext: GlobalContext): UserFeatureFlagsStore =
        globalContext.userFeatureFlagsStore

    /**
     * Release and debug builds get the same receiver type; only the isReleaseBuild flag passed in
     * differs.
     */
    @EnvironmentScope
    @Provides
    fun provideProfilingReportReceiver(
        environment: RegionEnvironment,
        @IsReleaseBuild isReleaseBuild: Boolean
    ): ProfilingReportReceiver =
        DatadogProfilingReportReceiver(environment, isReleaseBuild)

    /**
     * Scoped, so this single logger is also what provideElephantExceptionHandler returns.
     */
    @EnvironmentScope
    @Provides
    fun provideElephantLogger(): ElephantLogger = ElephantLogger()

    /**
     * Depends on the unscoped ProjectRepository binding, so the logger keeps the repository
     * instance created for it.
     */
    @EnvironmentScope
    @Provides
    fun provideBackgroundSyncLogger(
        fileSystem: FileSystem,
        projectRepository: ProjectRepository
    ): BackgroundSyncLogger = BackgroundSyncLogger(fileSystem, projectRepository)

    @EnvironmentScope
    @Provides
    fun provideAppMetadataSupplier(
        @AppContext context: Context,
        fileSystem: FileSystem,
        applicationHelper: ApplicationHelper
    ): AppMetadataSupplier =
        AppMetadataSupplier(context, fileSystem, applicationHelper)

    /**
     * Makes the curl logger the last application interceptor without duplicating it when a builder
     * copied from another client already holds one. The debug preference is read only here, at
     * build time, so toggling it does not change clients already created in this scope.
     */
    private fun addCurlInterceptorRemovingExisting(
        builder: OkHttpClient.Builder,
        debugPreferences: DebugPreferences,
        isReleaseBuild: Boolean
    ) {
        // Release builds never get a curl interceptor, and any existing one is left as is.
        if (isReleaseBuild) return
        // builder.interceptors() is the builder's own mutable list, so removing from it changes
        // the client that will be built.
        val currentInterceptors = builder.interceptors()
        // The class must match exactly; a subclass of CurlInterceptor would not be found or
        // removed.
        val existingCurlInterceptorIndex =
            currentInterceptors.indexOfFirst { interceptor: Interceptor ->
                interceptor::class.java == CurlInterceptor::class.java
            }
        // Only the first match is removed; -1 means none is present and the list is left
        // untouched.
        if (existingCurlInterceptorIndex != -1) {
            currentInterceptors.removeAt(existingCurlInterceptorIndex)
        }
        if (debugPreferences.getShowCurlLogs()) {
            // Appending after the removal puts the new curl interceptor at the end; each message
            // is logged at verbose level with an Ok2Curl prefix.
            builder.addInterceptor(CurlInterceptor(object : Logger { override fun log(message: String) { Timber.v("Ok2Curl: $message") } }))
        }
    }

    @EnvironmentScope
    @Provides
    fun provideElephantExceptionHandler(elephantLogger: ElephantLogger): ElephantExceptionHandler {
        // Returns the scoped logger itself, so the logger and the exception handler are one shared
        // instance.
        return elephantLogger
    }
}
