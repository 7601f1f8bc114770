/*
 * Builds ScheduleActivityDetailMobius.Factory objects from a provider of the processor factory and
 * three caller-supplied ids. The class keeps only the provider. get resolves the provider and
 * passes its value to newInstance, which calls the Factory constructor. create wraps a provider in
 * a new instance of this class.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import javax.inject.Provider

public class ScheduleActivityDetailMobius_Factory_Factory
public constructor(
  private val processorFactory: Provider<ScheduleActivityDetailMobius.ScheduleActivityDetailProcessor.Factory>
) {
  // processorFactory.get() is called on every call. The three Strings are passed in the Factory
  // constructor's order, which type checking cannot enforce.
  public fun get(
    scheduleUid: String,
    scheduleActivityUniqueId: String,
    scheduleActivityUid: String
  ): ScheduleActivityDetailMobius.Factory = newInstance(processorFactory.get(), scheduleUid,
      scheduleActivityUniqueId, scheduleActivityUid)

  public companion object {
    @JvmStatic
    public fun create(processorFactory: Provider<ScheduleActivityDetailMobius.ScheduleActivityDetailProcessor.Factory>):
        ScheduleActivityDetailMobius_Factory_Factory =
        ScheduleActivityDetailMobius_Factory_Factory(processorFactory)

    // Takes an already resolved processor factory and calls the Factory constructor directly, with
    // the arguments in the same order.
    @JvmStatic
    public fun newInstance(processorFactory: ScheduleActivityDetailMobius.ScheduleActivityDetailProcessor.Factory,
        scheduleUid: String, scheduleActivityUniqueId: String, scheduleActivityUid: String):
        ScheduleActivityDetailMobius.Factory = ScheduleActivityDetailMobius.Factory(processorFactory,
        scheduleUid, scheduleActivityUniqueId, scheduleActivityUid)
  }
}
