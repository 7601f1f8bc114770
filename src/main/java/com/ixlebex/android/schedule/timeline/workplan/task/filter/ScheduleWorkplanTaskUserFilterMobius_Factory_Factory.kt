/*
 * Builds ScheduleWorkplanTaskUserFilterMobius.Factory from three injected providers plus a plan
 * uid given at call time. get resolves every provider on each call, while newInstance is the
 * direct constructor path for values that are already resolved. The two schedulers are positional:
 * the first goes to uiScheduler and the second to effectsScheduler, so swapping the providers in
 * create would swap the threads used for UI work and for effects.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskUserFilterMobius.Factory
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskUserFilterMobius.UserFilterProcessor
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import io.reactivex.Scheduler
import javax.inject.Provider

public class ScheduleWorkplanTaskUserFilterMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val processorFactory: Provider<UserFilterProcessor.Factory>,
) {
  public fun `get`(planUid: ScheduleWorkplanPlanUid): Factory = newInstance(uiScheduler.get(),
      effectsScheduler.get(), processorFactory.get(), planUid)

  public companion object {
    @JvmStatic
    public fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      processorFactory: Provider<UserFilterProcessor.Factory>,
    ): ScheduleWorkplanTaskUserFilterMobius_Factory_Factory =
        ScheduleWorkplanTaskUserFilterMobius_Factory_Factory(uiScheduler, effectsScheduler, processorFactory)

    @JvmStatic
    public fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processorFactory: UserFilterProcessor.Factory,
      planUid: ScheduleWorkplanPlanUid,
    ): Factory = Factory(uiScheduler, effectsScheduler, processorFactory, planUid)
  }
}
