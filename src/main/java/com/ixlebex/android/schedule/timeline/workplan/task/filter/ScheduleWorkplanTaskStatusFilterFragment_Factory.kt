/*
 * Builds ScheduleWorkplanTaskStatusFilterFragment for Dagger. Each get call resolves the
 * FactoryFactory from its Provider and constructs a new fragment. create wraps a provider in this
 * factory. newInstance builds the fragment directly from a dependency that is already resolved.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleWorkplanTaskStatusFilterFragment_Factory(
  private val mobiusFactoryFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>,
) : Factory<ScheduleWorkplanTaskStatusFilterFragment> {
  public override fun `get`(): ScheduleWorkplanTaskStatusFilterFragment =
      newInstance(mobiusFactoryFactory.get())

  public companion object {
    @JvmStatic
    public fun create(mobiusFactoryFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>):
        ScheduleWorkplanTaskStatusFilterFragment_Factory =
        ScheduleWorkplanTaskStatusFilterFragment_Factory(mobiusFactoryFactory)

    @JvmStatic
    public fun newInstance(mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory):
        ScheduleWorkplanTaskStatusFilterFragment =
        ScheduleWorkplanTaskStatusFilterFragment(mobiusFactoryFactory)
  }
}
