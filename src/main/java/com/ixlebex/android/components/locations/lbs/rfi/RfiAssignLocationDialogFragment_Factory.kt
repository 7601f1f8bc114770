/*
 * Builds RfiAssignLocationDialogFragment instances for Dagger from four Providers. create stores
 * the Providers without resolving them. Each later get() call resolves all four and passes the
 * values to newInstance, which calls the injected constructor. So every get() yields a new dialog
 * and a new inner fragment.
 */
package com.ixlebex.android.components.locations.lbs.rfi

import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Providers are kept instead of resolved values, so each get() reads the binding at call time. The
 * repository Provider carries no qualifier at this level, so the caller of create decides which
 * repository reaches the dialog.
 */
class RfiAssignLocationDialogFragment_Factory(
    private val lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
    private val eventsListener: Provider<LocationsLbsEvents>,
    private val projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
    private val locationConsumerRepository: Provider<LocationConsumerRepository>
) : Factory<RfiAssignLocationDialogFragment> {

  /**
   * Resolves the four Providers in constructor order on every call and caches nothing between
   * calls.
   */
  override fun get(): RfiAssignLocationDialogFragment =
      newInstance(
          lbsMobiusFactory.get(), eventsListener.get(), projectScopedAnalyticsDatasource.get(),
          locationConsumerRepository.get())

  companion object {
    // @JvmStatic exposes create and newInstance to Java callers as static methods, not only
    // through the Companion object.
    @JvmStatic
    fun create(
        lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
        eventsListener: Provider<LocationsLbsEvents>,
        projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
        locationConsumerRepository: Provider<LocationConsumerRepository>
    ): RfiAssignLocationDialogFragment_Factory =
        RfiAssignLocationDialogFragment_Factory(
            lbsMobiusFactory, eventsListener, projectScopedAnalyticsDatasource,
            locationConsumerRepository)

    // Skips the Providers so callers that already hold resolved dependencies can build a dialog
    // directly. The constructor still creates a fresh inner RfiAssignLocationFragment.
    @JvmStatic
    fun newInstance(
        lbsMobiusFactory: LBSMobius.FactoryFactory,
        eventsListener: LocationsLbsEvents,
        projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
        locationConsumerRepository: LocationConsumerRepository
    ): RfiAssignLocationDialogFragment =
        RfiAssignLocationDialogFragment(lbsMobiusFactory, eventsListener,
            projectScopedAnalyticsDatasource, locationConsumerRepository)
  }
}
