/*
 * Implements FactoryFactory by passing the plan uid to
 * ScheduleWorkplanTaskUserFilterMobius_Factory_Factory, which resolves its providers and builds a
 * new Factory. Both companion methods wrap a single Impl in InstanceFactory, so the provider they
 * return yields that same object each time. They differ only in returning the javax.inject or the
 * dagger.internal Provider type.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskUserFilterMobius.Factory
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskUserFilterMobius.FactoryFactory
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class ScheduleWorkplanTaskUserFilterMobius_FactoryFactory_Impl(private val
    delegateFactory: ScheduleWorkplanTaskUserFilterMobius_Factory_Factory) : FactoryFactory {
  public override fun create(planUid: ScheduleWorkplanPlanUid): Factory =
      delegateFactory.get(planUid)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: ScheduleWorkplanTaskUserFilterMobius_Factory_Factory):
        Provider<FactoryFactory> = InstanceFactory.create(ScheduleWorkplanTaskUserFilterMobius_FactoryFactory_Impl(delegateFactory))

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleWorkplanTaskUserFilterMobius_Factory_Factory):
        dagger.internal.Provider<FactoryFactory> =
        InstanceFactory.create(ScheduleWorkplanTaskUserFilterMobius_FactoryFactory_Impl(delegateFactory))
  }
}
