/*
 * Implements TaskDetailProcessor.Factory by forwarding create to the processor factory with the
 * given ids, so each view model Factory can build its own processor. The companion helpers put one
 * wrapper instance inside an InstanceFactory, so every request for TaskDetailProcessor.Factory
 * gets that same object.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid

import dagger.internal.InstanceFactory

import javax.inject.Provider

public class ScheduleWorkplanTaskEditMobius_TaskDetailProcessor_Factory_Impl(
  private val delegateFactory: ScheduleWorkplanTaskEditMobius_TaskDetailProcessor_Factory
) : ScheduleWorkplanTaskEditMobius.TaskDetailProcessor.Factory {
  /**
   * Each call yields a new TaskDetailProcessor, and nothing is cached per id pair.
   */
  override fun create(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid):
      ScheduleWorkplanTaskEditMobius.TaskDetailProcessor = delegateFactory.get(planUid, taskUid)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: ScheduleWorkplanTaskEditMobius_TaskDetailProcessor_Factory):
        Provider<ScheduleWorkplanTaskEditMobius.TaskDetailProcessor.Factory> {
      val factoryFactory =
          InstanceFactory.create<ScheduleWorkplanTaskEditMobius.TaskDetailProcessor.Factory>(ScheduleWorkplanTaskEditMobius_TaskDetailProcessor_Factory_Impl(delegateFactory))
      return factoryFactory
    }

    // Returns the same kind of wrapper as create, typed as dagger.internal.Provider.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleWorkplanTaskEditMobius_TaskDetailProcessor_Factory):
        dagger.internal.Provider<ScheduleWorkplanTaskEditMobius.TaskDetailProcessor.Factory> {
      val factoryFactory =
          InstanceFactory.create<ScheduleWorkplanTaskEditMobius.TaskDetailProcessor.Factory>(ScheduleWorkplanTaskEditMobius_TaskDetailProcessor_Factory_Impl(delegateFactory))
      return factoryFactory
    }
  }
}
