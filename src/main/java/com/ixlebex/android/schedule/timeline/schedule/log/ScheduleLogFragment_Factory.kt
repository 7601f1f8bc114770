/*
 * Factory for ScheduleLogFragment, holding providers for the Mobius DoubleFactory and for
 * analytics. get resolves both providers and passes the results to newInstance, while create only
 * wraps the providers for later use.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleLogAnalytics
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
        "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
)
public class ScheduleLogFragment_Factory(
  private val mobiusFactory: Provider<ScheduleLogMobius.Factory.DoubleFactory>,
  private val analytics: Provider<ScheduleLogAnalytics>
) : Factory<ScheduleLogFragment> {
  /**
   * Resolves mobiusFactory first and then analytics, so each get yields a new fragment built from
   * whatever both providers return at that moment.
   */
  override fun get(): ScheduleLogFragment = newInstance(mobiusFactory.get(), analytics.get())

  public companion object {
    @JvmStatic
    public fun create(mobiusFactory: Provider<ScheduleLogMobius.Factory.DoubleFactory>,
        analytics: Provider<ScheduleLogAnalytics>): ScheduleLogFragment_Factory =
        ScheduleLogFragment_Factory(mobiusFactory, analytics)

    // Constructs the fragment directly from instances already resolved, without touching any
    // provider.
    @JvmStatic
    public fun newInstance(mobiusFactory: ScheduleLogMobius.Factory.DoubleFactory, analytics: ScheduleLogAnalytics):
        ScheduleLogFragment = ScheduleLogFragment(mobiusFactory, analytics)
  }
}
