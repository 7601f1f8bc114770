/*
 * Builds ScheduleActivitySuggestionDetailsProcessor from three per-screen ids given by the caller
 * and six dependencies taken from providers. Those six are the suggestion log, user, root cause
 * and activity repositories, the schedule preferences and the database scheduler. get resolves
 * every provider again on each call, so each processor gets whatever instances the providers
 * return at that moment. create only stores the providers.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsMobius.ScheduleActivitySuggestionDetailsProcessor
import com.ixlebex.android.schedule.timeline.schedule.io.SchedulePreferences
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import io.reactivex.Scheduler
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RedundantVisibilityModifier",
    "FunctionName",
)
/**
 * Holds providers rather than instances, so no dependency is resolved until get is called.
 */
public class ScheduleActivitySuggestionDetailsMobius_ScheduleActivitySuggestionDetailsProcessor_Factory(
  private val scheduleSuggestionLogRepository: Provider<ScheduleSuggestionLogRepository>,
  private val userRepository: Provider<UserRepository>,
  private val rootCauseRepository: Provider<GGRootCauseRepository>,
  private val scheduleActivitiesRepository: Provider<ScheduleActivityRepository>,
  private val schedulePreferences: Provider<SchedulePreferences>,
  private val dbScheduler: Provider<Scheduler>,
) {
  /**
   * The three ids come first and the six dependencies follow, matching the processor constructor
   * order. scheduleUid and scheduleActivityUniqueId are both Strings, so their order is not
   * checked by type.
   */
  public fun `get`(
    scheduleUid: String,
    scheduleActivityUniqueId: String,
    suggestionLogUid: ScheduleSuggestionLogUid,
  ): ScheduleActivitySuggestionDetailsProcessor = newInstance(scheduleUid, scheduleActivityUniqueId,
      suggestionLogUid, scheduleSuggestionLogRepository.`get`(), userRepository.`get`(),
      rootCauseRepository.`get`(), scheduleActivitiesRepository.`get`(),
      schedulePreferences.`get`(), dbScheduler.`get`())

  public companion object {
    // Only stores the six providers.
    @JvmStatic
    public fun create(
      scheduleSuggestionLogRepository: Provider<ScheduleSuggestionLogRepository>,
      userRepository: Provider<UserRepository>,
      rootCauseRepository: Provider<GGRootCauseRepository>,
      scheduleActivitiesRepository: Provider<ScheduleActivityRepository>,
      schedulePreferences: Provider<SchedulePreferences>,
      dbScheduler: Provider<Scheduler>,
    ): ScheduleActivitySuggestionDetailsMobius_ScheduleActivitySuggestionDetailsProcessor_Factory =
        ScheduleActivitySuggestionDetailsMobius_ScheduleActivitySuggestionDetailsProcessor_Factory(scheduleSuggestionLogRepository,
        userRepository, rootCauseRepository, scheduleActivitiesRepository, schedulePreferences,
        dbScheduler)

    // Calls the processor constructor directly with all nine values in constructor order, for
    // callers that already hold the dependencies.
    @JvmStatic
    public fun newInstance(
      scheduleUid: String,
      scheduleActivityUniqueId: String,
      suggestionLogUid: ScheduleSuggestionLogUid,
      scheduleSuggestionLogRepository: ScheduleSuggestionLogRepository,
      userRepository: UserRepository,
      rootCauseRepository: GGRootCauseRepository,
      scheduleActivitiesRepository: ScheduleActivityRepository,
      schedulePreferences: SchedulePreferences,
      dbScheduler: Scheduler,
    ): ScheduleActivitySuggestionDetailsProcessor =
        ScheduleActivitySuggestionDetailsProcessor(scheduleUid, scheduleActivityUniqueId,
        suggestionLogUid, scheduleSuggestionLogRepository, userRepository, rootCauseRepository,
        scheduleActivitiesRepository, schedulePreferences, dbScheduler)
  }
}
