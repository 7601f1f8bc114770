/*
 * Builds ScheduleActivityLogFragment instances for Dagger from two providers, one for
 * ScheduleActivityLogMobius.Factory and one for ScheduleActivityLogAnalytics. create() only stores
 * the providers. get() resolves both when it is called and passes them through newInstance to the
 * fragment constructor.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleActivityLogAnalytics
import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleActivityLogFragment_Factory(
  private val mobiusFactory: Provider<ScheduleActivityLogMobius.Factory>,
  private val analytics: Provider<ScheduleActivityLogAnalytics>,
) : Factory<ScheduleActivityLogFragment> {
  /**
   * Both providers are read on every call, and the argument order must match the constructor: the
   * Mobius factory first, then analytics.
   */
  override fun `get`(): ScheduleActivityLogFragment = newInstance(mobiusFactory.`get`(),
      analytics.`get`())

  public companion object {
    @JvmStatic
    public fun create(mobiusFactory: Provider<ScheduleActivityLogMobius.Factory>,
        analytics: Provider<ScheduleActivityLogAnalytics>): ScheduleActivityLogFragment_Factory =
        ScheduleActivityLogFragment_Factory(mobiusFactory, analytics)

    @JvmStatic
    public fun newInstance(mobiusFactory: ScheduleActivityLogMobius.Factory,
        analytics: ScheduleActivityLogAnalytics): ScheduleActivityLogFragment =
        ScheduleActivityLogFragment(mobiusFactory, analytics)
  }
}
