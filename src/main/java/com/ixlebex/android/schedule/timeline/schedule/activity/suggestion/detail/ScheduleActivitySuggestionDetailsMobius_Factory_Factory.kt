/*
 * Builds ScheduleActivitySuggestionDetailsMobius.Factory instances. Each one pairs a processor
 * factory, taken from its provider on every get call, with the schedule uid, activity unique id
 * and suggestion log uid passed in by the caller.
 * ScheduleActivitySuggestionDetailsMobius_FactoryFactory_Impl calls get to answer
 * FactoryFactory.create.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail

import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsMobius.Factory
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.detail.ScheduleActivitySuggestionDetailsMobius.ScheduleActivitySuggestionDetailsProcessor
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RedundantVisibilityModifier",
    "FunctionName",
)
public class ScheduleActivitySuggestionDetailsMobius_Factory_Factory(
  private val processorFactory: Provider<ScheduleActivitySuggestionDetailsProcessor.Factory>,
) {
  /**
   * Each call returns a new Factory. Both ids are Strings, so swapping them here would still
   * compile but would misroute the lookups.
   */
  public fun `get`(
    scheduleUid: String,
    scheduleActivityUniqueId: String,
    suggestionLogUid: ScheduleSuggestionLogUid,
  ): Factory = newInstance(processorFactory.`get`(), scheduleUid, scheduleActivityUniqueId,
      suggestionLogUid)

  public companion object {
    @JvmStatic
    public fun create(processorFactory: Provider<ScheduleActivitySuggestionDetailsProcessor.Factory>):
        ScheduleActivitySuggestionDetailsMobius_Factory_Factory =
        ScheduleActivitySuggestionDetailsMobius_Factory_Factory(processorFactory)

    // Direct constructor call, in the Factory constructor's argument order.
    @JvmStatic
    public fun newInstance(processorFactory: ScheduleActivitySuggestionDetailsProcessor.Factory, scheduleUid: String,
        scheduleActivityUniqueId: String, suggestionLogUid: ScheduleSuggestionLogUid): Factory =
        Factory(processorFactory, scheduleUid, scheduleActivityUniqueId, suggestionLogUid)
  }
}
