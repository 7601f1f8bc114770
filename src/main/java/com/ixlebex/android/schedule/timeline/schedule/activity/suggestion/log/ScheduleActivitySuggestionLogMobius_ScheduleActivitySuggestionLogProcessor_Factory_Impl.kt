/*
 * Adapts a delegate factory to the processor's Factory interface by forwarding create(scheduleUid,
 * scheduleActivityUniqueId) to delegateFactory.get with the same arguments in the same order. Both
 * companion methods wrap a new adapter in dagger.internal.InstanceFactory, so the dependency graph
 * gets a provider that returns that one adapter on every call. They differ only in the provider
 * type they declare.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.log

import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ScheduleActivitySuggestionLogMobius_ScheduleActivitySuggestionLogProcessor_Factory_Impl(private val delegateFactory: ScheduleActivitySuggestionLogMobius_ScheduleActivitySuggestionLogProcessor_Factory) : ScheduleActivitySuggestionLogMobius.ScheduleActivitySuggestionLogProcessor.Factory {
  /**
   * Each call asks the delegate for a fresh processor bound to these two ids; the adapter itself
   * keeps no state between calls.
   */
  public override fun create(scheduleUid: String, scheduleActivityUniqueId: String):
      ScheduleActivitySuggestionLogMobius.ScheduleActivitySuggestionLogProcessor = delegateFactory
      .get(scheduleUid, scheduleActivityUniqueId)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: ScheduleActivitySuggestionLogMobius_ScheduleActivitySuggestionLogProcessor_Factory):
        Provider<ScheduleActivitySuggestionLogMobius.ScheduleActivitySuggestionLogProcessor.Factory> = dagger.internal.InstanceFactory.create(ScheduleActivitySuggestionLogMobius_ScheduleActivitySuggestionLogProcessor_Factory_Impl(delegateFactory))

    // Same adapter as create above, typed as dagger.internal.Provider instead of
    // javax.inject.Provider.
    @JvmStatic
    public fun
        createFactoryProvider(delegateFactory: ScheduleActivitySuggestionLogMobius_ScheduleActivitySuggestionLogProcessor_Factory):
        dagger.internal.Provider<ScheduleActivitySuggestionLogMobius.ScheduleActivitySuggestionLogProcessor.Factory>
        = dagger.internal.InstanceFactory.create(ScheduleActivitySuggestionLogMobius_ScheduleActivitySuggestionLogProcessor_Factory_Impl(delegateFactory))
  }
}
