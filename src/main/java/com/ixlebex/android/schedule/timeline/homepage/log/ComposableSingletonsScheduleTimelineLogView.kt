/*
 * Keeps composable lambdas as fields of one object, so each is created once and reused instead of
 * rebuilt at every call site. The one-line fields supply an empty row-scoped slot and leading
 * icons, schedule or task, from ScheduleTimelineCommonView. lambda10 stacks six
 * ScheduleTimelineLogView.TimelineListItem rows in a column and passes lambda4 through lambda9 as
 * their leading content. Its sample rows mix short and long names, scheduled and unscheduled
 * flags, and null user, date and connected-item values, so one render shows the item in many
 * states.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineCommonView
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

@Suppress("LongMethod")
object ComposableSingletonsScheduleTimelineLogView {
    /**
     * JvmField exposes each lambda as a plain static field on the object, with no getter; this one
     * draws nothing in its row scope.
     */
    @JvmField
    val lambda1: @Composable RowScope.() -> Unit = {}

    @JvmField
    val lambda2: @Composable () -> Unit = { ScheduleTimelineCommonView.ScheduleIcon() }

    @JvmField
    val lambda3: @Composable () -> Unit = { ScheduleTimelineCommonView.TaskIcon() }

    @JvmField
    val lambda4: @Composable () -> Unit = { ScheduleTimelineCommonView.TaskIcon() }

    @JvmField
    val lambda5: @Composable () -> Unit = { ScheduleTimelineCommonView.TaskIcon() }

    @JvmField
    val lambda6: @Composable () -> Unit = { ScheduleTimelineCommonView.TaskIcon() }

    @JvmField
    val lambda7: @Composable () -> Unit = { ScheduleTimelineCommonView.ScheduleIcon() }

    @JvmField
    val lambda8: @Composable () -> Unit = { ScheduleTimelineCommonView.ScheduleIcon() }

    @JvmField
    val lambda9: @Composable () -> Unit = { ScheduleTimelineCommonView.ScheduleIcon() }

    /**
     * Reads lambda4 through lambda9 when invoked; those fields are declared above this one, so
     * they are already set when it runs.
     */
    @JvmField
    val lambda10: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A very long name with a trailing space shows how long text lays out; the fixed
            // timestamp keeps this row the same on every render.
            ScheduleTimelineLogView.TimelineListItem(
                leadingContent = lambda4,
                itemName = "Plan name name name name name name name name name name name name name name name name name name name name name ",
                isScheduled = false,
                userName = "John Doe",
                date = AbsoluteDateTime("2021-07-07T11:19:44.021Z"),
                connectedItemName = "Connected to schedule name"
            ) {}
            ScheduleTimelineLogView.TimelineListItem(
                leadingContent = lambda5,
                itemName = "Plan medium length name name name name name name name  ",
                isScheduled = false,
                userName = "John Doe",
                date = AbsoluteDateTime("2023-07-07T11:19:44.021Z"),
                connectedItemName = "Connected to schedule name"
            ) {}
            // A short name with a null connectedItemName covers the row with no connected item.
            ScheduleTimelineLogView.TimelineListItem(
                leadingContent = lambda6,
                itemName = "Plan name",
                isScheduled = false,
                userName = "Jane Doe",
                date = AbsoluteDateTime("2023-09-05T11:19:44.021Z"),
                connectedItemName = null
            ) {}
            // A scheduled item with neither user nor date; its connected text is a tree glyph plus
            // a count.
            ScheduleTimelineLogView.TimelineListItem(
                leadingContent = lambda7,
                itemName = "Schedule name name name name name name name",
                isScheduled = true,
                userName = null,
                date = null,
                connectedItemName = "└ 2 Plans"
            ) {}
            // An unscheduled item that has a user but no date.
            ScheduleTimelineLogView.TimelineListItem(
                leadingContent = lambda8,
                itemName = "Schedule name name name",
                isScheduled = false,
                userName = "James Doe",
                date = null,
                connectedItemName = "└ An awesome plan name"
            ) {}
            // The date comes from AbsoluteDateTime.now(), so this row's time changes on each
            // composition, unlike the fixed times above.
            ScheduleTimelineLogView.TimelineListItem(
                leadingContent = lambda9,
                itemName = "Schedule medium length name name name name name name",
                isScheduled = true,
                userName = null,
                date = AbsoluteDateTime.now(),
                connectedItemName = null
            ) {}
        }
    }
}
