/*
 * Implements ScheduleActivityDetailMobius.FactoryFactory by handing all three ids to a delegate,
 * which builds the view model factory. The companion methods wrap one new Impl in an
 * InstanceFactory, so that provider always returns this same Impl. The two methods differ only in
 * the Provider type they declare.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import dagger.internal.InstanceFactory
import javax.inject.Provider

public class ScheduleActivityDetailMobius_FactoryFactory_Impl
public constructor(private val delegateFactory: ScheduleActivityDetailMobius_Factory_Factory) :
    ScheduleActivityDetailMobius.FactoryFactory {
  // Passes the three ids to delegateFactory.get unchanged and in order. The delegate resolves the
  // processor factory provider on each call.
  public override fun create(
    scheduleUid: String,
    scheduleActivityUniqueId: String,
    scheduleActivityUid: String
  ): ScheduleActivityDetailMobius.Factory = delegateFactory.get(scheduleUid, scheduleActivityUniqueId,
      scheduleActivityUid)

  public companion object {
    // Returns the javax.inject Provider view of a single fixed Impl. createFactoryProvider gives
    // the dagger.internal.Provider view.
    @JvmStatic
    public fun create(delegateFactory: ScheduleActivityDetailMobius_Factory_Factory):
        Provider<ScheduleActivityDetailMobius.FactoryFactory> = InstanceFactory.create(ScheduleActivityDetailMobius_FactoryFactory_Impl(delegateFactory))

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleActivityDetailMobius_Factory_Factory):
        dagger.internal.Provider<ScheduleActivityDetailMobius.FactoryFactory> = InstanceFactory.create(ScheduleActivityDetailMobius_FactoryFactory_Impl(delegateFactory))
  }
}
