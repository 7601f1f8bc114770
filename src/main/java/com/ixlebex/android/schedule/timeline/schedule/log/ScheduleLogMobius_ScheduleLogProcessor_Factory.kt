/*
 * Builds ScheduleLogMobius.ScheduleLogProcessor instances by combining five dependencies drawn
 * from Dagger providers with a banner state the caller passes in. The providers are held
 * unresolved and read only inside get, so each processor receives whatever its providers return at
 * that moment. ScheduleLogMobius_ScheduleLogProcessor_Factory_Impl calls get from its create
 * method.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.schedule.timeline.schedule.io.SchedulePreferences
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import javax.inject.Provider

class ScheduleLogMobius_ScheduleLogProcessor_Factory(
  private val scheduleRepository: Provider<ScheduleRepository>,

  private val userRepository: Provider<UserRepository>,

  private val schedulePreferences: Provider<SchedulePreferences>,

  private val currentProjectUid: Provider<ProjectUid>,

  private val syncStateStorage: Provider<SyncStateStorage>,
) {
  /**
   * Arguments reach newInstance in constructor order: schedule repository, user repository,
   * preferences, project uid, sync state storage, then bannerState; keep this order matched to the
   * ScheduleLogProcessor constructor.
   */
  fun get(bannerState: ScheduleLogBannerStateViewModel): ScheduleLogMobius.ScheduleLogProcessor =
      newInstance(scheduleRepository.get(), userRepository.get(), schedulePreferences.get(), currentProjectUid.get(), syncStateStorage.get(), bannerState)

  companion object {
    @JvmStatic
    public fun create(
      scheduleRepository: Provider<ScheduleRepository>,
      userRepository: Provider<UserRepository>,
      schedulePreferences: Provider<SchedulePreferences>,
      currentProjectUid: Provider<ProjectUid>,
      syncStateStorage: Provider<SyncStateStorage>,
    ): ScheduleLogMobius_ScheduleLogProcessor_Factory =
        ScheduleLogMobius_ScheduleLogProcessor_Factory(scheduleRepository, userRepository,
        schedulePreferences, currentProjectUid, syncStateStorage)

    // Lets callers construct a processor directly from already-resolved dependencies, with no
    // provider lookups.
    @JvmStatic
    public fun newInstance(
      scheduleRepository: ScheduleRepository,
      userRepository: UserRepository,
      schedulePreferences: SchedulePreferences,
      currentProjectUid: ProjectUid,
      syncStateStorage: SyncStateStorage,
      bannerState: ScheduleLogBannerStateViewModel,
    ): ScheduleLogMobius.ScheduleLogProcessor =
        ScheduleLogMobius.ScheduleLogProcessor(scheduleRepository, userRepository,
        schedulePreferences, currentProjectUid, syncStateStorage, bannerState)
  }
}
