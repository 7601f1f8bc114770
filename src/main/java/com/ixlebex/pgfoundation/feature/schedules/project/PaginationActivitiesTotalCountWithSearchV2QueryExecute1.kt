/*
 * Binds every parameter of a paginated, searchable activity-count statement to a prepared
 * statement, in the placeholder order the SQL expects. The class holds two things: the query
 * object with all filter values, and the query container whose column adapters turn dates and
 * code-value identifiers into strings. invoke first encodes the optional date bounds. It then
 * binds the fixed-position scalars, and after that walks the assignee list and ten code filters,
 * each made of an enabled flag, a code name and a value list. Because each list expands to one
 * placeholder per element, every later index is a constant plus the sizes of all earlier lists, so
 * the groups must be bound in exactly this order.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Implements Function1 so an instance can be passed wherever a statement-binding function is
 * accepted; it holds no state beyond the query and the adapter container.
 */
internal class PaginationActivitiesTotalCountWithSearchV2QueryExecute1(
  private val query: ScheduleActivityQueries.PaginationActivitiesTotalCountWithSearchV2Query<*>,
  private val queries: ScheduleActivityQueries,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * The statement does not care which order values are bound in, but every index must match its
   * placeholder; reordering the SQL means recomputing every constant below.
   */
  public override fun invoke(statement: SqlPreparedStatement) {
    val dateFrom: AbsoluteDateTime? = query.dateFrom
    // A null bound stays null and is handed to bindString as null; a present bound is encoded with
    // startAdapter, and the end bound below is encoded with that same adapter.
    val dateFrom_encoded: String? = if (dateFrom !=  null)
        queries.ScheduleActivityAdapter.startAdapter.encode(dateFrom) else null
    val dateTo: AbsoluteDateTime? = query.dateTo
    val dateTo_encoded: String? = if (dateTo !=  null)
        queries.ScheduleActivityAdapter.startAdapter.encode(dateTo) else null
    // Indices 0 to 5 are fixed because no list comes before them.
    statement.bindString(0, query.scheduleId)
    statement.bindLong(1, query.isCritical)
    statement.bindLong(2, query.isMilestone)
    statement.bindLong(3, query.searchQueryEnabled)
    statement.bindString(4, query.searchQuery)
    statement.bindLong(5, query.activityAssigneeFilterEnabled)
    // Each list takes one placeholder per element, shifting all later indices by its size.
    var __index__assigneeNames_0to_1: Int = 0
    // With assigneeNames = ["a", "b"], the names go to indices 6 and 7 and the date flag lands at
    // 6 + 2 = 8; an empty list binds nothing and the flag falls to index 6.
    query.assigneeNames.forEach {
      statement.bindString(6 + __index__assigneeNames_0to_1++, it)
    }
    statement.bindLong(6 + query.assigneeNames.size, query.dateFilterEnabled)
    // The two encoded bounds fill six consecutive slots in the order from, to, from, from, to, to;
    // a null bound is bound as null at each of its places.
    statement.bindString(7 + query.assigneeNames.size, dateFrom_encoded)
    statement.bindString(8 + query.assigneeNames.size, dateTo_encoded)
    statement.bindString(9 + query.assigneeNames.size, dateFrom_encoded)
    statement.bindString(10 + query.assigneeNames.size, dateFrom_encoded)
    statement.bindString(11 + query.assigneeNames.size, dateTo_encoded)
    statement.bindString(12 + query.assigneeNames.size, dateTo_encoded)
    // The first code filter's flag takes two consecutive placeholders, while filters 1 to 9 bind
    // theirs only once.
    statement.bindLong(13 + query.assigneeNames.size, query.activityCodeFilterEnabled)
    statement.bindLong(14 + query.assigneeNames.size, query.activityCodeFilterEnabled)
    statement.bindString(15 + query.assigneeNames.size, query.codeName)
    // Each code value is encoded by the identifier adapter before binding. With two assignees and
    // three values, valueList fills 18, 19 and 20, and the next flag goes to 16 + 2 + 3 = 21.
    var __index__valueList_0to_1: Int = 16 + query.assigneeNames.size
    query.valueList.forEach {
      statement.bindString(__index__valueList_0to_1++,
          queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(it))
    }
    // For filter group n from 1 to 9, the flag sits at 14 + 2n plus all earlier list sizes, the
    // code name one slot after it, and the values from 16 + 2n onward; for n = 7 that gives 28, 29
    // and 30 plus the sizes.
    statement.bindLong(16 + query.assigneeNames.size + query.valueList.size,
        query.activityCodeFilterEnabled1)
    statement.bindString(17 + query.assigneeNames.size + query.valueList.size, query.codeName1)
    var __index__valueList1_0to_1: Int = 18 + query.assigneeNames.size + query.valueList.size
    query.valueList1.forEach {
      statement.bindString(__index__valueList1_0to_1++,
          queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(it))
    }
    statement.bindLong(18 + query.assigneeNames.size + query.valueList.size + query.valueList1.size,
        query.activityCodeFilterEnabled2)
    statement.bindString(19 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size, query.codeName2)
    var __index__valueList2_0to_1: Int = 20 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size
    query.valueList2.forEach {
      statement.bindString(__index__valueList2_0to_1++,
          queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(it))
    }
    statement.bindLong(20 + query.assigneeNames.size + query.valueList.size + query.valueList1.size +
        query.valueList2.size, query.activityCodeFilterEnabled3)
    statement.bindString(21 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size, query.codeName3)
    var __index__valueList3_0to_1: Int = 22 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size
    query.valueList3.forEach {
      statement.bindString(__index__valueList3_0to_1++,
          queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(it))
    }
    statement.bindLong(22 + query.assigneeNames.size + query.valueList.size + query.valueList1.size +
        query.valueList2.size + query.valueList3.size, query.activityCodeFilterEnabled4)
    statement.bindString(23 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size, query.codeName4)
    var __index__valueList4_0to_1: Int = 24 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size
    query.valueList4.forEach {
      statement.bindString(__index__valueList4_0to_1++,
          queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(it))
    }
    statement.bindLong(24 + query.assigneeNames.size + query.valueList.size + query.valueList1.size +
        query.valueList2.size + query.valueList3.size + query.valueList4.size,
        query.activityCodeFilterEnabled5)
    statement.bindString(25 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size +
        query.valueList4.size, query.codeName5)
    var __index__valueList5_0to_1: Int = 26 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size
    query.valueList5.forEach {
      statement.bindString(__index__valueList5_0to_1++,
          queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(it))
    }
    statement.bindLong(26 + query.assigneeNames.size + query.valueList.size + query.valueList1.size +
        query.valueList2.size + query.valueList3.size + query.valueList4.size +
        query.valueList5.size, query.activityCodeFilterEnabled6)
    statement.bindString(27 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size +
        query.valueList4.size + query.valueList5.size, query.codeName6)
    var __index__valueList6_0to_1: Int = 28 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size +
        query.valueList5.size
    query.valueList6.forEach {
      statement.bindString(__index__valueList6_0to_1++,
          queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(it))
    }
    // The constants keep rising by two per group because only the flag and code name are fixed
    // slots; the value lists add only their own sizes.
    statement.bindLong(28 + query.assigneeNames.size + query.valueList.size + query.valueList1.size +
        query.valueList2.size + query.valueList3.size + query.valueList4.size +
        query.valueList5.size + query.valueList6.size, query.activityCodeFilterEnabled7)
    statement.bindString(29 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size +
        query.valueList4.size + query.valueList5.size + query.valueList6.size, query.codeName7)
    var __index__valueList7_0to_1: Int = 30 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size +
        query.valueList5.size + query.valueList6.size
    query.valueList7.forEach {
      statement.bindString(__index__valueList7_0to_1++,
          queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(it))
    }
    statement.bindLong(30 + query.assigneeNames.size + query.valueList.size + query.valueList1.size +
        query.valueList2.size + query.valueList3.size + query.valueList4.size +
        query.valueList5.size + query.valueList6.size + query.valueList7.size,
        query.activityCodeFilterEnabled8)
    statement.bindString(31 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size +
        query.valueList4.size + query.valueList5.size + query.valueList6.size +
        query.valueList7.size, query.codeName8)
    var __index__valueList8_0to_1: Int = 32 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size +
        query.valueList5.size + query.valueList6.size + query.valueList7.size
    query.valueList8.forEach {
      statement.bindString(__index__valueList8_0to_1++,
          queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(it))
    }
    statement.bindLong(32 + query.assigneeNames.size + query.valueList.size + query.valueList1.size +
        query.valueList2.size + query.valueList3.size + query.valueList4.size +
        query.valueList5.size + query.valueList6.size + query.valueList7.size +
        query.valueList8.size, query.activityCodeFilterEnabled9)
    statement.bindString(33 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size +
        query.valueList4.size + query.valueList5.size + query.valueList6.size +
        query.valueList7.size + query.valueList8.size, query.codeName9)
    // The last value lands at 33 plus the total size of all eleven lists, so the statement holds
    // 34 placeholders plus one per list element; with every list empty, codeName9 at index 33 is
    // the final bind.
    var __index__valueList9_0to_1: Int = 34 + query.assigneeNames.size + query.valueList.size +
        query.valueList1.size + query.valueList2.size + query.valueList3.size + query.valueList4.size +
        query.valueList5.size + query.valueList6.size + query.valueList7.size + query.valueList8.size
    query.valueList9.forEach {
      statement.bindString(__index__valueList9_0to_1++,
          queries.ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(it))
    }
  }
}
