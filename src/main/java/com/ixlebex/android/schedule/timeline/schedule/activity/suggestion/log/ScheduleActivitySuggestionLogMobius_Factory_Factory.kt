/*
 * Builds ScheduleActivitySuggestionLogMobius.Factory from an injected processor factory and two
 * ids given at call time. get reads the processor factory provider on every call and hands it,
 * together with the ids, to newInstance, which calls the Factory constructor. create only stores
 * the provider.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log

import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log.ScheduleActivitySuggestionLogMobius.Factory
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log.ScheduleActivitySuggestionLogMobius.ScheduleActivitySuggestionLogProcessor
import javax.inject.Provider

public class ScheduleActivitySuggestionLogMobius_Factory_Factory(
	private val processorFactory: Provider<ScheduleActivitySuggestionLogProcessor.Factory>
) {
	/**
	 * The ids are forwarded unchanged and in the order the Factory constructor declares them.
	 */
	public operator fun `get`(scheduleUid: String, scheduleActivityUniqueId: String):
			Factory = newInstance(processorFactory.get(), scheduleUid, scheduleActivityUniqueId)

	public companion object {
		@JvmStatic
		public fun create(processorFactory: Provider<ScheduleActivitySuggestionLogProcessor.Factory>):
				ScheduleActivitySuggestionLogMobius_Factory_Factory =
				ScheduleActivitySuggestionLogMobius_Factory_Factory(processorFactory)

		// A caller that already has a processor factory can build a Factory here without any
		// provider.
		@JvmStatic
		public fun newInstance(
			processorFactory: ScheduleActivitySuggestionLogProcessor.Factory,
			scheduleUid: String,
			scheduleActivityUniqueId: String
		): Factory = Factory(processorFactory, scheduleUid, scheduleActivityUniqueId)
	}
}
