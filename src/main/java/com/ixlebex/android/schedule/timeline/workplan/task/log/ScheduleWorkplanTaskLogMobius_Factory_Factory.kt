/*
 * Holds providers for the two schedulers, the processor factory and the updater. It combines their
 * values with a plan uid passed at call time to build ScheduleWorkplanTaskLogMobius.Factory.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import io.reactivex.Scheduler
import javax.inject.Provider

class ScheduleWorkplanTaskLogMobius_Factory_Factory(
      private val uiScheduler: Provider<Scheduler>,
      private val effectsScheduler: Provider<Scheduler>,
      private val processorFactory: Provider<ScheduleWorkplanTaskLogMobius.TaskLogProcessor.Factory>,
      private val updater: Provider<ScheduleWorkplanTaskLogMobius.TaskLogUpdater>
) {
  /**
   * The providers are resolved on each call, so two plan uids get two separate Factory instances
   * that share whatever the providers return.
   */
  fun `get`(planUid: ScheduleWorkplanPlanUid): ScheduleWorkplanTaskLogMobius.Factory =
      newInstance(uiScheduler.get(), effectsScheduler.get(), processorFactory.get(), updater.get(),
      planUid)

  public companion object {
    // Only stores the providers. The two Scheduler providers are told apart purely by position,
    // the first for the UI and the second for effects, so swapping the arguments swaps the
    // schedulers.
    @JvmStatic
    fun create(
        uiScheduler: Provider<Scheduler>,
        effectsScheduler: Provider<Scheduler>,
        processorFactory: Provider<ScheduleWorkplanTaskLogMobius.TaskLogProcessor.Factory>,
        updater: Provider<ScheduleWorkplanTaskLogMobius.TaskLogUpdater>
    ): ScheduleWorkplanTaskLogMobius_Factory_Factory = ScheduleWorkplanTaskLogMobius_Factory_Factory(uiScheduler,
        effectsScheduler, processorFactory, updater)

    // Passes its arguments straight to the Factory constructor in the same order, with planUid
    // last as the assisted value.
    @JvmStatic
    fun newInstance(
        uiScheduler: Scheduler,
        effectsScheduler: Scheduler,
        processorFactory: ScheduleWorkplanTaskLogMobius.TaskLogProcessor.Factory,
        updater: ScheduleWorkplanTaskLogMobius.TaskLogUpdater,
        planUid: ScheduleWorkplanPlanUid
    ): ScheduleWorkplanTaskLogMobius.Factory =
        ScheduleWorkplanTaskLogMobius.Factory(uiScheduler, effectsScheduler, processorFactory,
        updater, planUid)
  }
}
