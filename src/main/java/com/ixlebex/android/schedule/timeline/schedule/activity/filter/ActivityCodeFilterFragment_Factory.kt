/*
 * Builds ActivityCodeFilterFragment instances for Dagger: get() asks the held Provider for a
 * ScheduleActivityFilterMobius.Factory on each call and hands it to the fragment constructor
 * through newInstance.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import dagger.internal.Factory
import javax.inject.Provider

public class ActivityCodeFilterFragment_Factory(
  private val viewModelFactory: Provider<ScheduleActivityFilterMobius.Factory>
) : Factory<ActivityCodeFilterFragment> {
  public override fun `get`(): ActivityCodeFilterFragment =
      newInstance(viewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ScheduleActivityFilterMobius.Factory>):
        ActivityCodeFilterFragment_Factory =
        ActivityCodeFilterFragment_Factory(viewModelFactory)

    // Creates the fragment straight from an already resolved factory, skipping the Provider lookup
    // that get() performs.
    @JvmStatic
    public fun newInstance(viewModelFactory: ScheduleActivityFilterMobius.Factory):
        ActivityCodeFilterFragment = ActivityCodeFilterFragment(viewModelFactory)
  }
}
