/*
 * Builds ScheduleActivitySuggestionLogProcessor from four injected providers plus two ids given at
 * call time. create only stores the providers. Each get call resolves all four providers and
 * passes them with the ids to newInstance, whose argument order follows the processor constructor:
 * the ids come first, then the repository, the user repository, the preferences and the scheduler.
 * Both ids are Strings, so swapping them would still compile but would route the wrong value.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log

import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log.ScheduleActivitySuggestionLogMobius.ScheduleActivitySuggestionLogProcessor
import com.ixlebex.android.schedule.timeline.schedule.io.SchedulePreferences
import com.ixlebex.pgfoundation.feature.schedules.repositories.ScheduleSuggestionLogRepository
import io.reactivex.Scheduler
import javax.inject.Provider

/**
 * dbScheduler is a plain Provider<Scheduler>. Which scheduler it supplies is decided where create
 * is called.
 */
public class ScheduleActivitySuggestionLogMobius_ScheduleActivitySuggestionLogProcessor_Factory(
	private val scheduleSuggestionLogRepository: Provider<ScheduleSuggestionLogRepository>,
	private val userRepository: Provider<UserRepository>,
	private val schedulePreferences: Provider<SchedulePreferences>,
	private val dbScheduler: Provider<Scheduler>
) {
	/**
	 * All four providers are read again on each call, and a new processor is returned every time.
	 */
	public operator fun `get`(scheduleUid: String, scheduleActivityUniqueId: String):
			ScheduleActivitySuggestionLogProcessor =
			newInstance(scheduleUid, scheduleActivityUniqueId, scheduleSuggestionLogRepository.get(),
			userRepository.get(), schedulePreferences.get(), dbScheduler.get())

	public companion object {
		@JvmStatic
		public fun create(
			scheduleSuggestionLogRepository: Provider<ScheduleSuggestionLogRepository>,
			userRepository: Provider<UserRepository>,
			schedulePreferences: Provider<SchedulePreferences>,
			dbScheduler: Provider<Scheduler>
		):
				ScheduleActivitySuggestionLogMobius_ScheduleActivitySuggestionLogProcessor_Factory =
				ScheduleActivitySuggestionLogMobius_ScheduleActivitySuggestionLogProcessor_Factory(scheduleSuggestionLogRepository,
				userRepository, schedulePreferences, dbScheduler)

		// A caller that already holds resolved dependencies can build a processor here without any
		// providers.
		@JvmStatic
		public fun newInstance(
			scheduleUid: String,
			scheduleActivityUniqueId: String,
			scheduleSuggestionLogRepository: ScheduleSuggestionLogRepository,
			userRepository: UserRepository,
			schedulePreferences: SchedulePreferences,
			dbScheduler: Scheduler
		): ScheduleActivitySuggestionLogProcessor =
				ScheduleActivitySuggestionLogProcessor(scheduleUid, scheduleActivityUniqueId,
				scheduleSuggestionLogRepository, userRepository, schedulePreferences, dbScheduler)
	}
}
