/*
 * Implements FactoryFactory by forwarding each create call to
 * ScheduleActivitySuggestionLogMobius_Factory_Factory.get, which builds a new Factory for the
 * given ids. Both companion methods wrap a single implementation in InstanceFactory, so every
 * request returns that same FactoryFactory object. create returns it as a javax.inject.Provider
 * and createFactoryProvider as a dagger.internal.Provider.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log

import dagger.internal.InstanceFactory
import javax.inject.Provider

public class ScheduleActivitySuggestionLogMobius_FactoryFactory_Impl(
	private val delegateFactory: ScheduleActivitySuggestionLogMobius_Factory_Factory
) : ScheduleActivitySuggestionLogMobius.FactoryFactory {
	/**
	 * No state is kept here, and each call yields a distinct Factory.
	 */
	public override fun create(scheduleUid: String, scheduleActivityUniqueId: String):
			ScheduleActivitySuggestionLogMobius.Factory = delegateFactory.get(scheduleUid,
			scheduleActivityUniqueId)

	public companion object {
		@JvmStatic
		public fun create(delegateFactory: ScheduleActivitySuggestionLogMobius_Factory_Factory):
				Provider<ScheduleActivitySuggestionLogMobius.FactoryFactory> =
				InstanceFactory.create(ScheduleActivitySuggestionLogMobius_FactoryFactory_Impl(delegateFactory))

		@JvmStatic
		public fun createFactoryProvider(delegateFactory:
				ScheduleActivitySuggestionLogMobius_Factory_Factory):
				dagger.internal.Provider<ScheduleActivitySuggestionLogMobius.FactoryFactory> =
				InstanceFactory.create(ScheduleActivitySuggestionLogMobius_FactoryFactory_Impl(delegateFactory))
	}
}
