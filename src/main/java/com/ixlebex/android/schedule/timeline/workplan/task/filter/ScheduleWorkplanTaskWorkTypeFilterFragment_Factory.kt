/*
 * Supplies ScheduleWorkplanTaskWorkTypeFilterFragment instances to Dagger. get() resolves the
 * provider on each call and hands the result to newInstance, so every call builds a new fragment.
 * create only wraps a provider, and newInstance calls the injectable constructor directly.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ScheduleWorkplanTaskWorkTypeFilterFragment_Factory(
  private val mobiusFactoryFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>,
) : Factory<ScheduleWorkplanTaskWorkTypeFilterFragment> {
  public override fun `get`(): ScheduleWorkplanTaskWorkTypeFilterFragment =
      newInstance(mobiusFactoryFactory.get())

  public companion object {
    @JvmStatic
    public fun create(mobiusFactoryFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>):
        ScheduleWorkplanTaskWorkTypeFilterFragment_Factory =
        ScheduleWorkplanTaskWorkTypeFilterFragment_Factory(mobiusFactoryFactory)

    @JvmStatic
    public fun newInstance(mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory):
        ScheduleWorkplanTaskWorkTypeFilterFragment =
        ScheduleWorkplanTaskWorkTypeFilterFragment(mobiusFactoryFactory)
  }
}
