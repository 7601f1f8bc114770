/*
 * Dagger factory for LocationsLbsFragment. It holds one provider per constructor argument and
 * resolves all four only when get runs. It then hands them to newInstance in the same order as the
 * fragment's constructor parameters.
 */
package com.ixlebex.android.components.locations.lbs.location

import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

public class LocationsLbsFragment_Factory constructor(
  private val lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
  private val lbsEventsListener: Provider<LocationsLbsEvents>,
  private val projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
  private val locationConsumerRepository: Provider<LocationConsumerRepository>
) : Factory<LocationsLbsFragment> {
  /**
   * Every call resolves the four providers afresh and returns a new fragment. The argument order
   * must match the constructor's, because all four are passed by position.
   */
  public override fun `get`(): LocationsLbsFragment =
      newInstance(lbsMobiusFactory.`get`(), lbsEventsListener.`get`(),
      projectScopedAnalyticsDatasource.`get`(), locationConsumerRepository.`get`())

  public companion object {
    // create only stores the providers, so no dependency is looked up until get is called.
    @JvmStatic
    public fun create(lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
    lbsEventsListener: Provider<LocationsLbsEvents>,
    projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
    locationConsumerRepository: Provider<LocationConsumerRepository>): LocationsLbsFragment_Factory
        = LocationsLbsFragment_Factory(lbsMobiusFactory, lbsEventsListener,
        projectScopedAnalyticsDatasource, locationConsumerRepository)

    // newInstance is the one place that invokes the constructor. get reaches it after resolving
    // the providers, and it can also be called directly with ready objects.
    @JvmStatic
    public fun newInstance(lbsMobiusFactory: LBSMobius.FactoryFactory,
        lbsEventsListener: LocationsLbsEvents,
        projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
        locationConsumerRepository: LocationConsumerRepository): LocationsLbsFragment =
        LocationsLbsFragment(lbsMobiusFactory, lbsEventsListener,
        projectScopedAnalyticsDatasource, locationConsumerRepository)
  }
}
