/*
 * Builds a click handler that sends a clear-search action to the model, then empties the held
 * query text.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
private fun ClearSearchClick(
    model: ScheduleTimelineLogMobius,
    queryState: MutableState<String>
): () -> Unit = {
    model.action(ScheduleTimelineLogMobius.Action.ClearSearch)
    queryState.value = ""
}
