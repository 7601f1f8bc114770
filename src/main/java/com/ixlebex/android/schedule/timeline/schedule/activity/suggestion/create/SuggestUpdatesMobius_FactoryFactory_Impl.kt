/*
 * Implements FactoryFactory by passing both runtime arguments to the delegate's get, which returns
 * the SuggestUpdatesMobius.Factory. Each companion method wraps one new instance in an
 * InstanceFactory, so the provider hands out that same instance every time. The two methods differ
 * only in the provider type they return.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import dagger.internal.InstanceFactory
import javax.inject.Provider

class SuggestUpdatesMobius_FactoryFactory_Impl(
    private val delegateFactory: SuggestUpdatesMobius_Factory_Factory,
) : SuggestUpdatesMobius.FactoryFactory {
    override fun create(scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel, scheduleUid: String): SuggestUpdatesMobius.Factory {
        return delegateFactory.get(scheduleActivityNavigationViewModel, scheduleUid)
    }

    companion object {
        @JvmStatic
        fun create(delegateFactory: SuggestUpdatesMobius_Factory_Factory): Provider<SuggestUpdatesMobius.FactoryFactory> {
            return InstanceFactory.create(SuggestUpdatesMobius_FactoryFactory_Impl(delegateFactory))
        }

        @JvmStatic
        fun createFactoryProvider(delegateFactory: SuggestUpdatesMobius_Factory_Factory): dagger.internal.Provider<SuggestUpdatesMobius.FactoryFactory> = InstanceFactory.create(SuggestUpdatesMobius_FactoryFactory_Impl(delegateFactory))
    }
}
