/*
 * Builds SuggestUpdatesMobius.Factory objects from a navigation view model and a schedule uid
 * supplied at call time, plus a processor factory read from a Provider. create only stores the
 * Provider, and newInstance does the construction.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel

import javax.inject.Provider

class SuggestUpdatesMobius_Factory_Factory(
    private val processorFactory: Provider<SuggestUpdatesMobius.SuggestUpdatesProcessor.Factory>
) {
  /**
   * Calls processorFactory.get() on every call, so whether Mobius factories share one processor
   * factory depends on how that Provider is bound.
   */
  fun `get`(
    scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel,
    scheduleUid: String
  ): SuggestUpdatesMobius.Factory = newInstance(processorFactory.get(),
      scheduleActivityNavigationViewModel, scheduleUid)

  companion object {
    @JvmStatic
    fun create(processorFactory: Provider<SuggestUpdatesMobius.SuggestUpdatesProcessor.Factory>):
        SuggestUpdatesMobius_Factory_Factory = SuggestUpdatesMobius_Factory_Factory(processorFactory)

    @JvmStatic
    fun newInstance(
      processorFactory: SuggestUpdatesMobius.SuggestUpdatesProcessor.Factory,
      scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel,
      scheduleUid: String
    ): SuggestUpdatesMobius.Factory = SuggestUpdatesMobius.Factory(processorFactory,
        scheduleActivityNavigationViewModel, scheduleUid)
  }
}
