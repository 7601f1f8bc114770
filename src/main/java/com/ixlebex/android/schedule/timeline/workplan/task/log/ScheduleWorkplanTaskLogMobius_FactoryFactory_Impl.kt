/*
 * Implements the assisted FactoryFactory by passing each plan uid to
 * ScheduleWorkplanTaskLogMobius_Factory_Factory, which supplies the injected dependencies.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class ScheduleWorkplanTaskLogMobius_FactoryFactory_Impl(
    private val delegateFactory: ScheduleWorkplanTaskLogMobius_Factory_Factory
) : ScheduleWorkplanTaskLogMobius.FactoryFactory {
  /**
   * Every call returns a new Factory bound to the given plan uid.
   */
  public override fun create(planUid: ScheduleWorkplanPlanUid):
      ScheduleWorkplanTaskLogMobius.Factory = delegateFactory.get(planUid)

  public companion object {
    // Both creators wrap one new implementation in InstanceFactory, so the returned provider
    // always gives that same instance. They differ only in the provider type they return.
    @JvmStatic
    fun create(delegateFactory: ScheduleWorkplanTaskLogMobius_Factory_Factory):
        Provider<ScheduleWorkplanTaskLogMobius.FactoryFactory> = InstanceFactory.create(
            ScheduleWorkplanTaskLogMobius_FactoryFactory_Impl(delegateFactory))

    @JvmStatic
    fun createFactoryProvider(delegateFactory: ScheduleWorkplanTaskLogMobius_Factory_Factory):
        dagger.internal.Provider<ScheduleWorkplanTaskLogMobius.FactoryFactory> =
        InstanceFactory.create(ScheduleWorkplanTaskLogMobius_FactoryFactory_Impl(delegateFactory))
  }
}
