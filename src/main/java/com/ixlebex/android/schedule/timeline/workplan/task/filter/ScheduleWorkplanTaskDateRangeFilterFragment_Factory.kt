/*
 * Builds ScheduleWorkplanTaskDateRangeFilterFragment for dependency injection. Each get call
 * resolves a fresh FactoryFactory from its provider and passes it to newInstance, which only calls
 * the constructor.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ScheduleWorkplanTaskDateRangeFilterFragment_Factory(
  private val mobiusFactoryFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>,
) : Factory<ScheduleWorkplanTaskDateRangeFilterFragment> {

  override fun get(): ScheduleWorkplanTaskDateRangeFilterFragment =
      newInstance(mobiusFactoryFactory.get())

  public companion object {
    // Stores the provider unresolved, so nothing is obtained until get runs.
    @JvmStatic
    public fun create(
      mobiusFactoryFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>,
    ): ScheduleWorkplanTaskDateRangeFilterFragment_Factory =
        ScheduleWorkplanTaskDateRangeFilterFragment_Factory(mobiusFactoryFactory)

    @JvmStatic
    public fun newInstance(
      mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory,
    ): ScheduleWorkplanTaskDateRangeFilterFragment =
        ScheduleWorkplanTaskDateRangeFilterFragment(mobiusFactoryFactory)
  }
}
