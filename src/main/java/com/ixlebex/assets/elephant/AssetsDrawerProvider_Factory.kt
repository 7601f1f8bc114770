/*
 * Builds AssetsDrawerProvider instances for dependency injection from seven Provider fields, one
 * for each constructor dependency. Each get() call resolves every provider and passes the values
 * on to newInstance. create only wraps a set of providers into a factory and resolves nothing.
 * newInstance takes values that are already resolved, so a caller that holds the objects can build
 * the drawer without providers. The only state kept between calls is the providers themselves.
 */
package com.ixlebex.assets.elephant

import com.ixlebex.android.components.assets.tracking.AssetUpdateEvents
import com.ixlebex.android.domain.flags.ElephantFeatureFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Fields hold Providers, not values, so no dependency is resolved until get() runs; whether
 * repeated calls see the same objects depends on each provider, not on this class.
 */
class AssetsDrawerProvider_Factory(
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
  private val viewModelFactory: Provider<AssetsHomeViewModelFactory>,
  private val projectFlags: Provider<ProjectFlags>,
  private val elephantFeatureFlags: Provider<ElephantFeatureFlags>,
  private val preferences: Provider<Preferences>,
  private val assetsElephantViewModelFactory:
      Provider<AssetsElephantMobius.AssetsElephantMobiusViewModelFactory>,
  private val assetUpdateEvents: Provider<AssetUpdateEvents>
) : Factory<AssetsDrawerProvider> {
  /**
   * Resolves each provider once per call, in declaration order, and returns a new
   * AssetsDrawerProvider every time.
   */
  override fun `get`(): AssetsDrawerProvider = newInstance(
      assetFiltersViewModelFactory.get(),
      viewModelFactory.get(),
      projectFlags.get(),
      elephantFeatureFlags.get(),
      preferences.get(),
      assetsElephantViewModelFactory.get(),
      assetUpdateEvents.get())

  companion object {
    // Stores the given providers unchanged; nothing is resolved or checked here, so a provider
    // that fails only fails later, when get() is called.
    @JvmStatic
    fun create(
      assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
      viewModelFactory: Provider<AssetsHomeViewModelFactory>,
      projectFlags: Provider<ProjectFlags>,
      elephantFeatureFlags: Provider<ElephantFeatureFlags>,
      preferences: Provider<Preferences>,
      assetsElephantViewModelFactory:
          Provider<AssetsElephantMobius.AssetsElephantMobiusViewModelFactory>,
      assetUpdateEvents: Provider<AssetUpdateEvents>
    ): AssetsDrawerProvider_Factory = AssetsDrawerProvider_Factory(
        assetFiltersViewModelFactory,
        viewModelFactory,
        projectFlags,
        elephantFeatureFlags,
        preferences,
        assetsElephantViewModelFactory,
        assetUpdateEvents)

    // Arguments go positionally to the AssetsDrawerProvider constructor, so this parameter order
    // must stay in step with it; get() relies on the same order.
    @JvmStatic
    fun newInstance(
      assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
      viewModelFactory: AssetsHomeViewModelFactory,
      projectFlags: ProjectFlags,
      elephantFeatureFlags: ElephantFeatureFlags,
      preferences: Preferences,
      assetsElephantViewModelFactory: AssetsElephantMobius.AssetsElephantMobiusViewModelFactory,
      assetUpdateEvents: AssetUpdateEvents
    ): AssetsDrawerProvider = AssetsDrawerProvider(
        assetFiltersViewModelFactory,
        viewModelFactory,
        projectFlags,
        elephantFeatureFlags,
        preferences,
        assetsElephantViewModelFactory,
        assetUpdateEvents)
  }
}
