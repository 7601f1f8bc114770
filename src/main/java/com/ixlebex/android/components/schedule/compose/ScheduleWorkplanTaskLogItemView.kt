/*
 * Draws one entry of the task log as a clickable box. The box holds a column of text rows, a
 * bottom divider and a colored bar on the left edge drawn on top of the content. The model-based
 * TaskLogItem reads the display fields from a ScheduleWorkplanTaskLogModel and forwards them to
 * the overload that takes plain values. That overload also drives the preview. A selected entry is
 * marked in two ways: a 10% primary-color tint over the whole box and a 4 dp primary strip in
 * front of the company color bar.
 */
package com.ixlebex.android.components.schedule.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.avatar.AvatarSize
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.components.R
import com.ixlebex.android.components.schedule.ScheduleExtensions
import com.ixlebex.android.components.schedule.ScheduleWorkplanTaskConnectionType
import com.ixlebex.android.components.schedule.ScheduleWorkplanTaskIconType
import com.ixlebex.android.components.schedule.WorkplanExtensions
import com.ixlebex.android.domain.extensions.padZeros
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel

/**
 * Every optional field here is null, so the preview shows the unspecified placeholder for both
 * dates. It shows no assignee row, no status badge, no subtype icon and a progress bar at 0.
 */
@Preview
@Composable
private fun Preview() {
    AlloyTheme {
        // A sample task log item built from plain values.
        ScheduleWorkplanTaskLogItemView.TaskLogItem(
            onTaskClick = {},
            uniqueId = 1L,
            title = "Task",
            iconType = ScheduleWorkplanTaskIconType.TASK,
            workType = null,
            connectionType = ScheduleWorkplanTaskConnectionType.NOT_CONNECTED,
            assignee = null,
            startDate = null,
            finishDate = null,
            isOverdue = false,
            status = null,
            percentageComplete = null,
            summaryPath = null,
            companyColor = null,
            isSelected = false
        )
    }
}

/**
 * A class that defines a task item view in the tasks log screen.
 */
object ScheduleWorkplanTaskLogItemView {

    private val MinStatusWidth = 96.dp
    /**
     * The end padding of spacingXS is taken from inside this 56 dp width, because width is applied
     * before padding in the chain.
     */
    private val ProgressIndicatorWidth = 56.dp

    /**
     * Wraps onTaskClick in a lambda that captures this task, so the inner overload only has to
     * report a click. The callback then receives the model that was drawn.
     */
    @Composable
    fun TaskLogItem(
        onTaskClick: (ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel) -> Unit,
        task: ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel,
        assignee: UserModel.Build.User?,
        companyColor: Int?,
        isSelected: Boolean,
        showLineSeparator: Boolean = true
    ) {
        // The with block puts WorkplanExtensions members in scope for the field reads below,
        // including the isOverdue() call.
        with(WorkplanExtensions) {
            TaskLogItem(
                onTaskClick = { onTaskClick(task) },
                uniqueId = task.uniqueId,
                title = task.name,
                iconType = task.iconType,
                workType = task.subType,
                connectionType = task.connectionType,
                assignee = assignee,
                startDate = task.formattedStartDate,
                finishDate = task.formattedFinishDate,
                isOverdue = task.isOverdue(),
                percentageComplete = task.completionPercentage,
                status = task.status,
                summaryPath = task.summaryPath,
                companyColor = companyColor,
                isSelected = isSelected,
                showLineSeparator = showLineSeparator
            )
        }
    }

    /**
     * Each nullable input removes or replaces only its own piece of the layout, so a task with no
     * data still draws the ID, the title, the date row with placeholders and a 0% progress bar.
     */
    @Composable
    fun TaskLogItem(
        onTaskClick: () -> Unit,
        uniqueId: Long,
        title: String,
        iconType: ScheduleWorkplanTaskIconType,
        workType: ScheduleWorkplanTaskSubType?,
        connectionType: ScheduleWorkplanTaskConnectionType,
        assignee: UserModel.Build.User?,
        startDate: String?,
        finishDate: String?,
        isOverdue: Boolean,
        status: ScheduleWorkplanTaskStatus?,
        percentageComplete: Float?,
        summaryPath: String?,
        companyColor: Int?,
        isSelected: Boolean,
        showLineSeparator: Boolean = true
    ) {
        // height(IntrinsicSize.Max) gives the box a definite height taken from its content, which
        // the fillMaxHeight bars further down need in order to match the entry's height. clickable
        // comes first in the chain, so the whole entry, including the selected background, reacts
        // to taps.
        Box(
            modifier = Modifier
                .clickable { onTaskClick() }
                .height(IntrinsicSize.Max)
                .then(if (isSelected) getSelectedItemBackgroundModifier() else Modifier),
            contentAlignment = Alignment.TopStart
        ) {
            // Only this column carries the spacingM padding; the divider and the left bars are
            // siblings in the Box, so they are not inset by it.
            Column(
                modifier = Modifier.padding(Dimens.spacingM),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // When the icon type has no icon, the ID text starts directly at the column's
                    // padding.
                    iconType.icon?.let {
                        ScheduleCommonView.SmallIcon(
                            modifier = Modifier.padding(end = Dimens.spacingXS),
                            iconResId = it
                        )
                    }
                    // The numeric ID is passed through padZeros and then formatted by the string
                    // resource. It is drawn in the secondary color so the title stands out.
                    AlloyText.AlloyTextView(
                        modifier = Modifier.padding(end = Dimens.spacingXXS),
                        text = stringResource(
                            R.string.schedule_workplan_task_details_unique_id,
                            uniqueId.padZeros()
                        ),
                        style = AlloyTextStyle.headLineBold,
                        color = AlloyTextColor.secondary
                    )
                    // weight(1f, true) lets the title take only the width left after the ID and
                    // the icons. A long title is therefore cut to one line with an ellipsis, and
                    // the subtype icon stays at the right end of the row.
                    AlloyText.AlloyTextView(
                        modifier = Modifier.weight(1f, true),
                        text = title,
                        style = AlloyTextStyle.headLineBold,
                        color = AlloyTextColor.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The subtype icon is shown only when both workType and its icon are non-null,
                    // and it is drawn with enabled = false.
                    with(WorkplanExtensions) { workType?.icon }?.let {
                        ScheduleCommonView.SmallIcon(
                            modifier = Modifier.padding(start = Dimens.spacingXS),
                            iconResId = it,
                            enabled = false
                        )
                    }
                }
                // The assignee row is left out entirely when assignee is null, so there is no gap
                // where it would be.
                assignee?.let {
                    Row(
                        modifier = Modifier.padding(top = Dimens.spacingXXS),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ScheduleCommonView.UserAvatar(user = assignee, avatarSize = AvatarSize.ExtraSmall)
                        AlloyText.AlloyTextView(text = it.name)
                    }
                }
                // When the task is overdue, the start date, the separator and the finish date all
                // switch to the alert color. The Unspecified placeholders are not given this
                // color.
                val textColor = if (isOverdue) AlloyTextColor.alert else AlloyTextColor.primary
                Row(
                    modifier = Modifier.padding(vertical = Dimens.spacingXXS),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each date falls back on its own, so a task with only a start date shows that
                    // date, the separator and then the placeholder.
                    if (startDate != null) {
                        AlloyText.AlloyTextView(text = startDate, color = textColor)
                    } else {
                        ScheduleCommonView.Unspecified()
                    }
                    AlloyText.AlloyTextView(
                        modifier = Modifier.padding(horizontal = Dimens.spacingXXS),
                        text = stringResource(R.string.schedule_workplan_task_details_date_separator),
                        color = textColor
                    )
                    if (finishDate != null) {
                        AlloyText.AlloyTextView(text = finishDate, color = textColor)
                    } else {
                        ScheduleCommonView.Unspecified()
                    }
                }
                Row(
                    modifier = Modifier.padding(top = Dimens.spacingXXS),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The status badge is optional, but the progress bar and the percentage text
                    // are always drawn.
                    status?.let {
                        WorkplanBadge.TaskStatusBadgeLine(
                            status = it,
                            modifier = Modifier.padding(end = Dimens.spacingM)
                        )
                    }
                    // A null completion is treated as 0. The bar and the label both read this one
                    // value, so they cannot disagree.
                    val percentage = percentageComplete ?: 0f
                    AlloyProgressIndicator.AlloyProgressIndicatorBar(
                        progress = percentage,
                        modifier = Modifier.width(ProgressIndicatorWidth).padding(end = Dimens.spacingXS)
                    )
                    AlloyText.AlloyTextView(
                        text = stringResource(
                            R.string.schedule_workplan_task_details_percentage_complete,
                            with(ScheduleExtensions) { percentage.toIntPercentage }
                        )
                    )
                }
                // The row is composed even when summaryPath is null. In that case it still adds
                // spacingXS of top padding at the bottom of the column.
                Row(
                    modifier = Modifier.padding(top = Dimens.spacingXS),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The summary path is limited to two lines and cut with an ellipsis.
                    summaryPath?.let {
                        AlloyText.AlloyTextView(
                            text = it,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }
            }
            // The divider is aligned to the bottom of the Box, and LineSeparator adds its own
            // spacingM horizontal inset.
            if (showLineSeparator) {
                ScheduleCommonView.LineSeparator(modifier = Modifier.align(Alignment.BottomCenter))
            }
            // This row is drawn after the column, so the bars sit on top of the content at the
            // left edge. fillMaxHeight follows the intrinsic height of the Box, and the 1 dp
            // bottom padding makes the bars stop 1 dp short of the bottom edge, where the divider
            // lies.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(bottom = 1.dp)
                    .align(Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // When the entry is selected, a 4 dp primary strip comes before the company bar
                // and pushes that bar 4 dp to the right.
                if (isSelected) {
                    Box(
                        modifier = Modifier
                            .width(4.dp)
                            .fillMaxHeight()
                            .background(AlloyTheme.colors.primary)
                    )
                }
                // companyColor is treated as a color resource id and resolved with colorResource.
                // A null value falls back to the theme's tertiary_07_600.
                val barColor = companyColor?.let { colorResource(id = it) } ?: AlloyTheme.colors.tertiary_07_600
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .fillMaxHeight()
                        .background(barColor)
                )
            }
        }
    }

    /**
     * Paints the primary color at 10% alpha over the whole box, so the selected entry is tinted
     * while its content stays readable.
     */
    @Composable
    private fun getSelectedItemBackgroundModifier(): Modifier = Modifier
        .background(
            brush = SolidColor(AlloyTheme.colors.primary),
            alpha = 0.1f
        )
}
