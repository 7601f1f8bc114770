/*
 * Builds ScheduleWorkplanTaskLogMobius.TaskLogProcessor instances from a plan uid given at call
 * time plus ten dependencies held as javax.inject Providers. The class keeps only the providers.
 * get resolves each one and passes all of them, with the uid, to newInstance, which calls the
 * processor constructor in a fixed argument order. The companion's create wraps a set of providers
 * in a new factory without resolving any of them, so no dependency is fetched until get runs. The
 * Impl class in this package forwards its own create call to get.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.schedule.timeline.workplan.io.ScheduleWorkplanPreferences
import com.ixlebex.android.schedule.timeline.workplan.permission.ScheduleWorkplanPermissionBearer
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterDataHolder
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanPlanRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanSettingsRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleWorkplanTaskRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import io.reactivex.Scheduler
import javax.inject.Provider

/**
 * Every field is a Provider rather than a ready value, so each dependency is looked up again on
 * every get call. Whether that lookup returns a shared object or a fresh one depends on how the
 * provider was bound, not on this class.
 */
public class ScheduleWorkplanTaskLogMobius_TaskLogProcessor_Factory(
  private val scheduleWorkplanPlanRepository: Provider<ScheduleWorkplanPlanRepository>,
  private val scheduleWorkplanTaskRepository: Provider<ScheduleWorkplanTaskRepository>,
  private val scheduleWorkplanSettingsRepository: Provider<ScheduleWorkplanSettingsRepository>,
  private val userRepository: Provider<UserRepository>,
  private val locationRepository: Provider<GGLocationRepository>,
  private val workplanPreferences: Provider<ScheduleWorkplanPreferences>,
  private val scheduleWorkplanTaskFilterDataHolder: Provider<ScheduleWorkplanTaskFilterDataHolder>,
  private val projectFeatureFlagStore: Provider<ProjectFeatureFlagsStore>,
  private val permissionBearer: Provider<ScheduleWorkplanPermissionBearer>,
  private val dbScheduler: Provider<Scheduler>,
) {
  /**
   * Resolves all ten providers in declaration order on each call, so two calls with the same
   * planUid still yield two separate processors. planUid is never stored in the factory. It goes
   * straight through as the first constructor argument.
   */
  public fun `get`(planUid: ScheduleWorkplanPlanUid): ScheduleWorkplanTaskLogMobius.TaskLogProcessor = newInstance(planUid,
      scheduleWorkplanPlanRepository.get(), scheduleWorkplanTaskRepository.get(),
      scheduleWorkplanSettingsRepository.get(), userRepository.get(), locationRepository.get(),
      workplanPreferences.get(), scheduleWorkplanTaskFilterDataHolder.get(),
      projectFeatureFlagStore.get(), permissionBearer.get(), dbScheduler.get())

  public companion object {
    // Only stores the providers and resolves nothing here. A provider that would fail therefore
    // fails later, when get first runs.
    @JvmStatic
    public fun create(scheduleWorkplanPlanRepository: Provider<ScheduleWorkplanPlanRepository>,
        scheduleWorkplanTaskRepository: Provider<ScheduleWorkplanTaskRepository>,
        scheduleWorkplanSettingsRepository: Provider<ScheduleWorkplanSettingsRepository>,
        userRepository: Provider<UserRepository>, locationRepository: Provider<GGLocationRepository>,
        workplanPreferences: Provider<ScheduleWorkplanPreferences>,
        scheduleWorkplanTaskFilterDataHolder: Provider<ScheduleWorkplanTaskFilterDataHolder>,
        projectFeatureFlagStore: Provider<ProjectFeatureFlagsStore>,
        permissionBearer: Provider<ScheduleWorkplanPermissionBearer>,
        dbScheduler: Provider<Scheduler>): ScheduleWorkplanTaskLogMobius_TaskLogProcessor_Factory =
        ScheduleWorkplanTaskLogMobius_TaskLogProcessor_Factory(scheduleWorkplanPlanRepository,
        scheduleWorkplanTaskRepository, scheduleWorkplanSettingsRepository, userRepository,
        locationRepository, workplanPreferences, scheduleWorkplanTaskFilterDataHolder,
        projectFeatureFlagStore, permissionBearer, dbScheduler)

    // Marked @JvmStatic so Java callers can reach it without going through Companion. It is the
    // single place that writes out the order of the TaskLogProcessor constructor's eleven
    // arguments, and get relies on it. A change to that constructor's parameters has to be
    // mirrored here and in get.
    @JvmStatic
    public fun newInstance(planUid: ScheduleWorkplanPlanUid,
        scheduleWorkplanPlanRepository: ScheduleWorkplanPlanRepository,
        scheduleWorkplanTaskRepository: ScheduleWorkplanTaskRepository,
        scheduleWorkplanSettingsRepository: ScheduleWorkplanSettingsRepository,
        userRepository: UserRepository, locationRepository: GGLocationRepository,
        workplanPreferences: ScheduleWorkplanPreferences,
        scheduleWorkplanTaskFilterDataHolder: ScheduleWorkplanTaskFilterDataHolder,
        projectFeatureFlagStore: ProjectFeatureFlagsStore,
        permissionBearer: ScheduleWorkplanPermissionBearer, dbScheduler: Scheduler):
        ScheduleWorkplanTaskLogMobius.TaskLogProcessor = ScheduleWorkplanTaskLogMobius.TaskLogProcessor(planUid,
        scheduleWorkplanPlanRepository, scheduleWorkplanTaskRepository,
        scheduleWorkplanSettingsRepository, userRepository, locationRepository, workplanPreferences,
        scheduleWorkplanTaskFilterDataHolder, projectFeatureFlagStore, permissionBearer, dbScheduler)
  }
}
