/*
 * Implements FactoryFactory by forwarding both ids to the delegate factory's get. The companion
 * wraps one such instance in an InstanceFactory so the dependency graph can hand it out as a
 * provider.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class ScheduleActivityDetailContainerMobius_FactoryFactory_Impl(
  private val delegateFactory: ScheduleActivityDetailContainerMobius_Factory_Factory
) : ScheduleActivityDetailContainerMobius.FactoryFactory {
  public override fun create(scheduleUid: String, scheduleActivityUniqueId: String):
      ScheduleActivityDetailContainerMobius.Factory = delegateFactory.get(scheduleUid,
      scheduleActivityUniqueId)

  public companion object {
    // Returns a provider that always yields the single instance built in this call.
    @JvmStatic
    public fun create(delegateFactory: ScheduleActivityDetailContainerMobius_Factory_Factory):
        Provider<ScheduleActivityDetailContainerMobius.FactoryFactory> {
      val factory: Factory<ScheduleActivityDetailContainerMobius.FactoryFactory> =
          InstanceFactory.create(ScheduleActivityDetailContainerMobius_FactoryFactory_Impl(delegateFactory))
      return factory
    }

    // Does the same as create but is typed as dagger.internal.Provider, and each call wraps a new
    // instance around the delegate.
    @JvmStatic
    public fun
        createFactoryProvider(delegateFactory: ScheduleActivityDetailContainerMobius_Factory_Factory):
        dagger.internal.Provider<ScheduleActivityDetailContainerMobius.FactoryFactory> {
      val factory: Factory<ScheduleActivityDetailContainerMobius.FactoryFactory> =
          InstanceFactory.create(ScheduleActivityDetailContainerMobius_FactoryFactory_Impl(delegateFactory))
      return factory
    }
  }
}
