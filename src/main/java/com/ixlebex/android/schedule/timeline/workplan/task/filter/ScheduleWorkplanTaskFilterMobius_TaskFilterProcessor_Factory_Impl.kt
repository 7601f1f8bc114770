/*
 * Implements TaskFilterProcessor.Factory by passing each planUid to
 * ScheduleWorkplanTaskFilterMobius_TaskFilterProcessor_Factory, which adds the repository and DB
 * scheduler from its providers. ScheduleWorkplanTaskFilterMobius.Factory calls create on this
 * interface once per view model it builds.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class ScheduleWorkplanTaskFilterMobius_TaskFilterProcessor_Factory_Impl :
    ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor.Factory {
  private val delegateFactory: ScheduleWorkplanTaskFilterMobius_TaskFilterProcessor_Factory

  public constructor(delegateFactory: ScheduleWorkplanTaskFilterMobius_TaskFilterProcessor_Factory
      ) {
    this.delegateFactory = delegateFactory
  }

  /**
   * Each call yields a separate processor, because the delegate constructs a new one per get.
   */
  public override fun create(planUid: ScheduleWorkplanPlanUid): ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor =
      delegateFactory.get(planUid)

  /**
   * create and createFactoryProvider both wrap one new instance in an InstanceFactory, whose get
   * returns that same instance every time; only the declared Provider type differs.
   */
  public companion object {
    @JvmStatic
    public fun create(delegateFactory:
        ScheduleWorkplanTaskFilterMobius_TaskFilterProcessor_Factory):
        Provider<ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor.Factory> {
      val factory: Factory<ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor.Factory> = InstanceFactory.create(
          ScheduleWorkplanTaskFilterMobius_TaskFilterProcessor_Factory_Impl(delegateFactory)
      )
      return factory
    }

    @JvmStatic
    public fun createFactoryProvider(delegateFactory:
        ScheduleWorkplanTaskFilterMobius_TaskFilterProcessor_Factory):
        dagger.internal.Provider<ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor.Factory> {
      val factory: Factory<ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor.Factory> = InstanceFactory.create(
          ScheduleWorkplanTaskFilterMobius_TaskFilterProcessor_Factory_Impl(delegateFactory)
      )
      return factory
    }
  }
}
