/*
 * Reads and writes ScheduleActivity rows through a SqlDriver and wraps each read in a SQLDelight
 * Query whose listeners are told when the tables it reads change. Most public methods build an
 * inner Query object that keeps their arguments. Its execute method builds the SQL text, expanding
 * each collection into a placeholder list, and hands binding to a binder object that is given that
 * query. Writes run directly on the driver and then call notifyQueries, which reaches the
 * listeners registered by addListener under the same table names. The search, paginated-search and
 * count methods share one filter layout, so a page query and its total agree only when they are
 * given the same filter arguments.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.ScheduleActivityUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleActivityModelType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import kotlin.jvm.functions.FunctionN

/**
 * Row mapper of the log-model queries, in select-list order.
 */
typealias ScheduleActivityLogRowMapper<T> = (
  uid: ScheduleActivityUid,
  name: String?,
  start: AbsoluteDateTime?,
  finish: AbsoluteDateTime?,
  isCriticalPath: Boolean,
  completionPercentage: Float,
  sequentialId: Long?,
  plannedStart: AbsoluteDateTime?,
  plannedFinish: AbsoluteDateTime?,
  actualStart: AbsoluteDateTime?,
  actualFinish: AbsoluteDateTime?,
  wbsPath: List<String>?,
  uniqueId: String,
  startDate: AbsoluteDateTime?,
  endDate: AbsoluteDateTime?,
  type: DbEnum<ScheduleActivityModelType>,
) -> T

/**
 * The row mapper as the search cursor mappers of this package take it.
 */
private typealias SearchRowMapper = Function16<ScheduleActivityUid, String?,
    AbsoluteDateTime?, AbsoluteDateTime?, Boolean, Float, Long?, AbsoluteDateTime?, AbsoluteDateTime?,
    AbsoluteDateTime?, AbsoluteDateTime?, List<String>?, String, AbsoluteDateTime?, AbsoluteDateTime?,
    DbEnum<ScheduleActivityModelType>, Any>

/**
 * Row mapper of the queries that select every ScheduleActivity column, in table order.
 */
typealias ScheduleActivityRowMapper<T> = (
  uid: ScheduleActivityUid,
  scheduleId: String,
  sequentialId: Long?,
  uniqueId: String,
  parentId: String?,
  isWbs: Boolean,
  wbsCode: String?,
  type: DbEnum<ScheduleActivityModelType>,
  name: String?,
  isCriticalPath: Boolean,
  completionPercentage: Float,
  plannedStart: AbsoluteDateTime?,
  plannedFinish: AbsoluteDateTime?,
  actualStart: AbsoluteDateTime?,
  actualFinish: AbsoluteDateTime?,
  durationDays: Float?,
  actualDurationDays: Float?,
  remainingDurationDays: Float?,
  freeSlackDays: Float?,
  totalSlackDays: Float?,
  start: AbsoluteDateTime?,
  finish: AbsoluteDateTime?,
  wbsPath: List<String>?,
  fileActivityId: String?,
  startDate: AbsoluteDateTime?,
  endDate: AbsoluteDateTime?,
  activityCodes: List<ScheduleActivityCodeUid>?,
) -> T

/**
 * Queries on the ScheduleActivity table. Rows are decoded by the cursor mappers of this package,
 * which read the columns by position and hand them to the caller's mapper untyped, so a caller's
 * mapper must take the columns in select-list order. The search queries take each filter as a
 * 0/1 flag plus its values, and their binders fill the placeholders in the order written here.
 */
@Suppress("UNCHECKED_CAST")
class ScheduleActivityQueries(
  driver: SqlDriver,
  internal val ScheduleActivityAdapter: ScheduleActivity.Adapter,
  internal val ScheduleActivityCodesKeyValueAdapter: ScheduleActivityCodesKeyValue.Adapter,
) : TransacterImpl(driver) {
  /**
   * Looks up one row by the uid column, encoded through uidAdapter the same way upsert and delete
   * encode it. The caller's 27-parameter mapper is cast to FunctionN because on the JVM a Kotlin
   * lambda with more than 22 parameters is a FunctionN, so the cast succeeds for any
   * ScheduleActivityRowMapper. The cast back to (SqlCursor) -> T holds as long as that mapper
   * returns T. An unknown uid gives an empty result.
   */
  public fun <T : Any> withUid(uid: ScheduleActivityUid, mapper: ScheduleActivityRowMapper<T>): Query<T> =
      WithUidQuery(uid, WithUidCursorMapper(mapper as FunctionN<Any>, this) as (SqlCursor) -> T)

  /**
   * Matches on the pair of scheduleId and uniqueId, so a uniqueId identifies a row only within one
   * schedule. It reuses WithUidCursorMapper because both queries select every column in table
   * order with SELECT *, so the same positional decoding fits both.
   */
  public fun <T : Any> withUniqueId(
    scheduleId: String,
    uniqueId: String,
    mapper: ScheduleActivityRowMapper<T>,
  ): Query<T> = WithUniqueIdQuery(scheduleId, uniqueId,
      WithUidCursorMapper(mapper as FunctionN<Any>, this) as (SqlCursor) -> T)

  /**
   * Returns every activity of the schedule, WBS rows included, because the SQL has no isWbs
   * condition. The query object is typed over Any and cast to Query<T>; that unchecked cast holds
   * only while the caller's mapper really returns T. Rows come back in no specified order.
   */
  public fun <T : Any> withScheduleUid(scheduleId: String, mapper: ScheduleActivityRowMapper<T>): Query<T> =
      WithScheduleUidQuery(scheduleId,
      WithScheduleUidCursorMapper(mapper as FunctionN<Any>, this) as (SqlCursor) -> Any) as Query<T>

  /**
   * Built with the library's Query factory rather than an inner class because it has no arguments.
   * The factory takes the identifier, the list of watched tables, the file name and label used in
   * its string form, the SQL and the row mapper. It reads rows of every schedule, so its size
   * follows the whole table.
   */
  public fun <T : Any> selectAll(mapper: ScheduleActivityRowMapper<T>): Query<T> = Query(-1392472519,
      arrayOf("ScheduleActivity"), driver, "ScheduleActivity.sq", "selectAll",
      "SELECT * FROM ScheduleActivity",
      ScheduleActivityQueriesSelectAllMapper(mapper as FunctionN<Any>, this) as (SqlCursor) -> T)

  /**
   * Returns only the name column for the given uniqueIds within one schedule, in no specified
   * order. A uniqueId with no row produces nothing, so the result can be shorter than the input
   * and is not keyed back to the ids. Duplicate ids do not duplicate rows, because IN tests
   * membership. The row mapper is fixed here, and a NULL name is passed through as null.
   */
  public fun activitiesNamesByActivitiesUids(scheduleId: String, uniqueIds: Collection<String>):
      Query<ActivitiesNamesByActivitiesUids> = ActivitiesNamesByActivitiesUidsQuery(scheduleId,
      uniqueIds) { cursor ->
    ActivitiesNamesByActivitiesUids(cursor.getString(0))
  }

  /**
   * Maps column 0 to uniqueId and column 1 to name, matching the SELECT list of
   * ActivitiesNamesByScheduleUidQuery. The !! asserts that uniqueId is non-null, in line with its
   * String type in the row mappers; a NULL there would throw NullPointerException while mapping.
   * The Query of Any is cast to Query<T> on the strength of that mapper's return type.
   */
  public fun <T : Any> activitiesNamesByScheduleUid(scheduleId: String, mapper: (
    uniqueId: String,
    name: String?,
  ) -> T): Query<T> = ActivitiesNamesByScheduleUidQuery(scheduleId) { cursor ->
    mapper(cursor.getString(0)!!, cursor.getString(1))
  } as Query<T>

  /**
   * Counts the activities of the schedule that are not WBS rows.
   */
  public fun scheduleActivitiesCount(scheduleId: String): Query<Long> =
      ScheduleActivitiesCountQuery(scheduleId) { cursor -> cursor.getLong(0)!! }

  /**
   * Selects the 16 log-model columns of one activity identified by scheduleId and uniqueId. It
   * shares SelectWithUniqueIdCursorMapper with selectWithUniqueId, which works because both SQL
   * texts select the same columns in the same order. The bound ::invoke reference turns the mapper
   * object into the (SqlCursor) -> T function that the Query constructor takes. An unknown pair
   * gives zero rows, so a caller that expects one value must handle the empty case.
   */
  public fun <T : Any> selectActivityLogModelWithUid(
    scheduleId: String,
    uniqueId: String,
    mapper: ScheduleActivityLogRowMapper<T>,
  ): Query<T> = SelectActivityLogModelWithUidQuery(scheduleId, uniqueId,
      SelectWithUniqueIdCursorMapper(mapper, this)::invoke)

  /**
   * Same columns as selectActivityLogModelWithUid, but for many uniqueIds at once. Each id becomes
   * one placeholder after scheduleId, so three ids give 1 + 3 = 4 bound values. Ids with no row
   * are skipped, and the rows are not returned in the order of the collection.
   */
  public fun <T : Any> selectWithUniqueId(
    scheduleId: String,
    uniqueIds: Collection<String>,
    mapper: ScheduleActivityLogRowMapper<T>,
  ): Query<T> = SelectWithUniqueIdQuery(scheduleId, uniqueIds,
      SelectWithUniqueIdCursorMapper(mapper, this)::invoke) as Query<T>

  /**
   * Each filter is a flag followed by its values, and the SQL tests only whether the flag equals
   * 0. A flag of 0 switches its clause off whatever the values hold, so unused filters can take an
   * empty string and an empty collection, while any non-zero flag switches the clause on. All
   * enabled clauses are joined by AND, so an activity must pass every one of them. The scheduleUid
   * argument becomes the scheduleId field of the query. The log mapper has 16 parameters, so it is
   * a Function16, and SearchRowMapper names that shape with an Any result for
   * ScheduleActivityQueriesSearchMapper.
   */
  public fun <T : Any> selectAllActivitiesWithSearch(
    scheduleUid: String,
    hasCriticalPathFilter: Long,
    hasMilestoneFilter: Long,
    hasSearchName: Long,
    searchName: String,
    hasAssigneeFilters: Long,
    activityAssigneeFilters: Collection<String>,
    hasDateRange: Long,
    dateFilterStart: AbsoluteDateTime?,
    dateFilterEnd: AbsoluteDateTime?,
    hasFilterCodeOne: Long,
    codeOneName: String,
    codeOneValues: Collection<String>,
    hasFilterCodeTwo: Long,
    codeTwoName: String,
    codeTwoValues: Collection<String>,
    hasFilterCodeThree: Long,
    codeThreeName: String,
    codeThreeValues: Collection<String>,
    hasFilterCodeFour: Long,
    codeFourName: String,
    codeFourValues: Collection<String>,
    hasFilterCodeFive: Long,
    codeFiveName: String,
    codeFiveValues: Collection<String>,
    hasFilterCodeSix: Long,
    codeSixName: String,
    codeSixValues: Collection<String>,
    hasFilterCodeSeven: Long,
    codeSevenName: String,
    codeSevenValues: Collection<String>,
    hasFilterCodeEight: Long,
    codeEightName: String,
    codeEightValues: Collection<String>,
    hasFilterCodeNine: Long,
    codeNineName: String,
    codeNineValues: Collection<String>,
    hasFilterCodeTen: Long,
    codeTenName: String,
    codeTenValues: Collection<String>,
    order: String,
    sortCondition: String,
    mapper: ScheduleActivityLogRowMapper<T>,
  ): Query<T> = SelectAllActivitiesWithSearchQuery(scheduleUid, hasCriticalPathFilter, hasMilestoneFilter, hasSearchName, searchName, hasAssigneeFilters, activityAssigneeFilters, hasDateRange, dateFilterStart, dateFilterEnd, hasFilterCodeOne, codeOneName, codeOneValues, hasFilterCodeTwo, codeTwoName, codeTwoValues, hasFilterCodeThree, codeThreeName, codeThreeValues, hasFilterCodeFour, codeFourName, codeFourValues, hasFilterCodeFive, codeFiveName, codeFiveValues, hasFilterCodeSix, codeSixName, codeSixValues, hasFilterCodeSeven, codeSevenName, codeSevenValues, hasFilterCodeEight, codeEightName, codeEightValues, hasFilterCodeNine, codeNineName, codeNineValues, hasFilterCodeTen, codeTenName, codeTenValues, order, sortCondition, ScheduleActivityQueriesSearchMapper(mapper as SearchRowMapper, this) as (SqlCursor) -> T)

  /**
   * Takes the same arguments as selectAllActivitiesWithSearch, except that the code values are
   * ScheduleActivityCodeUid. They are matched against ScheduleActivityCodesKeyValue entries
   * referenced from the activity's activityCodes column instead of against the
   * ScheduleActivityCode table. For that reason its query listens to ScheduleActivityCodesKeyValue
   * rather than ScheduleActivityCode, so changes made only to ScheduleActivityCode do not notify
   * it.
   */
  public fun <T : Any> selectAllActivitiesWithSearchV2(
    scheduleUid: String,
    hasCriticalPathFilter: Long,
    hasMilestoneFilter: Long,
    hasSearchName: Long,
    searchName: String,
    hasAssigneeFilters: Long,
    activityAssigneeFilters: Collection<String>,
    hasDateRange: Long,
    dateFilterStart: AbsoluteDateTime?,
    dateFilterEnd: AbsoluteDateTime?,
    hasFilterCodeOne: Long,
    codeOneName: String,
    codeOneValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeTwo: Long,
    codeTwoName: String,
    codeTwoValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeThree: Long,
    codeThreeName: String,
    codeThreeValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeFour: Long,
    codeFourName: String,
    codeFourValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeFive: Long,
    codeFiveName: String,
    codeFiveValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeSix: Long,
    codeSixName: String,
    codeSixValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeSeven: Long,
    codeSevenName: String,
    codeSevenValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeEight: Long,
    codeEightName: String,
    codeEightValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeNine: Long,
    codeNineName: String,
    codeNineValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeTen: Long,
    codeTenName: String,
    codeTenValues: Collection<ScheduleActivityCodeUid>,
    order: String,
    sortCondition: String,
    mapper: ScheduleActivityLogRowMapper<T>,
  ): Query<T> = SelectAllActivitiesWithSearchV2Query(scheduleUid, hasCriticalPathFilter, hasMilestoneFilter, hasSearchName, searchName, hasAssigneeFilters, activityAssigneeFilters, hasDateRange, dateFilterStart, dateFilterEnd, hasFilterCodeOne, codeOneName, codeOneValues, hasFilterCodeTwo, codeTwoName, codeTwoValues, hasFilterCodeThree, codeThreeName, codeThreeValues, hasFilterCodeFour, codeFourName, codeFourValues, hasFilterCodeFive, codeFiveName, codeFiveValues, hasFilterCodeSix, codeSixName, codeSixValues, hasFilterCodeSeven, codeSevenName, codeSevenValues, hasFilterCodeEight, codeEightName, codeEightValues, hasFilterCodeNine, codeNineName, codeNineValues, hasFilterCodeTen, codeTenName, codeTenValues, order, sortCondition, ScheduleActivityQueriesSearchV2Mapper(mapper as SearchRowMapper, this) as (SqlCursor) -> T)

  /**
   * Adds LIMIT and OFFSET to the search. Both Int arguments are widened to Long for binding, and
   * that widening cannot overflow. With limit 20 and offset 40 it returns the 41st to 60th rows of
   * the filtered and ordered set. The total for the same filters comes from
   * paginationActivitiesTotalCountWithSearch, which takes the same filter arguments but no order,
   * limit or offset.
   */
  public fun <T : Any> selectAllActvitiesPaginatedWithSearch(
    scheduleUid: String,
    hasCriticalPathFilter: Long,
    hasMilestoneFilter: Long,
    hasSearchName: Long,
    searchName: String,
    hasAssigneeFilters: Long,
    activityAssigneeFilters: Collection<String>,
    hasDateRange: Long,
    dateFilterStart: AbsoluteDateTime?,
    dateFilterEnd: AbsoluteDateTime?,
    hasFilterCodeOne: Long,
    codeOneName: String,
    codeOneValues: Collection<String>,
    hasFilterCodeTwo: Long,
    codeTwoName: String,
    codeTwoValues: Collection<String>,
    hasFilterCodeThree: Long,
    codeThreeName: String,
    codeThreeValues: Collection<String>,
    hasFilterCodeFour: Long,
    codeFourName: String,
    codeFourValues: Collection<String>,
    hasFilterCodeFive: Long,
    codeFiveName: String,
    codeFiveValues: Collection<String>,
    hasFilterCodeSix: Long,
    codeSixName: String,
    codeSixValues: Collection<String>,
    hasFilterCodeSeven: Long,
    codeSevenName: String,
    codeSevenValues: Collection<String>,
    hasFilterCodeEight: Long,
    codeEightName: String,
    codeEightValues: Collection<String>,
    hasFilterCodeNine: Long,
    codeNineName: String,
    codeNineValues: Collection<String>,
    hasFilterCodeTen: Long,
    codeTenName: String,
    codeTenValues: Collection<String>,
    order: String,
    sortCondition: String,
    limit: Int,
    offset: Int,
    mapper: ScheduleActivityLogRowMapper<T>,
  ): Query<T> = SelectAllActvitiesPaginatedWithSearchQuery(scheduleUid, hasCriticalPathFilter, hasMilestoneFilter, hasSearchName, searchName, hasAssigneeFilters, activityAssigneeFilters, hasDateRange, dateFilterStart, dateFilterEnd, hasFilterCodeOne, codeOneName, codeOneValues, hasFilterCodeTwo, codeTwoName, codeTwoValues, hasFilterCodeThree, codeThreeName, codeThreeValues, hasFilterCodeFour, codeFourName, codeFourValues, hasFilterCodeFive, codeFiveName, codeFiveValues, hasFilterCodeSix, codeSixName, codeSixValues, hasFilterCodeSeven, codeSevenName, codeSevenValues, hasFilterCodeEight, codeEightName, codeEightValues, hasFilterCodeNine, codeNineName, codeNineValues, hasFilterCodeTen, codeTenName, codeTenValues, order, sortCondition, limit.toLong(), offset.toLong(), SelectAllActvitiesPaginatedWithSearchCursorMapper(mapper, this)::invoke)

  /**
   * Paginated form of selectAllActivitiesWithSearchV2. Its total comes from
   * paginationActivitiesTotalCountWithSearchV2 called with the same filter arguments, not from the
   * non-V2 count, because the two versions match activity codes against different tables.
   */
  public fun <T : Any> selectAllActvitiesPaginatedWithSearchV2(
    scheduleUid: String,
    hasCriticalPathFilter: Long,
    hasMilestoneFilter: Long,
    hasSearchName: Long,
    searchName: String,
    hasAssigneeFilters: Long,
    activityAssigneeFilters: Collection<String>,
    hasDateRange: Long,
    dateFilterStart: AbsoluteDateTime?,
    dateFilterEnd: AbsoluteDateTime?,
    hasFilterCodeOne: Long,
    codeOneName: String,
    codeOneValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeTwo: Long,
    codeTwoName: String,
    codeTwoValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeThree: Long,
    codeThreeName: String,
    codeThreeValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeFour: Long,
    codeFourName: String,
    codeFourValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeFive: Long,
    codeFiveName: String,
    codeFiveValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeSix: Long,
    codeSixName: String,
    codeSixValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeSeven: Long,
    codeSevenName: String,
    codeSevenValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeEight: Long,
    codeEightName: String,
    codeEightValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeNine: Long,
    codeNineName: String,
    codeNineValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeTen: Long,
    codeTenName: String,
    codeTenValues: Collection<ScheduleActivityCodeUid>,
    order: String,
    sortCondition: String,
    limit: Int,
    offset: Int,
    mapper: ScheduleActivityLogRowMapper<T>,
  ): Query<T> = SelectAllActvitiesPaginatedWithSearchV2Query(scheduleUid, hasCriticalPathFilter, hasMilestoneFilter, hasSearchName, searchName, hasAssigneeFilters, activityAssigneeFilters, hasDateRange, dateFilterStart, dateFilterEnd, hasFilterCodeOne, codeOneName, codeOneValues, hasFilterCodeTwo, codeTwoName, codeTwoValues, hasFilterCodeThree, codeThreeName, codeThreeValues, hasFilterCodeFour, codeFourName, codeFourValues, hasFilterCodeFive, codeFiveName, codeFiveValues, hasFilterCodeSix, codeSixName, codeSixValues, hasFilterCodeSeven, codeSevenName, codeSevenValues, hasFilterCodeEight, codeEightName, codeEightValues, hasFilterCodeNine, codeNineName, codeNineValues, hasFilterCodeTen, codeTenName, codeTenValues, order, sortCondition, limit.toLong(), offset.toLong(), SelectAllActvitiesPaginatedWithSearchV2CursorMapper(mapper, this)::invoke)

  /**
   * Counts the rows the paginated search would return without LIMIT and OFFSET, using the same
   * filter clauses. It has no ORDER BY, so it takes no order arguments. The page count follows
   * from it: 45 matches with a limit of 20 give 3 pages, the last holding 5 rows. COUNT(*) yields
   * one row even when nothing matches, so the !! on column 0 never meets a NULL and an empty
   * result reads as 0.
   */
  public fun paginationActivitiesTotalCountWithSearch(
    scheduleUid: String,
    hasCriticalPathFilter: Long,
    hasMilestoneFilter: Long,
    hasSearchName: Long,
    searchName: String,
    hasAssigneeFilters: Long,
    activityAssigneeFilters: Collection<String>,
    hasDateRange: Long,
    dateFilterFrom: AbsoluteDateTime?,
    dateFilterTo: AbsoluteDateTime?,
    hasFilterCodeOne: Long,
    codeOneName: String,
    codeOneValues: Collection<String>,
    hasFilterCodeTwo: Long,
    codeTwoName: String,
    codeTwoValues: Collection<String>,
    hasFilterCodeThree: Long,
    codeThreeName: String,
    codeThreeValues: Collection<String>,
    hasFilterCodeFour: Long,
    codeFourName: String,
    codeFourValues: Collection<String>,
    hasFilterCodeFive: Long,
    codeFiveName: String,
    codeFiveValues: Collection<String>,
    hasFilterCodeSix: Long,
    codeSixName: String,
    codeSixValues: Collection<String>,
    hasFilterCodeSeven: Long,
    codeSevenName: String,
    codeSevenValues: Collection<String>,
    hasFilterCodeEight: Long,
    codeEightName: String,
    codeEightValues: Collection<String>,
    hasFilterCodeNine: Long,
    codeNineName: String,
    codeNineValues: Collection<String>,
    hasFilterCodeTen: Long,
    codeTenName: String,
    codeTenValues: Collection<String>,
  ): Query<Long> = PaginationActivitiesTotalCountWithSearchQuery(scheduleUid, hasCriticalPathFilter, hasMilestoneFilter, hasSearchName, searchName, hasAssigneeFilters, activityAssigneeFilters, hasDateRange, dateFilterFrom, dateFilterTo, hasFilterCodeOne, codeOneName, codeOneValues, hasFilterCodeTwo, codeTwoName, codeTwoValues, hasFilterCodeThree, codeThreeName, codeThreeValues, hasFilterCodeFour, codeFourName, codeFourValues, hasFilterCodeFive, codeFiveName, codeFiveValues, hasFilterCodeSix, codeSixName, codeSixValues, hasFilterCodeSeven, codeSevenName, codeSevenValues, hasFilterCodeEight, codeEightName, codeEightValues, hasFilterCodeNine, codeNineName, codeNineValues, hasFilterCodeTen, codeTenName, codeTenValues) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts the same way as paginationActivitiesTotalCountWithSearch, but with the V2 code clauses
   * that reach ScheduleActivityCodesKeyValue through activityCodes. It belongs with the two V2
   * search methods, and its ten value collections hold ScheduleActivityCodeUid rather than String.
   */
  public fun paginationActivitiesTotalCountWithSearchV2(
    scheduleUid: String,
    hasCriticalPathFilter: Long,
    hasMilestoneFilter: Long,
    hasSearchName: Long,
    searchName: String,
    hasAssigneeFilters: Long,
    activityAssigneeFilters: Collection<String>,
    hasDateRange: Long,
    dateFilterFrom: AbsoluteDateTime?,
    dateFilterTo: AbsoluteDateTime?,
    hasFilterCodeOne: Long,
    codeOneName: String,
    codeOneValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeTwo: Long,
    codeTwoName: String,
    codeTwoValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeThree: Long,
    codeThreeName: String,
    codeThreeValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeFour: Long,
    codeFourName: String,
    codeFourValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeFive: Long,
    codeFiveName: String,
    codeFiveValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeSix: Long,
    codeSixName: String,
    codeSixValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeSeven: Long,
    codeSevenName: String,
    codeSevenValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeEight: Long,
    codeEightName: String,
    codeEightValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeNine: Long,
    codeNineName: String,
    codeNineValues: Collection<ScheduleActivityCodeUid>,
    hasFilterCodeTen: Long,
    codeTenName: String,
    codeTenValues: Collection<ScheduleActivityCodeUid>,
  ): Query<Long> = PaginationActivitiesTotalCountWithSearchV2Query(scheduleUid, hasCriticalPathFilter, hasMilestoneFilter, hasSearchName, searchName, hasAssigneeFilters, activityAssigneeFilters, hasDateRange, dateFilterFrom, dateFilterTo, hasFilterCodeOne, codeOneName, codeOneValues, hasFilterCodeTwo, codeTwoName, codeTwoValues, hasFilterCodeThree, codeThreeName, codeThreeValues, hasFilterCodeFour, codeFourName, codeFourValues, hasFilterCodeFive, codeFiveName, codeFiveValues, hasFilterCodeSix, codeSixName, codeSixValues, hasFilterCodeSeven, codeSevenName, codeSevenValues, hasFilterCodeEight, codeEightName, codeEightValues, hasFilterCodeNine, codeNineName, codeNineValues, hasFilterCodeTen, codeTenName, codeTenValues) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Writes all 27 columns of one activity in a single statement. INSERT OR REPLACE makes SQLite
   * delete any existing row that clashes with this one on a uniqueness constraint and then insert
   * this row, so the same call serves new and existing activities. Columns not set on the activity
   * are written as given, including nulls; values already stored are not merged in.
   */
  public fun upsert(activity: ScheduleActivity) {
    // The statement text is fixed, so it gets a non-null identifier and the driver can reuse its
    // prepared statement. The 27 passed as the parameter count must equal the number of ? in the
    // VALUES list. trimMargin strips the leading margin up to each | so that the SQL text contains
    // only the statement.
    driver.execute(1201683361, """
        |INSERT OR REPLACE INTO ScheduleActivity (uid, scheduleId, sequentialId, uniqueId, parentId, isWbs, wbsCode, type, name, isCriticalPath, completionPercentage, plannedStart, plannedFinish, actualStart, actualFinish, durationDays, actualDurationDays, remainingDurationDays, freeSlackDays, totalSlackDays, start, finish, wbsPath, fileActivityId, startDate, endDate, activityCodes) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 27) {
          // Binder indexes are zero-based and follow the column list exactly, so adding or moving
          // a column shifts every later index. The uid goes through uidAdapter so that it is
          // stored in the form the uid lookups and the delete method encode.
          bindString(0, ScheduleActivityAdapter.uidAdapter.encode(activity.uid))
          bindString(1, activity.scheduleId)
          // sequentialId is nullable and bound without an adapter, so a null is written as SQL
          // NULL.
          bindLong(2, activity.sequentialId)
          bindString(3, activity.uniqueId)
          bindString(4, activity.parentId)
          // isWbs is bound with bindBoolean. scheduleActivitiesCount tests isWbs = 0, so its
          // result depends on false being stored as 0.
          bindBoolean(5, activity.isWbs)
          bindString(6, activity.wbsCode)
          // type is stored as the string produced by typeAdapter. The search queries compare this
          // column with the literal 'MILESTONE', so the milestone filter matches only rows whose
          // encoded type is exactly that text.
          bindString(7, ScheduleActivityAdapter.typeAdapter.encode(activity.type))
          bindString(8, activity.name)
          // The search queries test isCriticalPath = 1, so the critical-path filter depends on
          // true being stored as 1 by bindBoolean.
          bindBoolean(9, activity.isCriticalPath)
          // completionPercentage is non-null, so its adapter is applied with no ?.let guard, and
          // the encoded value is bound as a double.
          bindDouble(10, ScheduleActivityAdapter.completionPercentageAdapter.encode(activity.completionPercentage))
          // Each nullable column uses ?.let, so a null skips the adapter and binds SQL NULL
          // instead of handing null to encode. The planned and actual dates are bound as
          // adapter-encoded strings.
          bindString(11, activity.plannedStart?.let { ScheduleActivityAdapter.plannedStartAdapter.encode(it) })
          bindString(12, activity.plannedFinish?.let { ScheduleActivityAdapter.plannedFinishAdapter.encode(it) })
          bindString(13, activity.actualStart?.let { ScheduleActivityAdapter.actualStartAdapter.encode(it) })
          bindString(14, activity.actualFinish?.let { ScheduleActivityAdapter.actualFinishAdapter.encode(it) })
          // The duration and slack values are bound as doubles after their adapters run, and a
          // null value stays NULL.
          bindDouble(15, activity.durationDays?.let { ScheduleActivityAdapter.durationDaysAdapter.encode(it) })
          bindDouble(16, activity.actualDurationDays?.let { ScheduleActivityAdapter.actualDurationDaysAdapter.encode(it) })
          bindDouble(17, activity.remainingDurationDays?.let { ScheduleActivityAdapter.remainingDurationDaysAdapter.encode(it) })
          bindDouble(18, activity.freeSlackDays?.let { ScheduleActivityAdapter.freeSlackDaysAdapter.encode(it) })
          bindDouble(19, activity.totalSlackDays?.let { ScheduleActivityAdapter.totalSlackDaysAdapter.encode(it) })
          // start and finish are the columns the date-range clause of the search and count queries
          // compares, so changing how startAdapter or finishAdapter encode values changes which
          // activities a date filter keeps.
          bindString(20, activity.start?.let { ScheduleActivityAdapter.startAdapter.encode(it) })
          bindString(21, activity.finish?.let { ScheduleActivityAdapter.finishAdapter.encode(it) })
          // wbsPath is a list, but it is stored as one string through wbsPathAdapter.
          bindString(22, activity.wbsPath?.let { ScheduleActivityAdapter.wbsPathAdapter.encode(it) })
          bindString(23, activity.fileActivityId)
          // startDate is the column the search queries sort on when start_date ordering is chosen,
          // so its encoding sets the sort order.
          bindString(24, activity.startDate?.let { ScheduleActivityAdapter.startDateAdapter.encode(it) })
          bindString(25, activity.endDate?.let { ScheduleActivityAdapter.endDateAdapter.encode(it) })
          // activityCodes is a list of code uids stored as one string. The V2 search and count
          // queries expand this column with json_each, so they can match only when the adapter
          // writes JSON whose element values equal uid values in ScheduleActivityCodesKeyValue.
          bindString(26, activity.activityCodes?.let { ScheduleActivityAdapter.activityCodesAdapter.encode(it) })
        }
    // notifyQueries tells the listeners of the tables named by UpsertTableEmitter that data
    // changed, so the live queries over those tables are told to re-run after the write. The
    // identifier matches the one given to the statement above.
    notifyQueries(1201683361, UpsertTableEmitter)
  }

  /**
   * Deletes each row whose uid is in the collection, encoding each uid with uidAdapter as upsert
   * does. Uids that match no row are ignored, and a uid listed twice is simply bound twice.
   */
  public fun delete(uid: Collection<ScheduleActivityUid>) {
    // createArguments builds one placeholder per uid, so the SQL text depends on the size of the
    // collection.
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the text varies with uid.size, so no single prepared
    // statement fits every call. The parameter count uid.size must match the number of
    // placeholders that createArguments produced.
    driver.execute(null, """DELETE FROM ScheduleActivity WHERE uid IN $uidIndexes""", uid.size) {
          // Binding follows the iteration order of the collection: index 0 fills the first ? of
          // the IN list, index 1 the second, and so on.
          uid.forEachIndexed { index, uid_ ->
              bindString(index, ScheduleActivityAdapter.uidAdapter.encode(uid_))
            }
        }
    // Emits only ScheduleActivity. Every query in this class listens to that table, so all of them
    // are told to re-run after a delete.
    notifyQueries(-1786011311) { emit ->
      emit("ScheduleActivity")
    }
  }

  /**
   * Empties the table for every schedule, not just one.
   */
  public fun deleteAll() {
    // Parameter count 0 and no binder, because the statement has no placeholders.
    driver.execute(-1052734560, """DELETE FROM ScheduleActivity""", 0)
    // Emits ScheduleActivity, so every query of this class, including all the search and count
    // queries, is told that its data changed.
    notifyQueries(-1052734560) { emit ->
      emit("ScheduleActivity")
    }
  }

  /**
   * Keeps the uid so that execute can bind it again each time the query runs, not only on the
   * first run.
   */
  private inner class WithUidQuery<out T : Any>(
    public val uid: ScheduleActivityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers under ScheduleActivity alone because the SQL reads only that table. notifyQueries
     * calls that emit this name reach the listener.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", listener = listener)
    }

    /**
     * Must name the same tables as addListener. Otherwise the listener would stay registered under
     * a table after it is removed.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", listener = listener)
    }

    /**
     * The mapper received here walks the cursor and is supplied by the base Query when it runs.
     * The row mapper passed to the constructor is applied inside it to each row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1541325787, """SELECT * FROM ScheduleActivity WHERE uid = ?""", mapper, 1) {
      // Encodes the uid exactly as upsert and delete do, so the lookup finds rows written through
      // this class.
      bindString(0, ScheduleActivityAdapter.uidAdapter.encode(uid))
    }

    /**
     * Label built from the file name and query name, returned when the query object is printed.
     */
    override fun toString(): String = "ScheduleActivity.sq:withUid"
  }

  /**
   * Keeps scheduleId and uniqueId for rebinding on every run. Both must match, so the same
   * uniqueId under another schedule is not returned.
   */
  private inner class WithUniqueIdQuery<out T : Any>(
    public val scheduleId: String,
    public val uniqueId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", listener = listener)
    }

    /**
     * Two placeholders, bound in the order they appear: scheduleId fills index 0 and uniqueId
     * fills index 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1624003447, """SELECT * FROM ScheduleActivity WHERE scheduleId = ? AND uniqueId = ?""", mapper, 2) {
      bindString(0, scheduleId)
      bindString(1, uniqueId)
    }

    override fun toString(): String = "ScheduleActivity.sq:withUniqueId"
  }

  /**
   * Typed over Any and cast to Query<T> by withScheduleUid. Its binder is given this query
   * instance, which holds the scheduleId to bind.
   */
  inner class WithScheduleUidQuery(
    public val scheduleId: String,
    mapper: (SqlCursor) -> Any,
  ) : Query<Any>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", listener = listener)
    }

    /**
     * Selects every column in table order. That is the layout ScheduleActivityRowMapper and the
     * cursor mapper built in withScheduleUid expect, so adding a column to the table shifts what
     * SELECT * returns.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-600347331, """SELECT * FROM ScheduleActivity WHERE scheduleId = ?""", mapper, 1,
        WithScheduleUidExecuteBinder(this))

    override fun toString(): String = "ScheduleActivity.sq:withScheduleUid"
  }

  /**
   * Keeps the uniqueIds as values. Their count decides the SQL text each time execute runs.
   */
  inner class ActivitiesNamesByActivitiesUidsQuery(
    public val scheduleId: String,
    public val values: Collection<String>,
    mapper: (SqlCursor) -> ActivitiesNamesByActivitiesUids,
  ) : Query<ActivitiesNamesByActivitiesUids>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", listener = listener)
    }

    /**
     * The placeholder list is rebuilt on every run from values.size, so the query stays correct
     * even if the collection changes size between runs. The bound order is scheduleId first and
     * then one value per id: for ids a and b that is scheduleId, a, b, which makes 1 + 2 = 3
     * values.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val valuesIndexes = createArguments(count = values.size)
      // The identifier is null because the text depends on the size of the list.
      return driver.executeQuery(null, """SELECT name FROM ScheduleActivity WHERE scheduleId = ? AND uniqueId IN $valuesIndexes""",
          mapper, 1 + values.size, ActivitiesNamesByActivitiesUidsExecuteLambda(this))
    }

    override fun toString(): String = "ScheduleActivity.sq:activitiesNamesByActivitiesUids"
  }

  /**
   * Typed over Any and cast by activitiesNamesByScheduleUid. It selects uniqueId first and name
   * second, the positions that method's mapper reads.
   */
  inner class ActivitiesNamesByScheduleUidQuery(
    public val scheduleId: String,
    mapper: (SqlCursor) -> Any,
  ) : Query<Any>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", listener = listener)
    }

    /**
     * One placeholder, scheduleId; the binder is given this query instance to bind from.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1993412250, """SELECT uniqueId, name FROM ScheduleActivity WHERE scheduleId = ?""", mapper, 1,
        ActivitiesNamesByScheduleUidExecuteLambda(this))

    override fun toString(): String = "ScheduleActivity.sq:activitiesNamesByScheduleUid"
  }

  /**
   * Takes a generic result type so scheduleActivitiesCount can hand it a mapper that reads the
   * count as Long.
   */
  inner class ScheduleActivitiesCountQuery<out T : Any>(
    public val scheduleId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", listener = listener)
    }

    /**
     * isWbs = 0 leaves out the WBS rows. For an unknown schedule, COUNT(*) still returns a single
     * row holding 0, so the mapper's !! holds.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1123874416, """SELECT COUNT(*) FROM ScheduleActivity WHERE scheduleId = ? AND isWbs = 0""", mapper, 1,
        ScheduleActivitiesCountQueryExecute1(this))

    override fun toString(): String = "ScheduleActivity.sq:scheduleActivitiesCount"
  }

  /**
   * Counts every activity of the schedule, WBS rows included.
   */
  inner class PaginationTotalCountQuery<out T : Any>(
    public val scheduleId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only to ScheduleActivity, the one table its count reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", listener = listener)
    }

    /**
     * Unlike scheduleActivitiesCount there is no isWbs condition. For a schedule with 10
     * activities, 2 of them WBS rows, this query gives 10 where that method gives 8.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1650232961, """SELECT COUNT(*) FROM ScheduleActivity WHERE scheduleId = ?""", mapper, 1,
        PaginationTotalCountQueryExecute1(this))

    override fun toString(): String = "ScheduleActivity.sq:paginationTotalCount"
  }

  /**
   * Holds the scheduleId and uniqueId of one activity for the log-model query, rebound on each
   * run.
   */
  inner class SelectActivityLogModelWithUidQuery<out T : Any>(
    public val scheduleId: String,
    public val uniqueId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", listener = listener)
    }

    /**
     * The 16 selected names match the ScheduleActivityLogRowMapper parameters one for one, uid
     * first and type last. Reordering this list without changing that typealias would hand values
     * to the wrong parameters.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(372166043, """
    |SELECT uid, name, start, finish, isCriticalPath, completionPercentage, sequentialId, plannedStart, plannedFinish, actualStart, actualFinish, wbsPath, uniqueId, startDate, endDate, type
    |FROM ScheduleActivity
    |WHERE scheduleId = ? AND uniqueId = ?
    """.trimMargin(), mapper, 2, SelectActivityLogModelWithUidQueryExecute1(this))

    override fun toString(): String = "ScheduleActivity.sq:selectActivityLogModelWithUid"
  }

  /**
   * Keeps the uniqueIds as values; the IN list is sized from them on each run.
   */
  inner class SelectWithUniqueIdQuery(
    public val scheduleId: String,
    public val values: Collection<String>,
    mapper: (SqlCursor) -> Any,
  ) : Query<Any>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", listener = listener)
    }

    /**
     * The total value count is 1 + values.size, with scheduleId bound before the ids. The
     * identifier is null because the IN list, and so the text, changes with the number of ids.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val valuesIndexes = createArguments(count = values.size)
      return driver.executeQuery(null, """
      |SELECT uid, name, start, finish, isCriticalPath, completionPercentage, sequentialId, plannedStart, plannedFinish, actualStart, actualFinish, wbsPath, uniqueId, startDate, endDate, type
      |FROM ScheduleActivity
      |WHERE scheduleId = ? AND uniqueId IN $valuesIndexes
      """.trimMargin(), mapper, 1 + values.size, SelectWithUniqueIdExecuteBinder(this))
    }

    override fun toString(): String = "ScheduleActivity.sq:selectWithUniqueId"
  }

  /**
   * The fields are named after the SQL they feed, not after the public method's parameters. The
   * ten code-filter flags run from activityCodeFilterEnabled to activityCodeFilterEnabled9, and
   * order and sortCondition arrive as orderDirection and orderColumn. The binder is given both
   * this query and the enclosing ScheduleActivityQueries, so it can reach the fields and the
   * adapters.
   */
  inner class SelectAllActivitiesWithSearchQuery<out T : Any>(
    public val scheduleId: String,
    public val isCritical: Long,
    public val isMilestone: Long,
    public val searchQueryEnabled: Long,
    public val searchQuery: String,
    public val activityAssigneeFilterEnabled: Long,
    public val assigneeNames: Collection<String>,
    public val dateFilterEnabled: Long,
    public val dateFrom: AbsoluteDateTime?,
    public val dateTo: AbsoluteDateTime?,
    public val activityCodeFilterEnabled: Long,
    public val codeName: String,
    public val valueList: Collection<String>,
    public val activityCodeFilterEnabled1: Long,
    public val codeName1: String,
    public val valueList1: Collection<String>,
    public val activityCodeFilterEnabled2: Long,
    public val codeName2: String,
    public val valueList2: Collection<String>,
    public val activityCodeFilterEnabled3: Long,
    public val codeName3: String,
    public val valueList3: Collection<String>,
    public val activityCodeFilterEnabled4: Long,
    public val codeName4: String,
    public val valueList4: Collection<String>,
    public val activityCodeFilterEnabled5: Long,
    public val codeName5: String,
    public val valueList5: Collection<String>,
    public val activityCodeFilterEnabled6: Long,
    public val codeName6: String,
    public val valueList6: Collection<String>,
    public val activityCodeFilterEnabled7: Long,
    public val codeName7: String,
    public val valueList7: Collection<String>,
    public val activityCodeFilterEnabled8: Long,
    public val codeName8: String,
    public val valueList8: Collection<String>,
    public val activityCodeFilterEnabled9: Long,
    public val codeName9: String,
    public val valueList9: Collection<String>,
    public val orderDirection: String,
    public val orderColumn: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Also listens to ScheduleActivityAssignee and ScheduleActivityCode, the tables its subqueries
    // read, so changes to assignees or codes notify it as well as changes to activities.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCode", listener = listener)
    }

    // Removes the listener from the same three tables that addListener registered it under.
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCode", listener = listener)
    }

    // In the name clause the search text is wrapped in % on both sides, so it matches anywhere
    // inside name. Backslash is the escape character, so a caller who wants a literal % or _ must
    // put \ before it. With the flag on and an empty text, the pattern %% matches every non-null
    // name, and rows with a NULL name never match.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The assignee clause keeps an activity that has at least one ScheduleActivityAssignee row
      // whose name is in the list. Names in the list are alternatives, so with two names either
      // assignee is enough.
      val assigneeNamesIndexes = createArguments(count = assigneeNames.size)
      // Each code clause keeps an activity that has a ScheduleActivityCode row with the given code
      // name and a valueString in its list. Values within one list are alternatives, while
      // different enabled code clauses must all hold.
      val valueListIndexes = createArguments(count = valueList.size)
      val valueList1Indexes = createArguments(count = valueList1.size)
      val valueList2Indexes = createArguments(count = valueList2.size)
      val valueList3Indexes = createArguments(count = valueList3.size)
      val valueList4Indexes = createArguments(count = valueList4.size)
      val valueList5Indexes = createArguments(count = valueList5.size)
      val valueList6Indexes = createArguments(count = valueList6.size)
      val valueList7Indexes = createArguments(count = valueList7.size)
      val valueList8Indexes = createArguments(count = valueList8.size)
      val valueList9Indexes = createArguments(count = valueList9.size)
      // The fixed count is 37: scheduleId 1, the critical and milestone flags 2, the search flag
      // and text 2, the assignee flag 1, the date flag and six dates 7, the ten code flags and
      // names 20, and four ORDER BY values. With two assignees and three values in the first code
      // list, 37 + 2 + 3 = 42 values are bound. Adding or removing a ? here means changing this
      // number and the binder together.
      return driver.executeQuery(null, """
    |SELECT uid, name, start, finish, isCriticalPath, completionPercentage, sequentialId, plannedStart, plannedFinish, actualStart, actualFinish, wbsPath, uniqueId, startDate, endDate, type
    |FROM ScheduleActivity
    |WHERE scheduleId = ?
    |  AND (? = 0 OR isCriticalPath = 1)
    |  AND (? = 0 OR type = 'MILESTONE')
    |  AND (? = 0 OR name LIKE '%' || ? || '%' ESCAPE '\')
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityAssignee WHERE name IN $assigneeNamesIndexes))
    |  AND (? = 0 OR start BETWEEN ? AND ? OR ? BETWEEN start AND finish OR finish BETWEEN ? AND ? OR ? BETWEEN start AND finish)
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueListIndexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList1Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList2Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList3Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList4Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList5Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList6Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList7Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList8Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList9Indexes))
    |ORDER BY
    |  CASE WHEN ? = 'ASC' AND ? = 'start_date' THEN startDate END ASC,
    |  CASE WHEN ? = 'DESC' AND ? = 'start_date' THEN startDate END DESC
    """.trimMargin(), mapper, 37 + assigneeNames.size + valueList.size + valueList1.size + valueList2.size + valueList3.size + valueList4.size + valueList5.size + valueList6.size + valueList7.size + valueList8.size + valueList9.size, SelectAllActivitiesWithSearchBinder(this, this@ScheduleActivityQueries))
    }

    // Label returned when the query object is printed.
    override fun toString(): String = "ScheduleActivity.sq:selectAllActivitiesWithSearch"
  }

  /**
   * Same fields as SelectAllActivitiesWithSearchQuery, except that the ten value lists hold
   * ScheduleActivityCodeUid. They are compared with kv.uid rather than with valueString.
   */
  inner class SelectAllActivitiesWithSearchV2Query<out T : Any>(
    public val scheduleId: String,
    public val isCritical: Long,
    public val isMilestone: Long,
    public val searchQueryEnabled: Long,
    public val searchQuery: String,
    public val activityAssigneeFilterEnabled: Long,
    public val assigneeNames: Collection<String>,
    public val dateFilterEnabled: Long,
    public val dateFrom: AbsoluteDateTime?,
    public val dateTo: AbsoluteDateTime?,
    public val activityCodeFilterEnabled: Long,
    public val codeName: String,
    public val valueList: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled1: Long,
    public val codeName1: String,
    public val valueList1: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled2: Long,
    public val codeName2: String,
    public val valueList2: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled3: Long,
    public val codeName3: String,
    public val valueList3: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled4: Long,
    public val codeName4: String,
    public val valueList4: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled5: Long,
    public val codeName5: String,
    public val valueList5: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled6: Long,
    public val codeName6: String,
    public val valueList6: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled7: Long,
    public val codeName7: String,
    public val valueList7: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled8: Long,
    public val codeName8: String,
    public val valueList8: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled9: Long,
    public val codeName9: String,
    public val valueList9: Collection<ScheduleActivityCodeUid>,
    public val orderDirection: String,
    public val orderColumn: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Listens to ScheduleActivityCodesKeyValue instead of ScheduleActivityCode because the V2 code
    // clauses join that table. The activityCodes column itself lives in ScheduleActivity, which is
    // also watched.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCodesKeyValue", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCodesKeyValue", listener = listener)
    }

    // The date clause keeps an activity when its start lies between the two filter dates, when a
    // filter date falls within its start and finish, or when its finish lies between the filter
    // dates. BETWEEN includes both ends. With days standing in for dates, a filter from 10 to 20
    // keeps an activity running from 5 to 12, because 10 lies between 5 and 12. Any comparison
    // with a NULL start or finish is not true, so such rows pass only through branches that do not
    // use the missing value.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val assigneeNamesIndexes = createArguments(count = assigneeNames.size)
      // The V2 code clauses expand the activity's own activityCodes value with json_each and join
      // each element to ScheduleActivityCodesKeyValue by uid. An activity is kept when some joined
      // entry has the requested key and a uid in the list. A NULL activityCodes yields no
      // elements, so any enabled code clause leaves out that activity.
      val valueListIndexes = createArguments(count = valueList.size)
      val valueList1Indexes = createArguments(count = valueList1.size)
      val valueList2Indexes = createArguments(count = valueList2.size)
      val valueList3Indexes = createArguments(count = valueList3.size)
      val valueList4Indexes = createArguments(count = valueList4.size)
      val valueList5Indexes = createArguments(count = valueList5.size)
      val valueList6Indexes = createArguments(count = valueList6.size)
      val valueList7Indexes = createArguments(count = valueList7.size)
      val valueList8Indexes = createArguments(count = valueList8.size)
      val valueList9Indexes = createArguments(count = valueList9.size)
      // The first code clause holds an extra ? = 1 test, so it takes three values and the fixed
      // count is 38, one more than the non-V2 search. That clause is active when its first value
      // is non-zero, and then it can pass only if its second value equals 1; otherwise no row
      // passes it. With one assignee and two values in each of the first two lists, 38 + 1 + 2 + 2
      // = 43 values are bound.
      return driver.executeQuery(null, """
    |SELECT uid, name, start, finish, isCriticalPath, completionPercentage, sequentialId, plannedStart, plannedFinish, actualStart, actualFinish, wbsPath, uniqueId, startDate, endDate, type
    |FROM ScheduleActivity
    |WHERE scheduleId = ?
    |  AND (? = 0 OR isCriticalPath = 1)
    |  AND (? = 0 OR type = 'MILESTONE')
    |  AND (? = 0 OR name LIKE '%' || ? || '%' ESCAPE '\')
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityAssignee WHERE name IN $assigneeNamesIndexes))
    |  AND (? = 0 OR start BETWEEN ? AND ? OR ? BETWEEN start AND finish OR finish BETWEEN ? AND ? OR ? BETWEEN start AND finish)
    |  AND (? = 0 OR (? = 1 AND EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueListIndexes)))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList1Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList2Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList3Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList4Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList5Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList6Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList7Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList8Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList9Indexes))
    |ORDER BY
    |  CASE WHEN ? = 'ASC' AND ? = 'start_date' THEN startDate END ASC,
    |  CASE WHEN ? = 'DESC' AND ? = 'start_date' THEN startDate END DESC
    """.trimMargin(), mapper, 38 + assigneeNames.size + valueList.size + valueList1.size + valueList2.size + valueList3.size + valueList4.size + valueList5.size + valueList6.size + valueList7.size + valueList8.size + valueList9.size, SelectAllActivitiesWithSearchV2ExecuteBinder(this, this@ScheduleActivityQueries))
    }

    // Label returned when the query object is printed.
    override fun toString(): String = "ScheduleActivity.sq:selectAllActivitiesWithSearchV2"
  }

  /**
   * Same fields as SelectAllActivitiesWithSearchQuery, plus limit and offset, already widened to
   * Long by the public method.
   */
  inner class SelectAllActvitiesPaginatedWithSearchQuery<out T : Any>(
    public val scheduleId: String,
    public val isCritical: Long,
    public val isMilestone: Long,
    public val searchQueryEnabled: Long,
    public val searchQuery: String,
    public val activityAssigneeFilterEnabled: Long,
    public val assigneeNames: Collection<String>,
    public val dateFilterEnabled: Long,
    public val dateFrom: AbsoluteDateTime?,
    public val dateTo: AbsoluteDateTime?,
    public val activityCodeFilterEnabled: Long,
    public val codeName: String,
    public val valueList: Collection<String>,
    public val activityCodeFilterEnabled1: Long,
    public val codeName1: String,
    public val valueList1: Collection<String>,
    public val activityCodeFilterEnabled2: Long,
    public val codeName2: String,
    public val valueList2: Collection<String>,
    public val activityCodeFilterEnabled3: Long,
    public val codeName3: String,
    public val valueList3: Collection<String>,
    public val activityCodeFilterEnabled4: Long,
    public val codeName4: String,
    public val valueList4: Collection<String>,
    public val activityCodeFilterEnabled5: Long,
    public val codeName5: String,
    public val valueList5: Collection<String>,
    public val activityCodeFilterEnabled6: Long,
    public val codeName6: String,
    public val valueList6: Collection<String>,
    public val activityCodeFilterEnabled7: Long,
    public val codeName7: String,
    public val valueList7: Collection<String>,
    public val activityCodeFilterEnabled8: Long,
    public val codeName8: String,
    public val valueList8: Collection<String>,
    public val activityCodeFilterEnabled9: Long,
    public val codeName9: String,
    public val valueList9: Collection<String>,
    public val orderDirection: String,
    public val orderColumn: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Watches the same three tables as the unpaginated search, so a change to activities,
    // assignees or codes notifies every page query.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCode", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCode", listener = listener)
    }

    // ORDER BY has two CASE keys. With direction 'ASC' and column 'start_date' the first key
    // yields startDate and sorts ascending, and with 'DESC' the second does. Any other pair makes
    // both keys NULL, so no order is imposed and which rows land on a page is up to SQLite. The
    // strings must match exactly, because = on text is case-sensitive by default. SQLite sorts a
    // NULL startDate first when ascending and last when descending.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val assigneeNamesIndexes = createArguments(count = assigneeNames.size)
      val valueListIndexes = createArguments(count = valueList.size)
      val valueList1Indexes = createArguments(count = valueList1.size)
      val valueList2Indexes = createArguments(count = valueList2.size)
      val valueList3Indexes = createArguments(count = valueList3.size)
      val valueList4Indexes = createArguments(count = valueList4.size)
      val valueList5Indexes = createArguments(count = valueList5.size)
      val valueList6Indexes = createArguments(count = valueList6.size)
      val valueList7Indexes = createArguments(count = valueList7.size)
      val valueList8Indexes = createArguments(count = valueList8.size)
      val valueList9Indexes = createArguments(count = valueList9.size)
      // The fixed count is 39, the 37 of the unpaginated search plus LIMIT and OFFSET, bound last.
      // In SQLite a negative limit removes the upper bound, and an offset beyond the filtered
      // total returns an empty page.
      return driver.executeQuery(null, """
    |SELECT uid, name, start, finish, isCriticalPath, completionPercentage, sequentialId, plannedStart, plannedFinish, actualStart, actualFinish, wbsPath, uniqueId, startDate, endDate, type
    |FROM ScheduleActivity
    |WHERE scheduleId = ?
    |  AND (? = 0 OR isCriticalPath = 1)
    |  AND (? = 0 OR type = 'MILESTONE')
    |  AND (? = 0 OR name LIKE '%' || ? || '%' ESCAPE '\')
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityAssignee WHERE name IN $assigneeNamesIndexes))
    |  AND (? = 0 OR start BETWEEN ? AND ? OR ? BETWEEN start AND finish OR finish BETWEEN ? AND ? OR ? BETWEEN start AND finish)
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueListIndexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList1Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList2Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList3Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList4Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList5Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList6Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList7Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList8Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList9Indexes))
    |ORDER BY
    |  CASE WHEN ? = 'ASC' AND ? = 'start_date' THEN startDate END ASC,
    |  CASE WHEN ? = 'DESC' AND ? = 'start_date' THEN startDate END DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 39 + assigneeNames.size + valueList.size + valueList1.size + valueList2.size + valueList3.size + valueList4.size + valueList5.size + valueList6.size + valueList7.size + valueList8.size + valueList9.size, SelectAllActvitiesPaginatedWithSearchBinder(this, this@ScheduleActivityQueries))
    }

    // Label returned when the query object is printed.
    override fun toString(): String = "ScheduleActivity.sq:selectAllActvitiesPaginatedWithSearch"
  }

  /**
   * Same fields as SelectAllActivitiesWithSearchV2Query, plus limit and offset. Its code filters
   * read activityCodes through ScheduleActivityCodesKeyValue.
   */
  inner class SelectAllActvitiesPaginatedWithSearchV2Query<out T : Any>(
    public val scheduleId: String,
    public val isCritical: Long,
    public val isMilestone: Long,
    public val searchQueryEnabled: Long,
    public val searchQuery: String,
    public val activityAssigneeFilterEnabled: Long,
    public val assigneeNames: Collection<String>,
    public val dateFilterEnabled: Long,
    public val dateFrom: AbsoluteDateTime?,
    public val dateTo: AbsoluteDateTime?,
    public val activityCodeFilterEnabled: Long,
    public val codeName: String,
    public val valueList: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled1: Long,
    public val codeName1: String,
    public val valueList1: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled2: Long,
    public val codeName2: String,
    public val valueList2: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled3: Long,
    public val codeName3: String,
    public val valueList3: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled4: Long,
    public val codeName4: String,
    public val valueList4: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled5: Long,
    public val codeName5: String,
    public val valueList5: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled6: Long,
    public val codeName6: String,
    public val valueList6: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled7: Long,
    public val codeName7: String,
    public val valueList7: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled8: Long,
    public val codeName8: String,
    public val valueList8: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled9: Long,
    public val codeName9: String,
    public val valueList9: Collection<ScheduleActivityCodeUid>,
    public val orderDirection: String,
    public val orderColumn: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Watches ScheduleActivityCodesKeyValue, so its pages are told to re-run when key-value
    // entries change, not only when activities change.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCodesKeyValue", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCodesKeyValue", listener = listener)
    }

    // Each of the eleven collections is turned into its own placeholder list on every run, so the
    // SQL text and the bound value count both follow the current sizes of the lists.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val assigneeNamesIndexes = createArguments(count = assigneeNames.size)
      val valueListIndexes = createArguments(count = valueList.size)
      val valueList1Indexes = createArguments(count = valueList1.size)
      val valueList2Indexes = createArguments(count = valueList2.size)
      val valueList3Indexes = createArguments(count = valueList3.size)
      val valueList4Indexes = createArguments(count = valueList4.size)
      val valueList5Indexes = createArguments(count = valueList5.size)
      val valueList6Indexes = createArguments(count = valueList6.size)
      val valueList7Indexes = createArguments(count = valueList7.size)
      val valueList8Indexes = createArguments(count = valueList8.size)
      val valueList9Indexes = createArguments(count = valueList9.size)
      // The fixed count is 40: the 38 of the V2 search plus LIMIT and OFFSET. With no assignees
      // and four values in one code list, 40 + 4 = 44 values are bound.
      return driver.executeQuery(null, """
    |SELECT uid, name, start, finish, isCriticalPath, completionPercentage, sequentialId, plannedStart, plannedFinish, actualStart, actualFinish, wbsPath, uniqueId, startDate, endDate, type
    |FROM ScheduleActivity
    |WHERE scheduleId = ?
    |  AND (? = 0 OR isCriticalPath = 1)
    |  AND (? = 0 OR type = 'MILESTONE')
    |  AND (? = 0 OR name LIKE '%' || ? || '%' ESCAPE '\')
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityAssignee WHERE name IN $assigneeNamesIndexes))
    |  AND (? = 0 OR start BETWEEN ? AND ? OR ? BETWEEN start AND finish OR finish BETWEEN ? AND ? OR ? BETWEEN start AND finish)
    |  AND (? = 0 OR (? = 1 AND EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueListIndexes)))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList1Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList2Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList3Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList4Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList5Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList6Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList7Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList8Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList9Indexes))
    |ORDER BY
    |  CASE WHEN ? = 'ASC' AND ? = 'start_date' THEN startDate END ASC,
    |  CASE WHEN ? = 'DESC' AND ? = 'start_date' THEN startDate END DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 40 + assigneeNames.size + valueList.size + valueList1.size + valueList2.size + valueList3.size + valueList4.size + valueList5.size + valueList6.size + valueList7.size + valueList8.size + valueList9.size, SelectAllActvitiesPaginatedWithSearchV2ExecuteBinder(this, this@ScheduleActivityQueries))
    }

    // Label returned when the query object is printed.
    override fun toString(): String = "ScheduleActivity.sq:selectAllActvitiesPaginatedWithSearchV2"
  }

  /**
   * Same filter fields as the search query, but with no order, limit or offset, because a count
   * needs none of them.
   */
  inner class PaginationActivitiesTotalCountWithSearchQuery<out T : Any>(
    public val scheduleId: String,
    public val isCritical: Long,
    public val isMilestone: Long,
    public val searchQueryEnabled: Long,
    public val searchQuery: String,
    public val activityAssigneeFilterEnabled: Long,
    public val assigneeNames: Collection<String>,
    public val dateFilterEnabled: Long,
    public val dateFrom: AbsoluteDateTime?,
    public val dateTo: AbsoluteDateTime?,
    public val activityCodeFilterEnabled: Long,
    public val codeName: String,
    public val valueList: Collection<String>,
    public val activityCodeFilterEnabled1: Long,
    public val codeName1: String,
    public val valueList1: Collection<String>,
    public val activityCodeFilterEnabled2: Long,
    public val codeName2: String,
    public val valueList2: Collection<String>,
    public val activityCodeFilterEnabled3: Long,
    public val codeName3: String,
    public val valueList3: Collection<String>,
    public val activityCodeFilterEnabled4: Long,
    public val codeName4: String,
    public val valueList4: Collection<String>,
    public val activityCodeFilterEnabled5: Long,
    public val codeName5: String,
    public val valueList5: Collection<String>,
    public val activityCodeFilterEnabled6: Long,
    public val codeName6: String,
    public val valueList6: Collection<String>,
    public val activityCodeFilterEnabled7: Long,
    public val codeName7: String,
    public val valueList7: Collection<String>,
    public val activityCodeFilterEnabled8: Long,
    public val codeName8: String,
    public val valueList8: Collection<String>,
    public val activityCodeFilterEnabled9: Long,
    public val codeName9: String,
    public val valueList9: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Listens to the same three tables as the non-V2 search queries, so the total is told to
    // re-run on the same changes as the pages it describes.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCode", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCode", listener = listener)
    }

    // The filter clauses are those of the non-V2 search, so the count equals the number of rows
    // that search returns for the same arguments, whatever the paging.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val assigneeNamesIndexes = createArguments(count = assigneeNames.size)
      val valueListIndexes = createArguments(count = valueList.size)
      val valueList1Indexes = createArguments(count = valueList1.size)
      val valueList2Indexes = createArguments(count = valueList2.size)
      val valueList3Indexes = createArguments(count = valueList3.size)
      val valueList4Indexes = createArguments(count = valueList4.size)
      val valueList5Indexes = createArguments(count = valueList5.size)
      val valueList6Indexes = createArguments(count = valueList6.size)
      val valueList7Indexes = createArguments(count = valueList7.size)
      val valueList8Indexes = createArguments(count = valueList8.size)
      val valueList9Indexes = createArguments(count = valueList9.size)
      // The fixed count is 33: the 37 of the search minus the four ORDER BY values. For three
      // assignee names and two values in the third code list, 33 + 3 + 2 = 38 values are bound.
      return driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM ScheduleActivity
    |WHERE scheduleId = ?
    |  AND (? = 0 OR isCriticalPath = 1)
    |  AND (? = 0 OR type = 'MILESTONE')
    |  AND (? = 0 OR name LIKE '%' || ? || '%' ESCAPE '\')
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityAssignee WHERE name IN $assigneeNamesIndexes))
    |  AND (? = 0 OR start BETWEEN ? AND ? OR ? BETWEEN start AND finish OR finish BETWEEN ? AND ? OR ? BETWEEN start AND finish)
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueListIndexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList1Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList2Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList3Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList4Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList5Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList6Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList7Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList8Indexes))
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityCode WHERE name = ? AND valueString IN $valueList9Indexes))
    """.trimMargin(), mapper, 33 + assigneeNames.size + valueList.size + valueList1.size + valueList2.size + valueList3.size + valueList4.size + valueList5.size + valueList6.size + valueList7.size + valueList8.size + valueList9.size, PaginationActivitiesTotalCountWithSearchExecuteLambda(this, this@ScheduleActivityQueries))
    }

    // Label returned when the query object is printed.
    override fun toString(): String = "ScheduleActivity.sq:paginationActivitiesTotalCountWithSearch"
  }

  /**
   * Same filter fields as the V2 search queries, with ScheduleActivityCodeUid value lists and no
   * order or paging fields.
   */
  inner class PaginationActivitiesTotalCountWithSearchV2Query<out T : Any>(
    public val scheduleId: String,
    public val isCritical: Long,
    public val isMilestone: Long,
    public val searchQueryEnabled: Long,
    public val searchQuery: String,
    public val activityAssigneeFilterEnabled: Long,
    public val assigneeNames: Collection<String>,
    public val dateFilterEnabled: Long,
    public val dateFrom: AbsoluteDateTime?,
    public val dateTo: AbsoluteDateTime?,
    public val activityCodeFilterEnabled: Long,
    public val codeName: String,
    public val valueList: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled1: Long,
    public val codeName1: String,
    public val valueList1: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled2: Long,
    public val codeName2: String,
    public val valueList2: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled3: Long,
    public val codeName3: String,
    public val valueList3: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled4: Long,
    public val codeName4: String,
    public val valueList4: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled5: Long,
    public val codeName5: String,
    public val valueList5: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled6: Long,
    public val codeName6: String,
    public val valueList6: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled7: Long,
    public val codeName7: String,
    public val valueList7: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled8: Long,
    public val codeName8: String,
    public val valueList8: Collection<ScheduleActivityCodeUid>,
    public val activityCodeFilterEnabled9: Long,
    public val codeName9: String,
    public val valueList9: Collection<ScheduleActivityCodeUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Watches ScheduleActivityCodesKeyValue like the V2 search queries, so the total and the pages
    // are told about the same changes.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCodesKeyValue", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivity", "ScheduleActivityAssignee", "ScheduleActivityCodesKeyValue", listener = listener)
    }

    // The code clauses here are the V2 ones, so the count depends on the activityCodes text of
    // each row and on the key-value table, not on ScheduleActivityCode.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val assigneeNamesIndexes = createArguments(count = assigneeNames.size)
      val valueListIndexes = createArguments(count = valueList.size)
      val valueList1Indexes = createArguments(count = valueList1.size)
      val valueList2Indexes = createArguments(count = valueList2.size)
      val valueList3Indexes = createArguments(count = valueList3.size)
      val valueList4Indexes = createArguments(count = valueList4.size)
      val valueList5Indexes = createArguments(count = valueList5.size)
      val valueList6Indexes = createArguments(count = valueList6.size)
      val valueList7Indexes = createArguments(count = valueList7.size)
      val valueList8Indexes = createArguments(count = valueList8.size)
      val valueList9Indexes = createArguments(count = valueList9.size)
      // The fixed count is 34: the 33 of the non-V2 count plus the extra ? = 1 value of the first
      // code clause. With two assignees and no code values, 34 + 2 = 36 values are bound.
      return driver.executeQuery(null, """
    |SELECT COUNT(*)
    |FROM ScheduleActivity
    |WHERE scheduleId = ?
    |  AND (? = 0 OR isCriticalPath = 1)
    |  AND (? = 0 OR type = 'MILESTONE')
    |  AND (? = 0 OR name LIKE '%' || ? || '%' ESCAPE '\')
    |  AND (? = 0 OR uid IN (SELECT activityId FROM ScheduleActivityAssignee WHERE name IN $assigneeNamesIndexes))
    |  AND (? = 0 OR start BETWEEN ? AND ? OR ? BETWEEN start AND finish OR finish BETWEEN ? AND ? OR ? BETWEEN start AND finish)
    |  AND (? = 0 OR (? = 1 AND EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueListIndexes)))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList1Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList2Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList3Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList4Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList5Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList6Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList7Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList8Indexes))
    |  AND (? = 0 OR EXISTS (SELECT 1 FROM json_each(ScheduleActivity.activityCodes) AS code JOIN ScheduleActivityCodesKeyValue AS kv ON kv.uid = code.value WHERE kv.key = ? AND kv.uid IN $valueList9Indexes))
    """.trimMargin(), mapper, 34 + assigneeNames.size + valueList.size + valueList1.size + valueList2.size + valueList3.size + valueList4.size + valueList5.size + valueList6.size + valueList7.size + valueList8.size + valueList9.size, PaginationActivitiesTotalCountWithSearchV2QueryExecute1(this, this@ScheduleActivityQueries))
    }

    // Label returned when the query object is printed.
    override fun toString(): String = "ScheduleActivity.sq:paginationActivitiesTotalCountWithSearchV2"
  }
}
