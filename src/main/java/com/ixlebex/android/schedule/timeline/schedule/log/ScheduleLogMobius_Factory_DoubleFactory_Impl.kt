/*
 * Lets callers turn a ScheduleLogBannerStateViewModel into a ScheduleLogMobius.Factory by
 * forwarding to ScheduleLogMobius_Factory_Factory, which holds the processor-factory provider.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import javax.inject.Provider

class ScheduleLogMobius_Factory_DoubleFactory_Impl(
  private val delegateFactory: ScheduleLogMobius_Factory_Factory,
) : ScheduleLogMobius.Factory.DoubleFactory {
  /**
   * Each call yields a new ScheduleLogMobius.Factory bound to the given banner state.
   */
  override fun create(
    bannerState: ScheduleLogBannerStateViewModel
  ): ScheduleLogMobius.Factory = delegateFactory.get(bannerState)

  companion object {
    // Both helpers wrap a new Impl in InstanceFactory, whose get returns that one object every
    // time; they differ only in the Provider type they declare.
    @JvmStatic
    public fun create(delegateFactory: ScheduleLogMobius_Factory_Factory):
        Provider<ScheduleLogMobius.Factory.DoubleFactory> =
        dagger.internal.InstanceFactory.create(ScheduleLogMobius_Factory_DoubleFactory_Impl(delegateFactory))

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleLogMobius_Factory_Factory):
        dagger.internal.Provider<ScheduleLogMobius.Factory.DoubleFactory> =
        dagger.internal.InstanceFactory.create(ScheduleLogMobius_Factory_DoubleFactory_Impl(delegateFactory))
  }
}
