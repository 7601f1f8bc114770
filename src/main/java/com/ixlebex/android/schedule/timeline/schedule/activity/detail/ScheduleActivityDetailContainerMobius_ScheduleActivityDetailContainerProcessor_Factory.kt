/*
 * Builds ScheduleActivityDetailContainerProcessor instances by joining two per-call ids with a
 * suggestion log repository and a database Scheduler. Both of those come from providers that this
 * class holds. get resolves both providers on each call and hands everything to newInstance, which
 * calls the processor constructor. create wraps the two providers in a new instance.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail

import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import io.reactivex.Scheduler
import javax.inject.Provider

public class ScheduleActivityDetailContainerMobius_ScheduleActivityDetailContainerProcessor_Factory
public constructor(
  private val scheduleSuggestionLogRepository: Provider<ScheduleSuggestionLogRepository>,
  private val dbScheduler: Provider<Scheduler>
) {
  // Both providers are resolved on every call, in the order repository then scheduler. The two ids
  // go first because newInstance takes its arguments in the processor constructor's order.
  public fun get(scheduleUid: String, scheduleActivityUniqueId: String):
      ScheduleActivityDetailContainerMobius.ScheduleActivityDetailContainerProcessor = newInstance(scheduleUid, scheduleActivityUniqueId,
      scheduleSuggestionLogRepository.get(), dbScheduler.get())

  public companion object {
    // Stores the providers without calling them, so neither dependency is resolved until the first
    // get.
    @JvmStatic
    public fun create(scheduleSuggestionLogRepository: Provider<ScheduleSuggestionLogRepository>,
        dbScheduler: Provider<Scheduler>):
        ScheduleActivityDetailContainerMobius_ScheduleActivityDetailContainerProcessor_Factory =
        ScheduleActivityDetailContainerMobius_ScheduleActivityDetailContainerProcessor_Factory(scheduleSuggestionLogRepository,
        dbScheduler)

    // The processor constructor takes the two ids before the repository and scheduler. Callers
    // using this method directly must keep that order, because the two Strings cannot be told
    // apart by type.
    @JvmStatic
    public fun newInstance(
        scheduleUid: String,
        scheduleActivityUniqueId: String,
        scheduleSuggestionLogRepository: ScheduleSuggestionLogRepository,
        dbScheduler: Scheduler
    ): ScheduleActivityDetailContainerMobius.ScheduleActivityDetailContainerProcessor = ScheduleActivityDetailContainerMobius.ScheduleActivityDetailContainerProcessor(
        scheduleUid, scheduleActivityUniqueId, scheduleSuggestionLogRepository, dbScheduler)
  }
}
