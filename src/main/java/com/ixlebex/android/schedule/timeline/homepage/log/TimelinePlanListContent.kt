/*
 * Returns a lazy-list builder that adds one item per plan, with each row drawn by the timeline
 * plan list item and given the same click callback.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanPlanLogModel

@Composable
private fun TimelinePlanListContent(
    plans: List<ScheduleWorkplanPlanLogModel>,
    onPlanClick: (ScheduleWorkplanPlanLogModel) -> Unit
): LazyListScope.() -> Unit = {
    items(plans.size) {
        // Items are looked up by position, so an empty list adds no rows.
        val plan = plans[it]
        ScheduleTimelineLogView.TimelinePlanListItem(plan = plan, onPlanClick = onPlanClick)
    }
}
