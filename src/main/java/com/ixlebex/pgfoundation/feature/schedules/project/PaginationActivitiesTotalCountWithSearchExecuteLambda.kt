/*
 * Binds every parameter of the paginated activity total-count query, with its search and filters,
 * onto a prepared statement in the placeholder order. The query object supplies the scalar flags
 * and strings plus eleven variable-length lists. The queries object is used here only for the
 * adapter that turns the optional date bounds into strings. Placeholders are bound by zero-based
 * index, so every index after a list depends on the sizes of all lists bound before it. With every
 * list empty the statement takes 33 parameters, and each list element adds one more.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class PaginationActivitiesTotalCountWithSearchExecuteLambda<T : Any>(
    private val query: ScheduleActivityQueries.PaginationActivitiesTotalCountWithSearchQuery<T>,
    private val queries: ScheduleActivityQueries
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * List sizes are read again at each binding below, so the lists must not change during this call
   * or later indexes would shift partway through.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    // Both bounds are encoded with the start column's adapter. A null bound stays null and is
    // bound as a null string at each of its slots below.
    val dateFrom = query.dateFrom?.let {
        queries.ScheduleActivityAdapter.startAdapter.encode(it)}
    val dateTo = query.dateTo?.let {
        queries.ScheduleActivityAdapter.startAdapter.encode(it)}

    // Parameter indexes after each list argument shift by the sizes of all preceding lists.
    statement.bindString(0, query.scheduleId)
    // Indexes 1 to 5 never move, since no list is bound before them.
    statement.bindLong(1, query.isCritical)
    statement.bindLong(2, query.isMilestone)
    statement.bindLong(3, query.searchQueryEnabled)
    statement.bindString(4, query.searchQuery)
    statement.bindLong(5, query.activityAssigneeFilterEnabled)
    // Assignee names take one placeholder each, starting at 6; two names fill 6 and 7.
    query.assigneeNames.forEachIndexed { index, __assigneeNames ->
        statement.bindString(6 + index, __assigneeNames) }
    // Worked example: with two assignee names, dateFilterEnabled lands at 8 and the six date
    // bindings at 9 to 14.
    statement.bindLong(6 + query.assigneeNames.size, query.dateFilterEnabled)
    // The six date slots take the bounds in the order from, to, from, from, to, to, and swapping
    // any two would pair the wrong bound with its placeholder.
    statement.bindString(7 + query.assigneeNames.size, dateFrom)
    statement.bindString(8 + query.assigneeNames.size, dateTo)
    statement.bindString(9 + query.assigneeNames.size, dateFrom)
    statement.bindString(10 + query.assigneeNames.size, dateFrom)
    statement.bindString(11 + query.assigneeNames.size, dateTo)
    statement.bindString(12 + query.assigneeNames.size, dateTo)
    // Ten code-filter groups follow, numbered 0 to 9, each bound as flag, code name, then value
    // list. Group k's flag sits at 13 + 2k plus the assignee count plus the sizes of the value
    // lists of all groups before k.
    statement.bindLong(13 + query.assigneeNames.size, query.activityCodeFilterEnabled)
    statement.bindString(14 + query.assigneeNames.size, query.codeName)
    // Example: with two assignees and three values, this list fills 17, 18 and 19, so the next
    // flag goes to 20.
    query.valueList.forEachIndexed { index, value -> statement.bindString(15 +
            query.assigneeNames.size + index, value) }
    // Each later group's base adds the previous list's size, so an empty list puts the next flag
    // directly after the previous code name.
    statement.bindLong(15 + query.assigneeNames.size + query.valueList.size,
        query.activityCodeFilterEnabled1)
    statement.bindString(16 + query.assigneeNames.size + query.valueList.size, query.codeName1)
    query.valueList1.forEachIndexed { index, value -> statement.bindString(17 +
            query.assigneeNames.size + query.valueList.size + index, value) }
    statement.bindLong(17 + query.assigneeNames.size + query.valueList.size + query.valueList1.size,
        query.activityCodeFilterEnabled2)
    statement.bindString(18 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size, query.codeName2)
    query.valueList2.forEachIndexed { index, value -> statement.bindString(19 +
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + index,
        value) }
    statement.bindLong(19 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size, query.activityCodeFilterEnabled3)
    statement.bindString(20 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size, query.codeName3)
    query.valueList3.forEachIndexed { index, value -> statement.bindString(21 +
            query.assigneeNames.size + query.valueList.size + query.valueList1.size +
            query.valueList2.size + index, value) }
    statement.bindLong(21 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size,
        query.activityCodeFilterEnabled4)
    statement.bindString(22 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size,
        query.codeName4)
    // Example for group 4 with no assignees and all earlier lists empty: flag at 21, name at 22,
    // values from 23.
    query.valueList4.forEachIndexed { index, value -> statement.bindString(23 +
            query.assigneeNames.size + query.valueList.size + query.valueList1.size +
            query.valueList2.size + query.valueList3.size + index, value) }
    statement.bindLong(23 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size +
            query.valueList4.size, query.activityCodeFilterEnabled5)
    statement.bindString(24 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size +
            query.valueList4.size, query.codeName5)
    query.valueList5.forEachIndexed { index, value -> statement.bindString(25 +
            query.assigneeNames.size + query.valueList.size + query.valueList1.size +
            query.valueList2.size + query.valueList3.size + query.valueList4.size + index, value) }
    statement.bindLong(25 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size +
            query.valueList4.size + query.valueList5.size, query.activityCodeFilterEnabled6)
    statement.bindString(26 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size +
            query.valueList4.size + query.valueList5.size, query.codeName6)
    query.valueList6.forEachIndexed { index, value -> statement.bindString(27 +
            query.assigneeNames.size + query.valueList.size + query.valueList1.size +
            query.valueList2.size + query.valueList3.size + query.valueList4.size +
            query.valueList5.size + index, value) }
    statement.bindLong(27 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size +
            query.valueList4.size + query.valueList5.size + query.valueList6.size,
        query.activityCodeFilterEnabled7)
    statement.bindString(28 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size +
            query.valueList4.size + query.valueList5.size + query.valueList6.size, query.codeName7)
    query.valueList7.forEachIndexed { index, value -> statement.bindString(29 +
            query.assigneeNames.size + query.valueList.size + query.valueList1.size +
            query.valueList2.size + query.valueList3.size + query.valueList4.size +
            query.valueList5.size + query.valueList6.size + index, value) }
    statement.bindLong(29 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size +
            query.valueList4.size + query.valueList5.size + query.valueList6.size +
            query.valueList7.size, query.activityCodeFilterEnabled8)
    statement.bindString(30 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size +
            query.valueList4.size + query.valueList5.size + query.valueList6.size +
            query.valueList7.size, query.codeName8)
    query.valueList8.forEachIndexed { index, value -> statement.bindString(31 +
            query.assigneeNames.size + query.valueList.size + query.valueList1.size +
            query.valueList2.size + query.valueList3.size + query.valueList4.size +
            query.valueList5.size + query.valueList6.size + query.valueList7.size + index, value) }
    statement.bindLong(31 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size +
            query.valueList4.size + query.valueList5.size + query.valueList6.size +
            query.valueList7.size + query.valueList8.size, query.activityCodeFilterEnabled9)
    statement.bindString(32 + query.assigneeNames.size + query.valueList.size +
            query.valueList1.size + query.valueList2.size + query.valueList3.size +
            query.valueList4.size + query.valueList5.size + query.valueList6.size +
            query.valueList7.size + query.valueList8.size, query.codeName9)
    // The highest index bound is 32 + assignee count + all ten value-list sizes. It falls on this
    // list's last element, or on codeName9 when this list is empty.
    query.valueList9.forEachIndexed { index, value -> statement.bindString(33 +
            query.assigneeNames.size + query.valueList.size + query.valueList1.size +
            query.valueList2.size + query.valueList3.size + query.valueList4.size +
            query.valueList5.size + query.valueList6.size + query.valueList7.size +
            query.valueList8.size + index, value) }
  }
}
