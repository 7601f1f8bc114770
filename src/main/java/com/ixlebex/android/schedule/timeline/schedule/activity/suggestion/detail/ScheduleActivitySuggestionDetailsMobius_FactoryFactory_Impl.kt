/*
 * Implements FactoryFactory by forwarding each create call to
 * ScheduleActivitySuggestionDetailsMobius_Factory_Factory, which builds a
 * ScheduleActivitySuggestionDetailsMobius.Factory holding the three ids. The companion wraps one
 * Impl in an InstanceFactory, so every request through that provider gets the same Impl. Each
 * create call still yields a new Factory.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail

import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsMobius.FactoryFactory
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RedundantVisibilityModifier",
    "FunctionName",
    "RemoveRedundantQualifierName",
)
public class ScheduleActivitySuggestionDetailsMobius_FactoryFactory_Impl(
  private val delegateFactory: ScheduleActivitySuggestionDetailsMobius_Factory_Factory,
) : FactoryFactory {
  /**
   * Arguments pass through in the same order, with scheduleUid before scheduleActivityUniqueId.
   */
  public override fun create(
    scheduleUid: String,
    scheduleActivityUniqueId: String,
    suggestionLogUid: ScheduleSuggestionLogUid,
  ): ScheduleActivitySuggestionDetailsMobius.Factory =
      delegateFactory.get(scheduleUid, scheduleActivityUniqueId, suggestionLogUid)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: ScheduleActivitySuggestionDetailsMobius_Factory_Factory):
        Provider<FactoryFactory> {
      val factory: Factory<FactoryFactory> = InstanceFactory.create(
          ScheduleActivitySuggestionDetailsMobius_FactoryFactory_Impl(delegateFactory)
      )
      return factory
    }

    // Same as create except for the returned provider type, dagger.internal.Provider instead of
    // javax.inject.Provider.
    @JvmStatic
    public fun createFactoryProvider(delegateFactory:
        ScheduleActivitySuggestionDetailsMobius_Factory_Factory): dagger.internal.Provider<FactoryFactory>
        {
      val factory: Factory<FactoryFactory> = InstanceFactory.create(
          ScheduleActivitySuggestionDetailsMobius_FactoryFactory_Impl(delegateFactory)
      )
      return factory
    }
  }
}
