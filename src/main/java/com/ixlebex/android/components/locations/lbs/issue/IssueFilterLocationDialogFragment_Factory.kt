/*
 * Builds IssueFilterLocationDialogFragment instances for Dagger from four providers, one for each
 * constructor dependency. Each get() reads every provider once and forwards the values to
 * newInstance, which calls the dialog constructor and so also builds a fresh inner filter
 * fragment. The repository provider is not qualified here, so the caller that passes providers to
 * create decides which LocationConsumerRepository binding is used.
 */
package com.ixlebex.android.components.locations.lbs.issue

import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class IssueFilterLocationDialogFragment_Factory(lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>, eventsListener: Provider<LocationsLbsEvents>, projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>, locationConsumerRepository: Provider<LocationConsumerRepository>) : Factory<IssueFilterLocationDialogFragment> {
  private val lbsMobiusFactory: Provider<LBSMobius.FactoryFactory> = lbsMobiusFactory

  private val eventsListener: Provider<LocationsLbsEvents> = eventsListener

  private val projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource> = projectScopedAnalyticsDatasource

  private val locationConsumerRepository: Provider<LocationConsumerRepository> = locationConsumerRepository
  /**
   * No instance is kept, so repeated calls return distinct dialogs even when the providers return
   * the same dependency objects.
   */
  public override fun get(): IssueFilterLocationDialogFragment {
    return newInstance(lbsMobiusFactory.get(), eventsListener.get(),
        projectScopedAnalyticsDatasource.get(), locationConsumerRepository.get())
  }

  public companion object {
    /**
     * Only stores the providers; none of them is queried until get() is called.
     */
    @JvmStatic
    public fun create(lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
        eventsListener: Provider<LocationsLbsEvents>,
        projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
        locationConsumerRepository: Provider<LocationConsumerRepository>):
        IssueFilterLocationDialogFragment_Factory = IssueFilterLocationDialogFragment_Factory(lbsMobiusFactory,
        eventsListener, projectScopedAnalyticsDatasource, locationConsumerRepository)

    /**
     * Every call constructs a new dialog, and that dialog constructs its own
     * IssueFilterLocationFragment, so no two dialogs share an inner fragment.
     */
    @JvmStatic
    public fun newInstance(lbsMobiusFactory: LBSMobius.FactoryFactory,
        eventsListener: LocationsLbsEvents,
        projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
        locationConsumerRepository: LocationConsumerRepository):
        IssueFilterLocationDialogFragment = IssueFilterLocationDialogFragment(lbsMobiusFactory,
        eventsListener, projectScopedAnalyticsDatasource, locationConsumerRepository)
  }
}
