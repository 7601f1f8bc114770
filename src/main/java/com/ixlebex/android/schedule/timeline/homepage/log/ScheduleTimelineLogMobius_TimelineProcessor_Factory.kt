/*
 * Creates TimelineProcessor from the schedule, workplan plan and user repositories, the schedule
 * preferences, the timeline data holder, the workplan permission bearer and a database scheduler.
 * get resolves the seven providers on each call and passes them in constructor order to
 * newInstance; create only stores the providers. The TimelineUpdater factory requires the same
 * ScheduleTimelineDataHolder type, so processor and updater meet through that holder only when its
 * binding gives both the same instance.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.TimelineProcessor
import com.ixlebex.android.schedule.timeline.schedule.io.SchedulePreferences
import com.ixlebex.android.schedule.timeline.workplan.permission.ScheduleWorkplanPermissionBearer
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Parameter order here, in create and in newInstance must match TimelineProcessor's constructor.
 * The repositories and preferences all differ in type, so mixing them up fails to compile, and
 * dbScheduler is the only Scheduler.
 */
public class ScheduleTimelineLogMobius_TimelineProcessor_Factory(
  private val scheduleRepository: Provider<ScheduleRepository>,
  private val scheduleWorkplanPlanRepository: Provider<ScheduleWorkplanPlanRepository>,
  private val userRepository: Provider<UserRepository>,
  private val schedulePreferences: Provider<SchedulePreferences>,
  private val scheduleTimelineDataHolder: Provider<ScheduleTimelineDataHolder>,
  private val permissionBearer: Provider<ScheduleWorkplanPermissionBearer>,
  private val dbScheduler: Provider<Scheduler>,
) : Factory<TimelineProcessor> {
  /**
   * Builds a new TimelineProcessor on each call; whether the dependencies inside it are new or
   * shared is decided by their own bindings.
   */
  public override fun `get`(): TimelineProcessor = newInstance(scheduleRepository.get(),
      scheduleWorkplanPlanRepository.get(), userRepository.get(), schedulePreferences.get(),
      scheduleTimelineDataHolder.get(), permissionBearer.get(), dbScheduler.get())

  public companion object {
    @JvmStatic
    public fun create(
      scheduleRepository: Provider<ScheduleRepository>,
      scheduleWorkplanPlanRepository: Provider<ScheduleWorkplanPlanRepository>,
      userRepository: Provider<UserRepository>,
      schedulePreferences: Provider<SchedulePreferences>,
      scheduleTimelineDataHolder: Provider<ScheduleTimelineDataHolder>,
      permissionBearer: Provider<ScheduleWorkplanPermissionBearer>,
      dbScheduler: Provider<Scheduler>,
    ): ScheduleTimelineLogMobius_TimelineProcessor_Factory = ScheduleTimelineLogMobius_TimelineProcessor_Factory(scheduleRepository,
        scheduleWorkplanPlanRepository, userRepository, schedulePreferences,
        scheduleTimelineDataHolder, permissionBearer, dbScheduler)

    @JvmStatic
    public fun newInstance(
      scheduleRepository: ScheduleRepository,
      scheduleWorkplanPlanRepository: ScheduleWorkplanPlanRepository,
      userRepository: UserRepository,
      schedulePreferences: SchedulePreferences,
      scheduleTimelineDataHolder: ScheduleTimelineDataHolder,
      permissionBearer: ScheduleWorkplanPermissionBearer,
      dbScheduler: Scheduler,
    ): TimelineProcessor = TimelineProcessor(scheduleRepository, scheduleWorkplanPlanRepository,
        userRepository, schedulePreferences, scheduleTimelineDataHolder, permissionBearer,
        dbScheduler)
  }
}
