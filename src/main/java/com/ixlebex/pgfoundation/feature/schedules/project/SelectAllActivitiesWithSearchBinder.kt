/*
 * Binds every parameter of the activity search statement from the fields of one
 * SelectAllActivitiesWithSearchQuery, so that an instance can be handed anywhere a
 * (SqlPreparedStatement) -> Unit binder is expected. The single invoke call binds a fixed head of
 * six values, then the assignee names, a block of date bounds, ten code filter groups each made of
 * a flag, a code name and a value list, and finally four ordering values. The only shared state is
 * the query, read on each call, and the queries object, whose ScheduleActivityAdapter turns dates
 * into strings.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

// Parameter positions after each list shift by the sizes of the lists bound before it.
internal class SelectAllActivitiesWithSearchBinder(
    private val query: ScheduleActivityQueries.SelectAllActivitiesWithSearchQuery<*>,
    private val queries: ScheduleActivityQueries,
) : (SqlPreparedStatement) -> Unit {
    /**
     * Indices are zero based and assigned strictly in order, so each position is a fixed base plus
     * the sizes of every list bound earlier; the last index is 36 plus all list sizes, giving 37
     * plus those sizes parameters in total.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // Both bounds are encoded once, before any binding, because each is bound three times
        // below and every copy must carry the same string; a null date stays null and goes to
        // bindString as null.
        val dateFrom = query.dateFrom?.let { queries.ScheduleActivityAdapter.startAdapter.encode(it) }
        val dateTo = query.dateTo?.let { queries.ScheduleActivityAdapter.startAdapter.encode(it) }
        // Positions 0 to 5 never move, since no list comes before them.
        statement.bindString(0, query.scheduleId)
        statement.bindLong(1, query.isCritical)
        statement.bindLong(2, query.isMilestone)
        statement.bindLong(3, query.searchQueryEnabled)
        statement.bindString(4, query.searchQuery)
        statement.bindLong(5, query.activityAssigneeFilterEnabled)

        // With two names they take 6 and 7; with an empty list the loop binds nothing and
        // everything after starts at the base offsets.
        for ((index, assigneeName) in query.assigneeNames.withIndex()) {
            statement.bindString(6 + index, assigneeName)
        }

        // Seven date positions follow the names in the order flag, from, to, from, from, to, to;
        // with no names that is 6 for the flag, 7, 9 and 10 for dateFrom and 8, 11 and 12 for
        // dateTo.
        statement.bindLong(6 + query.assigneeNames.size, query.dateFilterEnabled)
        statement.bindString(7 + query.assigneeNames.size, dateFrom)
        statement.bindString(8 + query.assigneeNames.size, dateTo)
        statement.bindString(9 + query.assigneeNames.size, dateFrom)
        statement.bindString(10 + query.assigneeNames.size, dateFrom)
        statement.bindString(11 + query.assigneeNames.size, dateTo)
        statement.bindString(12 + query.assigneeNames.size, dateTo)
        // Group k of the ten code filter groups puts its flag at 13 + 2k plus the sizes of the
        // assignee list and of every value list before it, and its code name one place later.
        statement.bindLong(13 + query.assigneeNames.size, query.activityCodeFilterEnabled)
        statement.bindString(14 + query.assigneeNames.size, query.codeName)

        // Values of the first group start right after its code name, at 15 plus the assignee
        // count.
        for ((index, value) in query.valueList.withIndex()) {
            statement.bindString(15 + index + query.assigneeNames.size, value)
        }

        // Worked case: two names and three values in the first list put those values at 17, 18 and
        // 19, so this flag lands at 15 + 2 + 3 = 20 and codeName1 at 21.
        statement.bindLong(15 + query.assigneeNames.size + query.valueList.size, query.activityCodeFilterEnabled1)
        statement.bindString(16 + query.assigneeNames.size + query.valueList.size, query.codeName1)

        for ((index, value) in query.valueList1.withIndex()) {
            statement.bindString(17 + index + query.assigneeNames.size + query.valueList.size, value)
        }

        // Each later group repeats the same step: its base rises by two for the flag and name of
        // the group before, plus that group's value count.
        statement.bindLong(17 + query.assigneeNames.size + query.valueList.size + query.valueList1.size, query.activityCodeFilterEnabled2)
        statement.bindString(18 + query.assigneeNames.size + query.valueList.size + query.valueList1.size, query.codeName2)

        for ((index, value) in query.valueList2.withIndex()) {
            statement.bindString(19 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size, value)
        }

        statement.bindLong(19 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size, query.activityCodeFilterEnabled3)
        statement.bindString(20 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size, query.codeName3)

        for ((index, value) in query.valueList3.withIndex()) {
            statement.bindString(21 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size, value)
        }

        // If a list held a different number of entries when the statement text was built, every
        // index from that list onward would point at the wrong placeholder.
        statement.bindLong(21 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size, query.activityCodeFilterEnabled4)
        statement.bindString(22 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size, query.codeName4)

        for ((index, value) in query.valueList4.withIndex()) {
            statement.bindString(23 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size, value)
        }

        statement.bindLong(23 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size, query.activityCodeFilterEnabled5)
        statement.bindString(24 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size, query.codeName5)

        for ((index, value) in query.valueList5.withIndex()) {
            statement.bindString(25 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size, value)
        }

        statement.bindLong(25 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size, query.activityCodeFilterEnabled6)
        statement.bindString(26 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size, query.codeName6)

        for ((index, value) in query.valueList6.withIndex()) {
            statement.bindString(27 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size, value)
        }

        statement.bindLong(27 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size, query.activityCodeFilterEnabled7)
        statement.bindString(28 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size, query.codeName7)

        for ((index, value) in query.valueList7.withIndex()) {
            statement.bindString(29 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size, value)
        }

        statement.bindLong(29 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size, query.activityCodeFilterEnabled8)
        statement.bindString(30 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size, query.codeName8)

        for ((index, value) in query.valueList8.withIndex()) {
            statement.bindString(31 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size, value)
        }

        // The tenth group is the last list, so its values are the last variable length run before
        // the ordering block.
        statement.bindLong(31 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size, query.activityCodeFilterEnabled9)
        statement.bindString(32 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size, query.codeName9)

        for ((index, value) in query.valueList9.withIndex()) {
            statement.bindString(33 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size, value)
        }

        // The ordering pair is bound twice, direction then column, at 33 to 36 plus all list
        // sizes; in the worked case above, with every other list empty, these are 38 to 41.
        statement.bindString(33 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size, query.orderDirection)
        statement.bindString(34 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size, query.orderColumn)
        statement.bindString(35 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size, query.orderDirection)
        statement.bindString(36 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size, query.orderColumn)
    }
}
