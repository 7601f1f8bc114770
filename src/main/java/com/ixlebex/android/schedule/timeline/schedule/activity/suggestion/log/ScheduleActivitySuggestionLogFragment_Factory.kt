/*
 * Supplies ScheduleActivitySuggestionLogFragment instances for dependency injection and holds one
 * Provider for each constructor dependency. create only stores the providers, so nothing is
 * resolved until get is called. Each get call reads all three providers in constructor order and
 * passes the values to newInstance, which calls the fragment constructor directly.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log

import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleSuggestionLogAnalytics
import com.ixlebex.android.schedule.timeline.schedule.permission.SchedulePermissionBearer
import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleActivitySuggestionLogFragment_Factory(
	private val permissions: Provider<SchedulePermissionBearer>,
	private val mobiusFactory: Provider<ScheduleActivitySuggestionLogMobius.FactoryFactory>,
	private val analytics: Provider<ScheduleSuggestionLogAnalytics>
) : Factory<ScheduleActivitySuggestionLogFragment> {
	/**
	 * A new fragment is built on every call. Whether the three dependencies are shared between
	 * fragments depends on how their providers are scoped, not on this class.
	 */
	public override fun `get`(): ScheduleActivitySuggestionLogFragment =
			newInstance(permissions.get(), mobiusFactory.get(), analytics.get())

	public companion object {
		@JvmStatic
		public fun create(
			permissions: Provider<SchedulePermissionBearer>,
			mobiusFactory: Provider<ScheduleActivitySuggestionLogMobius.FactoryFactory>,
			analytics: Provider<ScheduleSuggestionLogAnalytics>
		): ScheduleActivitySuggestionLogFragment_Factory =
				ScheduleActivitySuggestionLogFragment_Factory(permissions, mobiusFactory,
				analytics)

		// Callers that already hold the dependencies can build the fragment here without any
		// providers.
		@JvmStatic
		public fun newInstance(
			permissions: SchedulePermissionBearer,
			mobiusFactory: ScheduleActivitySuggestionLogMobius.FactoryFactory,
			analytics: ScheduleSuggestionLogAnalytics
		): ScheduleActivitySuggestionLogFragment = ScheduleActivitySuggestionLogFragment(permissions,
				mobiusFactory, analytics)
	}
}
