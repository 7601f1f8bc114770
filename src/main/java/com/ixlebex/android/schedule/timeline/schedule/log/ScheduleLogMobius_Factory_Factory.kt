/*
 * Builds ScheduleLogMobius.Factory objects from a provided processor factory plus a banner state
 * chosen by the caller; the DoubleFactory implementation calls get once per request.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import javax.inject.Provider

class ScheduleLogMobius_Factory_Factory(
  private val processorFactory: Provider<ScheduleLogMobius.ScheduleLogProcessor.Factory>,
) {
  /**
   * The processor factory is read from the provider on every call, so whether calls share one
   * instance depends on how that provider is bound.
   */
  fun get(bannerState: ScheduleLogBannerStateViewModel): ScheduleLogMobius.Factory =
      newInstance(processorFactory.get(), bannerState)

  companion object {
    @JvmStatic
    public fun create(processorFactory: Provider<ScheduleLogMobius.ScheduleLogProcessor.Factory>):
        ScheduleLogMobius_Factory_Factory = ScheduleLogMobius_Factory_Factory(processorFactory)

    // Takes an already-resolved processor factory, bypassing the provider.
    @JvmStatic
    public fun newInstance(
      processorFactory: ScheduleLogMobius.ScheduleLogProcessor.Factory,
      bannerState: ScheduleLogBannerStateViewModel,
    ): ScheduleLogMobius.Factory = ScheduleLogMobius.Factory(processorFactory, bannerState)
  }
}
