/*
 * Navigation directions out of the schedule log. One action leads to the master-detail screen and
 * carries the schedule uid and name as Bundle strings. The other delegates to the shared
 * navigateScheduleLog direction. The private constructor leaves only the companion functions as
 * entry points.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixlebex.android.schedule.NavigationScheduleDirections
import com.ixlebex.android.schedule.R

class ScheduleLogFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same uid and name compare equal.
   */
  private data class ActionScheduleLogFragmentToScheduleActivityMasterDetailFragment(
    val scheduleUid: String,
    val scheduleName: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_scheduleLogFragment_to_scheduleActivityMasterDetailFragment

    /**
     * A new Bundle is built on each read, and its keys must match the argument names the
     * destination declares.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("scheduleUid", this.scheduleUid)
      result.putString("scheduleName", this.scheduleName)
      return result
    }
  }

  companion object {
    fun actionScheduleLogFragmentToScheduleActivityMasterDetailFragment(scheduleUid: String,
        scheduleName: String): NavDirections = ActionScheduleLogFragmentToScheduleActivityMasterDetailFragment(scheduleUid, scheduleName)

    fun navigateScheduleLog(): NavDirections = NavigationScheduleDirections.navigateScheduleLog()
  }
}
