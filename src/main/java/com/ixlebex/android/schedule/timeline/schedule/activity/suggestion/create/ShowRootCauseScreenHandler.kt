/*
 * Turns a ShowRootCauseScreen effect into an action by telling the navigation view model to show
 * the root-cause screen as a side effect, then returning DoNothing.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Action
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Effect

class ShowRootCauseScreenHandler(
        private val scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel
) : (Effect.ShowRootCauseScreen) -> Action {

    override fun invoke(effect: Effect.ShowRootCauseScreen): Action {
        scheduleActivityNavigationViewModel.showRootCause()

        // A placeholder action is still returned because map must emit one value per effect, and
        // RxJava's map does not accept null.
        return Action.DoNothing
    }
}
