/*
 * Builds IssuesMasterDetailFragment for Dagger from six providers, one per constructor dependency,
 * resolving none of them until a fragment is requested. create() wraps the providers into a
 * factory. get() takes one value from each provider in constructor order and passes them to
 * newInstance(). newInstance() calls the fragment constructor directly and can also be used when
 * the dependencies are already at hand.
 */
package com.ixlebex.android.issues.masterdetail

import com.ixlebex.android.components.comments.AcsCommentsFragment
import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.components.issues.filter.mobius.IssueFilterMobius
import com.ixlebex.android.components.picker.NestedElementsPickerEvents
import com.ixlebex.android.issues.IssuesViewModel
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Holds providers rather than resolved values, so no dependency is created when the factory is
 * built. The parameter order matches the fragment constructor and must stay in step with it.
 */
class IssuesMasterDetailFragment_Factory(
    private val issueFiltersMobiusFactory: Provider<IssueFilterMobius.Factory>,
    private val viewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
    private val featureFlag: Provider<IssuesFeatureFlag>,
    private val locationFilterEvents: Provider<NestedElementsPickerEvents>,
    private val analytics: Provider<IssueAnalytics>,
    private val commentEvents: Provider<AcsCommentsFragment.AnalyticsExternalEvents>
) : Factory<IssuesMasterDetailFragment> {
    /**
     * Each call invokes every provider's get() once and constructs a new fragment, so two calls
     * yield two distinct fragment objects.
     */
    override fun get(): IssuesMasterDetailFragment {
        return newInstance(
            issueFiltersMobiusFactory.get(), viewModelFactory.get(), featureFlag.get(),
            locationFilterEvents.get(), analytics.get(), commentEvents.get()
        )
    }

    companion object {
        /**
         * JvmStatic exposes create and newInstance as static methods on the class for Java
         * callers.
         */
        @JvmStatic
        fun create(
            issueFiltersMobiusFactory: Provider<IssueFilterMobius.Factory>,
            viewModelFactory: Provider<IssuesViewModel.FactoryFactory>,
            featureFlag: Provider<IssuesFeatureFlag>,
            locationFilterEvents: Provider<NestedElementsPickerEvents>,
            analytics: Provider<IssueAnalytics>,
            commentEvents: Provider<AcsCommentsFragment.AnalyticsExternalEvents>
        ): IssuesMasterDetailFragment_Factory {
            return IssuesMasterDetailFragment_Factory(
                issueFiltersMobiusFactory, viewModelFactory, featureFlag,
                locationFilterEvents, analytics, commentEvents
            )
        }

        @JvmStatic
        fun newInstance(
            issueFiltersMobiusFactory: IssueFilterMobius.Factory,
            viewModelFactory: IssuesViewModel.FactoryFactory,
            featureFlag: IssuesFeatureFlag,
            locationFilterEvents: NestedElementsPickerEvents,
            analytics: IssueAnalytics,
            commentEvents: AcsCommentsFragment.AnalyticsExternalEvents
        ): IssuesMasterDetailFragment {
            // Arguments pass through by position, and all six parameter types differ, so a
            // reordered constructor makes this call fail to compile rather than silently swap
            // dependencies.
            return IssuesMasterDetailFragment(
                issueFiltersMobiusFactory,
                viewModelFactory,
                featureFlag,
                locationFilterEvents,
                analytics,
                commentEvents
            )
        }
    }
}
