/*
 * Builds PlanDetailsProcessor for one plan by pairing a runtime plan uid with injected
 * dependencies. It holds providers for the plan repository, the user repository and the DB
 * scheduler, and reads them only when get(planUid) is called, so each processor receives whatever
 * the providers return at that time. newInstance puts planUid first because the processor's
 * constructor declares the assisted uid before the injected repositories and scheduler. The _Impl
 * class forwards the assisted factory's create to get here, so this is the real construction point
 * behind PlanDetailsProcessor.Factory.
 */
package com.ixlebex.android.schedule.timeline.workplan.plan.detail

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.schedule.timeline.workplan.plan.detail.ScheduleWorkplanPlanDetailsMobius.PlanDetailsProcessor
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository

import io.reactivex.Scheduler

import javax.inject.Provider

class ScheduleWorkplanPlanDetailsMobius_PlanDetailsProcessor_Factory(scheduleWorkplanPlanRepository:
    Provider<ScheduleWorkplanPlanRepository>, userRepository: Provider<UserRepository>,
    dbScheduler: Provider<Scheduler>) {
  private val scheduleWorkplanPlanRepository: Provider<ScheduleWorkplanPlanRepository>

  private val userRepository: Provider<UserRepository>

  private val dbScheduler: Provider<Scheduler>

  /**
   * Only stores the providers; resolving them here would fix one set of dependencies for all later
   * processors.
   */
  init {
    this.scheduleWorkplanPlanRepository = scheduleWorkplanPlanRepository
    this.userRepository = userRepository
    this.dbScheduler = dbScheduler
  }

  /**
   * Each call builds a new processor with its own fetch pipeline, bound to the given uid.
   */
  fun get(planUid: ScheduleWorkplanPlanUid): PlanDetailsProcessor =
      newInstance(planUid, scheduleWorkplanPlanRepository.get(), userRepository.get(), dbScheduler.get())

  companion object {
    // Wraps the providers without resolving any of them.
    @JvmStatic
    fun create(scheduleWorkplanPlanRepository: Provider<ScheduleWorkplanPlanRepository>,
        userRepository: Provider<UserRepository>, dbScheduler: Provider<Scheduler>):
        ScheduleWorkplanPlanDetailsMobius_PlanDetailsProcessor_Factory =
      ScheduleWorkplanPlanDetailsMobius_PlanDetailsProcessor_Factory(scheduleWorkplanPlanRepository,
        userRepository, dbScheduler)

    // Direct construction from ready values, with planUid first to follow the constructor's order.
    @JvmStatic
    fun newInstance(
        planUid: ScheduleWorkplanPlanUid,
        scheduleWorkplanPlanRepository: ScheduleWorkplanPlanRepository,
        userRepository: UserRepository,
        dbScheduler: Scheduler
    ): PlanDetailsProcessor = PlanDetailsProcessor(planUid, scheduleWorkplanPlanRepository, userRepository,
        dbScheduler)
  }
}
