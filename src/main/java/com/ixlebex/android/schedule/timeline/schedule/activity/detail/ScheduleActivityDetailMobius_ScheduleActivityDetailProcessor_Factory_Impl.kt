/*
 * Adapts the delegate factory to the ScheduleActivityDetailProcessor.Factory interface, so callers
 * pass only the three call-time ids and the delegate supplies the rest. The companion methods wrap
 * one new adapter in an InstanceFactory, a provider that returns that same adapter on every get.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import com.ixlebex.android.schedule.timeline.schedule.activity.detail.ScheduleActivityDetailMobius.ScheduleActivityDetailProcessor
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.ScheduleUid
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class ScheduleActivityDetailMobius_ScheduleActivityDetailProcessor_Factory_Impl : ScheduleActivityDetailProcessor.Factory {
  private val delegateFactory: ScheduleActivityDetailMobius_ScheduleActivityDetailProcessor_Factory

  public constructor(delegateFactory: ScheduleActivityDetailMobius_ScheduleActivityDetailProcessor_Factory) {
    this.delegateFactory = delegateFactory
  }

  /**
   * Forwards the three values unchanged and in the same order; the result is whatever
   * delegateFactory.get builds for them.
   */
  override fun create(scheduleUid: ScheduleUid, scheduleActivityUniqueId: String,
      scheduleActivityUid: ScheduleActivityUid): ScheduleActivityDetailProcessor =
      delegateFactory.get(scheduleUid, scheduleActivityUniqueId, scheduleActivityUid)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: ScheduleActivityDetailMobius_ScheduleActivityDetailProcessor_Factory):
        Provider<ScheduleActivityDetailProcessor.Factory> = InstanceFactory.create(
        ScheduleActivityDetailMobius_ScheduleActivityDetailProcessor_Factory_Impl(delegateFactory)
    )

    // Same wrapping as create, but typed as dagger.internal.Provider instead of
    // javax.inject.Provider; each call of either method makes a separate adapter.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleActivityDetailMobius_ScheduleActivityDetailProcessor_Factory):
        dagger.internal.Provider<ScheduleActivityDetailProcessor.Factory> =
        InstanceFactory.create(ScheduleActivityDetailMobius_ScheduleActivityDetailProcessor_Factory_Impl(delegateFactory)
    )
  }
}
