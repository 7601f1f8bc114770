/*
 * Builds ScheduleActivitySuggestionDetailsFragment by taking the Mobius FactoryFactory and the
 * suggestion details analytics from their providers and passing both to the fragment constructor.
 * get resolves both providers on every call, so each call returns a new fragment. create only
 * wraps the providers and builds nothing yet.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail

import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsMobius.FactoryFactory
import com.ixlebex.android.schedule.timeline.schedule.analytics.ScheduleSuggestionDetailsAnalytics
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RedundantVisibilityModifier",
    "FunctionName",
)
public class ScheduleActivitySuggestionDetailsFragment_Factory(
  private val mobiusFactory: Provider<FactoryFactory>,
  private val analytics: Provider<ScheduleSuggestionDetailsAnalytics>,
) : Factory<ScheduleActivitySuggestionDetailsFragment> {
  /**
   * Providers are read in constructor order, mobiusFactory first and analytics second.
   */
  public override fun `get`(): ScheduleActivitySuggestionDetailsFragment =
      newInstance(mobiusFactory.`get`(), analytics.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      mobiusFactory: Provider<FactoryFactory>,
      analytics: Provider<ScheduleSuggestionDetailsAnalytics>,
    ): ScheduleActivitySuggestionDetailsFragment_Factory =
        ScheduleActivitySuggestionDetailsFragment_Factory(mobiusFactory, analytics)

    // Calls the constructor directly, for callers that already hold both dependencies.
    @JvmStatic
    public fun newInstance(mobiusFactory: FactoryFactory,
        analytics: ScheduleSuggestionDetailsAnalytics): ScheduleActivitySuggestionDetailsFragment =
        ScheduleActivitySuggestionDetailsFragment(mobiusFactory, analytics)
  }
}
