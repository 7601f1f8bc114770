/*
 * A Dagger factory that creates AssetsScannerContainerFragment through its constructor. On each
 * get call, the four Provider fields are each read once, and their values go in a fixed order to
 * newInstance, which calls the fragment constructor directly. create only wraps the providers, so
 * no dependency is resolved until get runs.
 */
package com.ixlebex.assets.scanner

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.assets.providers.AssetsScannerTabsProvider
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.assets.viewmodels.factories.AssetsScannerViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider

public class AssetsScannerContainerFragment_Factory(
  private val tabsProvider: Provider<AssetsScannerTabsProvider>,
  private val scannerViewModelFactory: Provider<AssetsScannerViewModelFactory>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val homeMobiusFactory: Provider<AssetsHomeViewModelFactory>
) : Factory<AssetsScannerContainerFragment> {
  /**
   * Each call yields a new fragment because nothing is cached here; each provider's own scoping
   * decides whether dependencies are shared between fragments.
   */
  public override fun `get`(): AssetsScannerContainerFragment =
      newInstance(tabsProvider.get(),scannerViewModelFactory.get(),analytics.get(),homeMobiusFactory.get())

  public companion object {
    // JvmStatic exposes newInstance and create as static methods on the class for Java callers.
    @JvmStatic
    public fun newInstance(tabsProvider: AssetsScannerTabsProvider,
        scannerViewModelFactory: AssetsScannerViewModelFactory, analytics:
        ProjectScopedAnalyticsDatasource, homeMobiusFactory: AssetsHomeViewModelFactory):
        AssetsScannerContainerFragment = AssetsScannerContainerFragment(tabsProvider,
        scannerViewModelFactory,analytics,homeMobiusFactory)

    @JvmStatic
    public fun create(tabsProvider: Provider<AssetsScannerTabsProvider>,
        scannerViewModelFactory: Provider<AssetsScannerViewModelFactory>, analytics:
        Provider<ProjectScopedAnalyticsDatasource>, homeMobiusFactory:
        Provider<AssetsHomeViewModelFactory>): AssetsScannerContainerFragment_Factory =
        AssetsScannerContainerFragment_Factory(tabsProvider, scannerViewModelFactory, analytics,
        homeMobiusFactory)
  }
}
