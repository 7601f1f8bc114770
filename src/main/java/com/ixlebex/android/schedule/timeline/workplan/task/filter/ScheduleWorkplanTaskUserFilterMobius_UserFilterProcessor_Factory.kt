/*
 * Builds UserFilterProcessor from a plan uid given at call time and four dependencies taken from
 * providers. create only stores the providers, so no repository or scheduler is resolved until a
 * processor is requested. get then asks each provider again and passes the values to newInstance,
 * which puts planUid first to match the processor's constructor.
 * ScheduleWorkplanTaskUserFilterMobius_UserFilterProcessor_Factory_Impl wraps this class so it can
 * serve as the assisted Factory interface.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskUserFilterMobius.UserFilterProcessor
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import io.reactivex.Scheduler
import javax.inject.Provider

public class ScheduleWorkplanTaskUserFilterMobius_UserFilterProcessor_Factory(
  private val userRepository: Provider<UserRepository>,
  private val currentUserRepository: Provider<CurrentUserRepository>,
  private val scheduleWorkplanTaskRepository: Provider<ScheduleWorkplanTaskRepository>,
  private val dbScheduler: Provider<Scheduler>,
) {
  /**
   * Runs once for each create call on the assisted factory, so every view-model Factory.create
   * gets a new processor. Whether the repositories behind it are shared is decided by their own
   * bindings, not here.
   */
  public fun `get`(planUid: ScheduleWorkplanPlanUid): UserFilterProcessor =
      newInstance(planUid, userRepository.get(), currentUserRepository.get(),
      scheduleWorkplanTaskRepository.get(), dbScheduler.get())

  public companion object {
    @JvmStatic
    public fun create(
      userRepository: Provider<UserRepository>,
      currentUserRepository: Provider<CurrentUserRepository>,
      scheduleWorkplanTaskRepository: Provider<ScheduleWorkplanTaskRepository>,
      dbScheduler: Provider<Scheduler>,
    ): ScheduleWorkplanTaskUserFilterMobius_UserFilterProcessor_Factory =
        ScheduleWorkplanTaskUserFilterMobius_UserFilterProcessor_Factory(userRepository,
        currentUserRepository, scheduleWorkplanTaskRepository, dbScheduler)

    @JvmStatic
    public fun newInstance(
      planUid: ScheduleWorkplanPlanUid,
      userRepository: UserRepository,
      currentUserRepository: CurrentUserRepository,
      scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository,
      dbScheduler: Scheduler,
    ): UserFilterProcessor = UserFilterProcessor(planUid, userRepository, currentUserRepository,
        scheduleWorkplanTaskRepository, dbScheduler)
  }
}
