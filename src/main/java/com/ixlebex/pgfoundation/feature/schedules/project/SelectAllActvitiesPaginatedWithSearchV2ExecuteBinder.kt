/*
 * Binds every parameter of the paginated, searchable schedule activity query onto a SQLDelight
 * prepared statement. It reads the values from the query object and encodes dates and code uids
 * through adapters held by the queries instance. Fixed scalars take the first six slots. After
 * that, each variable-length list takes one slot per element, so every later index is a constant
 * plus the sizes of all lists bound before it. The assignee names and date range come first, then
 * ten groups of code filters (each a flag, a code name and a list of uids), then ordering, limit
 * and offset.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Implementing Function1 over SqlPreparedStatement lets an instance be passed wherever a binder
 * lambda is expected. The query object supplies the values and the queries object supplies the
 * column adapters.
 */
class SelectAllActvitiesPaginatedWithSearchV2ExecuteBinder(
    private val query: ScheduleActivityQueries.SelectAllActvitiesPaginatedWithSearchV2Query<*>,
    private val queries: ScheduleActivityQueries
) : Function1<SqlPreparedStatement, Unit> {

    /**
     * Slots are bound in ascending zero-based order. Any list's size shifts every index after it,
     * so adding, removing or reordering a parameter means adjusting the constant on every later
     * line.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // Both dates are encoded once up front because each is bound three times below. A null
        // date stays null instead of reaching the adapter, and both use the same start-column
        // adapter.
        val dateFrom = query.dateFrom?.let(queries.ScheduleActivityAdapter.startAdapter::encode)
        val dateTo = query.dateTo?.let(queries.ScheduleActivityAdapter.startAdapter::encode)
        // Slots 0 to 5 are fixed, because no list has been bound yet.
        statement.bindString(0, query.scheduleId)
        statement.bindLong(1, query.isCritical)
        statement.bindLong(2, query.isMilestone)
        statement.bindLong(3, query.searchQueryEnabled)
        statement.bindString(4, query.searchQuery)
        statement.bindLong(5, query.activityAssigneeFilterEnabled)
        // Each assignee name gets its own slot starting at 6, so two names fill slots 6 and 7. An
        // empty list binds nothing, and every later slot moves down by the missing count.
        query.assigneeNames
            .forEachIndexed { index, assigneeName ->
                statement.bindString(6 + index, assigneeName)
            }
        // With two assignee names, this flag lands at 6 + 2 = 8, directly after the last name.
        statement.bindLong(6 + query.assigneeNames.size, query.dateFilterEnabled)
        // The six date slots receive dateFrom, dateTo, dateFrom, dateFrom, dateTo, dateTo in that
        // order. The statement expects exactly this sequence, so swapping two lines changes which
        // bound value each slot compares against.
        statement.bindString(7 + query.assigneeNames.size, dateFrom)
        statement.bindString(8 + query.assigneeNames.size, dateTo)
        statement.bindString(9 + query.assigneeNames.size, dateFrom)
        statement.bindString(10 + query.assigneeNames.size, dateFrom)
        statement.bindString(11 + query.assigneeNames.size, dateTo)
        statement.bindString(12 + query.assigneeNames.size, dateTo)
        // The first code filter's flag is bound to two consecutive slots. The later groups bind
        // their flag only once, which is why this group's code name sits at 15 rather than 14.
        statement.bindLong(13 + query.assigneeNames.size, query.activityCodeFilterEnabled)
        statement.bindLong(14 + query.assigneeNames.size, query.activityCodeFilterEnabled)
        statement.bindString(15 + query.assigneeNames.size, query.codeName)
        // The first group's uids start right after its code name. With two assignee names they
        // begin at 16 + 2 = 18, one slot per uid.
        query.valueList
            .forEachIndexed { index, uid ->
                statement.bindString(
                    16 + index + query.assigneeNames.size,
                    with(queries) {
                        // with(queries) brings the queries instance into scope so its key-value
                        // adapter can encode each uid before it is bound as a string.
                        ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(uid)
                    }
                )
            }
        // The second group starts after both earlier lists. With two assignee names and three uids
        // in valueList, the uids fill 18 to 20, this flag lands at 16 + 2 + 3 = 21, codeName1 at
        // 22, and valueList1 begins at 23.
        statement.bindLong(16 + query.assigneeNames.size + query.valueList.size, query.activityCodeFilterEnabled1)
        statement.bindString(17 + query.assigneeNames.size + query.valueList.size, query.codeName1)
        query.valueList1
            .forEachIndexed { index, uid ->
                statement.bindString(
                    18 + index + query.assigneeNames.size + query.valueList.size,
                    with(queries) {
                        ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(uid)
                    }
                )
            }
        // Each following group repeats the flag, name and uid-list pattern. Its base constant is
        // two higher than the previous group's, and it adds the size of the list just bound.
        statement.bindLong(18 + query.assigneeNames.size + query.valueList.size + query.valueList1.size, query.activityCodeFilterEnabled2)
        statement.bindString(19 + query.assigneeNames.size + query.valueList.size + query.valueList1.size, query.codeName2)
        query.valueList2
            .forEachIndexed { index, uid ->
                statement.bindString(
                    20 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size,
                    with(queries) {
                        ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(uid)
                    }
                )
            }
        // The groups continue in the same way through the tenth, each offset by every list before
        // it.
        statement.bindLong(20 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size, query.activityCodeFilterEnabled3)
        statement.bindString(21 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size, query.codeName3)
        query.valueList3
            .forEachIndexed { index, uid ->
                statement.bindString(
                    22 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size,
                    with(queries) {
                        ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(uid)
                    }
                )
            }
        statement.bindLong(22 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size, query.activityCodeFilterEnabled4)
        statement.bindString(23 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size, query.codeName4)
        query.valueList4
            .forEachIndexed { index, uid ->
                statement.bindString(
                    24 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size,
                    with(queries) {
                        ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(uid)
                    }
                )
            }
        statement.bindLong(24 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size, query.activityCodeFilterEnabled5)
        statement.bindString(25 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size, query.codeName5)
        query.valueList5
            .forEachIndexed { index, uid ->
                statement.bindString(
                    26 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size,
                    with(queries) {
                        ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(uid)
                    }
                )
            }
        statement.bindLong(26 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size, query.activityCodeFilterEnabled6)
        statement.bindString(27 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size, query.codeName6)
        query.valueList6
            .forEachIndexed { index, uid ->
                statement.bindString(
                    28 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size,
                    with(queries) {
                        ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(uid)
                    }
                )
            }
        // By the eighth group, the index sums the assignee names and seven uid lists, so a
        // miscounted earlier list misaligns everything from here on.
        statement.bindLong(28 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size, query.activityCodeFilterEnabled7)
        statement.bindString(29 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size, query.codeName7)
        query.valueList7
            .forEachIndexed { index, uid ->
                statement.bindString(
                    30 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size,
                    with(queries) {
                        ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(uid)
                    }
                )
            }
        statement.bindLong(30 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size, query.activityCodeFilterEnabled8)
        statement.bindString(31 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size, query.codeName8)
        query.valueList8
            .forEachIndexed { index, uid ->
                statement.bindString(
                    32 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size,
                    with(queries) {
                        ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(uid)
                    }
                )
            }
        // The last code filter group binds its flag and name before valueList9. valueList9 is the
        // final variable-length list, so everything after it is fixed relative to the total of all
        // eleven list sizes.
        statement.bindLong(32 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size, query.activityCodeFilterEnabled9)
        statement.bindString(33 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size, query.codeName9)
        query.valueList9
            .forEachIndexed { index, uid ->
                statement.bindString(
                    34 + index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size,
                    with(queries) {
                        ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(uid)
                    }
                )
            }
        // Order direction and order column are each bound twice, alternating direction, column,
        // direction, column across four consecutive slots.
        statement.bindString(34 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size, query.orderDirection)
        statement.bindString(35 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size, query.orderColumn)
        statement.bindString(36 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size, query.orderDirection)
        statement.bindString(37 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size, query.orderColumn)
        // Limit and offset are always the last two slots. With every list empty they land at 38
        // and 39, giving 40 parameters in total, plus one more for each list element.
        statement.bindLong(38 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size, query.limit)
        statement.bindLong(39 + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size, query.offset)
    }
}
