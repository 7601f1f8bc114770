/*
 * Supplies navigation actions from the timeline: one without arguments, and two that carry string
 * identifiers in a Bundle. Callers get a NavDirections from the companion factories, and the
 * navigation component reads its actionId and arguments.
 */
package com.ixlebex.android.schedule

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationTimelineDirections private constructor() {
    companion object {
        fun navigateTimelineHomepage(): NavDirections =
            ActionOnlyNavDirections(R.id.navigate_timeline_homepage)

        /**
         * Wraps the plan uid so it travels under the "planUid" key.
         */
        fun navigateTaskMasterDetail(planUid: String): NavDirections =
            NavigateTaskMasterDetail(planUid)

        fun navigateActivityMasterDetail(scheduleUid: String, scheduleName: String): NavDirections =
            NavigateActivityMasterDetail(scheduleUid, scheduleName)
    }

    private data class NavigateTaskMasterDetail(val planUid: String) : NavDirections {
        /**
         * A new Bundle is built on every read, so changing a key string changes what the receiving
         * side finds.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("planUid", this.planUid)
                return result
            }

        override val actionId: Int = R.id.navigate_task_master_detail
    }

    private data class NavigateActivityMasterDetail(
        val scheduleUid: String,
        val scheduleName: String) : NavDirections {
        /**
         * Both strings go into one Bundle under "scheduleUid" and "scheduleName".
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("scheduleUid", this.scheduleUid)
                result.putString("scheduleName", this.scheduleName)
                return result
            }

        override val actionId: Int = R.id.navigate_activity_master_detail
    }
}
