/*
 * Builds TaskFilterProcessor objects for a planUid given at call time, taking the repository and
 * DB scheduler from stored providers, which get resolves on every call, repository first.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import io.reactivex.Scheduler
import javax.inject.Provider

public class ScheduleWorkplanTaskFilterMobius_TaskFilterProcessor_Factory {
  /**
   * Both providers are untyped, so a wrong binding shows up only as a ClassCastException from the
   * casts in get.
   */
  private val scheduleWorkplanTaskRepository: Provider<*>

  private val dbScheduler: Provider<*>

  public constructor(scheduleWorkplanTaskRepository: Provider<*>, dbScheduler: Provider<*>) {
    this.scheduleWorkplanTaskRepository = scheduleWorkplanTaskRepository
    this.dbScheduler = dbScheduler
  }

  public fun get(planUid: ScheduleWorkplanPlanUid): ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor =
      newInstance(planUid,
      scheduleWorkplanTaskRepository.get() as ScheduleWorkplanTaskRepository,
      dbScheduler.get() as Scheduler)

  public companion object {
    @JvmStatic
    public fun create(scheduleWorkplanTaskRepository: Provider<*>, dbScheduler: Provider<*>):
        ScheduleWorkplanTaskFilterMobius_TaskFilterProcessor_Factory =
        ScheduleWorkplanTaskFilterMobius_TaskFilterProcessor_Factory(scheduleWorkplanTaskRepository,
        dbScheduler)

    // Takes already resolved values and only calls the TaskFilterProcessor constructor, with
    // planUid first as that constructor expects.
    @JvmStatic
    public fun newInstance(
      planUid: ScheduleWorkplanPlanUid,
      scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository,
      dbScheduler: Scheduler
    ): ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor =
        ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor(planUid, scheduleWorkplanTaskRepository, dbScheduler)
  }
}
