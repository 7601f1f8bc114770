/*
 * Converts the issue screen's search, sort and filter choices into a Sort value and a list of
 * Filter objects for a report. getCurrentSortForReport maps a sort field and order to one Sort
 * constant. getCurrentFiltersForReport builds either a single ID filter from explicit issue UIDs
 * or one filter per option that is set. getFilterDateString turns date options into range strings
 * relative to the current day. Neither method keeps state, so they can be called in any order.
 */
package com.ixlebex.android.issues.export

import com.ixlebex.android.components.issues.models.SearchSortFilterOptions
import com.ixlebex.android.domain.extensions.toDisplayString
import com.ixlebex.pgfoundation.feature.issues.models.Filter
import com.ixlebex.pgfoundation.feature.issues.models.FilterField
import com.ixlebex.pgfoundation.feature.issues.models.FilterOperator
import com.ixlebex.pgfoundation.models.shared.Sort
import java.time.LocalDate
import javax.inject.Inject

class IssueExport @Inject constructor(){

    companion object {
        /**
         * Day offsets used to build the preset start-date and due-date ranges.
         */
        private const val FOURTEEN_DAYS = 14L
        private const val THIRTY_DAYS = 30L
        private const val SEVEN_DAYS = 7L
        /**
         * Placed between two display dates to form a range. For the overdue due-date preset it is
         * used alone before the end date, with no start date.
         */
        private const val DATE_FILTER_SEPERATOR = "..."
    }

    /**
     * Falls back to DISPLAY_ID_DESC when the options or their sortBy are null. For each field the
     * ascending constant is chosen only when sortOrder is ASCENDING, so any other order, including
     * null, gives descending. For example, TITLE with ASCENDING gives TITLE_ASC.
     */
    fun getCurrentSortForReport(
        searchSortFilterOptions: SearchSortFilterOptions? = null,
    ): Sort {
        (searchSortFilterOptions?.sortBy?.let { sortBy ->
            return when (sortBy) {
                SearchSortFilterOptions.SortBy.NUMBER -> {
                    if (searchSortFilterOptions.sortOrder == SearchSortFilterOptions.SortOrder.ASCENDING) {
                        Sort.DISPLAY_ID_ASC
                    } else {
                        Sort.DISPLAY_ID_DESC
                    }
                }
                SearchSortFilterOptions.SortBy.DUE_DATE -> {
                    if (searchSortFilterOptions.sortOrder == SearchSortFilterOptions.SortOrder.ASCENDING) {
                        Sort.DUE_DATE_ASC
                    } else {
                        Sort.DUE_DATE_DESC
                    }
                }
                SearchSortFilterOptions.SortBy.STATUS -> {
                    if (searchSortFilterOptions.sortOrder == SearchSortFilterOptions.SortOrder.ASCENDING) {
                        Sort.STATUS_ASC
                    } else {
                        Sort.STATUS_DESC
                    }
                }
                SearchSortFilterOptions.SortBy.TITLE -> {
                    if (searchSortFilterOptions.sortOrder == SearchSortFilterOptions.SortOrder.ASCENDING) {
                        Sort.TITLE_ASC
                    } else {
                        Sort.TITLE_DESC
                    }
                }
            }
        } ?: return Sort.DISPLAY_ID_DESC)
    }

    /**
     * Filters are added in the order of the checks below. Every filter uses the IN operator,
     * including the date ranges.
     */
    fun getCurrentFiltersForReport(
        issueUids: Collection<String>? = null,
        searchSortFilterOptions: SearchSortFilterOptions? = null
    ): List<Filter> {
        val filters = arrayListOf<Filter>()

        // This let ends with filters.add, which returns a non-null Boolean, so the elvis branch
        // never runs when issueUids is given. In that case all search options are ignored. For
        // example, UIDs a, b and c become one ID filter with the value "a,b,c".
        issueUids?.let {
            StringBuilder().apply {
                it.forEachIndexed { index, id ->
                    append(id)
                    // Commas go only between items, so no trailing comma is written.
                    if (index < it.size - 1) {
                        append(",")
                    }
                }
            }.toString().run {
                Filter(
                    field = FilterField.ID.field,
                    operator = FilterOperator.IN.operator,
                    value = this
                )
            }.run { filters.add(this) }
        } ?: searchSortFilterOptions?.apply {
            // Each option that is not null adds one filter. Category, type and root cause
            // contribute their uid, while status contributes its key.
            category?.let {
                Filter(
                    field = FilterField.ISSUE_CATEGORY_ID.field,
                    operator = FilterOperator.IN.operator,
                    value = it.uid
                ).run { filters.add(this) }
            }

            type?.let {
                Filter(
                    field = FilterField.ISSUE_TYPE_ID.field,
                    operator = FilterOperator.IN.operator,
                    value = it.uid
                ).run { filters.add(this) }
            }

            status?.let {
                Filter(
                    field = FilterField.STATUS.field,
                    operator = FilterOperator.IN.operator,
                    value = it.key
                ).run { filters.add(this) }
            }

            rootCause?.let {
                Filter(
                    field = FilterField.ROOT_CAUSE.field,
                    operator = FilterOperator.IN.operator,
                    value = it.uid
                ).run { filters.add(this) }
            }

            startDate?.let {
                // An explicit startDateRange takes priority over the preset. In that case the
                // startDate value only decides whether a start-date filter is added at all.
                val dateString = startDateRange?.let { dateRange ->
                    getFilterDateString(dateRange.first, dateRange.second)
                } ?: run {
                    // Presets are computed from the device's current date on each call, so the
                    // same options can produce different ranges on different days.
                    val currentDate = LocalDate.now()
                    when (it) {
                        // The past presets run from today minus the offset up to today, and the
                        // next presets run from today up to today plus the offset. For example,
                        // DAYS_7_PAST spans seven days back through today.
                        SearchSortFilterOptions.StartDate.DAYS_30_PAST -> {
                            getFilterDateString(
                                currentDate.minusDays(THIRTY_DAYS),
                                currentDate
                            )
                        }
                        SearchSortFilterOptions.StartDate.DAYS_7_PAST -> {
                            getFilterDateString(
                                currentDate.minusDays(SEVEN_DAYS),
                                currentDate
                            )
                        }
                        SearchSortFilterOptions.StartDate.TODAY -> {
                            getFilterDateString(currentDate, currentDate)
                        }
                        SearchSortFilterOptions.StartDate.DAYS_7_NEXT -> {
                            getFilterDateString(
                                currentDate,
                                currentDate.plusDays(SEVEN_DAYS)
                            )
                        }
                        SearchSortFilterOptions.StartDate.DAYS_30_NEXT -> {
                            getFilterDateString(
                                currentDate,
                                currentDate.plusDays(THIRTY_DAYS)
                            )
                        }
                        SearchSortFilterOptions.StartDate.CUSTOM -> {
                            ""
                        }
                    }
                }
                Filter(
                    field = FilterField.START_DATE.field,
                    operator = FilterOperator.IN.operator,
                    value = dateString
                ).run { filters.add(this) }
            }

            dueDate?.let {
                // As with the start date, an explicit dueDateRange overrides the preset when both
                // are present.
                val dateString = dueDateRange
                    ?.let { dateRange ->
                        getFilterDateString(
                            dateRange.first,
                            dateRange.second
                        )
                    }
                    ?: run {
                        val currentDate = LocalDate.now()
                        when (it) {
                            SearchSortFilterOptions.DueDate.TODAY -> {
                                getFilterDateString(currentDate, currentDate)
                            }
                            // Produces the separator followed by yesterday's display date. There
                            // is no start date, so only an end bound of yesterday is given.
                            SearchSortFilterOptions.DueDate.OVERDUE -> {
                                "${DATE_FILTER_SEPERATOR}${currentDate.minusDays(1).toDisplayString()}"
                            }
                            SearchSortFilterOptions.DueDate.DAYS7 -> {
                                getFilterDateString(
                                    currentDate,
                                    currentDate.plusDays(SEVEN_DAYS)
                                )
                            }
                            SearchSortFilterOptions.DueDate.DAYS14 -> {
                                getFilterDateString(
                                    currentDate,
                                    currentDate.plusDays(FOURTEEN_DAYS)
                                )
                            }
                            SearchSortFilterOptions.DueDate.DAYS30 -> {
                                getFilterDateString(
                                    currentDate,
                                    currentDate.plusDays(THIRTY_DAYS)
                                )
                            }
                            SearchSortFilterOptions.DueDate.CUSTOM -> {
                                ""
                            }
                        }
                    }
                Filter(
                    field = FilterField.DUE_DATE.field,
                    operator = FilterOperator.IN.operator,
                    value = dateString
                ).run { filters.add(this) }
            }

            // Keys are joined with commas in list order. This adds a STATUS filter separate from
            // the single status above, so both can appear in the result.
            statusesList?.let {
                StringBuilder().apply {
                    it.forEachIndexed { index, status ->
                        append(status.key)
                        if (index < it.size - 1) {
                            append(",")
                        }
                    }
                }.toString().run {
                    Filter(
                        field = FilterField.STATUS.field,
                        operator = FilterOperator.IN.operator,
                        value = this
                    )
                }.run { filters.add(this) }
            }

            locations?.let {
                StringBuilder().apply {
                    // Each location element is appended as it is, using its string form, and
                    // joined with commas.
                    it.forEachIndexed { index, id ->
                        append(id)
                        if (index < it.size - 1) {
                            append(",")
                        }
                    }
                }.toString().run {
                    Filter(
                        field = FilterField.LOCATION.field,
                        operator = FilterOperator.IN.operator,
                        value = this
                    )
                }.run { filters.add(this) }
            }

            assignedTo?.let {
                // An assignee without a userModel adds no filter.
                it.userModel?.let {
                    Filter(
                        field = FilterField.ASSIGNED_TO_UID.field,
                        operator = FilterOperator.IN.operator,
                        value = it.uid
                    ).run { filters.add(this) }
                }
            }
        }

        return filters
    }

    /**
     * Formats a range as the first date's display string, the separator, then the second date's
     * display string.
     */
    private fun getFilterDateString(firstDate: LocalDate, secondDate: LocalDate): String =
        "${firstDate.toDisplayString()}$DATE_FILTER_SEPERATOR${secondDate.toDisplayString()}"
}
