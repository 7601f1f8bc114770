/*
 * Implements FactoryFactory by passing each planUid to a
 * ScheduleWorkplanTaskFilterMobius_Factory_Factory, which fills in the remaining Factory arguments
 * from its providers.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class ScheduleWorkplanTaskFilterMobius_FactoryFactory_Impl : ScheduleWorkplanTaskFilterMobius.FactoryFactory {
  private val delegateFactory: ScheduleWorkplanTaskFilterMobius_Factory_Factory

  public constructor(delegateFactory: ScheduleWorkplanTaskFilterMobius_Factory_Factory) {
    this.delegateFactory = delegateFactory
  }

  /**
   * Returns a new Factory on every call, because the delegate's get constructs one each time from
   * fresh provider lookups.
   */
  public override fun create(planUid: ScheduleWorkplanPlanUid): ScheduleWorkplanTaskFilterMobius.Factory =
      delegateFactory.get(planUid)

  /**
   * Both methods wrap one new implementation in an InstanceFactory, which returns that same object
   * from every get; they differ only in whether the return type is javax.inject.Provider or
   * dagger.internal.Provider.
   */
  public companion object {
    @JvmStatic
    public fun create(delegateFactory: ScheduleWorkplanTaskFilterMobius_Factory_Factory):
        Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory> {
      val factory: Factory<ScheduleWorkplanTaskFilterMobius.FactoryFactory> = InstanceFactory.create(
          ScheduleWorkplanTaskFilterMobius_FactoryFactory_Impl(delegateFactory)
      )
      return factory
    }

    @JvmStatic
    public fun createFactoryProvider(delegateFactory:
        ScheduleWorkplanTaskFilterMobius_Factory_Factory):
        dagger.internal.Provider<ScheduleWorkplanTaskFilterMobius.FactoryFactory> {
      val factory: Factory<ScheduleWorkplanTaskFilterMobius.FactoryFactory> = InstanceFactory.create(
          ScheduleWorkplanTaskFilterMobius_FactoryFactory_Impl(delegateFactory)
      )
      return factory
    }
  }
}
