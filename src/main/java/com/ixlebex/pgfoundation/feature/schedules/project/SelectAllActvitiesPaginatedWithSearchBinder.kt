/*
 * Fills the parameter slots of a prepared statement for a paged, filtered search over schedule
 * activities, in the order the statement's placeholders expect. A binder wraps one query object
 * that holds the filter values, plus the queries object whose adapter encodes dates, and is handed
 * over as a function to run against the statement. Fixed scalar slots alternate with
 * variable-length lists, so every slot after the first list shifts by the sizes of all lists bound
 * before it. With every list empty it fills 39 slots, indices 0 through 38, and each list element
 * adds one more.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Implements the function type that takes a SqlPreparedStatement, so an instance can be passed
 * wherever a binding lambda is expected. It holds only the two references and reads the query's
 * values when invoke runs.
 */
internal class SelectAllActvitiesPaginatedWithSearchBinder(
    private val query: ScheduleActivityQueries.SelectAllActvitiesPaginatedWithSearchQuery<*>
    , private val queries: com.ixlebex.pgfoundation.feature.schedules.project.ScheduleActivityQueries
) : (SqlPreparedStatement) -> Unit {

    /**
     * Binds slots in ascending index order, starting at 0. Each index is a fixed constant plus the
     * sizes of the lists bound earlier. If one offset drifts from the statement's placeholder
     * order, values end up at the wrong placeholders, so adding a parameter means shifting every
     * later offset.
     */
    override fun invoke(statement: SqlPreparedStatement) {
        // Each date is encoded once and then reused for several slots below. A null date skips
        // encoding and stays null, and bindString binds that as SQL NULL.
        val encodedDateFrom = query.dateFrom?.let { queries.ScheduleActivityAdapter.startAdapter.encode(it) }
        // The end date also goes through startAdapter, so both bounds share one encoding.
        val encodedDateTo = query.dateTo?.let { queries.ScheduleActivityAdapter.startAdapter.encode(it) }
        // Slots 0 to 5 are fixed: the schedule id, the critical and milestone flags, the search
        // toggle and its text, and the assignee filter toggle.
        statement.bindString(
            0,
            query.scheduleId

        )
        statement.bindLong(
            1,
            query.isCritical

        )
        statement.bindLong(
            2,
            query.isMilestone

        )
        // Each toggle sits just before the values it goes with: the search toggle at 3 before the
        // text at 4, and the assignee toggle at 5 before the names.
        statement.bindLong(
            3,
            query.searchQueryEnabled

        )
        statement.bindString(
            4,
            query.searchQuery

        )
        statement.bindLong(
            5,
            query.activityAssigneeFilterEnabled

        )
        // Binding values for assigneeNames
        query.assigneeNames.forEachIndexed { index, item ->
            statement.bindString(
                index + 6,
                item as String
            )
        }
        // Assignee names take slots 6 onward, one per name, so this flag lands at 6 plus the list
        // size. With two names, the names take 6 and 7 and the flag takes 8. An empty list binds
        // no name slots, and the flag then sits at 6. Each element is cast to String, which throws
        // ClassCastException for any other type.
        statement.bindLong(
            query.assigneeNames.size + 6,
            query.dateFilterEnabled

        )
        // The six date slots follow the flag in the pattern from, to, from, from, to, to.
        // Continuing the two-name example, they are slots 9 through 14.
        statement.bindString(
            query.assigneeNames.size + 7,
            encodedDateFrom
        )
        statement.bindString(
            query.assigneeNames.size + 8,
            encodedDateTo
        )
        statement.bindString(
            query.assigneeNames.size + 9,
            encodedDateFrom
        )
        statement.bindString(
            query.assigneeNames.size + 10,
            encodedDateFrom
        )
        statement.bindString(
            query.assigneeNames.size + 11,
            encodedDateTo
        )
        statement.bindString(
            query.assigneeNames.size + 12,
            encodedDateTo
        )
        // Ten activity-code groups start here. Each group is a flag, a code name and that group's
        // value list, so it takes two slots plus its list length. Counting groups from 0, the flag
        // of group k sits at the assignee count plus 13 plus 2k plus the sizes of all earlier
        // value lists.
        statement.bindLong(
            query.assigneeNames.size + 13,
            query.activityCodeFilterEnabled

        )
        // The code name always takes the slot right after its group's flag, and the group's list
        // starts one slot later. In the two-name example with an empty valueList, the flag is 15,
        // this is 16, and the next group's flag is 17.
        statement.bindString(
            query.assigneeNames.size + 14,
            query.codeName

        )
        // Binding values for valueList
        query.valueList.forEachIndexed { index, item ->
            statement.bindString(
                index + query.assigneeNames.size + 15,
                item as String
            )
        }
        // From here every offset adds the sizes of all earlier value lists, and the constant grows
        // by two per group, matching the formula above for k equal to 1.
        statement.bindLong(
            query.assigneeNames.size + query.valueList.size + 15,
            query.activityCodeFilterEnabled1

        )
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + 16,
            query.codeName1

        )
        // Binding values for valueList1
        query.valueList1.forEachIndexed { index, item ->
            statement.bindString(
                index + query.assigneeNames.size + query.valueList.size + 17,
                item as String
            )
        }
        statement.bindLong(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + 17,
            query.activityCodeFilterEnabled2

        )
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + 18,
            query.codeName2

        )
        // Binding values for valueList2
        query.valueList2.forEachIndexed { index, item ->
            statement.bindString(
                index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + 19,
                item as String
            )
        }
        // Worked case: if assigneeNames and valueList through valueList2 each hold one item, this
        // flag is 4 plus 19, slot 23. The code name is then 24, and valueList3 starts at 25.
        statement.bindLong(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + 19,
            query.activityCodeFilterEnabled3

        )
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + 20,
            query.codeName3

        )
        // Binding values for valueList3
        query.valueList3.forEachIndexed { index, item ->
            statement.bindString(
                index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + 21,
                item as String
            )
        }
        statement.bindLong(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + 21,
            query.activityCodeFilterEnabled4

        )
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + 22,
            query.codeName4

        )
        // Binding values for valueList4
        query.valueList4.forEachIndexed { index, item ->
            statement.bindString(
                index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + 23,
                item as String
            )
        }
        // The same rule continues for group 5, whose constant 23 is 13 plus 2 times 5.
        statement.bindLong(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + 23,
            query.activityCodeFilterEnabled5

        )
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + 24,
            query.codeName5

        )
        // Binding values for valueList5
        query.valueList5.forEachIndexed { index, item ->
            statement.bindString(
                index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + 25,
                item as String
            )
        }
        statement.bindLong(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + 25,
            query.activityCodeFilterEnabled6

        )
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + 26,
            query.codeName6

        )
        // Binding values for valueList6
        query.valueList6.forEachIndexed { index, item ->
            statement.bindString(
                index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + 27,
                item as String
            )
        }
        statement.bindLong(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + 27,
            query.activityCodeFilterEnabled7

        )
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + 28,
            query.codeName7

        )
        // Binding values for valueList7
        query.valueList7.forEachIndexed { index, item ->
            statement.bindString(
                index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + 29,
                item as String
            )
        }
        statement.bindLong(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + 29,
            query.activityCodeFilterEnabled8

        )
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + 30,
            query.codeName8

        )
        // Binding values for valueList8
        query.valueList8.forEachIndexed { index, item ->
            statement.bindString(
                index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + 31,
                item as String
            )
        }
        // The last group, number 9, puts its flag at offset 31 and its code name at 32, with its
        // list from 33 onward. After it, only the ordering and paging slots remain.
        statement.bindLong(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + 31,
            query.activityCodeFilterEnabled9

        )
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + 32,
            query.codeName9

        )
        // Binding values for valueList9
        query.valueList9.forEachIndexed { index, item ->
            statement.bindString(
                index + query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + 33,
                item as String
            )
        }
        // Direction and column are bound as a pair twice, in consecutive slots, using the same two
        // values both times. All four of these placeholders must be filled.
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size + 33,
            query.orderDirection

        )
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size + 34,
            query.orderColumn

        )
        // This is the second copy of the same direction and column pair, at offsets 35 and 36 past
        // the combined list sizes.
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size + 35,
            query.orderDirection

        )
        statement.bindString(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size + 36,
            query.orderColumn

        )
        // Limit and offset are the last two slots, at offsets 37 and 38. With every list empty,
        // they land on indices 37 and 38.
        statement.bindLong(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size + 37,
            query.limit

        )
        // This is the highest index bound. The total slot count is this index plus one: 39 plus
        // the combined length of all eleven lists.
        statement.bindLong(
            query.assigneeNames.size + query.valueList.size + query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size + query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size + query.valueList9.size + 38,
            query.offset

        )
    }
}
