/*
 * Builds RfiAssignLocationFragment instances for Dagger. create wraps four Providers, and get()
 * resolves them on each call and forwards the values to newInstance. newInstance then invokes the
 * injected constructor, which fixes the fragment to single-select assign-locations mode with RFI
 * analytics tags.
 */
package com.ixlebex.android.components.locations.lbs.rfi

import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The repository Provider is unqualified here, so the fragment uses whichever provider create
 * receives.
 */
class RfiAssignLocationFragment_Factory(
    private val lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
    private val lbsEventsListener: Provider<LocationsLbsEvents>,
    private val projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
    private val locationConsumerRepository: Provider<LocationConsumerRepository>
) : Factory<RfiAssignLocationFragment> {
  /**
   * Each call creates a new fragment and caches no instance, so two calls give two fragments with
   * separate state.
   */
  override fun get(): RfiAssignLocationFragment = newInstance(lbsMobiusFactory.get(), lbsEventsListener.get(),
      projectScopedAnalyticsDatasource.get(), locationConsumerRepository.get())

  companion object {
    // The return types of create and newInstance are inferred from their bodies. @JvmStatic makes
    // both callable statically from Java.
    @JvmStatic
    fun create(lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
               lbsEventsListener: Provider<LocationsLbsEvents>,
               projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
               locationConsumerRepository: Provider<LocationConsumerRepository>) =
        RfiAssignLocationFragment_Factory(lbsMobiusFactory, lbsEventsListener,
            projectScopedAnalyticsDatasource, locationConsumerRepository)

    // Skips the Providers for callers that already hold the dependencies. The fragment's settings
    // and analytics tags still come from its constructor.
    @JvmStatic
    fun newInstance(lbsMobiusFactory: LBSMobius.FactoryFactory, lbsEventsListener: LocationsLbsEvents,
                    projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
                    locationConsumerRepository: LocationConsumerRepository) =
        RfiAssignLocationFragment(lbsMobiusFactory, lbsEventsListener, projectScopedAnalyticsDatasource,
            locationConsumerRepository)
  }
}
