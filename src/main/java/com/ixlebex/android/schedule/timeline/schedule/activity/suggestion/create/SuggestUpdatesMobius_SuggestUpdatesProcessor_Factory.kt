/*
 * Creates SuggestUpdatesProcessor instances by combining two values known only at call time, the
 * navigation view model and the schedule uid, with eight dependencies held as Providers. create
 * only stores the Providers, so no dependency is resolved at that point. get resolves every
 * Provider once per call and hands the results to newInstance along with the call-time values.
 * newInstance then passes all ten values to the processor constructor.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import android.content.Context

import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleSuggestionCreateAnalytics
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGRootCauseRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleActivityRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleRepository
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository

import io.reactivex.Scheduler

import javax.inject.Provider

/**
 * Each field is a Provider rather than a resolved value, so the repositories, analytics, database
 * Scheduler and Context are fetched only when get runs. Whether each processor receives fresh or
 * shared instances depends on how each Provider is bound.
 */
public class SuggestUpdatesMobius_SuggestUpdatesProcessor_Factory(
  private val scheduleRepository: Provider<ScheduleRepository>,
  private val scheduleActivitiesRepository: Provider<ScheduleActivityRepository>,
  private val scheduleSuggestionLogRepository: Provider<ScheduleSuggestionLogRepository>,
  private val rootCauseRepository: Provider<GGRootCauseRepository>,
  private val currentUserRepository: Provider<CurrentUserRepository>,
  private val analytics: Provider<ScheduleSuggestionCreateAnalytics>,
  private val dbScheduler: Provider<Scheduler>,
  private val context: Provider<Context>
) {
  /**
   * The argument order must match newInstance: the two call-time values come first, then the eight
   * resolved dependencies in the same order as the fields. Swapping two arguments of the same type
   * would still compile but would wire the wrong objects.
   */
  public fun `get`(
    scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel,
    scheduleUid: String
  ): SuggestUpdatesMobius.SuggestUpdatesProcessor =
      newInstance(scheduleActivityNavigationViewModel, scheduleUid, scheduleRepository.get(),
      scheduleActivitiesRepository.get(), scheduleSuggestionLogRepository.get(),
      rootCauseRepository.get(), currentUserRepository.get(), analytics.get(), dbScheduler.get(),
      context.get())

  public companion object {
    @JvmStatic
    public fun create(
      scheduleRepository: Provider<ScheduleRepository>,
      scheduleActivitiesRepository: Provider<ScheduleActivityRepository>,
      scheduleSuggestionLogRepository: Provider<ScheduleSuggestionLogRepository>,
      rootCauseRepository: Provider<GGRootCauseRepository>,
      currentUserRepository: Provider<CurrentUserRepository>,
      analytics: Provider<ScheduleSuggestionCreateAnalytics>,
      dbScheduler: Provider<Scheduler>,
      context: Provider<Context>
    ): SuggestUpdatesMobius_SuggestUpdatesProcessor_Factory =
        SuggestUpdatesMobius_SuggestUpdatesProcessor_Factory(scheduleRepository,
        scheduleActivitiesRepository, scheduleSuggestionLogRepository, rootCauseRepository,
        currentUserRepository, analytics, dbScheduler, context)

    // Takes values that are already resolved, so a processor can be built without any Providers.
    // The ten arguments are passed to the SuggestUpdatesProcessor constructor in the order
    // received.
    @JvmStatic
    public fun newInstance(
      scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel,
      scheduleUid: String,
      scheduleRepository: ScheduleRepository,
      scheduleActivitiesRepository: ScheduleActivityRepository,
      scheduleSuggestionLogRepository: ScheduleSuggestionLogRepository,
      rootCauseRepository: GGRootCauseRepository,
      currentUserRepository: CurrentUserRepository,
      analytics: ScheduleSuggestionCreateAnalytics,
      dbScheduler: Scheduler,
      context: Context
    ): SuggestUpdatesMobius.SuggestUpdatesProcessor =
        SuggestUpdatesMobius.SuggestUpdatesProcessor(scheduleActivityNavigationViewModel, scheduleUid,
        scheduleRepository, scheduleActivitiesRepository, scheduleSuggestionLogRepository,
        rootCauseRepository, currentUserRepository, analytics, dbScheduler, context)
  }
}
