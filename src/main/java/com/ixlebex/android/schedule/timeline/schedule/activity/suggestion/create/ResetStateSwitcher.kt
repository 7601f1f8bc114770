/*
 * Builds, for one ResetState effect, an action stream driven by the view model's suggest-updates
 * state rather than by the effect, whose contents are ignored; ResetStateEffects subscribes to the
 * result.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Action
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Effect
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.ofType

class ResetStateSwitcher(
        private val scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel
) : (Effect.ResetState) -> ObservableSource<out Action> {

    // Emits RemoveActivity whenever the suggest-updates screen reports it is closed.
    override fun invoke(effect: Effect.ResetState): ObservableSource<out Action> {
        // Nothing here limits the stream to one emission, so each later Closed state yields
        // another RemoveActivity until ResetStateEffects switches away on a newer reset.
        return scheduleActivityNavigationViewModel.suggestUpdatesState
                .ofType<ScheduleActivityNavigationViewModel.SuggestUpdatesState.Closed>()
                .map(ClosedToRemoveActivity)
    }
}
