/*
 * Builds TaskDetailProcessor instances. It holds providers for the repositories, the permission
 * bearer, the database scheduler and the context, and get resolves them and combines them with the
 * plan and task ids given at call time. The providers are untyped and cast when read, so a
 * provider that yields another type makes get throw ClassCastException.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import android.content.Context

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.schedule.timeline.workplan.permission.ScheduleWorkplanPermissionBearer
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository

import io.reactivex.Scheduler

import javax.inject.Provider

public class ScheduleWorkplanTaskEditMobius_TaskDetailProcessor_Factory(
  private val scheduleWorkplanTaskRepository: Provider<*>,
  private val userRepository: Provider<*>,
  private val currentUserRepository: Provider<*>,
  private val permissionBearer: Provider<*>,
  private val dbScheduler: Provider<*>,
  private val context: Provider<*>
) {
  /**
   * The providers are queried again for each processor, so whether instances are shared depends on
   * how those providers are scoped.
   */
  public fun get(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid):
      ScheduleWorkplanTaskEditMobius.TaskDetailProcessor =
      newInstance(planUid, taskUid, scheduleWorkplanTaskRepository.get() as
      ScheduleWorkplanTaskRepository, userRepository.get() as UserRepository,
      currentUserRepository.get() as CurrentUserRepository, permissionBearer.get() as
      ScheduleWorkplanPermissionBearer, dbScheduler.get() as Scheduler, context.get() as Context)

  public companion object {
    // Only stores the six providers; nothing is resolved until get.
    @JvmStatic
    public fun create(
      scheduleWorkplanTaskRepository: Provider<*>,
      userRepository: Provider<*>,
      currentUserRepository: Provider<*>,
      permissionBearer: Provider<*>,
      dbScheduler: Provider<*>,
      context: Provider<*>
    ): ScheduleWorkplanTaskEditMobius_TaskDetailProcessor_Factory =
        ScheduleWorkplanTaskEditMobius_TaskDetailProcessor_Factory(scheduleWorkplanTaskRepository,
        userRepository, currentUserRepository, permissionBearer, dbScheduler, context)

    // The argument order follows the processor constructor: the two assisted ids first, then the
    // injected dependencies.
    @JvmStatic
    public fun newInstance(
      planUid: ScheduleWorkplanPlanUid,
      taskUid: ScheduleWorkplanTaskUid,
      scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository,
      userRepository: UserRepository,
      currentUserRepository: CurrentUserRepository,
      permissionBearer: ScheduleWorkplanPermissionBearer,
      dbScheduler: Scheduler,
      context: Context
    ): ScheduleWorkplanTaskEditMobius.TaskDetailProcessor =
        ScheduleWorkplanTaskEditMobius.TaskDetailProcessor(planUid, taskUid,
        scheduleWorkplanTaskRepository, userRepository, currentUserRepository, permissionBearer,
        dbScheduler, context)
  }
}
