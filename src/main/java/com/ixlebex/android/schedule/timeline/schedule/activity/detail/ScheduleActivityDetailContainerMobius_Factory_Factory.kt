/*
 * Builds ScheduleActivityDetailContainerMobius.Factory objects from a provider of the container
 * processor factory and two caller-supplied ids. The class keeps only the provider. get resolves
 * the provider and passes its value to newInstance, which calls the Factory constructor. create
 * only wraps a provider in a new instance of this class.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import javax.inject.Provider

public class ScheduleActivityDetailContainerMobius_Factory_Factory
public constructor(
  private val processorFactory: Provider<ScheduleActivityDetailContainerMobius.ScheduleActivityDetailContainerProcessor.Factory>
) {
  // processorFactory.get() is called again on every get call, so the binding of the provider
  // decides whether Factories share one processor factory.
  public fun get(scheduleUid: String, scheduleActivityUniqueId: String):
      ScheduleActivityDetailContainerMobius.Factory = newInstance(processorFactory.get(),
      scheduleUid, scheduleActivityUniqueId)

  public companion object {
    @JvmStatic
    public fun create(processorFactory: Provider<ScheduleActivityDetailContainerMobius.ScheduleActivityDetailContainerProcessor.Factory>):
        ScheduleActivityDetailContainerMobius_Factory_Factory =
        ScheduleActivityDetailContainerMobius_Factory_Factory(processorFactory)

    // Takes a processor factory that is already resolved. Its arguments are in the same order as
    // the Factory constructor's parameters and are passed on unchanged.
    @JvmStatic
    public fun newInstance(processorFactory: ScheduleActivityDetailContainerMobius.ScheduleActivityDetailContainerProcessor.Factory,
        scheduleUid: String, scheduleActivityUniqueId: String):
        ScheduleActivityDetailContainerMobius.Factory = ScheduleActivityDetailContainerMobius.Factory(
        processorFactory, scheduleUid, scheduleActivityUniqueId)
  }
}
