/*
 * Renders a tabbed date-range picker: a tab row of range kinds sits above a horizontal pager, and
 * each page shows the current range between back and forward chevrons. The tabs and the pager
 * share one PagerState, so a tab click scrolls the pager and a swipe moves the tab indicator. The
 * composable only reads rangeFilterState and reports every change through onRangeChange, so the
 * caller must write a new pages value for the shown range to move. Labels come from
 * ScheduleRangeFilter.Shiftable: fixed strings for shifts of -1, 0 and 1, and dates formatted from
 * the computed range for any other shift.
 */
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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.ixlebex.alloy.compose.widget.divider.AlloyDivider
import com.ixlebex.alloy.compose.widget.tabs.AlloyTabs
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.core.extensions.DateTimeExtensions
import com.ixlebex.android.schedule.R
import com.ixlebex.android.schedule.timeline.common.ScheduleTimelineCommonView
import com.ixlebex.android.schedule.timeline.common.range
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch

/**
 * Stacks an All picker above nine Shiftable pickers, one for each unit with shifts of -1, 0 and 1,
 * so every fixed label can be seen at once.
 */
@Preview
@Composable
private fun Preview() = AlloyTheme {
    Column(
        modifier = Modifier.background(AlloyTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val firstDay = remember { DayOfWeek.MONDAY }

        ScheduleDateRangeFilterView.DateRangeFilter(
            rangeFilterState = rememberMutableStateOf(
                ScheduleRangeFilterPages(
                    ScheduleRangeFilter.All,
                    firstDay
                )
            )
        )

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

        filters.forEach { filter ->
            listOf(-1, 0, 1).forEach { shiftAdd ->
                ScheduleDateRangeFilterView.DateRangeFilter(
                    rangeFilterState = rememberMutableStateOf(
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

object ScheduleDateRangeFilterView {

    /**
     * The default pagerState starts on the selected page, but that page is read only when the
     * state is first remembered, so later changes to selectedPageNumber do not move the pager on
     * their own.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun DateRangeFilter(
        rangeFilterState: MutableState<ScheduleRangeFilterPages>,
        pagerState: PagerState = rememberPagerState(rangeFilterState.value.selectedPageNumber),
        onRangeChange: (ScheduleRangeFilter) -> Unit = {},
    ) {
        val coroutineScope = rememberCoroutineScope()
        // stringResource must run in composable scope, so titles resolve on every composition, yet
        // only the first result is kept below; a later change to pageTitleResIds alters neither
        // the tab labels nor the pager's page count.
        val pageTitleStrings = rangeFilterState.value.pageTitleResIds.map { stringResource(it) }
        // Titles are kept from the first composition
        val pageTitles = remember { pageTitleStrings }
        // Value read during composition and used by the pager content, while the click handler and
        // the effect read rangeFilterState.value again when they run.
        val filterPages = rangeFilterState.value
        AlloyTabs.AlloyTabsText(
            tabs = pageTitles.toImmutableList(),
            onTabClick = { index: Int ->
                coroutineScope.launch {
                    // onRangeChange below fires at once, before the animation ends; the
                    // LaunchedEffect at the end also reports when currentPage changes, so one tab
                    // click can reach onRangeChange twice.
                    pagerState.animateScrollToPage(index)
                }
                onRangeChange(rangeFilterState.value.defaultPageAtIndex(index))
            },
            modifier = Modifier
                .fillMaxWidth()
                .shadow(AppBarDefaults.TopAppBarElevation)
                .zIndex(1f),
            pagerState = pagerState,
        )

        HorizontalPager(
            count = pageTitles.size,
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            val filter = filterPages.pageAt(page)
            // Pages that are not shiftable render nothing under the tab; past this guard filter is
            // smart-cast to Shiftable, which gives access to previous, next and description.
            if (filter == ScheduleRangeFilter.All || filter !is ScheduleRangeFilter.Shiftable) return@HorizontalPager
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.height(48.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reports the filter one unit back: for example Day with shift 0 becomes shift
                    // -1, the yesterday label; nothing here writes rangeFilterState.
                    ScheduleTimelineCommonView.AlloyIconButton(
                        iconResId = R.drawable.ic_chevron_left,
                        onClick = {
                            onRangeChange(filter.previous)
                        }
                    )
                    AlloyText.AlloyTextView(
                        text = with (filter.description) {
                            // Shifts -1, 0 and 1 carry fixed string resources, and any other shift
                            // is Dynamic and labelled from the start of the computed range.
                            when (this) {
                                is ScheduleRangeFilter.RangeDescription.Constant -> stringResource(this.description)
                                is ScheduleRangeFilter.RangeDescription.Dynamic -> {
                                    val range = filter.range()
                                    with(DateTimeExtensions) {
                                        // These three cases cover every subtype of the sealed
                                        // Shiftable type, so the else branch throws only if a
                                        // subtype is added without its own case here.
                                        when (filter.type) {
                                            is ScheduleRangeFilter.RangeFilterType.Shiftable.Day -> range.from.toDateOnly
                                            is ScheduleRangeFilter.RangeFilterType.Shiftable.Week ->
                                                stringResource(
                                                    R.string.schedule_activity_tab_week_week_of_date,
                                                    range.from.toDateOnly
                                                )
                                            is ScheduleRangeFilter.RangeFilterType.Shiftable.Month -> range.from.toMonthYear
                                            else -> throw IllegalStateException("Unknown RangeFilterType")
                                        }
                                    }
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        style = AlloyTextStyle.headline,
                        textAlign = TextAlign.Center,
                    )
                    // Mirrors the left chevron and reports one unit forward; durationShift has no
                    // upper bound.
                    ScheduleTimelineCommonView.AlloyIconButton(
                        iconResId = R.drawable.ic_chevron_right,
                        onClick = {
                            onRangeChange(filter.next)
                        }
                    )
                }
                AlloyDivider.AlloyHorizontalDivider(
                    modifier = Modifier.padding(horizontal = Dimens.spacingM)
                )
            }
        }

        // Keyed on currentPage, so it runs on the first composition and reports the initial page's
        // default filter, then runs again after each page change, whether that change comes from a
        // swipe or a tab click.
        LaunchedEffect(pagerState.currentPage) {
            onRangeChange(rangeFilterState.value.defaultPageAtIndex(pagerState.currentPage))
        }
    }
}
