/*
 * Turns workplan task models into display values: formatted dates, a finished or overdue state, a
 * plan-and-parent summary path, and icon choices. isOverdue builds on isFinished. The iconType and
 * connectionType properties return enums whose drawables the UI shows, and the subtype icon maps
 * straight to a drawable.
 */
package com.ixlebex.android.components.schedule

import androidx.annotation.DrawableRes
import com.ixlebex.android.components.R
import com.ixlebex.android.dates.DateConstants
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskKind
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.feature.rfis.models.extensions.nullIfEmpty
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleWorkplanTaskModel
import java.time.LocalDate
import java.util.Calendar

object WorkplanExtensions {
    const val LOCATION_SEPARATOR = " > "

    /**
     * Subtracts 1 from month because Calendar months start at 0. A duration above 1 moves to the
     * last day of a span that starts on this date. For example, the 10th with duration 3 gives the
     * 12th. Durations of 1 or less return the date itself.
     */
    fun RelativeDate.formatDate(duration: Int = 1): String {
        return Calendar.getInstance().let { calendar ->
            calendar.set(year, month - 1, day)
            if (duration > 1) {
                calendar.add(Calendar.DATE, duration - 1)
            }
            DateConstants.getDateFormat().format(calendar.time)
        }
    }

    /**
     * A null status counts as unfinished. The when has no else branch, so a status constant
     * missing from both lists stops the build instead of silently picking a side.
     */
    fun ScheduleWorkplanTaskModel.isFinished() = when (status) {
        null,
        ScheduleWorkplanTaskStatus.OPEN,
        ScheduleWorkplanTaskStatus.IN_PROGRESS,
        ScheduleWorkplanTaskStatus.BLOCKED -> false
        ScheduleWorkplanTaskStatus.BACKLOG,
        ScheduleWorkplanTaskStatus.COMPLETE,
        ScheduleWorkplanTaskStatus.INCOMPLETE,
        ScheduleWorkplanTaskStatus.WORK_DONE -> true
    }

    /**
     * Both date properties use the default duration of 1, so the stored date is shown unchanged.
     * They return null when that date is absent.
     */
    val ScheduleWorkplanTaskModel.formattedStartDate: String?
        get() = start?.formatDate()

    val ScheduleWorkplanTaskModel.formattedFinishDate: String?
        get() = finish?.formatDate()

    /**
     * Finished tasks and tasks without a finish date are never overdue. The comparison is strict,
     * so a task finishing today is not yet overdue.
     */
    fun ScheduleWorkplanTaskModel.isOverdue(): Boolean {
        return if (!isFinished()) {
            finish?.run {
                date < LocalDate.now()
            } ?: false
        } else {
            false
        }
    }

    /**
     * Missing names are dropped before joining. Plan "A" with parent "B" gives "A > B", and a
     * single present name is returned on its own.
     */
    val ScheduleWorkplanTaskModel.summaryPath: String?
        get() = listOfNotNull(planName, parentTaskName)
            .nullIfEmpty()?.joinToString(LOCATION_SEPARATOR)

    /**
     * The when covers every subtype, so a new subtype will not compile until it is given an icon.
     */
    @get:DrawableRes
    val ScheduleWorkplanTaskSubType.icon: Int
        get() = when (this) {
            ScheduleWorkplanTaskSubType.WORK -> R.drawable.ic_hammer
            ScheduleWorkplanTaskSubType.DELIVERY -> R.drawable.ic_box_arrow_up
            ScheduleWorkplanTaskSubType.INSPECTION -> R.drawable.ic_clipboard
            ScheduleWorkplanTaskSubType.ROADBLOCK -> R.drawable.ic_warning
            ScheduleWorkplanTaskSubType.SAFETY -> R.drawable.ic_hardhat
            ScheduleWorkplanTaskSubType.DOWNTIME -> R.drawable.ic_clock
        }

    /**
     * A milestone type wins over kind. Summary and standalone tasks share TASK, which has no icon.
     */
    val ScheduleWorkplanTaskModel.ScheduleWorkplanTaskLogModel.iconType: ScheduleWorkplanTaskIconType
        get() = if (type == ScheduleWorkplanTaskType.MILESTONE) {
            ScheduleWorkplanTaskIconType.MILESTONE
        } else {
            when (this.kind) {
                ScheduleWorkplanTaskKind.SUMMARY_TASK -> ScheduleWorkplanTaskIconType.TASK
                ScheduleWorkplanTaskKind.STANDALONE_TASK -> ScheduleWorkplanTaskIconType.TASK
                ScheduleWorkplanTaskKind.SUBTASK -> ScheduleWorkplanTaskIconType.SUBTASK
            }
        }

    /**
     * Only a null activityUniqueId gives NOT_CONNECTED; any other value gives CONNECTED.
     */
    val ScheduleWorkplanTaskModel.connectionType: ScheduleWorkplanTaskConnectionType
        get() = if (activityUniqueId == null) {
            ScheduleWorkplanTaskConnectionType.NOT_CONNECTED
        } else {
            // TODO: Handle DISCONNECTED once we get a way to determine that
            ScheduleWorkplanTaskConnectionType.CONNECTED
        }
}
