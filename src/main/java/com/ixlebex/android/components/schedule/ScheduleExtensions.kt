/*
 * Formats schedule activity and activity log dates into localized strings. Each dateRange fills
 * one range format with that model's start and finish text. Each start or finish helper passes the
 * planned date and the actual date to one private formatter. That formatter shows the planned date
 * as date-only text, or an "unspecified" string when it is missing, and adds a suffix when an
 * actual date exists.
 */
package com.ixlebex.android.components.schedule

import android.content.res.Resources
import com.ixlebex.android.components.R
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityModel
import kotlin.math.roundToInt

object ScheduleExtensions {
    fun ScheduleActivityLogModel.dateRange(resources: Resources) =
        resources.getString(R.string.schedule_activity_date_range,
                dateStart(resources),
                dateFinish(resources))

    /**
     * Same output as the log-model overload, built from the activity model's own dates.
     */
    fun ScheduleActivityModel.dateRange(resources: Resources) =
            resources.getString(R.string.schedule_activity_date_range,
                    dateStart(resources),
                    dateFinish(resources))

    fun ScheduleActivityLogModel.dateStart(resources: Resources) =
            dateStartOrFinish(
                    resources,
                    start,
                    actualStart
            )

    fun ScheduleActivityLogModel.dateFinish(resources: Resources) =
            dateStartOrFinish(
                    resources,
                    finish,
                    actualFinish
            )

    fun ScheduleActivityModel.dateStart(resources: Resources) =
            dateStartOrFinish(
                    resources,
                    start,
                    actualStart
            )

    fun ScheduleActivityModel.dateFinish(resources: Resources) =
            dateStartOrFinish(
                    resources,
                    finish,
                    actualFinish
            )

    /**
     * The actual date never appears in the output. It only decides whether ACTUAL_PREFIX is passed
     * as the second format argument; otherwise an empty string is passed.
     */
    private fun dateStartOrFinish(
            resources: Resources,
            date: AbsoluteDateTime?,
            actualDate: AbsoluteDateTime?
    ) = resources.getString(
            R.string.schedule_activity_date,
            with(DateTimeExtensions) { date.toDateOnly { resources.getString(R.string.schedule_activity_unspecified) } },
            if (actualDate != null) ACTUAL_PREFIX else "")

    /**
     * Rounds after scaling, so 0.456f becomes 45.6 and then 46. A NaN value makes roundToInt
     * throw.
     */
    val Float.toIntPercentage: Int
        get() = (this * 100).roundToInt()

    const val ACTUAL_PREFIX = " A"
}
