package com.ixlebex.android.schedule.timeline.workplan.task.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.android.schedule.R

/**
 * Title and body of the reopen-task dialog. stringResource reads from the current composition, so
 * the text follows the active locale.
 */
object `ComposableSingletons$ScheduleWorkplanTaskEditViewKt` {

    // BEGIN: Lambda constants
    // Title of the reopen task dialog
    internal val lambda_1: @Composable () -> Unit = {
        AlloyText.AlloyTextView(
            stringResource(R.string.schedule_workplan_task_reopen_task_dialog_title),
            style = AlloyTextStyle.h2
        )
    }

    // Content of the reopen task dialog
    internal val lambda_2: @Composable () -> Unit = {
        val s = stringResource(R.string.schedule_workplan_task_reopen_task_dialog_content)
        AlloyText.AlloyTextView(
            s,
            style = AlloyTextStyle.body
        )
    }
    // END: Lambda constants

}
