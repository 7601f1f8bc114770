/*
 * Turns task-list filter and sort choices into remote analytics events. Each public method picks
 * an Event and passes its input to a private builder. valueEvent sends one "value" property and
 * drops null inputs, and dateEvent sends an option label plus the range bounds in UTC
 * milliseconds. userEvent sends yes or no under the assignee or watching key. Field and Value hold
 * the property keys and values, and Event maps each filter to its event name.
 */
package com.ixlebex.android.features.issues.analytics

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.extensions.toUtcMillis
import com.ixlebex.android.filters.DateRangeSelection
import com.ixlebex.android.filters.FilterDateRange

class TaskListFilterAnalytics(
    private val analytics: RemoteAnalyticsDatasource
) {
    //region constants/events

    object Field {
        const val OPTION = "option"
        const val DATE_START = "date_start"
        const val DATE_END = "date_end"
        const val BY_ASSIGNEE = "by_assignee"
        const val BY_WATCHING = "by_watching"
        const val ROOT_CAUSE_TITLE = "root_cause_title"
        const val VALUE = "value"
        const val LIST_NAME = "list_name"
        const val DIRECTION = "direction"
    }

    object Value {
        const val YES = "yes"
        const val NO = "no"
        const val ASCENDING = "asc"
        const val DESCENDING = "desc"
    }

    /**
     * The event string is the name reported remotely. For example, CLOSED_AT reports as
     * "issue.list.filter.close_date".
     */
    enum class Event(val event: String) {
        NUM("issue.list.filter.number"),
        TITLE("issue.list.filter.title"),
        SHEET("issue.list.filter.sheet"),
        DESCRIPTION("issue.list.filter.description"),
        ROOM("issue.list.filter.room"),
        USER("issue.list.filter.user"),
        DUE_DATE("issue.list.filter.due_date"),
        START_DATE("issue.list.filter.start_date"),
        CREATED_DATE("issue.list.filter.created_date"),
        CLOSED_AT("issue.list.filter.close_date"),
        STATUS("issue.list.filter.status"),
        STAMP("issue.list.filter.stamp"),
        LIST("issue.list.filter.list"),
        TYPE("issue.list.filter.type"),
        ACRONYM("issue.list.filter.acronym"),
        SORT("issue.list.sort"),
        ROOT_CAUSE("issue.list.filter.root_cause"),
    }

    /**
     * The constant names are sent as they stand through toString, so renaming one changes the
     * reported sort value.
     */
    enum class SortedBy {
        status,
        room,
        number,
        sheet,
        title,
        start_date,
        stamp,
        due_date
    }

    //endregion

    //region private
    private fun getAnalyticsDateRangeOption(selection: DateRangeSelection): String =
        when (selection) {
            is DateRangeSelection.Overdue -> "overdue"
            is DateRangeSelection.Custom -> "custom"
            // These branches match by equality with constructed values. A Past, Next,
            // CreatedInPast, ClosedInPast or DueNext whose period is not WEEK, TWO_WEEKS or MONTH
            // falls through to the else branch. For example, Past(WEEK), CreatedInPast(WEEK) and
            // ClosedInPast(WEEK) all report "past_7_days".
            DateRangeSelection.Past(DateRangeSelection.WEEK),
            DateRangeSelection.CreatedInPast(DateRangeSelection.WEEK),
            DateRangeSelection.ClosedInPast(DateRangeSelection.WEEK) -> "past_7_days"
            DateRangeSelection.Next(DateRangeSelection.WEEK),
            DateRangeSelection.DueNext(DateRangeSelection.WEEK) -> "next_7_days"
            DateRangeSelection.Past(DateRangeSelection.TWO_WEEKS),
            DateRangeSelection.CreatedInPast(DateRangeSelection.TWO_WEEKS),
            DateRangeSelection.ClosedInPast(DateRangeSelection.TWO_WEEKS) -> "past_14_days"
            DateRangeSelection.Next(DateRangeSelection.TWO_WEEKS),
            DateRangeSelection.DueNext(DateRangeSelection.TWO_WEEKS) -> "next_14_days"
            DateRangeSelection.Past(DateRangeSelection.MONTH),
            DateRangeSelection.CreatedInPast(DateRangeSelection.MONTH),
            DateRangeSelection.ClosedInPast(DateRangeSelection.MONTH) -> "past_30_days"
            DateRangeSelection.Next(DateRangeSelection.MONTH),
            DateRangeSelection.DueNext(DateRangeSelection.MONTH) -> "next_30_days"
            // The four today variants share one label, so the report does not tell which date
            // field was filtered except through the event name.
            DateRangeSelection.Today,
            DateRangeSelection.DueToday,
            DateRangeSelection.ClosedToday,
            DateRangeSelection.CreatedToday
            -> "today"
            else -> throw IllegalStateException(
                "Unsupported DateRangeSelection type $selection")
        }

    /**
     * Any non-null value is reported through toString. For example, number(12) sends value "12",
     * and a null input sends nothing.
     */
    private fun valueEvent(event: TaskListFilterAnalytics.Event, value: Any?) {
        if (value != null) {
            analytics.logEvent(
                event.event,
                mapOf(
                    TaskListFilterAnalytics.Field.VALUE to value.toString()
                )
            )
        }
    }

    /**
     * getAnalyticsDateRangeOption throws for unsupported selections, and that exception reaches
     * the public caller before any event is logged.
     */
    private fun dateEvent(event: TaskListFilterAnalytics.Event, filterDateRange: FilterDateRange) {
        analytics.logEvent(
            event.event, mapOf(
                TaskListFilterAnalytics.Field.OPTION to getAnalyticsDateRangeOption(filterDateRange.selection),
                TaskListFilterAnalytics.Field.DATE_START to filterDateRange.dateRange.from.toUtcMillis().toString(),
                TaskListFilterAnalytics.Field.DATE_END to filterDateRange.dateRange.to.toUtcMillis().toString()
            )
        )
    }

    private fun userEvent(field: String, applied: Boolean) {
        analytics.logEvent(
            TaskListFilterAnalytics.Event.USER.event, mapOf(
                field to if (applied) TaskListFilterAnalytics.Value.YES else TaskListFilterAnalytics.Value.NO
            )
        )
    }

    /**
     * Unlike valueEvent, a null title is still logged, with a null root_cause_title property.
     */
    private fun rootCauseEvent(rootCauseTitle: String?) {
        analytics.logEvent(
            TaskListFilterAnalytics.Event.ROOT_CAUSE.event,
            mapOf(Field.ROOT_CAUSE_TITLE to rootCauseTitle)
        )
    }
    //endregion

    //region public

    fun startDate(filterDateRange: FilterDateRange) {
        // The four date filters share dateEvent and differ only in the event name.
        dateEvent(TaskListFilterAnalytics.Event.START_DATE, filterDateRange)
    }

    fun dueDate(filterDateRange: FilterDateRange) {
        dateEvent(TaskListFilterAnalytics.Event.DUE_DATE, filterDateRange)
    }

    fun createdDate(filterDateRange: FilterDateRange) {
        dateEvent(TaskListFilterAnalytics.Event.CREATED_DATE, filterDateRange)
    }

    fun closedDate(filterDateRange: FilterDateRange) {
        dateEvent(TaskListFilterAnalytics.Event.CLOSED_AT, filterDateRange)
    }

    fun acronym(acronym: String?) {
        valueEvent(TaskListFilterAnalytics.Event.ACRONYM, acronym)
    }

    fun number(number: Int?) {
        valueEvent(TaskListFilterAnalytics.Event.NUM, number)
    }

    fun title(title: String?) {
        valueEvent(TaskListFilterAnalytics.Event.TITLE, title)
    }

    fun rootCause(rootCauseTitle: String?) {
        rootCauseEvent(rootCauseTitle)
    }

    fun sort(sortedBy: TaskListFilterAnalytics.SortedBy, isAscending: Boolean) {
        // For example, sort(SortedBy.due_date, false) sends value "due_date" and direction "desc".
        analytics.logEvent(
            TaskListFilterAnalytics.Event.SORT.event,
            mapOf(
                TaskListFilterAnalytics.Field.VALUE to sortedBy.toString(),
                TaskListFilterAnalytics.Field.DIRECTION to if (isAscending) TaskListFilterAnalytics.Value.ASCENDING else TaskListFilterAnalytics.Value.DESCENDING
            )
        )
    }

    fun list(name: String?) {
        // A null name logs nothing. Otherwise the name goes under list_name rather than the
        // generic value key.
        name?.let {
            analytics.logEvent(TaskListFilterAnalytics.Event.LIST.event,
                mapOf(
                    TaskListFilterAnalytics.Field.LIST_NAME to name
                ))
        }
    }

    fun status(status: String?) {
        // A null status logs nothing.
        status?.let {
            this.valueEvent(TaskListFilterAnalytics.Event.STATUS, status)
        }
    }

    fun type(type: String?) {
        valueEvent(TaskListFilterAnalytics.Event.TYPE, type)
    }

    fun sheet(sheetName: String?) {
        valueEvent(TaskListFilterAnalytics.Event.SHEET, sheetName)
    }

    fun description(description: String?) {
        valueEvent(TaskListFilterAnalytics.Event.DESCRIPTION, description)
    }

    fun room(room: String?) {
        valueEvent(TaskListFilterAnalytics.Event.ROOM, room)
    }

    /**
     * The assignee and watching filters both log the USER event and are told apart only by which
     * field key carries yes or no.
     */
    fun byAssignee(applied: Boolean) {
        userEvent(TaskListFilterAnalytics.Field.BY_ASSIGNEE, applied)
    }

    fun byWatching(applied: Boolean) {
        userEvent(TaskListFilterAnalytics.Field.BY_WATCHING, applied)
    }

    //endregion
}
