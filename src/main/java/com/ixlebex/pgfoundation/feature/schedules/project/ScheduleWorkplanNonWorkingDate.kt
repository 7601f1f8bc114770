package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

data class ScheduleWorkplanNonWorkingDate(
    val startDate: RelativeDate,
    val endDate: RelativeDate?,
    val description: String?,
) {
    /**
     * Both dates are stored as String columns. A null endDate is not passed through endDateAdapter.
     */
    class Adapter(
        val startDateAdapter: ColumnAdapter<RelativeDate, String>,
        val endDateAdapter: ColumnAdapter<RelativeDate, String>,
    )
}
