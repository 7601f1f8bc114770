/*
 * Implements ScheduleActivityDetailContainerProcessor.Factory by passing both ids to a delegate
 * factory, which builds the processor. The companion methods wrap one new Impl in an
 * InstanceFactory, so that provider hands out that same Impl every time. The two methods differ
 * only in the Provider type they declare.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import dagger.internal.InstanceFactory
import javax.inject.Provider

public class ScheduleActivityDetailContainerMobius_ScheduleActivityDetailContainerProcessor_Factory_Impl
public constructor(private val delegateFactory: ScheduleActivityDetailContainerMobius_ScheduleActivityDetailContainerProcessor_Factory) :
    ScheduleActivityDetailContainerMobius.ScheduleActivityDetailContainerProcessor.Factory {
  // Passes both ids to delegateFactory.get unchanged, so each call builds a fresh processor with
  // freshly resolved repository and scheduler providers.
  public override fun create(scheduleUid: String, scheduleActivityUniqueId: String):
      ScheduleActivityDetailContainerMobius.ScheduleActivityDetailContainerProcessor = delegateFactory.get(scheduleUid,
      scheduleActivityUniqueId)

  public companion object {
    // Returns the javax.inject Provider view of a single fixed Impl.
    @JvmStatic
    public fun create(delegateFactory: ScheduleActivityDetailContainerMobius_ScheduleActivityDetailContainerProcessor_Factory):
        Provider<ScheduleActivityDetailContainerMobius.ScheduleActivityDetailContainerProcessor.Factory> = InstanceFactory.create(ScheduleActivityDetailContainerMobius_ScheduleActivityDetailContainerProcessor_Factory_Impl(delegateFactory))

    // Same as create, but typed as dagger.internal.Provider.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleActivityDetailContainerMobius_ScheduleActivityDetailContainerProcessor_Factory):
        dagger.internal.Provider<ScheduleActivityDetailContainerMobius.ScheduleActivityDetailContainerProcessor.Factory> = InstanceFactory.create(ScheduleActivityDetailContainerMobius_ScheduleActivityDetailContainerProcessor_Factory_Impl(delegateFactory))
  }
}
