/*
 * Adapts the provider-holding factory to the TaskLogProcessor.Factory interface. Callers that need
 * a processor for a plan call create(planUid) and receive delegateFactory.get(planUid). Both
 * companion methods wrap a new Impl in a Dagger InstanceFactory, which hands back that same Impl
 * on every get.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class ScheduleWorkplanTaskLogMobius_TaskLogProcessor_Factory_Impl(private
    val delegateFactory: ScheduleWorkplanTaskLogMobius_TaskLogProcessor_Factory) :
    ScheduleWorkplanTaskLogMobius.TaskLogProcessor.Factory {
  /**
   * Nothing is cached per planUid, so every call builds a fresh processor through the delegate.
   */
  public override fun create(planUid: ScheduleWorkplanPlanUid):
      ScheduleWorkplanTaskLogMobius.TaskLogProcessor = delegateFactory.get(planUid)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: ScheduleWorkplanTaskLogMobius_TaskLogProcessor_Factory):
        Provider<ScheduleWorkplanTaskLogMobius.TaskLogProcessor.Factory> =
        InstanceFactory.create(ScheduleWorkplanTaskLogMobius_TaskLogProcessor_Factory_Impl(delegateFactory))

    // Does the same as create, but the result is typed as dagger.internal.Provider instead of
    // javax.inject.Provider. Each call wraps a new Impl.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleWorkplanTaskLogMobius_TaskLogProcessor_Factory):
        dagger.internal.Provider<ScheduleWorkplanTaskLogMobius.TaskLogProcessor.Factory> =
        InstanceFactory.create(ScheduleWorkplanTaskLogMobius_TaskLogProcessor_Factory_Impl(delegateFactory))
  }
}
