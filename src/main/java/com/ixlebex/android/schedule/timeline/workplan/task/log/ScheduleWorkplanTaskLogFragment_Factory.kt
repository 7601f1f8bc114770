/*
 * Builds ScheduleWorkplanTaskLogFragment for Dagger. It keeps providers for the task log and
 * filter Mobius factory factories and for the analytics, and resolves them only when a fragment is
 * requested.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterMobius
import dagger.internal.Factory
import javax.inject.Provider

class ScheduleWorkplanTaskLogFragment_Factory(
      private val mobiusFactory: Provider<ScheduleWorkplanTaskLogMobius.FactoryFactory>,
      private val filterMobiusFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>,
      private val analytics: Provider<ScheduleWorkplanAnalytics>
): Factory<ScheduleWorkplanTaskLogFragment> {
  /**
   * Each call pulls the current value from all three providers and constructs a new fragment, so
   * the fragment receives resolved objects rather than the providers.
   */
  public override fun `get`(): ScheduleWorkplanTaskLogFragment = newInstance(mobiusFactory.get(),
      filterMobiusFactory.get(), analytics.get())

  public companion object {
    // Only stores the providers; nothing is resolved until get is called.
    @JvmStatic
    fun create(
        mobiusFactory: Provider<ScheduleWorkplanTaskLogMobius.FactoryFactory>,
        filterMobiusFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>,
        analytics: Provider<ScheduleWorkplanAnalytics>
    ): ScheduleWorkplanTaskLogFragment_Factory = ScheduleWorkplanTaskLogFragment_Factory(mobiusFactory,
        filterMobiusFactory, analytics)

    // Builds the fragment directly from already resolved dependencies, without going through any
    // provider.
    @JvmStatic
    fun newInstance(
        mobiusFactory: ScheduleWorkplanTaskLogMobius.FactoryFactory,
        filterMobiusFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory,
        analytics: ScheduleWorkplanAnalytics
    ): ScheduleWorkplanTaskLogFragment = ScheduleWorkplanTaskLogFragment(mobiusFactory,
        filterMobiusFactory, analytics)
  }
}
