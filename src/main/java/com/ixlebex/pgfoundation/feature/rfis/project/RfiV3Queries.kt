/*
 * Reads and writes request-for-information rows in the RfiV3 table and its related tables through
 * a SQLDelight SqlDriver on SQLite. Each read method returns a Query with two parts: a cursor
 * mapper that decodes stored columns through the per-table adapters, and a set of table names it
 * listens on. Each write method runs one statement and then calls notifyQueries with the table
 * names whose listening queries must re-run. List reads go through the rfi_v3_list_model view,
 * while byUid collapses many joined tables into one row per RFI. Statements whose text depends on
 * collection sizes are built per execution and bound strictly by position.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiCustomAttributePossibleValuesUid
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.rfi.CustomAttribute
import com.ixlebex.pgfoundation.domain.models.rfi.RfiPermittedStatusesDetails
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.models.rfi.PermittedAttributes

/**
 * TransacterImpl supplies notifyQueries, createArguments and transactions on top of the driver.
 * Each adapter parameter holds the column adapters for one table. Values are encoded and decoded
 * the same way on every read and write as long as each column always goes through its own adapter.
 * For example, RFI uids are always bound through RfiV3Adapter.uidAdapter. The current user in
 * byUid is instead encoded with UserAdapter, because it is compared against a User column, and the
 * filter lists use the category, discipline and custom-attribute adapters.
 */
public class RfiV3Queries(
  driver: SqlDriver,
  internal val UserAdapter: User.Adapter,
  internal val RfiV3Adapter: RfiV3.Adapter,
  internal val RfiSelectedDisciplineAdapter: RfiSelectedDiscipline.Adapter,
  internal val RfiSelectedCategoryAdapter: RfiSelectedCategory.Adapter,
  internal val RfiCustomAttributeSelectedValueAdapter: RfiCustomAttributeSelectedValue.Adapter,
  internal val RfiTypeV3Adapter: RfiTypeV3.Adapter,
  internal val RfiResponseAdapter: RfiResponse.Adapter,
  internal val RfiUserRelationshipAdapter: RfiUserRelationship.Adapter,
  internal val RfiUserMeAdapter: RfiUserMe.Adapter
) : TransacterImpl(driver) {
  /**
   * Builds a Query with a fixed statement id, so the driver can reuse the prepared statement
   * across runs. The three table names are the ones a write must emit for this query to re-run,
   * since it reads a view. Columns are read by index 0 to 7 in select order. uid, title, status
   * and userAssignees are forced with !!, so a NULL in any of them throws while mapping. The two
   * timestamps are decoded only when present and otherwise stay null.
   */
  public fun <T : Any> allList(mapper: (
    uid: RfiUid,
    title: String,
    status: String,
    dueDate: AbsoluteDateTime?,
    customIdentifier: String?,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    userAssignees: String
  ) -> T): Query<T> = Query(498026374, arrayOf("RfiV3", "RfiUserRelationship", "RfiStatusOrder"),
      driver, "RfiV3.sq", "allList", """
  |SELECT RfiV3.uid, RfiV3.title, RfiV3.status, RfiV3.dueDate, RfiV3.customIdentifier, RfiV3.createdAt, RfiV3.createdBy, RfiV3.userAssignees
  |    FROM rfi_v3_list_model AS RfiV3
  |    ORDER BY RfiV3.customIdentifier ASC, RfiV3.status ASC, RfiV3.createdAt ASC
  """.trimMargin(), { cursor ->
    mapper(
      RfiV3Adapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { RfiV3Adapter.dueDateAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)?.let { RfiV3Adapter.createdAtAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7)!!
    )
  }
  )

  /**
   * Passes a mapper that builds AllList from the eight columns, in the same order the generic
   * overload hands them over.
   */
  public fun allList(): Query<AllList> = allList {
      uid, title, status, dueDate, customIdentifier, createdAt, createdBy, userAssignees ->
    AllList(
      uid,
      title,
      status,
      dueDate,
      customIdentifier,
      createdAt,
      createdBy,
      userAssignees
    )
  }

  /**
   * Counts RFIs whose status is none of the exact texts draft, closed or void. COUNT always
   * returns exactly one non-NULL row, even on an empty table, so the !! on the cursor holds.
   */
  public fun onGoingRfiCount(): Query<Long> =
      Query(-1687958404, arrayOf("RfiV3"), driver, "RfiV3.sq", "onGoingRfiCount",
      "SELECT COUNT(RfiV3.uid) FROM RfiV3 WHERE RfiV3.status != 'draft' AND RfiV3.status != 'closed' AND RfiV3.status != 'void'"
      ) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Uses the same status rule as onGoingRfiCount and also requires a due date before today.
   * date('now') yields SQLite's current UTC date as YYYY-MM-DD text, and the comparison is
   * textual, so the result depends on the text the dueDate adapter stores. If that text starts
   * with a date in the same form, a due date falling on today sorts after the bare date string and
   * is therefore not counted. RFIs with no due date are excluded explicitly.
   */
  public fun overDueRfiCount(): Query<Long> =
      Query(-1255329631, arrayOf("RfiV3"), driver, "RfiV3.sq", "overDueRfiCount", """
  |SELECT COUNT(RfiV3.uid) FROM RfiV3 WHERE
  |RfiV3.status != 'draft' AND RfiV3.status != 'closed' AND RfiV3.status != 'void' AND
  |RfiV3.dueDate IS NOT NULL AND
  |RfiV3.dueDate < date('now')
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Delegates to OnGoingRfiCountForOxygenUidQuery, which binds uid as a LIKE pattern: any % or _
   * inside it acts as a wildcard rather than matching literally.
   */
  public fun onGoingRfiCountForOxygenUid(uid: String): Query<Long> {
    return OnGoingRfiCountForOxygenUidQuery(uid) { cursor ->
      cursor.getLong(0)!!
    }
  }

  /**
   * Delegates to OverDueRfiCountForOxygenUidQuery. It has the same pattern-matching behaviour for
   * uid as the ongoing count, plus the past-due-date condition.
   */
  public fun overDueRfiCountForOxygenUid(uid: String): Query<Long> {
    return OverDueRfiCountForOxygenUidQuery(uid) { cursor ->
      cursor.getLong(0)!!
    }
  }

  /**
   * Columns are read by position by RfiV3ByUidCursorMapper, so the select list order must match
   * the 122 constructor parameters of ByUid that RfiV3ByUidFactory fills.
   */
  public fun byUid(currentUserId: OxygenUid, rfiId: RfiUid): Query<ByUid> =
      ByUidQuery(currentUserId, rfiId) { cursor ->
    RfiV3ByUidCursorMapper(RfiV3ByUidFactory, this)(cursor) as ByUid
  }

  /**
   * Uses the same eight-column layout and decoding as allList, limited to the given uids. The work
   * goes through ListByUidsQuery because the IN list grows with the collection, so the statement
   * text has to be rebuilt on each execution.
   */
  public fun <T : Any> listByUids(uidList: Collection<RfiUid>,
      mapper: (
    uid: RfiUid,
    title: String,
    status: String,
    dueDate: AbsoluteDateTime?,
    customIdentifier: String?,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    userAssignees: String
  ) -> T): Query<T> = ListByUidsQuery(uidList) { cursor ->
    mapper(
      RfiV3Adapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { RfiV3Adapter.dueDateAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)?.let { RfiV3Adapter.createdAtAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7)!!
    )
  }

  /**
   * Passes a mapper that builds ListByUids from the eight columns, in declaration order.
   */
  public fun listByUids(uidList: Collection<RfiUid>): Query<ListByUids> = listByUids(uidList) {
      uid, title, status, dueDate, customIdentifier, createdAt, createdBy, userAssignees ->
    ListByUids(
      uid,
      title,
      status,
      dueDate,
      customIdentifier,
      createdAt,
      createdBy,
      userAssignees
    )
  }

  /**
   * Returns the lbsIds column of one RFI, decoded by lbsIdsAdapter into a list of strings. An
   * unknown uid yields no row rather than an error. A NULL lbsIds column would fail the !! when
   * the row is read.
   */
  public fun locations(uid: RfiUid): Query<List<String>> = LocationsQuery(uid) { cursor ->
    RfiV3Adapter.lbsIdsAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Each xxxFilterEnabled flag switches on its WHERE clause only when it equals exactly 1; any
   * other value, including 0, leaves that clause true for every row. The unspecified flags add a
   * second clause over the same list that also lets NULL values through. Every collection is
   * expanded into its own IN list. searchQuery is bound four times, and orderDirection and
   * orderColumn are compared as text inside the ORDER BY. Rows are decoded exactly as in allList.
   */
  public fun <T : Any> rfiListWithFilters(
    assignees: Collection<String>,
    searchQuery: String?,
    searchQueryEnabled: Long,
    statusFilterEnabled: Long,
    statusTypes: Collection<String>,
    priorityFilterEnabled: Long,
    priorities: Collection<String>,
    unspecifiedPriorityEnabled: Long,
    ballInCourtFilterEnabled: Long,
    disciplineFilterEnabled: Long,
    disciplines: Collection<DbEnum<RfiDiscipline>>,
    unspecifiedDisciplineEnabled: Long,
    categoryFilterEnabled: Long,
    categories: Collection<DbEnum<RfiCategory>>,
    unspecifiedCategoryEnabled: Long,
    voidFilterEnabled: Long,
    scheduleImpactFilterEnabled: Long,
    scheduleImpactOptions: Collection<String>,
    unspecifiedScheduleImpactEnabled: Long,
    costImpactFilterEnabled: Long,
    costImpactOptions: Collection<String>,
    unspecifiedCostImpactFilterEnabled: Long,
    dueDateFromFilterEnabled: Long,
    dueDateFrom: AbsoluteDateTime?,
    dueDateToFilterEnabled: Long,
    dueDateTo: AbsoluteDateTime?,
    createdAtFromFilterEnabled: Long,
    createdAtFrom: AbsoluteDateTime?,
    createdAtToFilterEnabled: Long,
    createdAtTo: AbsoluteDateTime?,
    createdByFilterEnabled: Long,
    createdByList: Collection<String>,
    responseTypeFilterEnabled: Long,
    responseTypeList: Collection<String?>,
    rfiTypeFilterEnabled: Long,
    rfiTypeList: Collection<RfiTypeUid>,
    orderDirection: String,
    orderColumn: String,
    mapper: (
      uid: RfiUid,
      title: String,
      status: String,
      dueDate: AbsoluteDateTime?,
      customIdentifier: String?,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      userAssignees: String
    ) -> T
  ): Query<T> = RfiListWithFiltersQuery(assignees, searchQuery, searchQueryEnabled,
      statusFilterEnabled, statusTypes, priorityFilterEnabled, priorities,
      unspecifiedPriorityEnabled, ballInCourtFilterEnabled, disciplineFilterEnabled, disciplines,
      unspecifiedDisciplineEnabled, categoryFilterEnabled, categories, unspecifiedCategoryEnabled,
      voidFilterEnabled, scheduleImpactFilterEnabled, scheduleImpactOptions,
      unspecifiedScheduleImpactEnabled, costImpactFilterEnabled, costImpactOptions,
      unspecifiedCostImpactFilterEnabled, dueDateFromFilterEnabled, dueDateFrom,
      dueDateToFilterEnabled, dueDateTo, createdAtFromFilterEnabled, createdAtFrom,
      createdAtToFilterEnabled, createdAtTo, createdByFilterEnabled, createdByList,
      responseTypeFilterEnabled, responseTypeList, rfiTypeFilterEnabled, rfiTypeList, orderDirection,
      orderColumn) { cursor ->
    mapper(
      RfiV3Adapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { RfiV3Adapter.dueDateAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)?.let { RfiV3Adapter.createdAtAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7)!!
    )
  }

  /**
   * Forwards all 38 arguments in the same order and supplies a mapper that builds
   * RfiListWithFilters from the eight columns.
   */
  public fun rfiListWithFilters(
    assignees: Collection<String>,
    searchQuery: String?,
    searchQueryEnabled: Long,
    statusFilterEnabled: Long,
    statusTypes: Collection<String>,
    priorityFilterEnabled: Long,
    priorities: Collection<String>,
    unspecifiedPriorityEnabled: Long,
    ballInCourtFilterEnabled: Long,
    disciplineFilterEnabled: Long,
    disciplines: Collection<DbEnum<RfiDiscipline>>,
    unspecifiedDisciplineEnabled: Long,
    categoryFilterEnabled: Long,
    categories: Collection<DbEnum<RfiCategory>>,
    unspecifiedCategoryEnabled: Long,
    voidFilterEnabled: Long,
    scheduleImpactFilterEnabled: Long,
    scheduleImpactOptions: Collection<String>,
    unspecifiedScheduleImpactEnabled: Long,
    costImpactFilterEnabled: Long,
    costImpactOptions: Collection<String>,
    unspecifiedCostImpactFilterEnabled: Long,
    dueDateFromFilterEnabled: Long,
    dueDateFrom: AbsoluteDateTime?,
    dueDateToFilterEnabled: Long,
    dueDateTo: AbsoluteDateTime?,
    createdAtFromFilterEnabled: Long,
    createdAtFrom: AbsoluteDateTime?,
    createdAtToFilterEnabled: Long,
    createdAtTo: AbsoluteDateTime?,
    createdByFilterEnabled: Long,
    createdByList: Collection<String>,
    responseTypeFilterEnabled: Long,
    responseTypeList: Collection<String?>,
    rfiTypeFilterEnabled: Long,
    rfiTypeList: Collection<RfiTypeUid>,
    orderDirection: String,
    orderColumn: String
  ): Query<RfiListWithFilters> = rfiListWithFilters(assignees, searchQuery, searchQueryEnabled,
      statusFilterEnabled, statusTypes, priorityFilterEnabled, priorities,
      unspecifiedPriorityEnabled, ballInCourtFilterEnabled, disciplineFilterEnabled, disciplines,
      unspecifiedDisciplineEnabled, categoryFilterEnabled, categories, unspecifiedCategoryEnabled,
      voidFilterEnabled, scheduleImpactFilterEnabled, scheduleImpactOptions,
      unspecifiedScheduleImpactEnabled, costImpactFilterEnabled, costImpactOptions,
      unspecifiedCostImpactFilterEnabled, dueDateFromFilterEnabled, dueDateFrom,
      dueDateToFilterEnabled, dueDateTo, createdAtFromFilterEnabled, createdAtFrom,
      createdAtToFilterEnabled, createdAtTo, createdByFilterEnabled, createdByList,
      responseTypeFilterEnabled, responseTypeList, rfiTypeFilterEnabled, rfiTypeList, orderDirection,
      orderColumn) {
      uid, title, status, dueDate, customIdentifier, createdAt, createdBy, userAssignees ->
    RfiListWithFilters(
      uid,
      title,
      status,
      dueDate,
      customIdentifier,
      createdAt,
      createdBy,
      userAssignees
    )
  }

  /**
   * Selects RFIs whose chosen values cover the requested custom attributes. Any id in
   * possibleValueIds counts as a match for its attribute, and numberOfCustomAttributes is the
   * number of distinct attributes each RFI must match. The grouping and counting are described on
   * RfiCustomAttributesFilterQuery.
   */
  public fun <T : Any> rfiCustomAttributesFilter(
    possibleValueIds: Collection<RfiCustomAttributePossibleValuesUid>,
    numberOfCustomAttributes: Long,
    mapper: (
      uid: RfiUid,
      title: String,
      status: String,
      dueDate: AbsoluteDateTime?,
      customIdentifier: String?,
      createdAt: AbsoluteDateTime?,
      createdBy: String?,
      userAssignees: String
    ) -> T
  ): Query<T> = RfiCustomAttributesFilterQuery(possibleValueIds, numberOfCustomAttributes) { cursor ->
    mapper(
      RfiV3Adapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { RfiV3Adapter.dueDateAdapter.decode(it) },
      cursor.getString(4),
      cursor.getString(5)?.let { RfiV3Adapter.createdAtAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7)!!
    )
  }

  /**
   * Passes a mapper that builds RfiCustomAttributesFilter from the eight columns, in declaration
   * order.
   */
  public fun rfiCustomAttributesFilter(
    possibleValueIds: Collection<RfiCustomAttributePossibleValuesUid>,
    numberOfCustomAttributes: Long
  ): Query<RfiCustomAttributesFilter> = rfiCustomAttributesFilter(possibleValueIds,
      numberOfCustomAttributes) {
      uid, title, status, dueDate, customIdentifier, createdAt, createdBy, userAssignees ->
    RfiCustomAttributesFilter(
      uid,
      title,
      status,
      dueDate,
      customIdentifier,
      createdAt,
      createdBy,
      userAssignees
    )
  }

  /**
   * Counts rows carrying this customIdentifier. CountCustomIdentifiersQuery picks the SQL operator
   * from whether the argument is null.
   */
  public fun countCustomIdentifiers(customIdentifier: String?): Query<Long> =
      CountCustomIdentifiersQuery(customIdentifier) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Cross-joins four scalar subqueries, each of which returns exactly one row, so the result is
   * always a single row with zeros for empty tables. Void and non-void RFIs are split by the exact
   * text 'void'. A row whose status is NULL makes both comparisons unknown, so it lands in neither
   * count.
   */
  public fun <T : Any> rfiCount(mapper: (
    countNonVoid: Long,
    countVoided: Long,
    countHiddenFiles: Long,
    countHiddenFilesErrors: Long
  ) -> T): Query<T> = Query(992846995, arrayOf("RfiV3", "RfiHiddenFiles", "RfiHiddenFilesError"),
      driver, "RfiV3.sq", "rfiCount", """
  |SELECT allRfis.count AS countNonVoid,
  | voidRfis.count AS countVoided,
  | hiddenFiles.count AS countHiddenFiles,
  | hiddenFilesErrors.count AS countHiddenFilesErrors
  |FROM (SELECT COUNT(*) AS count FROM RfiV3 WHERE status != 'void') AS allRfis,
  | (SELECT COUNT(*) AS count FROM RfiV3 WHERE status = 'void') AS voidRfis,
  |  (SELECT COUNT(*) AS count FROM RfiHiddenFiles) AS hiddenFiles,
  |   (SELECT COUNT(*) AS count FROM RfiHiddenFilesError) AS hiddenFilesErrors
  """.trimMargin(), { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!
    )
  }
  )

  /**
   * Passes a mapper that builds RfiCount from the four counts, in select order.
   */
  public fun rfiCount(): Query<RfiCount> = rfiCount {
      countNonVoid, countVoided, countHiddenFiles, countHiddenFilesErrors ->
    RfiCount(
      countNonVoid,
      countVoided,
      countHiddenFiles,
      countHiddenFilesErrors
    )
  }

  /**
   * Writes the full row in one statement. Under INSERT OR REPLACE, a stored row that conflicts on
   * a uniqueness constraint is deleted and the new row inserted. Every listed column therefore
   * takes the value passed in, and nothing from the old row is kept. The RfiV3 parameter shadows
   * the RfiV3 type name inside this method.
   */
  public fun upsert(RfiV3: RfiV3): Unit {
    // The 46 placeholders match the 46 listed columns in order, and bind indexes 0 to 45 follow
    // that same order. Adding a column means changing the column list, the placeholders, the binds
    // and the count argument together.
    driver.execute(-654350680, """
        |INSERT OR REPLACE INTO RfiV3 (uid, answeredAt, answeredBy, canCreateComment, canCreateResponse, canCreateResponseOnBehalf, clientCreatedAt, clientUpdatedAt, closedById, closedAt, constructionManagerId, costImpact, createdAt, createdBy, createdByRole, customAttributes, customIdentifier, dueDate, location, lbsIds, managerId, maxAssignees, officialResponse, officialResponseStatus, openedAt, openedBy, permittedAttributes, priority, question, reference, respondedAt, respondedBy, scheduleImpact, status, suggestedAnswer, title, updatedAt, updatedBy, workflowStateId, workflowType, createDocumentReference, removeDocumentReference, useCustomAttributes, rfiTypeId, permittedStatusesWfUs, permittedStatusesWfEu) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 46) {
      bindString(0, RfiV3Adapter.uidAdapter.encode(RfiV3.uid))
      // Nullable timestamps are encoded only when set. Otherwise bindString receives null and the
      // column is stored as NULL.
      bindString(1, RfiV3.answeredAt?.let { RfiV3Adapter.answeredAtAdapter.encode(it) })
      bindString(2, RfiV3.answeredBy)
      // The three permission flags are bound with bindBoolean, which hands the driver a Boolean
      // rather than encoded text.
      bindBoolean(3, RfiV3.canCreateComment)
      bindBoolean(4, RfiV3.canCreateResponse)
      bindBoolean(5, RfiV3.canCreateResponseOnBehalf)
      bindString(6, RfiV3.clientCreatedAt?.let { RfiV3Adapter.clientCreatedAtAdapter.encode(it) })
      bindString(7, RfiV3.clientUpdatedAt?.let { RfiV3Adapter.clientUpdatedAtAdapter.encode(it) })
      bindString(8, RfiV3.closedById)
      bindString(9, RfiV3.closedAt?.let { RfiV3Adapter.closedAtAdapter.encode(it) })
      bindString(10, RfiV3.constructionManagerId)
      bindString(11, RfiV3.costImpact)
      bindString(12, RfiV3.createdAt?.let { RfiV3Adapter.createdAtAdapter.encode(it) })
      bindString(13, RfiV3.createdBy)
      bindString(14, RfiV3.createdByRole)
      // The custom-attribute list is stored as one encoded string produced by
      // customAttributesAdapter, not as separate rows.
      bindString(15, RfiV3.customAttributes?.let { RfiV3Adapter.customAttributesAdapter.encode(it) })
      bindString(16, RfiV3.customIdentifier)
      bindString(17, RfiV3.dueDate?.let { RfiV3Adapter.dueDateAdapter.encode(it) })
      bindString(18, RfiV3.location)
      // lbsIds is not nullable here, so the adapter always writes a value. This is the same column
      // the locations query decodes back into a list.
      bindString(19, RfiV3Adapter.lbsIdsAdapter.encode(RfiV3.lbsIds))
      bindString(20, RfiV3.managerId)
      // maxAssignees is an Int on the row, and the adapter widens it to the Long that bindLong
      // expects.
      bindLong(21, RfiV3Adapter.maxAssigneesAdapter.encode(RfiV3.maxAssignees))
      bindString(22, RfiV3.officialResponse)
      bindString(23, RfiV3.officialResponseStatus)
      bindString(24, RfiV3.openedAt?.let { RfiV3Adapter.openedAtAdapter.encode(it) })
      bindString(25, RfiV3.openedBy)
      // The permitted-attributes list is encoded to a single string, or NULL when absent.
      // updatePermissions writes the same column through the same adapter.
      bindString(26, RfiV3.permittedAttributes?.let { RfiV3Adapter.permittedAttributesAdapter.encode(it) })
      bindString(27, RfiV3.priority)
      bindString(28, RfiV3.question)
      bindString(29, RfiV3.reference)
      bindString(30, RfiV3.respondedAt?.let { RfiV3Adapter.respondedAtAdapter.encode(it) })
      bindString(31, RfiV3.respondedBy)
      bindString(32, RfiV3.scheduleImpact)
      bindString(33, RfiV3.status)
      bindString(34, RfiV3.suggestedAnswer)
      bindString(35, RfiV3.title)
      bindString(36, RfiV3.updatedAt?.let { RfiV3Adapter.updatedAtAdapter.encode(it) })
      bindString(37, RfiV3.updatedBy)
      bindString(38, RfiV3.workflowStateId)
      bindString(39, RfiV3.workflowType)
      bindBoolean(40, RfiV3.createDocumentReference)
      bindBoolean(41, RfiV3.removeDocumentReference)
      bindBoolean(42, RfiV3.useCustomAttributes)
      bindString(43, RfiV3.rfiTypeId?.let { RfiV3Adapter.rfiTypeIdAdapter.encode(it) })
      // The two permitted-status lists are stored separately, one per workflow column, each
      // encoded by its own adapter and NULL when absent.
      bindString(44, RfiV3.permittedStatusesWfUs?.let {
          RfiV3Adapter.permittedStatusesWfUsAdapter.encode(it) })
      bindString(45, RfiV3.permittedStatusesWfEu?.let {
          RfiV3Adapter.permittedStatusesWfEuAdapter.encode(it) })
    }
    // Fires listeners on RfiV3 and on the related tables named here, even though the statement
    // targets RfiV3. ByUidQuery listens on several of them, and RfiCustomAttributesFilterQuery
    // listens on RfiCustomAttributeSelectedValue.
    notifyQueries(-654350680) { emit ->
      emit("RfiV3")
      emit("RfiSelectedCategory")
      emit("RfiSelectedDiscipline")
      emit("RfiCustomAttributeSelectedValue")
      emit("RfiTypeV3")
      emit("RfiUserMe")
      emit("RfiResponse")
    }
  }

  /**
   * Removes every RfiV3 row, since there is no WHERE clause. Zero bound parameters are declared to
   * the driver.
   */
  public fun deleteAll(): Unit {
    driver.execute(2145233885, """
    |DELETE
    |    FROM RfiV3
    """.trimMargin(), 0)
    // Emits RfiV3 and three related tables. Unlike upsert, it does not emit RfiTypeV3, RfiUserMe
    // or RfiResponse.
    notifyQueries(2145233885) { emit ->
      emit("RfiV3")
      emit("RfiSelectedCategory")
      emit("RfiSelectedDiscipline")
      emit("RfiCustomAttributeSelectedValue")
    }
  }

  /**
   * Deletes every row whose uid is in the collection. The placeholder list is sized to the
   * collection, so the statement text varies between calls. It is therefore run with a null id,
   * which keeps the driver from caching it under a single id.
   */
  public fun delete(uid: Collection<RfiUid>) {
    // For three uids, createArguments yields a parenthesised list of three placeholders. The same
    // size is passed to the driver as the parameter count.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """
        |DELETE
        |    FROM RfiV3
        |    WHERE uid IN $uidIndexes
        """.trimMargin(), uid.size) {
      // Bind index equals position in the collection's iteration order, which matches the order of
      // the placeholders. An empty collection binds nothing.
      uid.forEachIndexed { index, uid_ ->
        bindString(index, RfiV3Adapter.uidAdapter.encode(uid_))
      }
    }
    // The notification uses a fixed id even though the statement itself ran with a null one.
    notifyQueries(-1151413468) { emit ->
      emit("RfiV3")
      emit("RfiSelectedDiscipline")
      emit("RfiSelectedCategory")
      emit("RfiCustomAttributeSelectedValue")
    }
  }

  /**
   * Changes one column of one RFI. A uid with no row updates nothing and raises no error, but
   * notifyQueries still fires afterwards.
   */
  public fun updateTitle(title: String, rfiUid: RfiUid): Unit {
    // Placeholder 0 is the new value and placeholder 1 the uid. The same two-slot layout is used
    // by each single-column update below.
    driver.execute(551306550, """
    |UPDATE RfiV3
    |    SET title = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, title)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(551306550) { emit -> emit("RfiV3") }
  }

  /**
   * Passing null clears the question, because bindString writes NULL for a null argument.
   */
  public fun updateQuestion(question: String?, rfiUid: RfiUid): Unit {
    driver.execute(722715720, """
    |UPDATE RfiV3
    |    SET question = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, question)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(722715720) { emit -> emit("RfiV3") }
  }

  public fun updateSuggestedAnswer(suggestedAnswer: String?, rfiUid: RfiUid): Unit {
    driver.execute(-895003105, """
    |UPDATE RfiV3
    |    SET suggestedAnswer = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, suggestedAnswer)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(-895003105) { emit -> emit("RfiV3") }
  }

  /**
   * A null dueDate removes the due date. That takes the RFI out of the overdue counts and out of
   * any list that has a due-date filter enabled.
   */
  public fun updateDueDate(dueDate: AbsoluteDateTime?, rfiUid: RfiUid): Unit {
    driver.execute(537965344, """
    |UPDATE RfiV3
    |    SET dueDate = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      // The value goes through the same dueDateAdapter used when reading, so date comparisons in
      // other queries see a single stored format.
      bindString(0, dueDate?.let { RfiV3Adapter.dueDateAdapter.encode(it) })
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(537965344) { emit -> emit("RfiV3") }
  }

  public fun updateCostImpact(costImpact: String?, rfiUid: RfiUid): Unit {
    driver.execute(2040791893, """
    |UPDATE RfiV3
    |    SET costImpact = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, costImpact)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(2040791893) { emit -> emit("RfiV3") }
  }

  public fun updateScheduleImpact(scheduleImpact: String?, rfiUid: RfiUid): Unit {
    driver.execute(-2051906145, """
    |UPDATE RfiV3
    |    SET scheduleImpact = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, scheduleImpact)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(-2051906145) { emit -> emit("RfiV3") }
  }

  public fun updatePriority(priority: String?, rfiUid: RfiUid): Unit {
    driver.execute(723124742, """
    |UPDATE RfiV3
    |    SET priority = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, priority)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(723124742) { emit -> emit("RfiV3") }
  }

  public fun updateReference(reference: String?, rfiUid: RfiUid): Unit {
    driver.execute(1786430249, """
    |UPDATE RfiV3
    |    SET reference = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, reference)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(1786430249) { emit -> emit("RfiV3") }
  }

  /**
   * status is compared as exact text by the ongoing, overdue and void checks, so the value stored
   * here decides which of those counts include the RFI.
   */
  public fun updateStatus(status: String, rfiUid: RfiUid): Unit {
    driver.execute(-108394284, """
    |UPDATE RfiV3
    |    SET status = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, status)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(-108394284) { emit -> emit("RfiV3") }
  }

  /**
   * The value written here is what countCustomIdentifiers and the default list ordering read.
   */
  public fun updateCustomIdentifier(customIdentifier: String?, rfiUid: RfiUid): Unit {
    driver.execute(355352924, """
    |UPDATE RfiV3
    |    SET customIdentifier = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, customIdentifier)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(355352924) { emit -> emit("RfiV3") }
  }

  /**
   * Sets the response text, its status and who answered and when, all in one statement, so the
   * four columns change together.
   */
  public fun updateOfficialResponse(
    officialResponse: String?,
    officialResponseStatus: String?,
    respondedBy: String?,
    respondedAt: AbsoluteDateTime?,
    rfiUid: RfiUid
  ): Unit {
    // Bind order follows the SET list: text, status, responder, time, and finally the uid at index
    // 4.
    driver.execute(-230162770, """
        |UPDATE RfiV3 SET
        |    officialResponse = ?,
        |    officialResponseStatus = ?,
        |    respondedBy = ?,
        |    respondedAt = ?
        |    WHERE uid = ?
    """.trimMargin(), 5) {
      bindString(0, officialResponse)
      bindString(1, officialResponseStatus)
      bindString(2, respondedBy)
      // A null respondedAt is stored as NULL. A set one goes through respondedAtAdapter, like
      // every other timestamp.
      bindString(3, respondedAt?.let { RfiV3Adapter.respondedAtAdapter.encode(it) })
      bindString(4, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(-230162770) { emit -> emit("RfiV3") }
  }

  /**
   * Clears only the response text and its status. respondedBy and respondedAt keep their values.
   */
  public fun clearOfficialResponseRelatedFields(rfiUid: RfiUid): Unit {
    driver.execute(-1728711548, """
        |UPDATE RfiV3 SET
        |    officialResponse = NULL,
        |    officialResponseStatus = NULL
        |    WHERE uid = ?
    """.trimMargin(), 1) {
      bindString(0, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    // Also emits RfiResponse, so queries listening on response rows, such as byUid, re-run.
    notifyQueries(-1728711548) { emit ->
      emit("RfiV3")
      emit("RfiResponse")
    }
  }

  public fun updateLocation(location: String?, rfiUid: RfiUid): Unit {
    driver.execute(-505337833, """
    |UPDATE RfiV3
    |    SET location = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, location)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(-505337833) { emit -> emit("RfiV3") }
  }

  /**
   * Rewrites all permission-related columns of one RFI in one statement. It is the bulk
   * counterpart of the narrower permission updates that follow.
   */
  public fun updatePermissions(
    canCreateResponse: Boolean,
    canCreateComment: Boolean,
    canCreateResponseOnBehalf: Boolean,
    removeDocumentReference: Boolean,
    createDocumentReference: Boolean,
    permittedAttributes: List<PermittedAttributes>?,
    permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
    permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
    useCustomAttributes: Boolean,
    uid: RfiUid
  ): Unit {
    // Ten placeholders: nine SET values in the listed order, then the uid. The bind indexes below
    // must keep that order, because the five booleans would silently swap if reordered.
    driver.execute(-77530910, """
        |UPDATE RfiV3 SET
        |     canCreateResponse = ?,
        |     canCreateComment = ?,
        |     canCreateResponseOnBehalf = ?,
        |     removeDocumentReference = ?,
        |     createDocumentReference = ?,
        |     permittedAttributes = ?,
        |     permittedStatusesWfUs = ?,
        |     permittedStatusesWfEu = ?,
        |     useCustomAttributes = ?
        |     WHERE uid = ?
    """.trimMargin(), 10) {
      bindBoolean(0, canCreateResponse)
      bindBoolean(1, canCreateComment)
      bindBoolean(2, canCreateResponseOnBehalf)
      bindBoolean(3, removeDocumentReference)
      bindBoolean(4, createDocumentReference)
      // The three list-valued columns are encoded to one string each, or NULL when absent, through
      // the same adapters upsert uses.
      bindString(5, permittedAttributes?.let { RfiV3Adapter.permittedAttributesAdapter.encode(it) })
      bindString(6, permittedStatusesWfUs?.let { RfiV3Adapter.permittedStatusesWfUsAdapter.encode(it) })
      bindString(7, permittedStatusesWfEu?.let { RfiV3Adapter.permittedStatusesWfEuAdapter.encode(it) })
      bindBoolean(8, useCustomAttributes)
      bindString(9, RfiV3Adapter.uidAdapter.encode(uid))
    }
    notifyQueries(-77530910) { emit -> emit("RfiV3") }
  }

  /**
   * Updates only canCreateResponse, leaving the other permission columns as they are.
   */
  public fun updateCanCreateResponsePermission(canCreateResponse: Boolean, uid: RfiUid): Unit {
    driver.execute(-1583912102, """
        |UPDATE RfiV3 SET
        |     canCreateResponse = ?
        |     WHERE uid = ?
    """.trimMargin(), 2) {
      bindBoolean(0, canCreateResponse)
      bindString(1, RfiV3Adapter.uidAdapter.encode(uid))
    }
    notifyQueries(-1583912102) { emit -> emit("RfiV3") }
  }

  /**
   * Updates the two document-reference flags together, with removeDocumentReference bound first.
   */
  public fun updateReferencesPermissions(
    removeDocumentReference: Boolean,
    createDocumentReference: Boolean,
    uid: RfiUid
  ): Unit {
    driver.execute(-1607191622, """
        |UPDATE RfiV3 SET
        |     removeDocumentReference = ?,
        |     createDocumentReference = ?
        |     WHERE uid = ?
    """.trimMargin(), 3) {
      bindBoolean(0, removeDocumentReference)
      bindBoolean(1, createDocumentReference)
      bindString(2, RfiV3Adapter.uidAdapter.encode(uid))
    }
    notifyQueries(-1607191622) { emit -> emit("RfiV3") }
  }

  /**
   * Replaces both permitted-status lists. A null argument stores NULL for that workflow column.
   */
  public fun updatePermittedStatuses(
    permittedStatusesWfUs: List<RfiPermittedStatusesDetails>?,
    permittedStatusesWfEu: List<RfiPermittedStatusesDetails>?,
    rfiUid: RfiUid
  ): Unit {
    driver.execute(147668022, """
    |UPDATE RfiV3
    |    SET permittedStatusesWfUs = ?,
    |     permittedStatusesWfEu = ?
    |    WHERE uid = ?
    """.trimMargin(), 3) {
      bindString(0, permittedStatusesWfUs?.let { RfiV3Adapter.permittedStatusesWfUsAdapter.encode(it) })
      bindString(1, permittedStatusesWfEu?.let { RfiV3Adapter.permittedStatusesWfEuAdapter.encode(it) })
      bindString(2, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(147668022) { emit -> emit("RfiV3") }
  }

  /**
   * A null closedAt clears the closing time.
   */
  public fun updateClosedAt(closedAt: AbsoluteDateTime?, rfiUid: RfiUid): Unit {
    driver.execute(-1313552607, """
    |UPDATE RfiV3
    |    SET closedAt = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, closedAt?.let { RfiV3Adapter.closedAtAdapter.encode(it) })
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(-1313552607) { emit -> emit("RfiV3") }
  }

  public fun updateClosedBy(closedById: String?, rfiUid: RfiUid): Unit {
    driver.execute(-1313552571, """
    |UPDATE RfiV3
    |    SET closedById = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, closedById)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(-1313552571) { emit -> emit("RfiV3") }
  }

  public fun updateWorkflowType(workflowType: String?, rfiUid: RfiUid): Unit {
    driver.execute(-1628017925, """
    |UPDATE RfiV3
    |    SET workflowType = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, workflowType)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(-1628017925) { emit -> emit("RfiV3") }
  }

  /**
   * Points the RFI at another type, or at none when null. byUid joins RfiTypeV3 on this column.
   */
  public fun updateRfiType(rfiTypeId: RfiTypeUid?, rfiUid: RfiUid): Unit {
    driver.execute(-347128595, """
    |UPDATE RfiV3
    |    SET rfiTypeId = ?
    |    WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, rfiTypeId?.let { RfiV3Adapter.rfiTypeIdAdapter.encode(it) })
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    // Emits RfiTypeV3 in addition to RfiV3, because the type columns that byUid reads change with
    // this value.
    notifyQueries(-347128595) { emit ->
      emit("RfiV3")
      emit("RfiTypeV3")
    }
  }

  public fun updateManagerId(managerId: String?, rfiUid: RfiUid): Unit {
    driver.execute(-2057083514, """
        |UPDATE RfiV3
        |     SET managerId = ?
        |     WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, managerId)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(-2057083514) { emit -> emit("RfiV3") }
  }

  /**
   * The Int is widened to Long through maxAssigneesAdapter before binding, as in upsert.
   */
  public fun updateMaxAssignees(maxAssignees: Int, rfiUid: RfiUid): Unit {
    driver.execute(1101692642, """
        |UPDATE RfiV3
        |     SET maxAssignees = ?
        |     WHERE uid = ?
    """.trimMargin(), 2) {
      bindLong(0, RfiV3Adapter.maxAssigneesAdapter.encode(maxAssignees))
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(1101692642) { emit -> emit("RfiV3") }
  }

  public fun updateConstructionManagerId(constructionManagerId: String?, rfiUid: RfiUid): Unit {
    driver.execute(-1891110219, """
        |UPDATE RfiV3
        |     SET constructionManagerId = ?
        |     WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, constructionManagerId)
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(-1891110219) { emit -> emit("RfiV3") }
  }

  /**
   * Stores the whole list as one encoded string, replacing what was there. Null clears the column.
   */
  public fun updateCustomAttributes(customAttributes: List<CustomAttribute>?, rfiUid: RfiUid): Unit {
    driver.execute(-1915535862, """
        |UPDATE RfiV3
        |        SET customAttributes = ?
        |        WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, customAttributes?.let { RfiV3Adapter.customAttributesAdapter.encode(it) })
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    notifyQueries(-1915535862) { emit -> emit("RfiV3") }
  }

  /**
   * lbsIds cannot be null here. An empty list is encoded by the adapter like any other list.
   */
  public fun updateLbsIds(lbsIds: List<String>, rfiUid: RfiUid): Unit {
    driver.execute(-324927331, """
        |UPDATE RfiV3
        |        SET lbsIds = ?
        |        WHERE uid = ?
    """.trimMargin(), 2) {
      bindString(0, RfiV3Adapter.lbsIdsAdapter.encode(lbsIds))
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiUid))
    }
    // Emits RfiSelectedCategory and RfiSelectedDiscipline together with RfiV3, so queries
    // listening on those tables re-run too.
    notifyQueries(-324927331) { emit ->
      emit("RfiV3")
      emit("RfiSelectedCategory")
      emit("RfiSelectedDiscipline")
    }
  }

  /**
   * Keeps the current user and the RFI uid as properties, so every re-execution after a change
   * notification binds the same values.
   */
  internal inner class ByUidQuery<out T : Any>(
    public val currentUserId: OxygenUid,
    public val rfiId: RfiUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * The listener is registered on every table the statement reads, so a write that emits any one
     * of them re-runs the detail query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("RfiSelectedCategory", "RfiSelectedDiscipline", "RfiTypeV3", "RfiResponse",
          "RfiUserRelationship", "RfiUserMe", "User", "RfiV3", listener = listener)
    }

    /**
     * Must name the same tables as addListener; a table left out here keeps the listener
     * registered after removal.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiSelectedCategory", "RfiSelectedDiscipline", "RfiTypeV3", "RfiResponse",
          "RfiUserRelationship", "RfiUserMe", "User", "RfiV3", listener = listener)
    }

    /**
     * SELECT * returns every RfiV3 column, and the columns of every joined table, before the named
     * aggregates. Each LEFT JOIN multiplies the rows per RFI. Two categories times three
     * disciplines times two responses, for example, gives twelve rows. DISTINCT inside each
     * json_group_array removes the resulting repeats, and GROUP BY folds everything back to one
     * row. When a joined table has no matching row, the array holds one entry built from NULLs
     * rather than being empty. RfiUserMe is joined with no condition, so its rows are crossed with
     * every RFI row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1978078240, """
    |SELECT *,
    |           json_group_array(DISTINCT categoryTable.category)     AS categoryList,
    |           json_group_array(DISTINCT disciplineTable.discipline) AS disciplineList,
    |           RfiTypeV3.name AS rfiTypeName,
    |           RfiTypeV3.wfType AS rfiTypeWfType,
    |           RfiTypeV3.isDefault AS rfiTypeIsDefault,
    |           RfiTypeV3.projectReviewer AS rfiTypeProjectArch,
    |           RfiTypeV3.projectCoordinator AS rfiTypeProjectCM,
    |           RfiTypeV3.status AS rfiTypeStatus,
    |           RfiTypeV3.manager AS rfiTypeManager,
    |           RfiTypeV3.dueDateOffset AS rfiTypeDueDateOffset,
    |           RfiTypeV3.watchers AS rfiTypeWatchers,
    |            json_group_array(
    |                 DISTINCT json_object(
    |                   'id',  responsesTable.uid,
    |                   'text', responsesTable.text,
    |                   'rfiId', responsesTable.rfiUid,
    |                   'onBehalf', responsesTable.onBehalf,
    |                   'status', responsesTable.status,
    |                   'state', responsesTable.state,
    |                   'isEditable', responsesTable.isEditable,
    |                   'createdBy', responsesTable.createdBy,
    |                   'updatedBy', responsesTable.updatedBy,
    |                   'createdAt', responsesTable.createdAt,
    |                   'updatedAt', responsesTable.updatedAt
    |              )) AS responsesList,
    |           json_group_array(
    |                 DISTINCT json_object(
    |                  'id', assigneeRelationship.oxygenUid,
    |                  'type', assigneeRelationship.type
    |                 )) AS assignedToList,
    |          json_group_array(
    |                 DISTINCT json_object(
    |                  'id', coReviewerRelationship.oxygenUid,
    |                 'type', coReviewerRelationship.type
    |                 )) AS coReviewersList,
    |          json_group_array(
    |                 DISTINCT json_object(
    |                   'id', watcherRelationship.oxygenUid,
    |                   'type', watcherRelationship.type
    |                 )) AS watchersList,
    |          json_group_array(
    |                          DISTINCT json_object(
    |                            'id', architectRelationship.oxygenUid,
    |                            'type', architectRelationship.type
    |                          )) AS architects,
    |         json_group_array(
    |                          DISTINCT json_object(
    |                             'id', orActorsRelationship.oxygenUid,
    |                             'type', orActorsRelationship.type
    |                          )) AS officialResponseActors,
    |          RfiUserMe.roles,
    |          (SELECT projectAdmin FROM User WHERE autodeskId = ?) AS isAdmin
    |
    |    FROM RfiV3
    |             LEFT JOIN RfiSelectedCategory AS categoryTable ON RfiV3.uid = categoryTable.rfiUid
    |             LEFT JOIN RfiSelectedDiscipline AS disciplineTable ON RfiV3.uid = disciplineTable.rfiUid
    |             LEFT JOIN RfiTypeV3 ON RfiV3.rfiTypeId = RfiTypeV3.uid
    |             LEFT JOIN RfiResponse AS responsesTable ON RfiV3.uid = responsesTable.rfiUid AND responsesTable.isDeleted = 0
    |             LEFT JOIN RfiUserRelationship AS assigneeRelationship ON RfiV3.uid = assigneeRelationship.rfiUid AND assigneeRelationship.connectionType = 'assignee'
    |             LEFT JOIN RfiUserRelationship AS coReviewerRelationship ON RfiV3.uid = coReviewerRelationship.rfiUid AND coReviewerRelationship.connectionType = 'coReviewer'
    |             LEFT JOIN RfiUserRelationship AS watcherRelationship ON RfiV3.uid = watcherRelationship.rfiUid AND watcherRelationship.connectionType = 'watcher'
    |             LEFT JOIN RfiUserRelationship AS architectRelationship ON RfiV3.uid = architectRelationship.rfiUid AND architectRelationship.connectionType = 'architect'
    |             LEFT JOIN RfiUserRelationship AS orActorsRelationship ON RfiV3.uid = orActorsRelationship.rfiUid AND orActorsRelationship.connectionType = 'officialResponseActor'
    |             LEFT JOIN RfiUserMe
    |    WHERE RfiV3.uid = ?
    |    GROUP BY RfiV3.uid
    """.trimMargin(), mapper, 2) {
      // Index 0 fills the placeholder in the isAdmin subquery, which comes before the WHERE
      // placeholder in the statement text. The current user is encoded through the User table's
      // adapter because it is compared with a User column.
      bindString(0, UserAdapter.autodeskIdAdapter.encode(currentUserId))
      // Index 1 is the RFI uid from the WHERE clause. The statement's parameter count of 2 covers
      // both binds.
      bindString(1, RfiV3Adapter.uidAdapter.encode(rfiId))
    }

    /**
     * The label combines the source file and query name. Query listeners and logs print it.
     */
    override fun toString(): String = "RfiV3.sq:byUid"
  }

  /**
   * The statement text depends on whether customIdentifier is null, so it is built on each
   * execution.
   */
  internal inner class CountCustomIdentifiersQuery<out T : Any>(
    public val customIdentifier: String?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiV3", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiV3", listener = listener)
    }

    /**
     * Chooses IS for null, because customIdentifier = NULL is never true in SQL, and = otherwise.
     * Since the text differs between the two cases, the statement id is null rather than a fixed
     * number.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(customIdentifier)
    |    FROM RfiV3
    |    WHERE customIdentifier ${ if (customIdentifier == null) "IS" else "=" } ?
    """.trimMargin(), mapper, 1) {
      // A null customIdentifier is bound as NULL, which pairs with the IS operator chosen above.
      bindString(0, customIdentifier)
    }

    override fun toString(): String = "RfiV3.sq:countCustomIdentifiers"
  }

  /**
   * Re-runs when RfiV3, RfiUserRelationship or RfiStatusOrder is emitted, the same tables allList
   * listens on for the list view.
   */
  internal inner class ListByUidsQuery<out T : Any>(
    public val uidList: Collection<RfiUid>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiV3", "RfiUserRelationship", "RfiStatusOrder", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiV3", "RfiUserRelationship", "RfiStatusOrder", listener = listener)
    }

    /**
     * Builds one placeholder per uid at each execution, so the statement runs with a null id.
     * Grouping by uid returns each RFI at most once, however many times its uid appears in the
     * collection.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidListIndexes = createArguments(count = uidList.size)
      return driver.executeQuery(null, """
      |SELECT RfiV3.uid, RfiV3.title, RfiV3.status, RfiV3.dueDate, RfiV3.customIdentifier, RfiV3.createdAt, RfiV3.createdBy, RfiV3.userAssignees
      |    FROM rfi_v3_list_model AS RfiV3
      |    WHERE RfiV3.uid IN $uidListIndexes
      |    GROUP BY RfiV3.uid
      |    ORDER BY RfiV3.customIdentifier ASC, RfiV3.status ASC, RfiV3.createdAt ASC
      """.trimMargin(), mapper, uidList.size) {
        // Uids are bound from index 0 in iteration order. Their order does not affect the output
        // order, which comes from ORDER BY.
        uidList.forEachIndexed { index, uid ->
          bindString(index, RfiV3Adapter.uidAdapter.encode(uid))
        }
      }
    }

    override fun toString(): String = "RfiV3.sq:listByUids"
  }

  /**
   * Listens only on RfiV3, since lbsIds is a column of that table.
   */
  internal inner class LocationsQuery<out T : Any>(
    public val uid: RfiUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiV3", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiV3", listener = listener)
    }

    /**
     * The statement text is fixed, so it carries a fixed id and can be cached.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1306782533, """
    |SELECT RfiV3.lbsIds
    |    FROM RfiV3
    |    WHERE RfiV3.uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, RfiV3Adapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "RfiV3.sq:locations"
  }

  /**
   * Counts ongoing RFIs where the given user is an assignee, and re-runs when either RfiV3 or
   * RfiUserRelationship changes.
   */
  internal inner class OnGoingRfiCountForOxygenUidQuery<out T : Any>(
    public val uid: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiV3", "RfiUserRelationship", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiV3", "RfiUserRelationship", listener = listener)
    }

    /**
     * The inner JOIN keeps only RFIs that have at least one matching assignee row. COUNT counts
     * joined rows, one per matching assignee relationship, so an RFI contributes once for each
     * such row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(721228387, """
    |SELECT COUNT(RfiV3.uid)
    |FROM RfiV3
    |JOIN RfiUserRelationship AS assigneeRelationship ON RfiV3.uid = assigneeRelationship.rfiUid AND
    | assigneeRelationship.connectionType = 'assignee'
    |WHERE assigneeRelationship.oxygenUid LIKE ? AND
    |RfiV3.status != 'draft' AND
    |RfiV3.status != 'closed' AND
    |RfiV3.status != 'void'
    """.trimMargin(), mapper, 1) {
      // The uid is bound as the LIKE pattern. SQLite's LIKE ignores ASCII case, and % or _ in the
      // value match any characters.
      bindString(0, uid)
    }

    override fun toString(): String = "RfiV3.sq:onGoingRfiCountForOxygenUid"
  }

  /**
   * Same join and pattern rule as the ongoing count, plus a due date before today.
   */
  internal inner class OverDueRfiCountForOxygenUidQuery<out T : Any>(
    public val uid: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiV3", "RfiUserRelationship", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiV3", "RfiUserRelationship", listener = listener)
    }

    /**
     * The due-date test is textual against date('now'), as in overDueRfiCount, so RFIs with no due
     * date are never counted.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2034211064, """
    |SELECT COUNT(RfiV3.uid)
    |FROM RfiV3
    |JOIN RfiUserRelationship AS assigneeRelationship ON RfiV3.uid = assigneeRelationship.rfiUid AND
    | assigneeRelationship.connectionType = 'assignee'
    |WHERE assigneeRelationship.oxygenUid LIKE ? AND
    |RfiV3.status != 'draft' AND
    |RfiV3.status != 'closed' AND
    |RfiV3.status != 'void' AND
    |RfiV3.dueDate IS NOT NULL AND
    |RfiV3.dueDate < date('now')
    """.trimMargin(), mapper, 1) {
      bindString(0, uid)
    }

    override fun toString(): String = "RfiV3.sq:overDueRfiCountForOxygenUid"
  }

  /**
   * Listens on both custom-attribute tables as well as the view's tables, because the statement
   * joins all of them.
   */
  internal inner class RfiCustomAttributesFilterQuery<out T : Any>(
    public val possibleValueIds: Collection<RfiCustomAttributePossibleValuesUid>,
    public val numberOfCustomAttributes: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiV3", "RfiUserRelationship", "RfiStatusOrder",
          "RfiCustomAttributeSelectedValue", "RfiCustomAttributePossibleValues", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiV3", "RfiUserRelationship", "RfiStatusOrder",
          "RfiCustomAttributeSelectedValue", "RfiCustomAttributePossibleValues", listener = listener)
    }

    /**
     * Each selected-value row is joined to its possible value, and only choice fields whose id is
     * in the list are kept. Rows are then grouped per RFI, and HAVING keeps RFIs that match
     * exactly numberOfCustomAttributes distinct attributes. With ids a1 and a2 from attribute A,
     * b1 from attribute B, and a count of 2: an RFI holding a2 and b1 counts 2 and is kept. One
     * holding a1 and a2 counts 1 and is dropped.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Sized to possibleValueIds. The extra placeholder for the HAVING count is added to the
      // parameter count below.
      val possibleValueIdsIndexes = createArguments(count = possibleValueIds.size)
      return driver.executeQuery(null, """
      |SELECT RfiV3.uid, RfiV3.title, RfiV3.status, RfiV3.dueDate, RfiV3.customIdentifier, RfiV3.createdAt, RfiV3.createdBy, RfiV3.userAssignees
      |    FROM RfiCustomAttributeSelectedValue AS selectedValuesTable
      |        JOIN RfiCustomAttributePossibleValues AS possibleValuesTable ON selectedValuesTable.possibleValueId = possibleValuesTable.uid
      |        JOIN rfi_v3_list_model AS RfiV3 ON selectedValuesTable.rfiUid = RfiV3.uid
      |    WHERE possibleValuesTable.isChoiceField = 1 AND RfiV3.uid IS NOT NULL
      |        AND selectedValuesTable.possibleValueId IN $possibleValueIdsIndexes
      |    GROUP BY selectedValuesTable.rfiUid
      |    HAVING  COUNT(DISTINCT selectedValuesTable.customAttributeUid) = (?)
      """.trimMargin(), mapper, possibleValueIds.size + 1) {
        // The ids fill indexes 0 to n-1, and the offset then moves past them. For three ids, the
        // count is bound at index 3.
        var parameterOffset = 0
        possibleValueIds.forEachIndexed { index, possibleValueIds_ ->
          bindString(index + parameterOffset, RfiCustomAttributeSelectedValueAdapter.possibleValueIdAdapter.encode(possibleValueIds_))
        }
        parameterOffset += possibleValueIds.size
        // The HAVING placeholder comes last in the statement text, so it is bound after every id.
        bindLong(parameterOffset, numberOfCustomAttributes)
      }
    }

    override fun toString(): String = "RfiV3.sq:rfiCustomAttributesFilter"
  }

  /**
   * Holds every filter argument so that each execution rebuilds and rebinds the same statement.
   * The order of these properties follows the order in which their placeholders appear in the SQL.
   */
  internal inner class RfiListWithFiltersQuery<out T : Any>(
    public val assignees: Collection<String>,
    public val searchQuery: String?,
    public val searchQueryEnabled: Long,
    public val statusFilterEnabled: Long,
    public val statusTypes: Collection<String>,
    public val priorityFilterEnabled: Long,
    public val priorities: Collection<String>,
    public val unspecifiedPriorityEnabled: Long,
    public val ballInCourtFilterEnabled: Long,
    public val disciplineFilterEnabled: Long,
    public val disciplines: Collection<DbEnum<RfiDiscipline>>,
    public val unspecifiedDisciplineEnabled: Long,
    public val categoryFilterEnabled: Long,
    public val categories: Collection<DbEnum<RfiCategory>>,
    public val unspecifiedCategoryEnabled: Long,
    public val voidFilterEnabled: Long,
    public val scheduleImpactFilterEnabled: Long,
    public val scheduleImpactOptions: Collection<String>,
    public val unspecifiedScheduleImpactEnabled: Long,
    public val costImpactFilterEnabled: Long,
    public val costImpactOptions: Collection<String>,
    public val unspecifiedCostImpactFilterEnabled: Long,
    public val dueDateFromFilterEnabled: Long,
    public val dueDateFrom: AbsoluteDateTime?,
    public val dueDateToFilterEnabled: Long,
    public val dueDateTo: AbsoluteDateTime?,
    public val createdAtFromFilterEnabled: Long,
    public val createdAtFrom: AbsoluteDateTime?,
    public val createdAtToFilterEnabled: Long,
    public val createdAtTo: AbsoluteDateTime?,
    public val createdByFilterEnabled: Long,
    public val createdByList: Collection<String>,
    public val responseTypeFilterEnabled: Long,
    public val responseTypeList: Collection<String?>,
    public val rfiTypeFilterEnabled: Long,
    public val rfiTypeList: Collection<RfiTypeUid>,
    public val orderDirection: String,
    public val orderColumn: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    // Listens on User plus every table the statement or its view touches, so a change to any of
    // them re-runs the filtered list.
    override fun addListener(listener: Listener) {
      driver.addListener("User", "RfiV3", "RfiUserRelationship", "RfiStatusOrder", "RfiSelectedCategory",
          "RfiSelectedDiscipline", listener = listener)
    }

    // Lists the same six tables as addListener, so the listener is fully removed.
    override fun removeListener(listener: Listener) {
      driver.removeListener("User", "RfiV3", "RfiUserRelationship", "RfiStatusOrder",
          "RfiSelectedCategory", "RfiSelectedDiscipline", listener = listener)
    }

    // One placeholder list is built per collection. priorities, disciplines, categories,
    // scheduleImpactOptions and costImpactOptions each appear in two IN clauses, and the same
    // string is reused for both.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val assigneesIndexes = createArguments(count = assignees.size)
      val statusTypesIndexes = createArguments(count = statusTypes.size)
      val prioritiesIndexes = createArguments(count = priorities.size)
      val disciplinesIndexes = createArguments(count = disciplines.size)
      val categoriesIndexes = createArguments(count = categories.size)
      val scheduleImpactOptionsIndexes = createArguments(count = scheduleImpactOptions.size)
      val costImpactOptionsIndexes = createArguments(count = costImpactOptions.size)
      val createdByListIndexes = createArguments(count = createdByList.size)
      val responseTypeListIndexes = createArguments(count = responseTypeList.size)
      val rfiTypeListIndexes = createArguments(count = rfiTypeList.size)
      // The WHERE clause is a chain of (1 != ? OR condition) blocks, so a block only filters when
      // its flag is 1. The joins to category and discipline tables give one row per pairing, so a
      // row passes those filters if any of its categories or disciplines matches; GROUP BY then
      // returns each RFI once. The 43 fixed placeholders are: 5 for search, 1 for status, 2 for
      // priority, 1 for ball in court, 2 each for discipline, category, schedule and cost, 1 for
      // void, 6 each for the two date ranges, 1 each for creator, response type and RFI type, and
      // 10 for ordering.
      return driver.executeQuery(null, """
          |WITH usersCTE AS (
          |	 SELECT rua.uid FROM rfi_users_assignees AS rua
          |			WHERE rua.userAssignees IN $assigneesIndexes
          |),
          |namesCTE AS (
          |	SELECT rua.uid FROM rfi_users_assignees AS rua
          |			WHERE rua.name LIKE ('%' || ? || '%') ESCAPE '\'
          |)
          |SELECT RfiV3.uid, RfiV3.title, RfiV3.status, RfiV3.dueDate, RfiV3.customIdentifier, RfiV3.createdAt, RfiV3.createdBy, RfiV3.userAssignees
          |FROM rfi_v3_list_model AS RfiV3
          |LEFT JOIN RfiStatusOrder ON RfiStatusOrder.statusName = RfiV3.status
          |LEFT JOIN RfiSelectedCategory AS categoryTable ON RfiV3.uid = categoryTable.rfiUid
          |LEFT JOIN RfiSelectedDiscipline AS disciplineTable ON RfiV3.uid = disciplineTable.rfiUid
          |-- Search
          |    WHERE (1 != ? OR ((? IS NOT NULL)) AND
          |                                       (title LIKE ('%' || ? || '%') ESCAPE '\' OR
          |                                                                                       customIdentifier LIKE
          |                                                                                       ('%' || ? || '%') ESCAPE '\'
          |                                                                                        OR RfiV3.uid IN namesCTE
          |                                                                                       ))
          |-- Status filter
          |      AND (1 != ? OR RfiV3.status IN $statusTypesIndexes)
          |
          |-- Priority filter
          |      AND (1 != ? OR RfiV3.priority IN $prioritiesIndexes)
          |      AND (1 != ? OR RfiV3.priority IN $prioritiesIndexes OR RfiV3.priority IS NULL)
          |
          |-- Ball in Court (assignees) filter
          |     AND (1 != ? OR RfiV3.uid IN usersCTE)
          |
          |-- Discipline filter
          |      AND (1 != ? OR disciplineTable.discipline IN $disciplinesIndexes)
          |      AND (1 != ? OR disciplineTable.discipline IN $disciplinesIndexes OR (disciplineTable.discipline IS NULL))
          |
          |-- Category filter
          |      AND (1 != ? OR categoryTable.category IN $categoriesIndexes)
          |      AND (1 != ? OR categoryTable.category IN $categoriesIndexes OR (categoryTable.category IS NULL))
          |
          |-- Void filter
          |      AND (1 != ? OR upper(RfiV3.status) != 'VOID')
          |
          |-- Schedule Impact filter
          |      AND (1 != ? OR RfiV3.scheduleImpact IN $scheduleImpactOptionsIndexes)
          |      AND (1 != ? OR RfiV3.scheduleImpact IN $scheduleImpactOptionsIndexes OR (RfiV3.scheduleImpact IS NULL))
          |
          |-- Cost Impact filter
          |      AND (1 != ? OR RfiV3.costImpact IN $costImpactOptionsIndexes)
          |      AND (1 != ? OR RfiV3.costImpact IN $costImpactOptionsIndexes OR (RfiV3.costImpact IS NULL) )
          |
          |-- Due Date filter
          |      AND (1 != ? OR ((? IS NOT NULL) AND RfiV3.dueDate >= ?))
          |      AND (1 != ? OR ((? IS NOT NULL) AND RfiV3.dueDate < ?))
          |
          |-- Created At filter
          |      AND (1 != ? OR ((? IS NOT NULL) AND RfiV3.createdAt >= ?))
          |      AND (1 != ? OR ((? IS NOT NULL) AND RfiV3.createdAt < ?))
          |
          |-- Created By filter
          |      AND (1 != ? OR RfiV3.createdBy IN $createdByListIndexes)
          |
          |-- Official response type filter
          |      AND (1 != ? OR RfiV3.officialResponseStatus IN $responseTypeListIndexes)
          |
          |-- Rfi type filter
          |      AND (1 != ? OR RfiV3.rfiTypeId IN $rfiTypeListIndexes)
          |
          |    GROUP BY RfiV3.uid
          |
          |-- ORDER BY has 6 possible options in RfiSortType, IMPORTANCE is meant to go to the last ELSE case and retrieve default
          |-- order. Status has a custom non-alphabetical order, hence the numbering of the columns
          |    ORDER BY CASE
          |                 WHEN ? = 'ASC' THEN
          |                     CASE
          |                         WHEN ? = 'customIdentifier' THEN lower(RfiV3.customIdentifier)
          |                         WHEN ? = 'title' THEN lower(RfiV3.title)
          |                         WHEN ? = 'status' THEN RfiStatusOrder.statusOrder
          |                         WHEN ? = 'dueDate' THEN COALESCE(RfiV3.dueDate, '99999999T999999.999Z')
          |                         ELSE NULL
          |                         END
          |                 END ASC,
          |             CASE
          |                 WHEN ? = 'DESC' THEN
          |                     CASE
          |                         WHEN ? = 'customIdentifier' THEN lower(RfiV3.customIdentifier)
          |                         WHEN ? = 'title' THEN lower(RfiV3.title)
          |                         WHEN ? = 'status' THEN RfiStatusOrder.statusOrder
          |                         WHEN ? = 'dueDate' THEN COALESCE(RfiV3.dueDate, '99999999T999999.999Z')
          |                         ELSE NULL
          |                         END
          |                 END DESC,
          |             RfiV3.customIdentifier ASC, RfiV3.status ASC, RfiV3.createdAt ASC
          """.trimMargin(), mapper, 43 + assignees.size + statusTypes.size + priorities.size +
          priorities.size + disciplines.size + disciplines.size + categories.size + categories.size +
          scheduleImpactOptions.size + scheduleImpactOptions.size + costImpactOptions.size +
          costImpactOptions.size + createdByList.size + responseTypeList.size + rfiTypeList.size) {
        // parameterOffset counts every list value bound so far, and the literal added to it counts
        // the fixed placeholders bound so far. Example with two assignees and three status types:
        // the assignees take 0 and 1, the search values 2 to 6, statusFilterEnabled 7, the
        // statuses 8 to 10, and priorityFilterEnabled 6 + 5 = 11.
        var parameterOffset = 0
        assignees.forEachIndexed { index, assignees_ ->
          bindString(index + parameterOffset, assignees_)
        }
        parameterOffset += assignees.size
        // Fills the namesCTE pattern. The statement uses backslash as its LIKE escape, so callers
        // must put a backslash before % or _ in searchQuery for them to match literally.
        bindString(0 + parameterOffset, searchQuery)
        // The search flag comes after the namesCTE value, because the CTE placeholder appears
        // first in the statement text.
        bindLong(1 + parameterOffset, searchQueryEnabled)
        // With search enabled and searchQuery null, the IS NOT NULL test is false and the LIKE
        // patterns become NULL, so no row passes.
        bindString(2 + parameterOffset, searchQuery)
        // Fills the title pattern, which matches searchQuery anywhere within the title.
        bindString(3 + parameterOffset, searchQuery)
        // Fills the customIdentifier pattern. An RFI also passes the search when its uid is in
        // namesCTE, that is, when an assignee name contains the query.
        bindString(4 + parameterOffset, searchQuery)
        // Status filter flag. When it is 1, only statuses in statusTypes pass, and an empty
        // statusTypes list binds no values at all.
        bindLong(5 + parameterOffset, statusFilterEnabled)
        statusTypes.forEachIndexed { index, statusTypes_ ->
          bindString(index + (6 + parameterOffset), statusTypes_)
        }
        parameterOffset += statusTypes.size
        // With this flag at 1, a NULL priority fails, because a NULL IN test is never true.
        bindLong(6 + parameterOffset, priorityFilterEnabled)
        priorities.forEachIndexed { index, priorities_ ->
          bindString(index + (7 + parameterOffset), priorities_)
        }
        parameterOffset += priorities.size
        // The second priority block also accepts NULL priorities. Both blocks are ANDed together,
        // so each flag is evaluated on its own.
        bindLong(7 + parameterOffset, unspecifiedPriorityEnabled)
        priorities.forEachIndexed { index, priorities_ ->
          bindString(index + (8 + parameterOffset), priorities_)
        }
        parameterOffset += priorities.size
        // When this is 1, the RFI must be in usersCTE, meaning its userAssignees value appears in
        // the assignees list bound at the start.
        bindLong(8 + parameterOffset, ballInCourtFilterEnabled)
        bindLong(9 + parameterOffset, disciplineFilterEnabled)
        // Disciplines are encoded through the RfiSelectedDiscipline adapter so they compare equal
        // to the stored discipline text.
        disciplines.forEachIndexed { index, disciplines_ ->
          bindString(index + (10 + parameterOffset), RfiSelectedDisciplineAdapter.disciplineAdapter.encode(disciplines_))
        }
        parameterOffset += disciplines.size
        bindLong(10 + parameterOffset, unspecifiedDisciplineEnabled)
        disciplines.forEachIndexed { index, disciplines_ ->
          bindString(index + (11 + parameterOffset), RfiSelectedDisciplineAdapter.disciplineAdapter.encode(disciplines_))
        }
        parameterOffset += disciplines.size
        bindLong(11 + parameterOffset, categoryFilterEnabled)
        // Categories are encoded through the RfiSelectedCategory adapter for the same reason.
        categories.forEachIndexed { index, categories_ ->
          bindString(index + (12 + parameterOffset), RfiSelectedCategoryAdapter.categoryAdapter.encode(categories_))
        }
        parameterOffset += categories.size
        bindLong(12 + parameterOffset, unspecifiedCategoryEnabled)
        categories.forEachIndexed { index, categories_ ->
          bindString(index + (13 + parameterOffset), RfiSelectedCategoryAdapter.categoryAdapter.encode(categories_))
        }
        parameterOffset += categories.size
        // When 1, drops RFIs whose status is void in any letter case, because status is
        // upper-cased before the comparison.
        bindLong(13 + parameterOffset, voidFilterEnabled)
        bindLong(14 + parameterOffset, scheduleImpactFilterEnabled)
        // Schedule-impact options fill the first IN list, which is checked against
        // RfiV3.scheduleImpact directly.
        scheduleImpactOptions.forEachIndexed { index, scheduleImpactOptions_ ->
          bindString(index + (15 + parameterOffset), scheduleImpactOptions_)
        }
        parameterOffset += scheduleImpactOptions.size
        bindLong(15 + parameterOffset, unspecifiedScheduleImpactEnabled)
        scheduleImpactOptions.forEachIndexed { index, scheduleImpactOptions_ ->
          bindString(index + (16 + parameterOffset), scheduleImpactOptions_)
        }
        parameterOffset += scheduleImpactOptions.size
        bindLong(16 + parameterOffset, costImpactFilterEnabled)
        // Cost-impact options are bound twice, once for each cost block, in the same way as
        // schedule impact.
        costImpactOptions.forEachIndexed { index, costImpactOptions_ ->
          bindString(index + (17 + parameterOffset), costImpactOptions_)
        }
        parameterOffset += costImpactOptions.size
        bindLong(17 + parameterOffset, unspecifiedCostImpactFilterEnabled)
        costImpactOptions.forEachIndexed { index, costImpactOptions_ ->
          bindString(index + (18 + parameterOffset), costImpactOptions_)
        }
        parameterOffset += costImpactOptions.size
        // Due date from is inclusive and due date to is exclusive: with both enabled, rows satisfy
        // from <= dueDate < to as text. An RFI with no due date fails either enabled bound.
        bindLong(18 + parameterOffset, dueDateFromFilterEnabled)
        // The same encoded value fills both the IS NOT NULL test and the comparison. When the flag
        // is 1 and the value is null, no row passes.
        bindString(19 + parameterOffset, dueDateFrom?.let { RfiV3Adapter.dueDateAdapter.encode(it) })
        bindString(20 + parameterOffset, dueDateFrom?.let { RfiV3Adapter.dueDateAdapter.encode(it) })
        bindLong(21 + parameterOffset, dueDateToFilterEnabled)
        bindString(22 + parameterOffset, dueDateTo?.let { RfiV3Adapter.dueDateAdapter.encode(it) })
        bindString(23 + parameterOffset, dueDateTo?.let { RfiV3Adapter.dueDateAdapter.encode(it) })
        // The created-at bounds follow the due-date pattern, but use createdAtAdapter so the text
        // matches the stored createdAt format.
        bindLong(24 + parameterOffset, createdAtFromFilterEnabled)
        bindString(25 + parameterOffset, createdAtFrom?.let { RfiV3Adapter.createdAtAdapter.encode(it) })
        bindString(26 + parameterOffset, createdAtFrom?.let { RfiV3Adapter.createdAtAdapter.encode(it) })
        bindLong(27 + parameterOffset, createdAtToFilterEnabled)
        bindString(28 + parameterOffset, createdAtTo?.let { RfiV3Adapter.createdAtAdapter.encode(it) })
        bindString(29 + parameterOffset, createdAtTo?.let { RfiV3Adapter.createdAtAdapter.encode(it) })
        // Rows whose creator is not in createdByList are dropped when this flag is 1.
        bindLong(30 + parameterOffset, createdByFilterEnabled)
        createdByList.forEachIndexed { index, createdByList_ ->
          bindString(index + (31 + parameterOffset), createdByList_)
        }
        parameterOffset += createdByList.size
        bindLong(31 + parameterOffset, responseTypeFilterEnabled)
        // Entries may be null. A null entry binds NULL, which never equals a stored status inside
        // IN.
        responseTypeList.forEachIndexed { index, responseTypeList_ ->
          bindString(index + (32 + parameterOffset), responseTypeList_)
        }
        parameterOffset += responseTypeList.size
        bindLong(32 + parameterOffset, rfiTypeFilterEnabled)
        // RFI type uids are encoded through rfiTypeIdAdapter to match the stored rfiTypeId text.
        rfiTypeList.forEachIndexed { index, rfiTypeList_ ->
          bindString(index + (33 + parameterOffset), RfiV3Adapter.rfiTypeIdAdapter.encode(rfiTypeList_))
        }
        parameterOffset += rfiTypeList.size
        // The first CASE yields a sort key only when orderDirection is exactly 'ASC', so the value
        // is case-sensitive. Any other text makes the key NULL for every row.
        bindString(33 + parameterOffset, orderDirection)
        // The four column checks are tested in order. A column name other than the four listed
        // yields NULL, leaving only the fixed fallback order of customIdentifier, status and
        // createdAt.
        bindString(34 + parameterOffset, orderColumn)
        bindString(35 + parameterOffset, orderColumn)
        // Status sorts by RfiStatusOrder.statusOrder. A status with no row in that table gets
        // NULL, which SQLite places first in ascending order.
        bindString(36 + parameterOffset, orderColumn)
        // A missing due date is replaced by a fixed string so it sorts as text rather than as
        // NULL.
        bindString(37 + parameterOffset, orderColumn)
        // The descending CASE repeats the checks for 'DESC'. Only one of the two CASE terms can be
        // non-NULL for a given orderDirection.
        bindString(38 + parameterOffset, orderDirection)
        bindString(39 + parameterOffset, orderColumn)
        bindString(40 + parameterOffset, orderColumn)
        bindString(41 + parameterOffset, orderColumn)
        // This is the last bind at index 42 + parameterOffset, which matches the parameter count
        // of 43 plus the total size of all bound lists.
        bindString(42 + parameterOffset, orderColumn)
      }
    }

    // Names this query as RfiV3.sq:rfiListWithFilters wherever the query object is printed.
    override fun toString(): String = "RfiV3.sq:rfiListWithFilters"
  }
}
