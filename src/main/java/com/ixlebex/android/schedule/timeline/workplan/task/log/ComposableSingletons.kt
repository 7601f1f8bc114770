/*
 * Holds composable lambdas that build a sample task-log screen. lambda_9 calls TaskLog with
 * lambda_7 as its top bar and lambda_8 as its banner, and lambda_7 passes lambda_6's buttons into
 * TaskLogTopAppBar, so a change to an inner lambda shows up in every lambda that uses it.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.components.compose.IconButton
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineCommonView

/**
 * Composable lambdas for ScheduleWorkplanTaskLogView, kept as singletons so each one is
 * allocated only once instead of on every composition.
 */
object `ComposableSingletons$ScheduleWorkplanTaskLogViewKt` {

    /**
     * Lambdas 1 to 4 draw nothing when invoked.
     */
    internal val lambda_1: @Composable () -> Unit = {}

    internal val lambda_2: @Composable () -> Unit = {}

    internal val lambda_3: @Composable () -> Unit = {}

    internal val lambda_4: @Composable () -> Unit = {}

    internal val lambda_5: @Composable () -> Unit = {
        ScheduleTimelineCommonView.TaskIcon()
    }

    /**
     * Shows the filter button unselected, then selected, then an info button, all with no-op
     * clicks; the RowScope receiver lets lambda_7 pass it as the top bar's actions.
     */
    internal val lambda_6: @Composable RowScope.() -> Unit = {
        IconButton.Filter(false) {}
        IconButton.Filter(true) {}
        IconButton.Info {}
    }

    // Sample top app bar with a fixed plan name and no-op callbacks
    internal val lambda_7: @Composable () -> Unit = {
        ScheduleWorkplanTaskLogView.TaskLogTopAppBar(
            5,
            {},
            lambda_6,
            stringResource(R.string.schedule_workplan_task_search_plan_name, "My new plan"),
            "",
            {},
            {},
            true
        )
    }

    internal val lambda_8: @Composable () -> Unit = {
        ScheduleWorkplanTaskLogView.TaskLogCreatingBanner(null) {}
    }

    /**
     * Only the content slot is an empty lambda; the top bar and banner reuse lambda_7 and
     * lambda_8.
     */
    internal val lambda_9: @Composable () -> Unit = {
        ScheduleWorkplanTaskLogView.TaskLog(
            topBar = lambda_7,
            content = {},
            banner = lambda_8
        )
    }
}
