/*
 * Builds ScheduleWorkplanTaskDetailMobius.Factory objects from two UIDs given at call time plus
 * injected dependencies. Providers for the UI scheduler, effects scheduler and processor factory
 * are held unresolved; get resolves all three and passes them with the UIDs to newInstance, which
 * calls the Factory constructor directly.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskDetailMobius.TaskDetailProcessor
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import io.reactivex.Scheduler
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ScheduleWorkplanTaskDetailMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val processorFactory: Provider<TaskDetailProcessor.Factory>,
) {
  /**
   * The providers are read on every call rather than at construction, so each Factory receives
   * what each provider yields when get runs; the arguments follow newInstance's order, schedulers
   * first and UIDs last.
   */
  public fun get(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid):
      ScheduleWorkplanTaskDetailMobius.Factory = newInstance(uiScheduler.get(), effectsScheduler.get(
      ), processorFactory.get(), planUid, taskUid)

  public companion object {
    // Only stores the three providers; nothing is resolved until get is called.
    @JvmStatic
    public fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      processorFactory: Provider<TaskDetailProcessor.Factory>,
    ): ScheduleWorkplanTaskDetailMobius_Factory_Factory =
        ScheduleWorkplanTaskDetailMobius_Factory_Factory(uiScheduler, effectsScheduler,
        processorFactory)

    @JvmStatic
    public fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processorFactory: TaskDetailProcessor.Factory,
      planUid: ScheduleWorkplanPlanUid,
      taskUid: ScheduleWorkplanTaskUid,
    ): ScheduleWorkplanTaskDetailMobius.Factory = ScheduleWorkplanTaskDetailMobius.Factory(uiScheduler,
        effectsScheduler, processorFactory, planUid, taskUid)
  }
}
