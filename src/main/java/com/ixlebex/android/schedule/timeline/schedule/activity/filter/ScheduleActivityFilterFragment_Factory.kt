/*
 * Builds a ScheduleActivityFilterFragment by reading a ScheduleActivityFilterMobius.Factory from
 * its provider and passing it to the fragment's constructor through newInstance.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.filter

import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleActivityFilterFragment_Factory(
  private val viewModelFactory: Provider<ScheduleActivityFilterMobius.Factory>,
) : Factory<ScheduleActivityFilterFragment> {
  /**
   * Reads the provider on every call and returns a new fragment each time.
   */
  override fun `get`(): ScheduleActivityFilterFragment = newInstance(viewModelFactory.`get`())

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ScheduleActivityFilterMobius.Factory>):
        ScheduleActivityFilterFragment_Factory = ScheduleActivityFilterFragment_Factory(viewModelFactory)

    @JvmStatic
    public fun newInstance(viewModelFactory: ScheduleActivityFilterMobius.Factory):
        ScheduleActivityFilterFragment = ScheduleActivityFilterFragment(viewModelFactory)
  }
}
