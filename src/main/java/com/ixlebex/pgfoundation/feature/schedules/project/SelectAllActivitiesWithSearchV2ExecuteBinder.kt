/*
 * Fills a prepared statement's numbered slots with the arguments held by a
 * SelectAllActivitiesWithSearchV2Query, in one fixed order: the schedule and flag arguments, then
 * the assignee names, the date range, ten activity-code filter groups and the sort arguments. The
 * query object carries the values, and queries supplies the column adapters that turn dates and
 * code values into stored strings before they are bound. The binder keeps no state of its own, so
 * each call reads the query again and works out every index from the current list sizes. Slots
 * start at zero. With every list empty the last slot is index 37, so a statement takes 38 slots
 * plus the summed list sizes.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Binds the parameters of [ScheduleActivityQueries.SelectAllActivitiesWithSearchV2Query]; each list
 * parameter takes one slot per element, so later indexes shift by the sizes of the lists before them.
 */
internal class SelectAllActivitiesWithSearchV2ExecuteBinder(
    private val query: ScheduleActivityQueries.SelectAllActivitiesWithSearchV2Query<*>,
    private val queries: ScheduleActivityQueries
) : (SqlPreparedStatement) -> Unit {
    /**
     * Each index is a fixed offset plus the sizes of all lists bound before it. Reordering any
     * bind or adding a list means changing every later offset, or arguments land in the wrong
     * placeholders.
     */
    override fun invoke(executeQuery: SqlPreparedStatement) {
        // Both bounds are encoded once with the same start-column adapter and reused in the three
        // slots each one takes below. A null bound stays null instead of reaching the adapter, and
        // bindString receives that null.
        val dateFromValue = query.dateFrom?.let(queries.ScheduleActivityAdapter.startAdapter::encode)
        val dateToValue = query.dateTo?.let(queries.ScheduleActivityAdapter.startAdapter::encode)
        // Slots 0 to 5 never shift, because no list comes before them.
        executeQuery.bindString(0, query.scheduleId)
        executeQuery.bindLong(1, query.isCritical)
        executeQuery.bindLong(2, query.isMilestone)
        executeQuery.bindLong(3, query.searchQueryEnabled)
        executeQuery.bindString(4, query.searchQuery)
        executeQuery.bindLong(5, query.activityAssigneeFilterEnabled)
        // Names fill slot 6 onward in list order, so two names take slots 6 and 7. An empty list
        // binds nothing, and the next argument then takes slot 6.
        query.assigneeNames.forEachIndexed { index, assigneeName ->
            executeQuery.bindString(6 + index, assigneeName)
        }
        // From here on, each index adds assigneeNames.size, so with two names the date flag lands
        // at 8.
        executeQuery.bindLong(6 + query.assigneeNames.size, query.dateFilterEnabled)
        // The start bound is bound at offsets 7, 9 and 10 and the end bound at 8, 11 and 12, so
        // each of the two values fills several numbered slots.
        executeQuery.bindString(7 + query.assigneeNames.size, dateFromValue)
        executeQuery.bindString(8 + query.assigneeNames.size, dateToValue)
        executeQuery.bindString(9 + query.assigneeNames.size, dateFromValue)
        executeQuery.bindString(10 + query.assigneeNames.size, dateFromValue)
        executeQuery.bindString(11 + query.assigneeNames.size, dateToValue)
        executeQuery.bindString(12 + query.assigneeNames.size, dateToValue)
        // The first code-filter flag is bound twice, at offsets 13 and 14, so this group has one
        // more fixed slot than the nine groups after it.
        executeQuery.bindLong(13 + query.assigneeNames.size, query.activityCodeFilterEnabled)
        executeQuery.bindLong(14 + query.assigneeNames.size, query.activityCodeFilterEnabled)
        // Each group is laid out as flag, code name, then one slot per value. With two names the
        // code name lands at 17 and its values start at 18.
        executeQuery.bindString(15 + query.assigneeNames.size, query.codeName)
        // Every code value passes through the uid adapter before it is bound, and the same adapter
        // serves all ten groups.
        query.valueList.forEachIndexed { index, value_ ->
            val encoded = queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(value_)
            executeQuery.bindString(16 + query.assigneeNames.size + index, encoded)
        }
        // Each later group starts right after the previous group's values. With two names and
        // three entries in valueList, this flag lands at 16 + 2 + 3 = 21 and codeName1 at 22, and
        // valueList1 starts at 23.
        executeQuery.bindLong(16 + query.assigneeNames.size + query.valueList.size,
                        query.activityCodeFilterEnabled1)
        executeQuery.bindString(17 + query.assigneeNames.size + query.valueList.size,
                        query.codeName1)
        query.valueList1.forEachIndexed { index, value_ ->
            val encoded = queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(value_)
            executeQuery.bindString(18 + query.assigneeNames.size + query.valueList.size + index,
                        encoded)
        }
        // Groups two to nine repeat the same shape. For group k the flag's fixed offset is 14 +
        // 2k, the name's is 15 + 2k and the first value's is 16 + 2k, each plus every list size
        // bound before it.
        executeQuery.bindLong(18 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size, query.activityCodeFilterEnabled2)
        executeQuery.bindString(19 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size, query.codeName2)
        query.valueList2.forEachIndexed { index, value_ ->
            val encoded = queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(value_)
            executeQuery.bindString(20 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + index, encoded)
        }
        // This group's offsets add valueList2.size to the ones the previous group used. If that
        // list is empty, this flag sits directly after codeName2.
        executeQuery.bindLong(20 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size, query.activityCodeFilterEnabled3)
        executeQuery.bindString(21 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size, query.codeName3)
        query.valueList3.forEachIndexed { index, value_ ->
            val encoded = queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(value_)
            executeQuery.bindString(22 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + index, encoded)
        }
        executeQuery.bindLong(22 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size,
                        query.activityCodeFilterEnabled4)
        executeQuery.bindString(23 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size,
                        query.codeName4)
        query.valueList4.forEachIndexed { index, value_ ->
            val encoded = queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(value_)
            executeQuery.bindString(24 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        index, encoded)
        }
        executeQuery.bindLong(24 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size, query.activityCodeFilterEnabled5)
        executeQuery.bindString(25 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size, query.codeName5)
        query.valueList5.forEachIndexed { index, value_ ->
            val encoded = queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(value_)
            executeQuery.bindString(26 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + index, encoded)
        }
        // With all lists empty, activityCodeFilterEnabled6 sits at 26 and codeName6 at 27.
        executeQuery.bindLong(26 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size, query.activityCodeFilterEnabled6)
        executeQuery.bindString(27 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size, query.codeName6)
        query.valueList6.forEachIndexed { index, value_ ->
            val encoded = queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(value_)
            executeQuery.bindString(28 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + index, encoded)
        }
        executeQuery.bindLong(28 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size,
                        query.activityCodeFilterEnabled7)
        executeQuery.bindString(29 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size,
                        query.codeName7)
        // If every earlier list is empty, the valueList7 entries begin at slot 30 and run in list
        // order.
        query.valueList7.forEachIndexed { index, value_ ->
            val encoded = queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(value_)
            executeQuery.bindString(30 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size + index,
                        encoded)
        }
        executeQuery.bindLong(30 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size +
                        query.valueList7.size, query.activityCodeFilterEnabled8)
        executeQuery.bindString(31 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size +
                        query.valueList7.size, query.codeName8)
        query.valueList8.forEachIndexed { index, value_ ->
            val encoded = queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(value_)
            executeQuery.bindString(32 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size +
                        query.valueList7.size + index, encoded)
        }
        executeQuery.bindLong(32 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size +
                        query.valueList7.size + query.valueList8.size, query.activityCodeFilterEnabled9)
        executeQuery.bindString(33 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size +
                        query.valueList7.size + query.valueList8.size, query.codeName9)
        // The last group's values begin at fixed offset 34, the same fixed offset the first sort
        // argument uses. The sort argument only moves past them once valueList9.size is added.
        query.valueList9.forEachIndexed { index, value_ ->
            val encoded = queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(value_)
            executeQuery.bindString(34 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size +
                        query.valueList7.size + query.valueList8.size + index, encoded)
        }
        // The sort arguments take the four slots after all lists, alternating direction and column
        // twice. With every list empty they fill slots 34 through 37.
        executeQuery.bindString(34 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size +
                        query.valueList7.size + query.valueList8.size + query.valueList9.size,
                        query.orderDirection)
        executeQuery.bindString(35 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size +
                        query.valueList7.size + query.valueList8.size + query.valueList9.size,
                        query.orderColumn)
        executeQuery.bindString(36 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size +
                        query.valueList7.size + query.valueList8.size + query.valueList9.size,
                        query.orderDirection)
        // This is the highest index written: 37 plus the total size of the eleven lists, which are
        // assigneeNames and valueList through valueList9.
        executeQuery.bindString(37 + query.assigneeNames.size + query.valueList.size +
                        query.valueList1.size + query.valueList2.size + query.valueList3.size +
                        query.valueList4.size + query.valueList5.size + query.valueList6.size +
                        query.valueList7.size + query.valueList8.size + query.valueList9.size,
                        query.orderColumn)
    }
}
