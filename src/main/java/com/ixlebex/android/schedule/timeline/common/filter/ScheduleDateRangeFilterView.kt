package com.ixlebex.android.schedule.timeline.common.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.rememberMutableStateOf
import java.time.DayOfWeek

@Preview
@Composable
private fun Preview() = AlloyTheme {
    Column(
        modifier = Modifier.background(AlloyTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val firstDay = remember { DayOfWeek.MONDAY }

        // All has no shift, so it gets a single row.
        ScheduleDateRangeFilterView.DateRangeFilter(
            pages = rememberMutableStateOf(
                ScheduleRangeFilterPages(
                    ScheduleRangeFilter.All,
                    firstDay
                )
            )
        )

        // The Week filter uses MONDAY to match firstDay, so the week rows and the pages start on
        // the same day.
        val filters = listOf(
            ScheduleRangeFilter.Shiftable(
                type = ScheduleRangeFilter.RangeFilterType.Shiftable.Day
            ),
            ScheduleRangeFilter.Shiftable(
                type = ScheduleRangeFilter.RangeFilterType.Shiftable.Week(
                    firstDayOfWeek = DayOfWeek.MONDAY,
                )
            ),
            ScheduleRangeFilter.Shiftable(
                type = ScheduleRangeFilter.RangeFilterType.Shiftable.Month,
            ),
        )

        // Each filter is shown at shifts -1, 0 and 1, which are exactly the shifts that map to a
        // fixed label (previous, current, next).
        filters.forEach { filter ->
            listOf(-1, 0, 1).forEach { shiftAdd ->
                ScheduleDateRangeFilterView.DateRangeFilter(
                    pages = rememberMutableStateOf(
                        ScheduleRangeFilterPages(
                            filter.copy(
                                durationShift = shiftAdd
                            ),
                            firstDay
                        )
                    )
                )
            }
        }
    }
}
