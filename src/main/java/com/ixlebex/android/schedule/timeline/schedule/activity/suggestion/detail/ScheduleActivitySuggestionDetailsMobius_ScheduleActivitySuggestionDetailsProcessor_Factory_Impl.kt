/*
 * Adapts a delegate factory to the processor's Factory interface, so code that holds only a
 * Factory can build a processor from a schedule id, an activity id and a suggestion log id. The
 * three values go through create straight to delegateFactory.get, which builds the processor. The
 * companion methods wrap a new adapter in an InstanceFactory so the Factory can be handed out as a
 * Provider.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid

import dagger.internal.InstanceFactory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

public class ScheduleActivitySuggestionDetailsMobius_ScheduleActivitySuggestionDetailsProcessor_Factory_Impl : ScheduleActivitySuggestionDetailsMobius.ScheduleActivitySuggestionDetailsProcessor.Factory {
  private val delegateFactory: ScheduleActivitySuggestionDetailsMobius_ScheduleActivitySuggestionDetailsProcessor_Factory

  public constructor(delegateFactory: ScheduleActivitySuggestionDetailsMobius_ScheduleActivitySuggestionDetailsProcessor_Factory) : super() {
    this.delegateFactory = delegateFactory
  }

  /**
   * The arguments are forwarded in the same order, and no checks are made, so the delegate decides
   * how empty ids are handled.
   */
  public override fun create(
    scheduleUid: String,
    scheduleActivityUniqueId: String,
    suggestionLogUid: ScheduleSuggestionLogUid,
  ): ScheduleActivitySuggestionDetailsMobius.ScheduleActivitySuggestionDetailsProcessor = this.delegateFactory.get(scheduleUid, scheduleActivityUniqueId, suggestionLogUid)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: ScheduleActivitySuggestionDetailsMobius_ScheduleActivitySuggestionDetailsProcessor_Factory): Provider<ScheduleActivitySuggestionDetailsMobius.ScheduleActivitySuggestionDetailsProcessor.Factory> = InstanceFactory.create(ScheduleActivitySuggestionDetailsMobius_ScheduleActivitySuggestionDetailsProcessor_Factory_Impl(delegateFactory))

    // Does the same as create above but returns dagger.internal.Provider; each call wraps a new
    // adapter around the same delegate.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleActivitySuggestionDetailsMobius_ScheduleActivitySuggestionDetailsProcessor_Factory): dagger.internal.Provider<ScheduleActivitySuggestionDetailsMobius.ScheduleActivitySuggestionDetailsProcessor.Factory> = InstanceFactory.create(ScheduleActivitySuggestionDetailsMobius_ScheduleActivitySuggestionDetailsProcessor_Factory_Impl(delegateFactory))
  }
}
