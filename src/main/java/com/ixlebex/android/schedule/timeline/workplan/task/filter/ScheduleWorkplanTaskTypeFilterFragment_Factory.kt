/*
 * Supplies ScheduleWorkplanTaskTypeFilterFragment to Dagger. get resolves the FactoryFactory from
 * the provider at call time and passes it to the constructor, so each call builds a new fragment.
 * create wraps a provider, and newInstance builds a fragment straight from a FactoryFactory.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterMobius.FactoryFactory
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleWorkplanTaskTypeFilterFragment_Factory(
    private val mobiusFactoryFactory: Provider<FactoryFactory>
) : Factory<ScheduleWorkplanTaskTypeFilterFragment> {
    override fun `get`(): ScheduleWorkplanTaskTypeFilterFragment =
        newInstance(mobiusFactoryFactory.get())

    public companion object {
        @JvmStatic
        public fun create(mobiusFactoryFactory: Provider<FactoryFactory>):
                ScheduleWorkplanTaskTypeFilterFragment_Factory =
            ScheduleWorkplanTaskTypeFilterFragment_Factory(mobiusFactoryFactory)

        @JvmStatic
        public fun
                newInstance(mobiusFactoryFactory: FactoryFactory): ScheduleWorkplanTaskTypeFilterFragment =
            ScheduleWorkplanTaskTypeFilterFragment(mobiusFactoryFactory)
    }
}
