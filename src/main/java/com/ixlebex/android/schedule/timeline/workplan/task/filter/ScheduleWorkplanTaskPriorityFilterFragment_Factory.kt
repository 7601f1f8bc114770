/*
 * Creates ScheduleWorkplanTaskPriorityFilterFragment for Dagger. The factory holds a Provider of
 * FactoryFactory, and get() passes its value to newInstance, which calls the fragment's injected
 * constructor. The static create and newInstance are also reachable from Java.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterMobius.FactoryFactory
import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleWorkplanTaskPriorityFilterFragment_Factory(
  private val mobiusFactoryFactory: Provider<FactoryFactory>,
) : Factory<ScheduleWorkplanTaskPriorityFilterFragment> {
  /**
   * Each call asks the provider again, so a new fragment is built every time, and whether the
   * FactoryFactory is shared depends on how the provider is bound.
   */
  public override fun `get`(): ScheduleWorkplanTaskPriorityFilterFragment =
      newInstance(mobiusFactoryFactory.get())

  public companion object {
    @JvmStatic
    public fun create(mobiusFactoryFactory: Provider<FactoryFactory>):
        ScheduleWorkplanTaskPriorityFilterFragment_Factory =
        ScheduleWorkplanTaskPriorityFilterFragment_Factory(mobiusFactoryFactory)

    @JvmStatic
    public fun newInstance(mobiusFactoryFactory: FactoryFactory):
        ScheduleWorkplanTaskPriorityFilterFragment =
        ScheduleWorkplanTaskPriorityFilterFragment(mobiusFactoryFactory)
  }
}
