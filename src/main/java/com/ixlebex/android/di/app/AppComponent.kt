/*
 * Declares the application-wide Dagger graph, into which Anvil merges every module contributed to
 * ApplicationScope, including the providers in this package. Its properties and functions are the
 * entry points callers read shared objects from. The graph can only be built through Factory,
 * which takes the app object and the run mode as fixed instances that any binding may depend on.
 * Each ApplicationScope binding is created once per component and then shared by every reader.
 */
package com.ixlebex.android.di.app

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.ResourceFetcher
import com.ixlebex.android.di.environment.EnvironmentComponent
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.dao.DaoFactory
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.di.ApplicationScope
import com.ixlebex.android.domain.di.DbScheduler
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.IsStoreReleaseBuild
import com.ixlebex.android.domain.environment.AppRunMode
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.features.issues.IssueLogUpdater
import com.ixlebex.android.features.stamps.StampDefaultsLastUsedUpdater
import com.ixlebex.android.fragments.StorageSettingsFragmentDialog
import com.ixlebex.android.helpers.MaintenanceModeHelper
import com.ixlebex.android.helpers.extraction.ExtractionManager
import com.ixlebex.android.init.ApplicationInitializer
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.preferences.PhotoReportPreferences
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.logout.LogoutWarningDialogFragment
import com.ixlebex.android.pdf.AsyncPdfComponent
import com.ixlebex.android.room.PGDatabase
import com.ixlebex.android.sheets.SheetAggregateFieldUpdater
import com.squareup.anvil.annotations.MergeComponent
import dagger.BindsInstance
import dagger.Component
import io.reactivex.Scheduler

/**
 * The scope annotation here must match the one on scoped providers, or Dagger rejects those
 * bindings for this component.
 */
@ApplicationScope
@MergeComponent(scope = ApplicationScope::class)
interface AppComponent {

  val daoFactory: DaoFactory
  val connectivityManager: ConnectivityManager
  val DB: PGDB
  val application: Application
  val fileSystem: FileSystem
  val sheetAggregateFieldUpdater: SheetAggregateFieldUpdater
  val stampDefaultsLastUsedUpdated: StampDefaultsLastUsedUpdater
  val issueLogUpdater: IssueLogUpdater
  val localFlags: LocalFlags
  val resourceFetcher: ResourceFetcher
  val networkState: NetworkState
  val extractionManager: ExtractionManager
  val preferences: Preferences
  /**
   * The get: site target puts the qualifier on the generated getter, so Dagger matches the
   * IsStoreReleaseBuild Boolean rather than looking for an unqualified Boolean binding.
   */
  @get:IsStoreReleaseBuild
  val isStoreReleaseBuild: Boolean
  @AppContext
  fun appContext(): Context
  /**
   * Both scheduler functions return the same type, so only their qualifiers tell Dagger which
   * Scheduler binding each one exposes.
   */
  @DbScheduler
  fun dbScheduler(): Scheduler
  @IoScheduler
  fun ioScheduler(): Scheduler
  val pgDatabase: PGDatabase
  val appRunMode: AppRunMode
  val environmentComponentFactory: EnvironmentComponent.Factory
  val maintenanceModeHelperListener: MaintenanceModeHelper.Listener
  val applicationInitializer: ApplicationInitializer
  val asyncPdfComponentFactory: AsyncPdfComponent.Factory

  /**
   * The two bound instances exist only from the moment create is called, so the component cannot
   * be built before the app and run mode are known.
   */
  @Component.Factory
  interface Factory {
    fun create(
        @BindsInstance app: IxleBexApp,
        @BindsInstance appRunMode: AppRunMode
    ): AppComponent
  }

  fun photoReportPreferences(): PhotoReportPreferences
  /**
   * Members-injection functions fill the injected fields of a fragment that Dagger did not
   * construct, and must be called with an instance after it exists.
   */
  fun inject(storageSettingsFragment: StorageSettingsFragmentDialog)
  fun inject(fragment: LogoutWarningDialogFragment)
}
