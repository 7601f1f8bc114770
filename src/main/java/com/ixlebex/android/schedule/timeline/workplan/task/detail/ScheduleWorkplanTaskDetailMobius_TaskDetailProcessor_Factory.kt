/*
 * Creates TaskDetailProcessor objects for one plan and task by combining the two UIDs given at
 * call time with nine injected dependencies: task, settings and handoffs workplan repositories,
 * the user and current-user repositories, a location repository, a permission bearer, a database
 * scheduler and an Android Context. The providers are kept unresolved until get reads each one and
 * hands the values to newInstance, which does nothing but call the TaskDetailProcessor
 * constructor. create builds the factory from providers, while newInstance builds a processor from
 * already resolved values.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import android.content.Context
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.schedule.timeline.workplan.permission.ScheduleWorkplanPermissionBearer
import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskDetailMobius.TaskDetailProcessor
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanHandoffsRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanSettingsRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Scheduler
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Holds one provider for each non-UID argument of the TaskDetailProcessor constructor, in the same
 * order the constructor takes them.
 */
public class ScheduleWorkplanTaskDetailMobius_TaskDetailProcessor_Factory(
  private val scheduleWorkplanTaskRepository: Provider<ScheduleWorkplanTaskRepository>,
  private val scheduleWorkplanSettingsRepository: Provider<ScheduleWorkplanSettingsRepository>,
  private val scheduleWorkplanHandoffsRepository: Provider<ScheduleWorkplanHandoffsRepository>,
  private val userRepository: Provider<UserRepository>,
  private val currentUserRepository: Provider<CurrentUserRepository>,
  private val locationRepository: Provider<GGLocationRepository>,
  private val permissionBearer: Provider<ScheduleWorkplanPermissionBearer>,
  private val dbScheduler: Provider<Scheduler>,
  private val context: Provider<Context>,
) {
  /**
   * Calls get on all nine providers each time, so every processor receives the providers' values
   * at the moment it is built; planUid and taskUid go first because newInstance and the
   * TaskDetailProcessor constructor both expect them ahead of the repositories.
   */
  public fun get(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid):
      TaskDetailProcessor = newInstance(planUid, taskUid, scheduleWorkplanTaskRepository.get(),
      scheduleWorkplanSettingsRepository.get(), scheduleWorkplanHandoffsRepository.get(),
      userRepository.get(), currentUserRepository.get(), locationRepository.get(), permissionBearer.get(),
      dbScheduler.get(), context.get())

  public companion object {
    // Only stores the nine providers, so creating this factory triggers no repository, scheduler
    // or Context lookup.
    @JvmStatic
    public fun create(
      scheduleWorkplanTaskRepository: Provider<ScheduleWorkplanTaskRepository>,
      scheduleWorkplanSettingsRepository: Provider<ScheduleWorkplanSettingsRepository>,
      scheduleWorkplanHandoffsRepository: Provider<ScheduleWorkplanHandoffsRepository>,
      userRepository: Provider<UserRepository>,
      currentUserRepository: Provider<CurrentUserRepository>,
      locationRepository: Provider<GGLocationRepository>,
      permissionBearer: Provider<ScheduleWorkplanPermissionBearer>,
      dbScheduler: Provider<Scheduler>,
      context: Provider<Context>,
    ): ScheduleWorkplanTaskDetailMobius_TaskDetailProcessor_Factory =
        ScheduleWorkplanTaskDetailMobius_TaskDetailProcessor_Factory(scheduleWorkplanTaskRepository,
        scheduleWorkplanSettingsRepository, scheduleWorkplanHandoffsRepository, userRepository,
        currentUserRepository, locationRepository, permissionBearer, dbScheduler, context)

    // Passes every argument through in the order received, letting a processor be built from plain
    // values without any providers; the parameter list mirrors the TaskDetailProcessor constructor
    // one to one.
    @JvmStatic
    public fun newInstance(
      planUid: ScheduleWorkplanPlanUid,
      taskUid: ScheduleWorkplanTaskUid,
      scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository,
      scheduleWorkplanSettingsRepository: ScheduleWorkplanSettingsRepository,
      scheduleWorkplanHandoffsRepository: ScheduleWorkplanHandoffsRepository,
      userRepository: UserRepository,
      currentUserRepository: CurrentUserRepository,
      locationRepository: GGLocationRepository,
      permissionBearer: ScheduleWorkplanPermissionBearer,
      dbScheduler: Scheduler,
      context: Context,
    ): TaskDetailProcessor = TaskDetailProcessor(planUid, taskUid, scheduleWorkplanTaskRepository,
        scheduleWorkplanSettingsRepository, scheduleWorkplanHandoffsRepository, userRepository,
        currentUserRepository, locationRepository, permissionBearer, dbScheduler, context)
  }
}
