/*
 * Selects the HideScreen effects from the effect stream and maps each one through
 * HideScreenHandler, which closes the suggest-updates screen on the shared view model and yields
 * one action per effect.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Action
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Effect
import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

class HideScreenEffects(
        private val scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel
) : Function1<Observable<Effect>, Observable<Action>> {

    override fun invoke(effects: Observable<Effect>): Observable<Action> {
        // ofType both filters and casts, so every other effect type is dropped from this branch of
        // the stream.
        return effects.ofType<Effect.HideScreen>()
                .map(HideScreenHandler(scheduleActivityNavigationViewModel))
    }
}
