/*
 * Implements FactoryFactory by forwarding create to the Factory_Factory, which builds a Factory
 * bound to the given plan and task ids. The static helpers wrap one instance in an
 * InstanceFactory, so every request gets the same FactoryFactory.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid

import dagger.internal.InstanceFactory

import javax.inject.Provider

public class ScheduleWorkplanTaskEditMobius_FactoryFactory_Impl(
  private val delegateFactory: ScheduleWorkplanTaskEditMobius_Factory_Factory
) : ScheduleWorkplanTaskEditMobius.FactoryFactory {
  /**
   * Each call returns a new Factory, and the ids are passed through unchanged.
   */
  override fun create(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid):
      ScheduleWorkplanTaskEditMobius.Factory = delegateFactory.get(planUid, taskUid)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: ScheduleWorkplanTaskEditMobius_Factory_Factory): Provider<ScheduleWorkplanTaskEditMobius.FactoryFactory>
        {
      val factoryFactory =
          InstanceFactory.create<ScheduleWorkplanTaskEditMobius.FactoryFactory>(ScheduleWorkplanTaskEditMobius_FactoryFactory_Impl(delegateFactory))
      return factoryFactory
    }

    // Does the same as create but returns the dagger.internal.Provider type.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleWorkplanTaskEditMobius_Factory_Factory):
        dagger.internal.Provider<ScheduleWorkplanTaskEditMobius.FactoryFactory> {
      val factoryFactory =
          InstanceFactory.create<ScheduleWorkplanTaskEditMobius.FactoryFactory>(ScheduleWorkplanTaskEditMobius_FactoryFactory_Impl(delegateFactory))
      return factoryFactory
    }
  }
}
