/*
 * Handles a ShowMoreOptions effect purely as an analytics call through the processor, then returns
 * DoNothing; no navigation or state change happens in this handler.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Action
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Effect
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.SuggestUpdatesProcessor

class ShowMoreOptionsHandler(
        private val processor: SuggestUpdatesProcessor
) : (Effect.ShowMoreOptions) -> Action {

    override fun invoke(effect: Effect.ShowMoreOptions): Action {
        processor.analytics.showMoreOptions()

        // The placeholder keeps map emitting one non-null action per effect.
        return Action.DoNothing
    }
}
