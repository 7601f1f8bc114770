/*
 * Wraps a schedule activity list and its missing count in a SetScheduleActivities action;
 * FetchScheduleActivitiesEffect maps each repository result through it.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.schedule.ScheduleActivityListAndMissingCount

internal object ScheduleActivityListToAction :
        (ScheduleActivityListAndMissingCount) -> ReferencesMobius.Action.SetScheduleActivities {
    override operator fun invoke(it: ScheduleActivityListAndMissingCount): ReferencesMobius.Action.SetScheduleActivities {
        return ReferencesMobius.Action.SetScheduleActivities(it)
    }
}
