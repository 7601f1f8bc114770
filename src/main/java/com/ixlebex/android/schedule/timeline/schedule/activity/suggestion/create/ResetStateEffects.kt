/*
 * Reacts to ResetState effects by subscribing, through ResetStateSwitcher, to the view model's
 * suggest-updates state and turning Closed states into RemoveActivity actions.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Action
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Effect
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

class ResetStateEffects(
        private val scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel
) : Function1<Observable<Effect>, Observable<Action>> {

    override fun invoke(effects: Observable<Effect>): Observable<Action> {
        return effects.ofType<Effect.ResetState>()
                .switchMap { ResetStateSwitcher(scheduleActivityNavigationViewModel)(it) }
    }
}
