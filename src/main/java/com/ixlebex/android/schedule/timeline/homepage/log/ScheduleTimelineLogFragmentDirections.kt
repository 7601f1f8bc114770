/*
 * Provides the timeline log fragment's navigation actions as companion functions that each
 * delegate to NavigationTimelineDirections with the same arguments and return NavDirections ready
 * for a NavController.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.navigation.NavDirections

import com.ixlebex.android.schedule.NavigationTimelineDirections

public class ScheduleTimelineLogFragmentDirections private constructor() {
  public companion object {
    public fun navigateTimelineHomepage(): NavDirections =
        NavigationTimelineDirections.navigateTimelineHomepage()

    public fun navigateTaskMasterDetail(planUid: String): NavDirections =
        NavigationTimelineDirections.navigateTaskMasterDetail(planUid)

    /**
     * Passes both strings on unchanged, uid first and name second.
     */
    public fun navigateActivityMasterDetail(scheduleUid: String, scheduleName: String):
        NavDirections =
        NavigationTimelineDirections.navigateActivityMasterDetail(scheduleUid,
        scheduleName)
  }
}
