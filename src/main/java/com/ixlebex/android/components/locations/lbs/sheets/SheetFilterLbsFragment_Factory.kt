/*
 * Builds SheetFilterLbsFragment for Dagger from one Provider per constructor argument. create only
 * wraps the providers. get reads every provider and passes the values, in constructor order, to
 * newInstance, which calls the constructor. So dependencies are resolved each time a fragment is
 * requested, not when the factory is made.
 */
package com.ixlebex.android.components.locations.lbs.sheets

import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource

import dagger.internal.Factory

import javax.inject.Provider

public class SheetFilterLbsFragment_Factory(
  private val lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
  private val lbsEventsListener: Provider<LocationsLbsEvents>,
  private val projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
  private val sheetFilterLbsConsumerRepository: Provider<LocationConsumerRepository>
) : Factory<SheetFilterLbsFragment> {
  /**
   * Each call builds a new fragment. Whether the dependencies inside it are shared or fresh
   * depends on how each provider is bound.
   */
  public override fun `get`(): SheetFilterLbsFragment =
      newInstance(lbsMobiusFactory.get(), lbsEventsListener.get(),
      projectScopedAnalyticsDatasource.get(), sheetFilterLbsConsumerRepository.get())

  public companion object {
    // Nothing is resolved here: the providers are stored and read later by get.
    @JvmStatic
    public fun create(
      lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
      lbsEventsListener: Provider<LocationsLbsEvents>,
      projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
      sheetFilterLbsConsumerRepository: Provider<LocationConsumerRepository>
    ): SheetFilterLbsFragment_Factory = SheetFilterLbsFragment_Factory(lbsMobiusFactory,
        lbsEventsListener, projectScopedAnalyticsDatasource, sheetFilterLbsConsumerRepository)

    // This bypasses the providers, so a caller that already holds the four values can build the
    // fragment directly.
    @JvmStatic
    public fun newInstance(
      lbsMobiusFactory: LBSMobius.FactoryFactory,
      lbsEventsListener: LocationsLbsEvents,
      projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
      sheetFilterLbsConsumerRepository: LocationConsumerRepository
    ): SheetFilterLbsFragment = SheetFilterLbsFragment(lbsMobiusFactory, lbsEventsListener,
        projectScopedAnalyticsDatasource, sheetFilterLbsConsumerRepository)
  }
}
