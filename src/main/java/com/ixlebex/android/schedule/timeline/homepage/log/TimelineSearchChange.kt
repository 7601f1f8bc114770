/*
 * Builds a query-change handler that sends each new text to the model as a search action and
 * stores it in the query state.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.ixlebex.android.schedule.timeline.homepage.analytics.ScheduleTimelineAnalytics

@Composable
private fun TimelineSearchChange(
    model: ScheduleTimelineLogMobius,
    analytics: ScheduleTimelineAnalytics,
    queryState: MutableState<String>,
): (String) -> Unit = {
    model.action(ScheduleTimelineLogMobius.Action.Search(it))
    queryState.value = it
    if (it.isNotEmpty()) {
        // Empty text, as when the field is cleared, records no search event.
        analytics.onHomepageSearch()
    }
}
