package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * No-op callbacks let the loading screen render on its own in the preview.
 */
@Preview
@Composable
private fun Preview() {
    AlloyTheme {
        ScheduleWorkplanTaskLogView.TaskLogScreenLoading(
            onBackClick = {},
            onInfoClick = {}
        )
    }
}
