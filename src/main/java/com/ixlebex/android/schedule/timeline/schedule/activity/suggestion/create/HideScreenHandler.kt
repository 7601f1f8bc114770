/*
 * Turns a HideScreen effect into an action by telling the navigation view model to close the
 * suggest-updates screen as a side effect, then returning DoNothing.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Action
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Effect

class HideScreenHandler(
        private val scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel
) : (Effect.HideScreen) -> Action {

    override fun invoke(effect: Effect.HideScreen): Action {
        scheduleActivityNavigationViewModel.closeSuggestUpdates()

        // A placeholder action is returned because map needs one non-null value per effect.
        return Action.DoNothing
    }
}
