/*
 * Supplies IssueAssignLocationDialogFragment instances to Dagger from four providers, one per
 * constructor dependency. get resolves every provider at call time and passes the values to
 * newInstance, which is the one place the constructor is called. create only stores the providers.
 */
package com.ixlebex.android.components.locations.lbs.issue

import com.ixlebex.android.components.locations.lbs.core.LBSMobius
import com.ixlebex.android.components.locations.lbs.core.LocationConsumerRepository
import com.ixlebex.android.components.locations.lbs.core.LocationsLbsEvents
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class IssueAssignLocationDialogFragment_Factory(
    private val lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
    private val eventsListener: Provider<LocationsLbsEvents>,
    private val projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
    private val locationConsumerRepository: Provider<LocationConsumerRepository>
) : Factory<IssueAssignLocationDialogFragment> {
    /**
     * Every call resolves the providers afresh and returns a new fragment, so two calls never
     * share an instance.
     */
    override fun get(): IssueAssignLocationDialogFragment {
        // Arguments are resolved in constructor order, so a failing provider stops the build
        // before the fragment exists.
        return newInstance(
            lbsMobiusFactory.get(),
            eventsListener.get(),
            projectScopedAnalyticsDatasource.get(),
            locationConsumerRepository.get()
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers reach create and newInstance without the Companion
         * reference.
         */
        @JvmStatic
        fun create(
            lbsMobiusFactory: Provider<LBSMobius.FactoryFactory>,
            eventsListener: Provider<LocationsLbsEvents>,
            projectScopedAnalyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>,
            locationConsumerRepository: Provider<LocationConsumerRepository>
        ): IssueAssignLocationDialogFragment_Factory {
            return IssueAssignLocationDialogFragment_Factory(lbsMobiusFactory, eventsListener, projectScopedAnalyticsDatasource, locationConsumerRepository)
        }

        @JvmStatic
        fun newInstance(
            lbsMobiusFactory: LBSMobius.FactoryFactory,
            eventsListener: LocationsLbsEvents,
            projectScopedAnalyticsDatasource: ProjectScopedAnalyticsDatasource,
            locationConsumerRepository: LocationConsumerRepository
        ): IssueAssignLocationDialogFragment {
            // The repository argument fills the constructor parameter marked
            // IssueLbsConsumerRepository, so callers should pass the binding with that qualifier.
            return IssueAssignLocationDialogFragment(lbsMobiusFactory, eventsListener, projectScopedAnalyticsDatasource, locationConsumerRepository)
        }
    }
}
