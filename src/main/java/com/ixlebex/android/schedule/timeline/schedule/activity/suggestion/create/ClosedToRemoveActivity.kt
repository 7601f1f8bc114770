/*
 * A stateless singleton function that turns a Closed suggest-updates state into the RemoveActivity
 * action, ignoring the state's contents; ResetStateSwitcher passes it straight to map.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel
import com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create.SuggestUpdatesMobius.Action

object ClosedToRemoveActivity : (ScheduleActivityNavigationViewModel.SuggestUpdatesState.Closed) -> Action.RemoveActivity {

    override fun invoke(state: ScheduleActivityNavigationViewModel.SuggestUpdatesState.Closed): Action.RemoveActivity {
        return Action.RemoveActivity
    }
}
