/*
 * Builds IssueAssignLocationFragment instances for Dagger by holding one Provider for each of the
 * fragment's four dependencies. Each get() asks every provider for a value and passes the four
 * values, in a fixed order, to newInstance, which calls the fragment constructor. Nothing is
 * cached, so every get() returns a new fragment; whether the dependencies are shared or fresh
 * depends only on what the providers return.
 */
package com.ixlebex.android.components.locations.lbs.issue

import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class IssueAssignLocationFragment_Factory(lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>, lbsEventsListener: Provider<LocationsLbsEvents>, projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>, issueLbsConsumerRepository: Provider<LocationConsumerRepository>) : Factory<IssueAssignLocationFragment> {
  private val lbsMobiusFactory: Provider<LBSMobius.FactoryFactory> = lbsMobiusFactory

  private val lbsEventsListener: Provider<LocationsLbsEvents> = lbsEventsListener

  private val projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource> = projectScopedAnalyticsDatasource

  private val issueLbsConsumerRepository: Provider<LocationConsumerRepository> = issueLbsConsumerRepository
  /**
   * Kotlin evaluates the arguments left to right, so the providers are queried in field order; if
   * one throws, no fragment is built.
   */
  public override fun get(): IssueAssignLocationFragment {
    return newInstance(lbsMobiusFactory.get(), lbsEventsListener.get(), projectScopedAnalyticsDatasource.get(), issueLbsConsumerRepository.get())
  }

  public companion object {
    /**
     * Only stores the providers; none of them is queried until get() is called.
     */
    @JvmStatic
    public fun create(lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
        lbsEventsListener: Provider<LocationsLbsEvents>,
        projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
        issueLbsConsumerRepository: Provider<LocationConsumerRepository>):
        IssueAssignLocationFragment_Factory = IssueAssignLocationFragment_Factory(lbsMobiusFactory,
        lbsEventsListener, projectScopedAnalyticsDatasource, issueLbsConsumerRepository)

    /**
     * Lets a caller that already holds the four dependencies build the fragment without going
     * through the providers.
     */
    @JvmStatic
    public fun newInstance(lbsMobiusFactory: LBSMobius.FactoryFactory,
        lbsEventsListener: LocationsLbsEvents,
        projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
        issueLbsConsumerRepository: LocationConsumerRepository): IssueAssignLocationFragment
        = IssueAssignLocationFragment(lbsMobiusFactory, lbsEventsListener,
        projectScopedAnalyticsDatasource, issueLbsConsumerRepository)
  }
}
