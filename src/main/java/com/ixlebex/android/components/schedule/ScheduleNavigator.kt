/*
 * Declares how callers open a workplan task reference or a schedule activity reference. The caller
 * supplies the NavController to navigate with and the referrer type; implementations choose the
 * destinations.
 */
package com.ixlebex.android.components.schedule

import androidx.navigation.NavController
import com.ixlebex.android.domain.references.ReferrerType
import com.ixlebex.android.domain.schedule.ScheduleActivityReferenceModel
import com.ixlebex.android.domain.schedule.ScheduleWorkplanTaskReferenceModel

interface ScheduleNavigator {
    fun openPlanTaskAsReference(
        navController: NavController,
        model: ScheduleWorkplanTaskReferenceModel,
        referrerType: ReferrerType
    )

    fun openScheduleActivityAsReference(
        navController: NavController,
        model: ScheduleActivityReferenceModel,
        referrerType: ReferrerType
    )
}
