/*
 * Builds the percent-complete filter fragment for the dependency graph. Each get() call takes a
 * FactoryFactory from the provider and passes it to newInstance, so every call returns a new
 * fragment. create wraps a provider, and newInstance calls the constructor directly with an
 * already-resolved dependency.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleWorkplanTaskPercentCompleteFilterFragment_Factory(
  private val mobiusFactoryFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>
) : Factory<ScheduleWorkplanTaskPercentCompleteFilterFragment> {
  override fun `get`(): ScheduleWorkplanTaskPercentCompleteFilterFragment =
      newInstance(mobiusFactoryFactory.get())

  public companion object {
    @JvmStatic
    public fun create(mobiusFactoryFactory: Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory>):
        ScheduleWorkplanTaskPercentCompleteFilterFragment_Factory =
        ScheduleWorkplanTaskPercentCompleteFilterFragment_Factory(mobiusFactoryFactory)

    @JvmStatic
    public fun newInstance(mobiusFactoryFactory: ScheduleWorkplanTaskFilterMobius.FactoryFactory):
        ScheduleWorkplanTaskPercentCompleteFilterFragment =
        ScheduleWorkplanTaskPercentCompleteFilterFragment(mobiusFactoryFactory)
  }
}
