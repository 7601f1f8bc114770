/*
 * Builds LmvFragment instances for Dagger from twenty dependency providers. The class holds the
 * providers without resolving them. get() asks every provider for a value at call time and passes
 * the results to newInstance, which calls the LmvFragment constructor. create() wraps a set of
 * providers in a new factory, while newInstance() builds a fragment from concrete dependencies
 * without any providers. Every call to get() yields a new LmvFragment, but whether its
 * dependencies are new or shared is decided by the providers' own bindings.
 */
package com.ixlebex.android.lmv.ui

import com.ixlebex.android.components.beta.BetaBannerViewModel
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.components.placeMe.PlaceMeMobius
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.helpers.ApplicationHelper
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.lmv.LmvMobius
import com.ixlebex.android.lmv.bim.BIMPropertiesMobius
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarMobius
import com.ixlebex.android.lmv.ui.toolbar.LmvToolbarPresenter
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerMobius
import com.ixlebex.android.lmv.ui.viewerdrawer.ViewerDrawerPresenter
import com.ixlebex.android.lmv.util.GyroscopeHandler
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Each field is a Provider rather than the dependency itself, so nothing is resolved when the
 * factory is constructed; values are obtained only inside get(). The twenty parameters appear in
 * the same order here, in create() and in newInstance(), and that order must match LmvFragment's
 * constructor because every argument is passed by position. Since each parameter has a distinct
 * type, a misordered argument would fail to compile rather than silently swap dependencies.
 */
class LmvFragment_Factory(
  private val viewModelFactoryLmv: Provider<LmvMobius.Factory>,
  private val viewModelFactoryViewerDrawer: Provider<ViewerDrawerMobius.Factory>,
  private val viewModelFactoryProperties: Provider<BIMPropertiesMobius.Factory>,
  private val viewModelFactoryToolbar: Provider<LmvToolbarMobius.Factory>,
  private val viewModelFactoryPlaceMe: Provider<PlaceMeMobius.Factory>,
  private val environment: Provider<RegionEnvironment>,
  private val preferences: Provider<Preferences>,
  private val applicationHelper: Provider<ApplicationHelper>,
  private val objectRepository: Provider<ProjectObjectRepository>,
  private val binaryResourceDownloader: Provider<BinaryResourceDownloader>,
  private val projectFlags: Provider<ProjectFlags>,
  private val lmvPresenterFactory: Provider<LmvPresenter.Factory>,
  private val lmvToolbarPresenterFactory: Provider<LmvToolbarPresenter.Factory>,
  private val viewerDrawerPresenterFactory: Provider<ViewerDrawerPresenter.Factory>,
  private val logoutManager: Provider<LogoutManager>,
  private val gyroscopeHandler: Provider<GyroscopeHandler>,
  private val elephantFeatureFlags: Provider<ElephantFeatureFlags>,
  private val betaBannerViewModelFactory: Provider<BetaBannerViewModel.DoubleFactory>,
  private val viewerAnalytics: Provider<ViewerAnalytics>,
  private val fileSystem: Provider<FileSystem>
) : Factory<LmvFragment> {
  /**
   * Calls get() on the providers in declaration order, so provider side effects happen in that
   * order. An exception from one provider aborts construction before any later provider is asked.
   * A fresh LmvFragment results on every call because newInstance invokes the constructor
   * directly.
   */
  override fun get(): LmvFragment = newInstance(
      viewModelFactoryLmv.get(),
      viewModelFactoryViewerDrawer.get(),
      viewModelFactoryProperties.get(),
      viewModelFactoryToolbar.get(),
      viewModelFactoryPlaceMe.get(),
      environment.get(),
      preferences.get(),
      applicationHelper.get(),
      objectRepository.get(),
      binaryResourceDownloader.get(),
      projectFlags.get(),
      lmvPresenterFactory.get(),
      lmvToolbarPresenterFactory.get(),
      viewerDrawerPresenterFactory.get(),
      logoutManager.get(),
      gyroscopeHandler.get(),
      elephantFeatureFlags.get(),
      betaBannerViewModelFactory.get(),
      viewerAnalytics.get(),
      fileSystem.get()
  )

  companion object {
    // @JvmStatic lets Java callers use create and newInstance as static methods on
    // LmvFragment_Factory without going through the Companion object. create only stores the
    // providers it receives and calls none of them, so a failing provider shows up later, when
    // get() runs.
    @JvmStatic
    fun create(
      viewModelFactoryLmv: Provider<LmvMobius.Factory>,
      viewModelFactoryViewerDrawer: Provider<ViewerDrawerMobius.Factory>,
      viewModelFactoryProperties: Provider<BIMPropertiesMobius.Factory>,
      viewModelFactoryToolbar: Provider<LmvToolbarMobius.Factory>,
      viewModelFactoryPlaceMe: Provider<PlaceMeMobius.Factory>,
      environment: Provider<RegionEnvironment>,
      preferences: Provider<Preferences>,
      applicationHelper: Provider<ApplicationHelper>,
      objectRepository: Provider<ProjectObjectRepository>,
      binaryResourceDownloader: Provider<BinaryResourceDownloader>,
      projectFlags: Provider<ProjectFlags>,
      lmvPresenterFactory: Provider<LmvPresenter.Factory>,
      lmvToolbarPresenterFactory: Provider<LmvToolbarPresenter.Factory>,
      viewerDrawerPresenterFactory: Provider<ViewerDrawerPresenter.Factory>,
      logoutManager: Provider<LogoutManager>,
      gyroscopeHandler: Provider<GyroscopeHandler>,
      elephantFeatureFlags: Provider<ElephantFeatureFlags>,
      betaBannerViewModelFactory: Provider<BetaBannerViewModel.DoubleFactory>,
      viewerAnalytics: Provider<ViewerAnalytics>,
      fileSystem: Provider<FileSystem>
    ): LmvFragment_Factory = LmvFragment_Factory(
        viewModelFactoryLmv, viewModelFactoryViewerDrawer, viewModelFactoryProperties,
        viewModelFactoryToolbar, viewModelFactoryPlaceMe, environment, preferences, applicationHelper,
        objectRepository, binaryResourceDownloader, projectFlags, lmvPresenterFactory,
        lmvToolbarPresenterFactory, viewerDrawerPresenterFactory, logoutManager, gyroscopeHandler,
        elephantFeatureFlags, betaBannerViewModelFactory, viewerAnalytics, fileSystem
    )

    // Constructs LmvFragment from already-resolved dependencies, passing them positionally in the
    // constructor's order. get() delegates here, so this is the only place in the factory that
    // calls the LmvFragment constructor. Callers that already hold concrete instances can use it
    // directly without providers.
    @JvmStatic
    fun newInstance(
      viewModelFactoryLmv: LmvMobius.Factory,
      viewModelFactoryViewerDrawer: ViewerDrawerMobius.Factory,
      viewModelFactoryProperties: BIMPropertiesMobius.Factory,
      viewModelFactoryToolbar: LmvToolbarMobius.Factory,
      viewModelFactoryPlaceMe: PlaceMeMobius.Factory,
      environment: RegionEnvironment,
      preferences: Preferences,
      applicationHelper: ApplicationHelper,
      objectRepository: ProjectObjectRepository,
      binaryResourceDownloader: BinaryResourceDownloader,
      projectFlags: ProjectFlags,
      lmvPresenterFactory: LmvPresenter.Factory,
      lmvToolbarPresenterFactory: LmvToolbarPresenter.Factory,
      viewerDrawerPresenterFactory: ViewerDrawerPresenter.Factory,
      logoutManager: LogoutManager,
      gyroscopeHandler: GyroscopeHandler,
      elephantFeatureFlags: ElephantFeatureFlags,
      betaBannerViewModelFactory: BetaBannerViewModel.DoubleFactory,
      viewerAnalytics: ViewerAnalytics,
      fileSystem: FileSystem
    ): LmvFragment = LmvFragment(
        viewModelFactoryLmv, viewModelFactoryViewerDrawer, viewModelFactoryProperties,
        viewModelFactoryToolbar, viewModelFactoryPlaceMe, environment, preferences, applicationHelper,
        objectRepository, binaryResourceDownloader, projectFlags, lmvPresenterFactory,
        lmvToolbarPresenterFactory, viewerDrawerPresenterFactory, logoutManager, gyroscopeHandler,
        elephantFeatureFlags, betaBannerViewModelFactory, viewerAnalytics, fileSystem
    )
  }
}
