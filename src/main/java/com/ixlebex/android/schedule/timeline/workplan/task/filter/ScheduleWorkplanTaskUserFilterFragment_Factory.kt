/*
 * Builds ScheduleWorkplanTaskUserFilterFragment for Dagger by taking one value from each of two
 * providers and passing them, in that order, to the fragment's constructor. Only the providers are
 * stored, so each get call asks them again.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterMobius.FactoryFactory
import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleWorkplanTaskUserFilterFragment_Factory(
  private val mobiusFactoryFactory: Provider<out FactoryFactory>,
  private val userMobiusFactoryFactory: Provider<ScheduleWorkplanTaskUserFilterMobius.FactoryFactory>,
) : Factory<ScheduleWorkplanTaskUserFilterFragment> {
  /**
   * Each call returns a new fragment, and nothing is cached here.
   */
  public override fun `get`(): ScheduleWorkplanTaskUserFilterFragment =
      newInstance(mobiusFactoryFactory.get(), userMobiusFactoryFactory.get())

  public companion object {
    @JvmStatic
    public fun create(mobiusFactoryFactory: Provider<out FactoryFactory>,
        userMobiusFactoryFactory: Provider<ScheduleWorkplanTaskUserFilterMobius.FactoryFactory>):
        ScheduleWorkplanTaskUserFilterFragment_Factory =
        ScheduleWorkplanTaskUserFilterFragment_Factory(mobiusFactoryFactory,
        userMobiusFactoryFactory)

    // This is the direct constructor path that get uses, and it can be called with values that are
    // already resolved.
    @JvmStatic
    public fun newInstance(mobiusFactoryFactory: FactoryFactory, userMobiusFactoryFactory:
        ScheduleWorkplanTaskUserFilterMobius.FactoryFactory): ScheduleWorkplanTaskUserFilterFragment =
        ScheduleWorkplanTaskUserFilterFragment(mobiusFactoryFactory, userMobiusFactoryFactory)
  }
}
