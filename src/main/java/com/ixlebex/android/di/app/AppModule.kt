/*
 * Supplies application-scoped bindings for the Dagger graph. System services and the context are
 * derived from the IxleBexApp instance passed to the component factory, and most other providers
 * wrap or build objects from bindings declared elsewhere. Several providers feed each other
 * through the graph: provideLocalFlags takes the IsReleaseBuild Boolean and the
 * FlagOverrideRepository built from the app context, and provideNightModeFeatureIsEnabled then
 * reads those LocalFlags. Build facts such as version, flavor and release status are fixed
 * literals. Every provider but provideAppContext is ApplicationScope, so each of those runs at
 * most once per component and its result is reused.
 */
package com.ixlebex.android.di.app

import com.ixlebex.android.sheets.PGSheetActivity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.fasterxml.jackson.databind.ObjectMapper
import com.ixlebex.android.ElephantActivity
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.components.elephant.ElephantActivityClassProvider
import com.ixlebex.android.components.lmv.LmvActivityClassProvider
import com.ixlebex.android.components.sheets.SheetActivityClassProvider
import com.ixlebex.android.di.environment.ProjectComponentProvider
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.di.GlobalDispatchQueueExecutor
import com.ixlebex.android.domain.di.IsNonRobolectricNonRelease
import com.ixlebex.android.domain.di.IsReleaseBuild
import com.ixlebex.android.domain.di.IsStoreReleaseBuild
import com.ixlebex.android.domain.di.NightModeFeatureIsEnabled
import com.ixlebex.android.domain.di.UserPreferences
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.helpers.ApplicationHelper
import com.ixlebex.android.domain.interfaces.AppVersionHelper
import com.ixlebex.android.domain.model.AppFlavor
import com.ixlebex.android.helpers.MaintenanceModeHelper
import com.ixlebex.android.helpers.extraction.ExtractionManager
import com.ixlebex.android.helpers.extraction.PDFThumbExtractor
import com.ixlebex.android.helpers.extraction.PhotoThumbExtractor
import com.ixlebex.android.helpers.extraction.PugThumbExtractor
import com.ixlebex.android.helpers.extraction.ZipExtractor
import com.ixlebex.android.io.flags.FlagOverrideRepositoryImpl
import com.ixlebex.android.io.flags.LocalFlagEvaluatorImpl
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.network.utils.ConnectionTypeProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.lmv.ui.LmvActivity
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.sheets.AcsSheetActivity
import com.ixlebex.elephant.ElephantContext
import com.ixlebex.elephant.createElephantContext
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Binds
import dagger.Module
import dagger.Provides
import java.util.concurrent.Executor
import java.util.concurrent.Executors

@Module(includes = [AppModule.Bindings::class])
@ContributesTo(scope = ApplicationScope::class)
object AppModule {

  /**
   * Binds methods must be abstract, which an object module cannot hold, so they live in this
   * nested interface that the outer module pulls in through includes.
   */
  @Module
  interface Bindings {
    /**
     * Requests for MaintenanceModeHelper.Listener resolve to the same app instance, which compiles
     * only while IxleBexApp implements that interface.
     */
    @Binds
    fun bindMaintenanceModeListener(
      app: IxleBexApp
    ): MaintenanceModeHelper.Listener

    @Binds
    fun bindIxleBexApp(ixleBexApp: IxleBexApp): Application
  }

  @Provides
  @ApplicationScope
  fun providesElephantContext(app: IxleBexApp): ElephantContext = createElephantContext(app)

  /**
   * Anyone injecting ConnectionTypeProvider receives a NetworkState built here from the app
   * context and the listener bound elsewhere in the graph.
   */
  @Provides
  @ApplicationScope
  fun provideConnectionTypeProvider(
      @AppContext context: Context,
      networkListener: NetworkState.NetworkListener
  ): ConnectionTypeProvider = NetworkState(context, networkListener)

  /**
   * The qualifier keeps this SharedPreferences apart from any other SharedPreferences binding, and
   * it is the user store already held by Preferences.
   */
  @Provides
  @ApplicationScope
  @UserPreferences
  fun provideUserPreferences(preferences: Preferences): SharedPreferences {
    return preferences.userPreferences
  }

  /**
   * PGDB wraps the single scoped PGDatabase from DatabaseModule, so code using PGDB and code using
   * PGDatabase share one Room instance.
   */
  @Provides
  @ApplicationScope
  fun providePGDB(pgDatabase: PGDatabase): PGDB {
    return PGDB(pgDatabase)
  }

  /**
   * Left unscoped because it only hands back the already existing app object.
   */
  @Provides
  @AppContext
  fun provideAppContext(app: IxleBexApp): Context {
    return app
  }

  /**
   * getSystemService returns a platform Object, and the non-null cast throws if the service is
   * absent instead of passing null to consumers.
   */
  @Provides
  @ApplicationScope
  fun provideConnectivityManager(app: IxleBexApp): ConnectivityManager {
    return app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
  }

  /**
   * The function reference resourceFetcher::getFile is bound to this fetcher, so ExtractionManager
   * looks files up without holding the whole ResourceFetcher; the four extractors go into the
   * default map built by ExtractionManager.
   */
  @Provides
  @ApplicationScope
  fun provideExtractionManager(
    resourceFetcher: ResourceFetcher,
    zipExtractor: ZipExtractor,
    pugThumbExtractor: PugThumbExtractor,
    pdfThumbExtractor: PDFThumbExtractor,
    photoThumbExtractor: PhotoThumbExtractor
  ): ExtractionManager {
    return ExtractionManager(
        resourceFetcher::getFile,
        ExtractionManager.buildDefaultExtractorMap(
            zipExtractor,
            pugThumbExtractor,
            pdfThumbExtractor,
            photoThumbExtractor
        )
    )
  }

  /**
   * Each getter returns a fixed literal, so the version name, flavor and code never change while
   * the app runs.
   */
  @Provides
  @ApplicationScope
  fun provideVersionHelper(): AppVersionHelper {
    return object : AppVersionHelper {
        override val versionName: String
            get() = "7.39.0"
        override val appFlavor: AppFlavor
            get() = AppFlavor.fromString("store")
        override val versionCode: Int
            get() = 73900006
    }
  }

  /**
   * The result depends only on how AppFlavor.fromString maps a constant literal, so it is fixed
   * for the process and cached by the scope.
   */
  @Provides
  @ApplicationScope
  @IsStoreReleaseBuild
  fun provideIsStoreProductionBuild(): Boolean {
    return AppFlavor.fromString("store") == AppFlavor.STORE
  }

  /**
   * The flag is read once when first injected and then cached, so a later change to the NIGHT_MODE
   * override does not reach holders of this Boolean until a new component is built.
   */
  @Provides
  @ApplicationScope
  @NightModeFeatureIsEnabled
  fun provideNightModeFeatureIsEnabled(
    localFlags: LocalFlags
  ): Boolean {
    return localFlags.isEnabled(LocalFlag.NIGHT_MODE)
  }

  /**
   * A single worker thread runs submitted tasks one at a time in submission order, and the scope
   * makes every injection share that one queue.
   */
  @Provides
  @ApplicationScope
  @GlobalDispatchQueueExecutor
  fun provideBgExecutor(): Executor {
    return Executors.newSingleThreadExecutor()
  }

  @Provides
  @ApplicationScope
  @IsNonRobolectricNonRelease
  fun provideIsNonRobolectricNonRelease(): Boolean {
    // The build type of this build is "release"
    return !"release".equals("release", ignoreCase = true) &&
        Build.FINGERPRINT != "robolectric"
  }

  /**
   * This constant true is what provideLocalFlags receives as isReleaseBuild.
   */
  @Provides
  @ApplicationScope
  @IsReleaseBuild
  fun provideIsProductionBuild(): Boolean {
    return true
  }

  @Provides
  @ApplicationScope
  fun provideApplicationHelper(@AppContext context: Context): ApplicationHelper {
    return ApplicationHelper(context)
  }

  /**
   * The repository is built from the app context and is the source of overrides that
   * LocalFlagEvaluatorImpl consults.
   */
  @Provides
  @ApplicationScope
  fun provideFeatureOverrideRepository(@AppContext context: Context): FlagOverrideRepository =
    FlagOverrideRepositoryImpl(context)

  @Provides
  @ApplicationScope
  fun provideLocalFlags(
      @IsReleaseBuild isReleaseBuild: Boolean,
      flagOverrideRepository: FlagOverrideRepository
  ): LocalFlags = LocalFlagEvaluatorImpl(isReleaseBuild, flagOverrideRepository)

  /**
   * Handing out the mapper from JsonHelper means code injecting ObjectMapper and code calling
   * JsonHelper directly use the same mapper.
   */
  @Provides
  @ApplicationScope
  fun provideObjectMapper(): ObjectMapper {
    return JsonHelper.getMapper()
  }

  @Provides
  @ApplicationScope
  fun providesNetworkFlipperPlugin(): NetworkFlipperPlugin = NetworkFlipperPlugin()

  @Provides
  @ApplicationScope
  fun providesContentResolver(
    @AppContext context: Context
  ): ContentResolver {
    return context.contentResolver
  }

  /**
   * Each anonymous provider returns only Class references, so code that sees just the provider
   * interface can get these activity classes.
   */
  @Provides
  @ApplicationScope
  fun providesSheetActivityClassProvider(): SheetActivityClassProvider =
      object : SheetActivityClassProvider {
        override val acsSheetActivityClass: Class<out FragmentActivity>
          get() = AcsSheetActivity::class.java

        override val sheetActivity2Class: Class<out FragmentActivity>
          get() = PGSheetActivity::class.java
      }

  @Provides
  @ApplicationScope
  fun providesLmvActivityClassProvider(): LmvActivityClassProvider =
    object : LmvActivityClassProvider {
      override val lmvActivityClass: Class<out FragmentActivity>
        get() = LmvActivity::class.java

    }

  @Provides
  @ApplicationScope
  fun providesElephantActivityClassProvider(): ElephantActivityClassProvider =
    object : ElephantActivityClassProvider {
      override val elephantActivityClass: Class<out FragmentActivity>
        get() = ElephantActivity::class.java
    }

  /**
   * IxleBexApp implements ProjectComponentProvider, so the app itself is returned.
   */
  @Provides
  @ApplicationScope
  fun provideProjectComponentProvider(app: IxleBexApp): ProjectComponentProvider = app
}
