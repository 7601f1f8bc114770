/*
 * Builds Factory instances: get resolves the two schedulers and the processor factory from their
 * providers and adds the plan and task ids given at call time. The providers are stored untyped
 * and cast in get, so each one must yield the type named at its cast or get throws
 * ClassCastException.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid

import io.reactivex.Scheduler

import javax.inject.Provider

public class ScheduleWorkplanTaskEditMobius_Factory_Factory(
  private val uiScheduler: Provider<*>,
  private val effectsScheduler: Provider<*>,
  private val processorFactory: Provider<*>
) {
  /**
   * The providers are read on every call, so each Factory gets whatever they return at that
   * moment.
   */
  public fun get(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid):
      ScheduleWorkplanTaskEditMobius.Factory = newInstance(uiScheduler.get() as Scheduler,
      effectsScheduler.get() as Scheduler,
      processorFactory.get() as ScheduleWorkplanTaskEditMobius.TaskDetailProcessor.Factory, planUid, taskUid)

  public companion object {
    @JvmStatic
    public fun create(
      uiScheduler: Provider<*>,
      effectsScheduler: Provider<*>,
      processorFactory: Provider<*>
    ): ScheduleWorkplanTaskEditMobius_Factory_Factory =
        ScheduleWorkplanTaskEditMobius_Factory_Factory(uiScheduler, effectsScheduler, processorFactory)

    // Builds the Factory directly from values that are already resolved, without touching any
    // provider.
    @JvmStatic
    public fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processorFactory: ScheduleWorkplanTaskEditMobius.TaskDetailProcessor.Factory,
      planUid: ScheduleWorkplanPlanUid,
      taskUid: ScheduleWorkplanTaskUid
    ): ScheduleWorkplanTaskEditMobius.Factory =
        ScheduleWorkplanTaskEditMobius.Factory(uiScheduler, effectsScheduler, processorFactory,
        planUid, taskUid)
  }
}
