/*
 * Implements ScheduleLogMobius.ScheduleLogProcessor.Factory by forwarding each create call, with
 * its banner state, to ScheduleLogMobius_ScheduleLogProcessor_Factory. The companion helpers put
 * one such Impl inside InstanceFactory, producing the kind of Provider that
 * ScheduleLogMobius_Factory_Factory reads its processor factory from.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import javax.inject.Provider

class ScheduleLogMobius_ScheduleLogProcessor_Factory_Impl(
  private val delegateFactory: ScheduleLogMobius_ScheduleLogProcessor_Factory,
) : ScheduleLogMobius.ScheduleLogProcessor.Factory {
  override fun create(bannerState: ScheduleLogBannerStateViewModel):
      ScheduleLogMobius.ScheduleLogProcessor = delegateFactory.get(bannerState)

  companion object {
    // Each call builds a new Impl; the returned provider then hands out that same Impl on every
    // get.
    @JvmStatic
    public fun create(delegateFactory: ScheduleLogMobius_ScheduleLogProcessor_Factory):
        Provider<ScheduleLogMobius.ScheduleLogProcessor.Factory> =
        dagger.internal.InstanceFactory.create(ScheduleLogMobius_ScheduleLogProcessor_Factory_Impl(delegateFactory))

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleLogMobius_ScheduleLogProcessor_Factory):
        dagger.internal.Provider<ScheduleLogMobius.ScheduleLogProcessor.Factory> =
        dagger.internal.InstanceFactory.create(ScheduleLogMobius_ScheduleLogProcessor_Factory_Impl(delegateFactory))
  }
}
