/*
 * Reads and writes rows of the ScheduleWorkplanTask table and the schedule_workplan_task_detail
 * view through a SqlDriver, converting each custom-typed column to and from its domain type with
 * the two adapters. Each read method returns a Query whose inner class holds the bound arguments,
 * registers listeners on the tables it reads, and runs its SQL only when executed; the mapper
 * lambda receives one row's decoded columns in select order. Each write method runs one statement
 * and then calls notifyQueries with the ScheduleWorkplanTask table name, so live queries listening
 * on that table re-execute. The column positions each mapper reads and the parameter positions
 * each execute binds must stay in step with that query's SQL text.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskPriority
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskStatus
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskSubType
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanTaskType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Groups every task query on one driver; TransacterImpl supplies driver, notifyQueries and
 * createArguments. The task adapter encodes and decodes every custom-typed task column. The plan
 * adapter is used only to decode the permitted actions column in withUid.
 */
class ScheduleWorkplanTaskQueries(
  driver: SqlDriver,
  internal val ScheduleWorkplanTaskAdapter: ScheduleWorkplanTask.Adapter,
  private val ScheduleWorkplanPlanAdapter: ScheduleWorkplanPlan.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds a query for the detail row whose uid equals taskUid; the result is empty when no row
   * matches. Each mapper argument comes from the cursor column with the same index. Reads marked
   * !! throw a NullPointerException if the view returns NULL there, and nullable columns go
   * through their adapter only when not NULL. crewSize is read as a Long and turned into an Int by
   * crewSizeAdapter. Column 31 is decoded with the plan adapter into a list of permitted actions.
   */
  public fun <T : Any> withUid(taskUid: ScheduleWorkplanTaskUid, mapper: (
    uid: ScheduleWorkplanTaskUid,
    planId: ScheduleWorkplanPlanUid,
    planName: kotlin.String?,
    uniqueId: kotlin.Long,
    activityUniqueId: kotlin.String,
    parentTaskId: ScheduleWorkplanTaskUid?,
    parentTaskName: kotlin.String?,
    name: kotlin.String,
    description: kotlin.String,
    type: DbEnum<ScheduleWorkplanTaskType>,
    subType: DbEnum<ScheduleWorkplanTaskSubType>,
    status: DbEnum<ScheduleWorkplanTaskStatus>,
    priority: DbEnum<ScheduleWorkplanTaskPriority>?,
    completionPercentage: kotlin.Double?,
    start: RelativeDate?,
    finish: RelativeDate?,
    duration: kotlin.Long?,
    locationId: GGLocationUid?,
    wbsId: ScheduleWorkplanWbsUid?,
    wbsFallbackName: kotlin.String?,
    assignedTo: kotlin.String?,
    company: kotlin.String?,
    role: kotlin.String?,
    parentAssignedTo: kotlin.String?,
    parentCompany: kotlin.String?,
    parentRole: kotlin.String?,
    crewSize: kotlin.Int?,
    createdAt: AbsoluteDateTime,
    createdBy: kotlin.String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: kotlin.String?,
    permittedActions: List<DbEnum<ScheduleWorkplanPlanPermittedActions>>?,
    isChildTask: kotlin.Boolean,
  ) -> T): Query<T> = WithUidQuery(taskUid) { cursor ->
    mapper(
      ScheduleWorkplanTaskAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ScheduleWorkplanTaskAdapter.planIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)?.let { ScheduleWorkplanTaskAdapter.parentTaskIdAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      ScheduleWorkplanTaskAdapter.typeAdapter.decode(cursor.getString(9)!!),
      ScheduleWorkplanTaskAdapter.subTypeAdapter.decode(cursor.getString(10)!!),
      ScheduleWorkplanTaskAdapter.statusAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12)?.let { ScheduleWorkplanTaskAdapter.priorityAdapter.decode(it) },
      cursor.getDouble(13),
      cursor.getString(14)?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.decode(it) },
      cursor.getString(15)?.let { ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getString(17)?.let { ScheduleWorkplanTaskAdapter.locationIdAdapter.decode(it) },
      cursor.getString(18)?.let { ScheduleWorkplanTaskAdapter.wbsIdAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getString(23),
      cursor.getString(24),
      cursor.getString(25),
      cursor.getLong(26)?.let { ScheduleWorkplanTaskAdapter.crewSizeAdapter.decode(it) },
      ScheduleWorkplanTaskAdapter.createdAtAdapter.decode(cursor.getString(27)!!),
      cursor.getString(28)!!,
      cursor.getString(29)?.let { ScheduleWorkplanTaskAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(30),
      cursor.getString(31)?.let { ScheduleWorkplanPlanAdapter.permittedActionsAdapter.decode(it) },
      cursor.getBoolean(32)!!
    )
  }

  /**
   * Runs the same query as withUid but maps every row to Unit, so only whether a row exists, plus
   * change notifications, carries information.
   */
  public fun withUid(taskUid: ScheduleWorkplanTaskUid): Query<Any> = withUid(taskUid) { _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _, _, _, _ ->
    Unit
  }

  /**
   * Reads 27 of the view's columns for one task, leaving out createdAt, createdBy, the three
   * parent assignee fields and permittedActions. Unlike withUid, it reads planName and updatedAt
   * with !!, so a task whose row holds NULL in either column throws a NullPointerException during
   * mapping instead of yielding a row. Because columns are dropped, indices after 22 differ from
   * withUid: crewSize is 23, updatedAt 24, updatedBy 25 and isChildTask 26.
   */
  public fun <T : Any> logWithUid(taskUid: ScheduleWorkplanTaskUid, mapper: (
    uid: ScheduleWorkplanTaskUid,
    planId: ScheduleWorkplanPlanUid,
    planName: kotlin.String,
    uniqueId: kotlin.Long,
    activityUniqueId: kotlin.String,
    parentTaskId: ScheduleWorkplanTaskUid?,
    parentTaskName: kotlin.String?,
    name: kotlin.String,
    description: kotlin.String,
    type: DbEnum<ScheduleWorkplanTaskType>,
    subType: DbEnum<ScheduleWorkplanTaskSubType>,
    status: DbEnum<ScheduleWorkplanTaskStatus>,
    priority: DbEnum<ScheduleWorkplanTaskPriority>?,
    completionPercentage: kotlin.Double?,
    start: RelativeDate?,
    finish: RelativeDate?,
    duration: kotlin.Long?,
    locationId: GGLocationUid?,
    wbsId: ScheduleWorkplanWbsUid?,
    wbsFallbackName: kotlin.String?,
    assignedTo: kotlin.String?,
    company: kotlin.String?,
    role: kotlin.String?,
    crewSize: kotlin.Int?,
    updatedAt: AbsoluteDateTime,
    updatedBy: kotlin.String?,
    isChildTask: kotlin.Boolean,
  ) -> T): Query<T> = LogWithUidQuery(taskUid) { cursor ->
    mapper(
      ScheduleWorkplanTaskAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ScheduleWorkplanTaskAdapter.planIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)?.let { ScheduleWorkplanTaskAdapter.parentTaskIdAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      ScheduleWorkplanTaskAdapter.typeAdapter.decode(cursor.getString(9)!!),
      ScheduleWorkplanTaskAdapter.subTypeAdapter.decode(cursor.getString(10)!!),
      ScheduleWorkplanTaskAdapter.statusAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12)?.let { ScheduleWorkplanTaskAdapter.priorityAdapter.decode(it) },
      cursor.getDouble(13),
      cursor.getString(14)?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.decode(it) },
      cursor.getString(15)?.let { ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getString(17)?.let { ScheduleWorkplanTaskAdapter.locationIdAdapter.decode(it) },
      cursor.getString(18)?.let { ScheduleWorkplanTaskAdapter.wbsIdAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23)?.let { ScheduleWorkplanTaskAdapter.crewSizeAdapter.decode(it) },
      ScheduleWorkplanTaskAdapter.updatedAtAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25),
      cursor.getBoolean(26)!!
    )
  }

  /**
   * Unit-mapped form of logWithUid; its rows carry no values.
   */
  public fun logWithUid(taskUid: ScheduleWorkplanTaskUid): Query<Any> = logWithUid(taskUid) { _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _ ->
    Unit
  }

  /**
   * Reads the same 27 columns as logWithUid for every task whose uid is in taskUids. It returns
   * one row per matching uid in no defined order, since the SQL has no ORDER BY; uids that match
   * nothing are simply absent. Here planName and updatedAt are nullable, so rows with NULL in
   * those columns map without throwing.
   */
  public fun <T : Any> withTaskUids(taskUids: Collection<ScheduleWorkplanTaskUid>, mapper: (
    uid: ScheduleWorkplanTaskUid,
    planId: ScheduleWorkplanPlanUid,
    planName: kotlin.String?,
    uniqueId: kotlin.Long,
    activityUniqueId: kotlin.String,
    parentTaskId: ScheduleWorkplanTaskUid?,
    parentTaskName: kotlin.String?,
    name: kotlin.String,
    description: kotlin.String,
    type: DbEnum<ScheduleWorkplanTaskType>,
    subType: DbEnum<ScheduleWorkplanTaskSubType>,
    status: DbEnum<ScheduleWorkplanTaskStatus>,
    priority: DbEnum<ScheduleWorkplanTaskPriority>?,
    completionPercentage: kotlin.Double?,
    start: RelativeDate?,
    finish: RelativeDate?,
    duration: kotlin.Long?,
    locationId: GGLocationUid?,
    wbsId: ScheduleWorkplanWbsUid?,
    wbsFallbackName: kotlin.String?,
    assignedTo: kotlin.String?,
    company: kotlin.String?,
    role: kotlin.String?,
    crewSize: kotlin.Int?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: kotlin.String?,
    isChildTask: kotlin.Boolean,
  ) -> T): Query<T> = WithTaskUidsQuery(taskUids) { cursor ->
    mapper(
      ScheduleWorkplanTaskAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ScheduleWorkplanTaskAdapter.planIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)?.let { ScheduleWorkplanTaskAdapter.parentTaskIdAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      ScheduleWorkplanTaskAdapter.typeAdapter.decode(cursor.getString(9)!!),
      ScheduleWorkplanTaskAdapter.subTypeAdapter.decode(cursor.getString(10)!!),
      ScheduleWorkplanTaskAdapter.statusAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12)?.let { ScheduleWorkplanTaskAdapter.priorityAdapter.decode(it) },
      cursor.getDouble(13),
      cursor.getString(14)?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.decode(it) },
      cursor.getString(15)?.let { ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getString(17)?.let { ScheduleWorkplanTaskAdapter.locationIdAdapter.decode(it) },
      cursor.getString(18)?.let { ScheduleWorkplanTaskAdapter.wbsIdAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23)?.let { ScheduleWorkplanTaskAdapter.crewSizeAdapter.decode(it) },
      cursor.getString(24)?.let { ScheduleWorkplanTaskAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(25),
      cursor.getBoolean(26)!!
    )
  }

  /**
   * Unit-mapped form of withTaskUids; each row contributes only its presence.
   */
  public fun withTaskUids(taskUids: Collection<ScheduleWorkplanTaskUid>): Query<Any> =
      withTaskUids(taskUids) { _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _, _,
      _, _ ->
    Unit
  }

  /**
   * Emits each distinct non-NULL locationId among the plan's task rows once. The SQL itself
   * excludes NULL, which is why the mapper can decode column 0 with !!. Archived tasks are not
   * excluded, since the SQL does not test archivedAt.
   */
  public fun selectLocationUids(planUid: ScheduleWorkplanPlanUid): Query<GGLocationUid> =
      SelectLocationUidsQuery(planUid) { cursor ->
    ScheduleWorkplanTaskAdapter.locationIdAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Returns the plan's child-task rows from the detail view that pass every enabled filter, sorted
   * by orderBy and orderDirection. Each Long flag switches its clause on only when it equals 1;
   * any other value, such as 0, makes that clause true for every row, and the matching collection
   * is then ignored. The collections only supply IN lists, but their sizes change both the SQL
   * text and every later parameter position. Search text is matched with LIKE and a backslash
   * escape, so a literal % or _ in searchQuery needs a backslash before it.
   */
  public fun <T : Any> selectAllTasksWithFilter(
    planUid: ScheduleWorkplanPlanUid,
    filterStatusEnabled: Long,
    statuses: Collection<DbEnum<ScheduleWorkplanTaskStatus>>,
    filterSubTypeEnabled: Long,
    subTypes: Collection<DbEnum<ScheduleWorkplanTaskSubType>>,
    filterTypeEnabled: Long,
    types: Collection<DbEnum<ScheduleWorkplanTaskType>>,
    filterPriorityEnabled: Long,
    priorities: Collection<DbEnum<ScheduleWorkplanTaskPriority>>,
    filterPercentageEnabled: Long,
    filterPercentNull: Long,
    filterPercent25: Long,
    filterPercent50: Long,
    filterPercent75: Long,
    filterPercent100: Long,
    filterPercent0: Long,
    filterPercentComplete: Long,
    filterCompanyEnabled: Long,
    companies: Collection<kotlin.String?>,
    filterCompanyUnassigned: Long,
    filterRoleEnabled: Long,
    roles: Collection<kotlin.String?>,
    filterRoleUnassigned: Long,
    filterAssigneeEnabled: Long,
    assignees: Collection<kotlin.String?>,
    filterAssigneeUnassigned: Long,
    filterDateRangeEnabled: Long,
    filterDateRangeIsValid: Long,
    filterUnscheduled: Long,
    filterOverdue: Long,
    dateFrom: RelativeDate?,
    dateTo: RelativeDate?,
    searchQueryEnabled: Long,
    searchQuery: kotlin.String,
    orderDirection: kotlin.String,
    orderBy: kotlin.String,
    mapper: (
      uid: ScheduleWorkplanTaskUid,
      planId: ScheduleWorkplanPlanUid,
      planName: kotlin.String,
      uniqueId: kotlin.Long,
      activityUniqueId: kotlin.String,
      parentTaskId: ScheduleWorkplanTaskUid?,
      parentTaskName: kotlin.String?,
      name: kotlin.String,
      description: kotlin.String,
      type: DbEnum<ScheduleWorkplanTaskType>,
      subType: DbEnum<ScheduleWorkplanTaskSubType>,
      status: DbEnum<ScheduleWorkplanTaskStatus>,
      priority: DbEnum<ScheduleWorkplanTaskPriority>?,
      completionPercentage: kotlin.Double?,
      start: RelativeDate?,
      finish: RelativeDate?,
      duration: kotlin.Long?,
      locationId: GGLocationUid?,
      wbsId: ScheduleWorkplanWbsUid?,
      wbsFallbackName: kotlin.String?,
      assignedTo: kotlin.String?,
      company: kotlin.String?,
      role: kotlin.String?,
      crewSize: kotlin.Int?,
      updatedAt: AbsoluteDateTime?,
      updatedBy: kotlin.String?,
      isChildTask: kotlin.Boolean,
    ) -> T,
  ): Query<T> = SelectAllTasksWithFilterQuery(planUid, filterStatusEnabled, statuses, filterSubTypeEnabled, subTypes,
      filterTypeEnabled, types, filterPriorityEnabled, priorities, filterPercentageEnabled, filterPercentNull,
      filterPercent25, filterPercent50, filterPercent75, filterPercent100, filterPercent0, filterPercentComplete,
      filterCompanyEnabled, companies, filterCompanyUnassigned, filterRoleEnabled, roles, filterRoleUnassigned,
      filterAssigneeEnabled, assignees, filterAssigneeUnassigned, filterDateRangeEnabled, filterDateRangeIsValid,
      filterUnscheduled, filterOverdue, dateFrom, dateTo, searchQueryEnabled, searchQuery, orderDirection, orderBy) {
      // Reads planName with !!, so a row with NULL planName throws during mapping; every other
      // column position matches withTaskUids.
      cursor ->
    mapper(
      ScheduleWorkplanTaskAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ScheduleWorkplanTaskAdapter.planIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)?.let { ScheduleWorkplanTaskAdapter.parentTaskIdAdapter.decode(it) },
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      ScheduleWorkplanTaskAdapter.typeAdapter.decode(cursor.getString(9)!!),
      ScheduleWorkplanTaskAdapter.subTypeAdapter.decode(cursor.getString(10)!!),
      ScheduleWorkplanTaskAdapter.statusAdapter.decode(cursor.getString(11)!!),
      cursor.getString(12)?.let { ScheduleWorkplanTaskAdapter.priorityAdapter.decode(it) },
      cursor.getDouble(13),
      cursor.getString(14)?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.decode(it) },
      cursor.getString(15)?.let { ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getString(17)?.let { ScheduleWorkplanTaskAdapter.locationIdAdapter.decode(it) },
      cursor.getString(18)?.let { ScheduleWorkplanTaskAdapter.wbsIdAdapter.decode(it) },
      cursor.getString(19),
      cursor.getString(20),
      cursor.getString(21),
      cursor.getString(22),
      cursor.getLong(23)?.let { ScheduleWorkplanTaskAdapter.crewSizeAdapter.decode(it) },
      cursor.getString(24)?.let { ScheduleWorkplanTaskAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(25),
      cursor.getBoolean(26)!!
    )
  }

  /**
   * Unit-mapped form of the filtered query, passing every filter argument through unchanged.
   */
  public fun selectAllTasksWithFilter(
    planUid: ScheduleWorkplanPlanUid,
    filterStatusEnabled: Long,
    statuses: Collection<DbEnum<ScheduleWorkplanTaskStatus>>,
    filterSubTypeEnabled: Long,
    subTypes: Collection<DbEnum<ScheduleWorkplanTaskSubType>>,
    filterTypeEnabled: Long,
    types: Collection<DbEnum<ScheduleWorkplanTaskType>>,
    filterPriorityEnabled: Long,
    priorities: Collection<DbEnum<ScheduleWorkplanTaskPriority>>,
    filterPercentageEnabled: Long,
    filterPercentNull: Long,
    filterPercent25: Long,
    filterPercent50: Long,
    filterPercent75: Long,
    filterPercent100: Long,
    filterPercent0: Long,
    filterPercentComplete: Long,
    filterCompanyEnabled: Long,
    companies: Collection<kotlin.String?>,
    filterCompanyUnassigned: Long,
    filterRoleEnabled: Long,
    roles: Collection<kotlin.String?>,
    filterRoleUnassigned: Long,
    filterAssigneeEnabled: Long,
    assignees: Collection<kotlin.String?>,
    filterAssigneeUnassigned: Long,
    filterDateRangeEnabled: Long,
    filterDateRangeIsValid: Long,
    filterUnscheduled: Long,
    filterOverdue: Long,
    dateFrom: RelativeDate?,
    dateTo: RelativeDate?,
    searchQueryEnabled: Long,
    searchQuery: kotlin.String,
    orderDirection: kotlin.String,
    orderBy: kotlin.String,
  ): Query<Any> = selectAllTasksWithFilter(planUid, filterStatusEnabled, statuses, filterSubTypeEnabled, subTypes,
      filterTypeEnabled, types, filterPriorityEnabled, priorities, filterPercentageEnabled, filterPercentNull,
      filterPercent25, filterPercent50, filterPercent75, filterPercent100, filterPercent0, filterPercentComplete,
      filterCompanyEnabled, companies, filterCompanyUnassigned, filterRoleEnabled, roles, filterRoleUnassigned,
      filterAssigneeEnabled, assignees, filterAssigneeUnassigned, filterDateRangeEnabled, filterDateRangeIsValid,
      filterUnscheduled, filterOverdue, dateFrom, dateTo, searchQueryEnabled, searchQuery, orderDirection, orderBy) { _,
      _, _, _, _, _, _, _, _, _, _, _, _,
      _, _, _, _, _, _, _, _, _, _, _, _, _, _ ->
    Unit
  }

  /**
   * Reads uid, plannedStart and plannedDuration straight from the task table for every task of
   * every plan, including archived ones, in no defined order. This query listens only on
   * ScheduleWorkplanTask, so a change to plan rows does not re-run it. plannedDuration is read
   * with !!, so a NULL duration throws during mapping, while a NULL plannedStart maps to null.
   */
  public fun <T : Any> selectFinishDateCalculationData(mapper: (
    uid: ScheduleWorkplanTaskUid,
    plannedStart: RelativeDate?,
    plannedDuration: kotlin.Long,
  ) -> T): Query<T> = Query(2_030_571_093, arrayOf("ScheduleWorkplanTask"), driver,
      "ScheduleWorkplanTask.sq", "selectFinishDateCalculationData",
      """
      |SELECT
      |	uid,
      |	plannedStart,
      |	plannedDuration
      |FROM ScheduleWorkplanTask
      """.trimMargin()) { cursor ->
    mapper(
      ScheduleWorkplanTaskAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.decode(it) },
      cursor.getLong(2)!!
    )
  }

  /**
   * Unit-mapped form of selectFinishDateCalculationData; rows carry no values.
   */
  public fun selectFinishDateCalculationData(): Query<Any> = selectFinishDateCalculationData { _, _, _ ->
    Unit
  }

  /**
   * Yields one row for the plan. Each of its three columns is a JSON array text listing the
   * distinct assignedTo, company or role values in the plan's detail rows. SQLite's
   * json_group_array keeps a NULL input as a JSON null, so a plan with unassigned tasks yields
   * arrays that contain null. Because the query is an aggregate, a plan with no rows still yields
   * one row, with each column holding the text []. Callers must parse these strings themselves.
   */
  public fun <T : Any> selectAssignees(planUid: ScheduleWorkplanPlanUid, mapper: (
    assignees: kotlin.String?,
    companies: kotlin.String?,
    roles: kotlin.String?,
  ) -> T): Query<T> = SelectAssigneesQuery(planUid) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1),
      cursor.getString(2)
    )
  }

  /**
   * Unit-mapped form of selectAssignees.
   */
  public fun selectAssignees(planUid: ScheduleWorkplanPlanUid): Query<Any> = selectAssignees(planUid) { _, _, _ ->
    Unit
  }

  /**
   * Answers whether the plan has at least one task whose archivedAt is NULL. EXISTS always returns
   * exactly one row holding 0 or 1, so the !! on column 0 never meets a missing value. For
   * example, a plan whose only task is archived gives false.
   */
  public fun hasTasks(planUid: ScheduleWorkplanPlanUid): Query<Boolean> = HasTasksQuery(planUid) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Writes the whole task row in one statement. If the row conflicts on the table's primary key or
   * a unique constraint, SQLite's INSERT OR REPLACE deletes the existing row and inserts this one.
   * Every column, including archivedAt and syncVersion, then takes the passed value, and none
   * keeps its stored value.
   */
  public fun upsert(ScheduleWorkplanTask: ScheduleWorkplanTask) {
    // Binds 36 parameters in the order of the column list, so a column added to the list needs a
    // bind at the same position and a larger count. The fixed integer lets the driver reuse the
    // prepared statement, and the same key is passed to notifyQueries.
    driver.execute(1_133_281_616,
        """INSERT OR REPLACE INTO ScheduleWorkplanTask (uid, planId, uniqueId, activityUniqueId, previousTaskId, parentTaskId, name, description, type, subType, status, priority, committedAt, isCriticalPath, completionPercentage, plannedStart, actualStart, calculatedFinishDate, plannedDuration, actualDuration, workdayOverrides, locationId, wbsId, wbsFallbackName, scheduleWbsId, scheduleWbsFallbackName, assignedTo, company, role, crewSize, createdAt, createdBy, updatedAt, updatedBy, archivedAt, syncVersion) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        36) {
      // uid and planId are required and always encoded; the uid must be encoded by the same
      // adapter the selects use, so later lookups by uid find this row.
      bindString(0, ScheduleWorkplanTaskAdapter.uidAdapter.encode(ScheduleWorkplanTask.uid))
      bindString(1, ScheduleWorkplanTaskAdapter.planIdAdapter.encode(ScheduleWorkplanTask.planId))
      bindLong(2, ScheduleWorkplanTask.uniqueId)
      bindString(3, ScheduleWorkplanTask.activityUniqueId)
      // Nullable values are encoded only when present. A null binds SQL NULL, which clears the
      // column on replace.
      bindString(4, ScheduleWorkplanTask.previousTaskId?.let { ScheduleWorkplanTaskAdapter.previousTaskIdAdapter.encode(it) })
      bindString(5, ScheduleWorkplanTask.parentTaskId?.let { ScheduleWorkplanTaskAdapter.parentTaskIdAdapter.encode(it) })
      bindString(6, ScheduleWorkplanTask.name)
      bindString(7, ScheduleWorkplanTask.description)
      // type, subType and status are non-null and always pass through their adapters; the selects
      // decode them with the same adapters using !!.
      bindString(8, ScheduleWorkplanTaskAdapter.typeAdapter.encode(ScheduleWorkplanTask.type))
      bindString(9, ScheduleWorkplanTaskAdapter.subTypeAdapter.encode(ScheduleWorkplanTask.subType))
      bindString(10, ScheduleWorkplanTaskAdapter.statusAdapter.encode(ScheduleWorkplanTask.status))
      bindString(11, ScheduleWorkplanTask.priority?.let { ScheduleWorkplanTaskAdapter.priorityAdapter.encode(it) })
      bindString(12, ScheduleWorkplanTask.committedAt?.let { ScheduleWorkplanTaskAdapter.committedAtAdapter.encode(it) })
      // isCriticalPath and completionPercentage are bound directly, without an adapter.
      bindBoolean(13, ScheduleWorkplanTask.isCriticalPath)
      bindDouble(14, ScheduleWorkplanTask.completionPercentage)
      bindString(15, ScheduleWorkplanTask.plannedStart?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.encode(it) })
      bindString(16, ScheduleWorkplanTask.actualStart?.let { ScheduleWorkplanTaskAdapter.actualStartAdapter.encode(it) })
      // This column is the one read back as finish and rewritten alone by setFinishDate.
      bindString(17, ScheduleWorkplanTask.calculatedFinishDate?.let { ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.encode(it)
          })
      bindLong(18, ScheduleWorkplanTask.plannedDuration)
      bindLong(19, ScheduleWorkplanTask.actualDuration)
      // workdayOverrides, scheduleWbsId and scheduleWbsFallbackName are plain strings stored as
      // given; no select in this class reads them back.
      bindString(20, ScheduleWorkplanTask.workdayOverrides)
      bindString(21, ScheduleWorkplanTask.locationId?.let { ScheduleWorkplanTaskAdapter.locationIdAdapter.encode(it) })
      bindString(22, ScheduleWorkplanTask.wbsId?.let { ScheduleWorkplanTaskAdapter.wbsIdAdapter.encode(it) })
      bindString(23, ScheduleWorkplanTask.wbsFallbackName)
      bindString(24, ScheduleWorkplanTask.scheduleWbsId)
      bindString(25, ScheduleWorkplanTask.scheduleWbsFallbackName)
      bindString(26, ScheduleWorkplanTask.assignedTo)
      bindString(27, ScheduleWorkplanTask.company)
      bindString(28, ScheduleWorkplanTask.role)
      // crewSizeAdapter encodes the Int, and the result is widened to Long to match the getLong
      // read and crewSizeAdapter.decode in the selects.
      bindLong(29, ScheduleWorkplanTask.crewSize?.let { ScheduleWorkplanTaskAdapter.crewSizeAdapter.encode(it).toLong() })
      // createdAt is non-null and always encoded. updatedAt and archivedAt, bound below, may be
      // null.
      bindString(30, ScheduleWorkplanTaskAdapter.createdAtAdapter.encode(ScheduleWorkplanTask.createdAt))
      bindString(31, ScheduleWorkplanTask.createdBy)
      bindString(32, ScheduleWorkplanTask.updatedAt?.let { ScheduleWorkplanTaskAdapter.updatedAtAdapter.encode(it) })
      bindString(33, ScheduleWorkplanTask.updatedBy)
      // archivedAt is the column hasTasks tests, so a row bound with a non-null value here stops
      // counting as an active task.
      bindString(34, ScheduleWorkplanTask.archivedAt?.let { ScheduleWorkplanTaskAdapter.archivedAtAdapter.encode(it) })
      bindLong(35, ScheduleWorkplanTask.syncVersion)
    }
    // Runs after the statement, so listeners of ScheduleWorkplanTask re-query and see the new row.
    notifyQueries(1_133_281_616) { emit ->
      emit("ScheduleWorkplanTask")
    }
  }

  /**
   * Deletes every task whose uid is in the collection, in one statement; uids with no row are
   * ignored.
   */
  public fun delete(uid: Collection<ScheduleWorkplanTaskUid>) {
    // Builds a parenthesised placeholder list with one entry per uid, so the SQL text depends on
    // the count; for three uids the list holds three placeholders bound at positions 0 to 2.
    val uidIndexes = createArguments(count = uid.size)
    // Passes null as the identifier because the text varies with the count, so no single prepared
    // statement can be cached for it.
    driver.execute(null, """DELETE FROM ScheduleWorkplanTask WHERE uid IN $uidIndexes""",
        uid.size) {
      // Binds each uid in the collection's iteration order, matching placeholder order.
      uid.forEachIndexed { index, uid_ ->
        bindString(index, ScheduleWorkplanTaskAdapter.uidAdapter.encode(uid_))
      }
    }
    // Notifies listeners of ScheduleWorkplanTask after the delete, even when no row matched.
    notifyQueries(636_218_828) { emit ->
      emit("ScheduleWorkplanTask")
    }
  }

  /**
   * Removes every task row of every plan, archived or not, in one statement with no parameters.
   */
  public fun deleteAll() {
    driver.execute(-95_506_379, """DELETE FROM ScheduleWorkplanTask""", 0)
    // Notifies listeners after the delete, so live queries re-run and come back empty.
    notifyQueries(-95_506_379) { emit ->
      emit("ScheduleWorkplanTask")
    }
  }

  /**
   * Overwrites calculatedFinishDate of the one task with taskUid; a null finishDate stores NULL.
   * If no task has that uid nothing changes, but listeners are still notified.
   */
  public fun setFinishDate(finishDate: RelativeDate?, taskUid: ScheduleWorkplanTaskUid) {
    driver.execute(2_048_710_050,
        """
    |UPDATE ScheduleWorkplanTask
    |	SET calculatedFinishDate = ?
    |WHERE uid = ?
    """.trimMargin(), 2) {
      // Uses calculatedFinishDateAdapter, the same adapter the selects use to decode the finish
      // column.
      bindString(0, finishDate?.let { ScheduleWorkplanTaskAdapter.calculatedFinishDateAdapter.encode(it) })
      bindString(1, ScheduleWorkplanTaskAdapter.uidAdapter.encode(taskUid))
    }
    notifyQueries(2_048_710_050) { emit ->
      emit("ScheduleWorkplanTask")
    }
  }

  /**
   * Replaces only the status of one task. Other columns, including updatedAt and updatedBy, keep
   * their stored values.
   */
  public fun setStatus(status: DbEnum<ScheduleWorkplanTaskStatus>, taskUid: ScheduleWorkplanTaskUid) {
    driver.execute(852_148_019,
        """
    |UPDATE ScheduleWorkplanTask
    |	SET status = ?
    |WHERE uid = ?
    """.trimMargin(), 2) {
      // The encoded text is what the filtered query compares against its statuses list and ranks
      // in its status ordering.
      bindString(0, ScheduleWorkplanTaskAdapter.statusAdapter.encode(status))
      bindString(1, ScheduleWorkplanTaskAdapter.uidAdapter.encode(taskUid))
    }
    notifyQueries(852_148_019) { emit ->
      emit("ScheduleWorkplanTask")
    }
  }

  /**
   * Sets completionPercentage of one task without an adapter, and null clears it. The filtered
   * query compares this value against fractions such as 0.255 and 0.995. For example, 0.5 falls in
   * the 50 band, while 0.75 falls in both the 75 and 100 bands.
   */
  public fun setCompletionPercentage(completionPercentage: Double?, taskUid: ScheduleWorkplanTaskUid) {
    driver.execute(2_118_924_567,
        """
    |UPDATE ScheduleWorkplanTask
    |	SET completionPercentage = ?
    |WHERE uid = ?
    """.trimMargin(), 2) {
      bindDouble(0, completionPercentage)
      bindString(1, ScheduleWorkplanTaskAdapter.uidAdapter.encode(taskUid))
    }
    notifyQueries(2_118_924_567) { emit ->
      emit("ScheduleWorkplanTask")
    }
  }

  /**
   * Holds the uid for withUid; each execute re-runs the select with it. Live results re-run on
   * notifications for either the task or the plan table.
   */
  inner class WithUidQuery<out T : Any>(
    public val taskUid: ScheduleWorkplanTaskUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registration on ScheduleWorkplanPlan means a notification for that table also re-runs this
     * query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleWorkplanTask", "ScheduleWorkplanPlan", listener = listener)
    }

    /**
     * Must name the same tables as addListener, or a removed listener would stay registered on one
     * of them.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleWorkplanTask", "ScheduleWorkplanPlan", listener = listener)
    }

    /**
     * SELECT * makes the mapper's indices 0–32 follow the column order of
     * schedule_workplan_task_detail. Adding, removing or reordering a column in that view shifts
     * every index that withUid reads.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_947_387_479, """SELECT * FROM schedule_workplan_task_detail WHERE uid = ? LIMIT 1""",
        mapper, 1) {
      // Position 0 is the only parameter. The uid is encoded with the same adapter upsert used to
      // store it.
      bindString(0, ScheduleWorkplanTaskAdapter.uidAdapter.encode(taskUid))
    }

    /**
     * Returns the label that identifies this query when it is printed.
     */
    override fun toString(): String = "ScheduleWorkplanTask.sq:withUid"
  }

  /**
   * Argument holder for logWithUid. It selects an explicit column list rather than SELECT *, so
   * its indices depend on that list and not on the view's column order.
   */
  inner class LogWithUidQuery<out T : Any>(
    public val taskUid: ScheduleWorkplanTaskUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleWorkplanTask", "ScheduleWorkplanPlan", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleWorkplanTask", "ScheduleWorkplanPlan", listener = listener)
    }

    /**
     * LIMIT 1 caps the result at one row even if the view yields several rows for the uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_096_708_761,
        """
    |SELECT
    |	uid,
    |	planId,
    |	planName,
    |	uniqueId,
    |	activityUniqueId,
    |	parentTaskId,
    |	parentTaskName,
    |	name,
    |	description,
    |	type,
    |	subType,
    |	status,
    |	priority,
    |	completionPercentage,
    |	start,
    |	finish,
    |	duration,
    |	locationId,
    |	wbsId,
    |	wbsFallbackName,
    |	assignedTo,
    |	company,
    |	role,
    |	crewSize,
    |	updatedAt,
    |	updatedBy,
    |	isChildTask
    |FROM schedule_workplan_task_detail WHERE uid = ? LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, ScheduleWorkplanTaskAdapter.uidAdapter.encode(taskUid))
    }

    /**
     * Returns the label that identifies this query when it is printed.
     */
    override fun toString(): String = "ScheduleWorkplanTask.sq:logWithUid"
  }

  /**
   * Keeps the uid collection and reads it anew on every execute. Re-runs after a notification
   * therefore use its contents and size at that moment.
   */
  inner class WithTaskUidsQuery<out T : Any>(
    public val taskUids: Collection<ScheduleWorkplanTaskUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables, like the other queries that read the detail view.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleWorkplanTask", "ScheduleWorkplanPlan", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleWorkplanTask", "ScheduleWorkplanPlan", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds placeholders per execute because the count decides the SQL text; the null
      // identifier keeps this varying text out of the statement cache.
      val uidsIndexes = createArguments(count = taskUids.size)
      return driver.executeQuery(null,
          """
      |SELECT
      |	uid,
      |	planId,
      |	planName,
      |	uniqueId,
      |	activityUniqueId,
      |	parentTaskId,
      |	parentTaskName,
      |	name,
      |	description,
      |	type,
      |	subType,
      |	status,
      |	priority,
      |	completionPercentage,
      |	start,
      |	finish,
      |	duration,
      |	locationId,
      |	wbsId,
      |	wbsFallbackName,
      |	assignedTo,
      |	company,
      |	role,
      |	crewSize,
      |	updatedAt,
      |	updatedBy,
      |	isChildTask
      |FROM schedule_workplan_task_detail
      |WHERE uid IN $uidsIndexes
      """.trimMargin(), mapper,
          taskUids.size) {
        // Binds each uid at positions 0 to size minus 1 in iteration order, one per placeholder.
        taskUids.forEachIndexed { index, uids ->
          bindString(index, ScheduleWorkplanTaskAdapter.uidAdapter.encode(uids))
        }
      }
    }

    override fun toString(): String = "ScheduleWorkplanTask.sq:withTaskUids"
  }

  /**
   * Argument holder for selectLocationUids. It reads only the task table, so it listens only on
   * ScheduleWorkplanTask.
   */
  inner class SelectLocationUidsQuery<out T : Any>(
    public val planUid: ScheduleWorkplanPlanUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleWorkplanTask", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleWorkplanTask", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2_141_922_613,
        """SELECT DISTINCT locationId FROM ScheduleWorkplanTask WHERE planId = ? AND locationId IS NOT NULL""",
        mapper, 1) {
      // The single parameter is the plan uid, encoded with planIdAdapter to match how upsert
      // stored planId.
      bindString(0, ScheduleWorkplanTaskAdapter.planIdAdapter.encode(planUid))
    }

    override fun toString(): String = "ScheduleWorkplanTask.sq:selectLocationUids"
  }

  /**
   * Holds every filter argument as a read-only property, so different filter values need a new
   * instance. Each execute rebuilds the SQL from the current collection sizes.
   */
  inner class SelectAllTasksWithFilterQuery<out T : Any>(
    public val planUid: ScheduleWorkplanPlanUid,
    public val filterStatusEnabled: Long,
    public val statuses: Collection<DbEnum<ScheduleWorkplanTaskStatus>>,
    public val filterSubTypeEnabled: Long,
    public val subTypes: Collection<DbEnum<ScheduleWorkplanTaskSubType>>,
    public val filterTypeEnabled: Long,
    public val types: Collection<DbEnum<ScheduleWorkplanTaskType>>,
    public val filterPriorityEnabled: Long,
    public val priorities: Collection<DbEnum<ScheduleWorkplanTaskPriority>>,
    public val filterPercentageEnabled: Long,
    public val filterPercentNull: Long,
    public val filterPercent25: Long,
    public val filterPercent50: Long,
    public val filterPercent75: Long,
    public val filterPercent100: Long,
    public val filterPercent0: Long,
    public val filterPercentComplete: Long,
    public val filterCompanyEnabled: Long,
    public val companies: Collection<kotlin.String?>,
    public val filterCompanyUnassigned: Long,
    public val filterRoleEnabled: Long,
    public val roles: Collection<kotlin.String?>,
    public val filterRoleUnassigned: Long,
    public val filterAssigneeEnabled: Long,
    public val assignees: Collection<kotlin.String?>,
    public val filterAssigneeUnassigned: Long,
    public val filterDateRangeEnabled: Long,
    public val filterDateRangeIsValid: Long,
    public val filterUnscheduled: Long,
    public val filterOverdue: Long,
    public val dateFrom: RelativeDate?,
    public val dateTo: RelativeDate?,
    public val searchQueryEnabled: Long,
    public val searchQuery: kotlin.String,
    public val orderDirection: kotlin.String,
    public val orderBy: kotlin.String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Listens on both the task and plan tables, so a notification for either re-runs the filtered
    // list.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleWorkplanTask", "ScheduleWorkplanPlan", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleWorkplanTask", "ScheduleWorkplanPlan", listener = listener)
    }

    // Builds one placeholder list per collection before running the SQL, then binds parameters in
    // the order their placeholders appear in the text.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Each createArguments result is spliced into the SQL, so seven collection sizes shape the
      // text, and the null identifier keeps it out of the statement cache.
      val statusesIndexes = createArguments(count = statuses.size)
      val subTypesIndexes = createArguments(count = subTypes.size)
      val typesIndexes = createArguments(count = types.size)
      val prioritiesIndexes = createArguments(count = priorities.size)
      val companiesIndexes = createArguments(count = companies.size)
      val rolesIndexes = createArguments(count = roles.size)
      val assigneesIndexes = createArguments(count = assignees.size)
      // The WHERE clause requires the plan and isChildTask = 1, then ANDs one clause per filter
      // group, each of the form 1 != flag OR condition. The 56 in the parameter count is every
      // fixed placeholder; each collection adds its size.
      return driver.executeQuery(null,
          """
      |SELECT
      |	uid,
      |	planId,
      |	planName,
      |	uniqueId,
      |	activityUniqueId,
      |	parentTaskId,
      |	parentTaskName,
      |	name,
      |	description,
      |	type,
      |	subType,
      |	status,
      |	priority,
      |	completionPercentage,
      |	start,
      |	finish,
      |	duration,
      |	locationId,
      |	wbsId,
      |	wbsFallbackName,
      |	assignedTo,
      |	company,
      |	role,
      |	crewSize,
      |	updatedAt,
      |	updatedBy,
      |	isChildTask
      |FROM schedule_workplan_task_detail
      |WHERE (planId = ?
      |	AND (isChildTask = 1)
      |	AND (1 != ? OR status IN $statusesIndexes)
      |	AND (1 != ? OR subType IN $subTypesIndexes)
      |	AND (1 != ? OR type IN $typesIndexes)
      |	AND (1 != ? OR priority IN $prioritiesIndexes)
      |	AND (1 != ?
      |		OR (1 == ? AND completionPercentage IS NULL)
      |		OR (1 == ? AND completionPercentage < 0.255)
      |		OR (1 == ? AND 0.245 <= completionPercentage AND completionPercentage < 0.505)
      |		OR (1 == ? AND 0.495 <= completionPercentage AND completionPercentage < 0.755)
      |		OR (1 == ? AND 0.745 <= completionPercentage)
      |		OR (1 == ? AND completionPercentage < 0.005)
      |		OR (1 == ? AND completionPercentage >= 0.995)
      |	)
      |	AND (1 != ? OR company IN $companiesIndexes OR (1 == ? AND company IS NULL))
      |	AND (1 != ? OR role IN $rolesIndexes OR (1 == ? AND role IS NULL))
      |	AND (1 != ? OR assignedTo IN $assigneesIndexes OR (1 == ? AND assignedTo IS NULL))
      |	AND (1 != ?
      |		 OR (1 == ?
      |				-- Unscheduled tasks - legal range: `All` tasks selected in the quick filter, range is set to null
      |				AND ((1 == ? AND start IS NULL AND finish IS NULL)
      |				-- Overdue tasks - legal range: dateFrom < dateTo, while dateTo is set to yesteday
      |				OR (1 == ? AND finish BETWEEN ? AND ?)
      |				-- Scheduled tasks - legal range: dateFrom < dateTo
      |				OR (1 != ? AND 1 != ?
      |					AND (finish BETWEEN ? AND ?
      |						OR start BETWEEN ? AND ?
      |						OR ? BETWEEN start AND finish
      |						OR ? BETWEEN start AND finish
      |					)
      |				)
      |		))
      |	)
      |    AND (1 != ?
      |    		OR name LIKE ('%' || ? || '%') ESCAPE '\'
      |    		OR uniqueId LIKE ('%' || ? || '%') ESCAPE '\'
      |	)
      |)
      |GROUP BY uid
      |ORDER BY
      |	CASE WHEN ? = 'ASC' THEN
      |		CASE
      |			WHEN ? = 'name' THEN name
      |			WHEN ? = 'id' THEN uniqueId
      |			WHEN ? = 'status' THEN
      |				CASE
      |					WHEN status = 'OPEN' THEN '1'
      |					WHEN status = 'IN_PROGRESS' THEN '2'
      |					WHEN status = 'COMPLETE' THEN '3'
      |					WHEN status = 'INCOMPLETE' THEN '4'
      |					WHEN status = 'BACKLOG' THEN '5'
      |					WHEN status = 'BLOCKED' THEN '6'
      |					ELSE '7'
      |				END
      |			WHEN ? = 'priority' THEN
      |				CASE
      |					WHEN priority = 'LOW' THEN '1'
      |					WHEN priority = 'NORMAL' THEN '2'
      |					WHEN priority = 'HIGH' THEN '3'
      |					ELSE '4'
      |				END
      |			WHEN ? = 'percentage' THEN completionPercentage
      |			WHEN ? = 'company' THEN
      |				CASE WHEN company IS NULL THEN '2' ELSE '1' || company END
      |			WHEN ? = 'role' THEN
      |				CASE WHEN role IS NULL THEN '2' ELSE '1' || role END
      |			WHEN ? = 'assignee' THEN
      |				CASE WHEN assignedTo IS NULL THEN '2' ELSE '1' || assignedTo END
      |			WHEN ? = 'finishDate' THEN
      |				CASE WHEN finish IS NULL THEN '2' ELSE '1' || finish END
      |-- 			WHEN :orderBy = 'startDate' THEN
      |			ELSE CASE WHEN start IS NULL THEN '2' ELSE '1' || start END
      |		END
      |	ELSE NULL
      |	END ASC,
      |
      |	CASE WHEN ? = 'DESC' THEN
      |		CASE
      |			WHEN ? = 'name' THEN name
      |			WHEN ? = 'id' THEN uniqueId
      |			WHEN ? = 'status' THEN
      |				CASE
      |					WHEN status = 'OPEN' THEN '1'
      |					WHEN status = 'IN_PROGRESS' THEN '2'
      |					WHEN status = 'COMPLETE' THEN '3'
      |					WHEN status = 'INCOMPLETE' THEN '4'
      |					WHEN status = 'BACKLOG' THEN '5'
      |					WHEN status = 'BLOCKED' THEN '6'
      |					ELSE '7'
      |				END
      |			WHEN ? = 'priority' THEN
      |				CASE
      |					WHEN priority = 'LOW' THEN '1'
      |					WHEN priority = 'NORMAL' THEN '2'
      |					WHEN priority = 'HIGH' THEN '3'
      |					ELSE '4'
      |				END
      |			WHEN ? = 'percentage' THEN completionPercentage
      |			WHEN ? = 'company' THEN
      |				CASE WHEN company IS NULL THEN '2' ELSE '1' || company END
      |			WHEN ? = 'role' THEN
      |				CASE WHEN role IS NULL THEN '2' ELSE '1' || role END
      |			WHEN ? = 'assignee' THEN
      |				CASE WHEN assignedTo IS NULL THEN '2' ELSE '1' || assignedTo END
      |			WHEN ? = 'finishDate' THEN
      |				CASE WHEN finish IS NULL THEN '2' ELSE '1' || finish END
      |-- 			WHEN :orderBy = 'startDate' THEN
      |			ELSE CASE WHEN start IS NULL THEN '2' ELSE '1' || start END
      |		END
      |	ELSE NULL
      |	END DESC,
      |-- 	Secondary sort by start date
      |	CASE WHEN start IS NULL THEN '2' ELSE '1' || start END ASC,
      |-- 	Tertiary sort by uniqueId
      |	uniqueId ASC
      """.trimMargin(), mapper,
          56 +
          statuses.size +
          subTypes.size +
          types.size +
          priorities.size +
          companies.size +
          roles.size +
          assignees.size) {
        // Position 0 is planId. GROUP BY uid in the SQL returns at most one row per task uid, even
        // if the view yields more.
        bindString(0, ScheduleWorkplanTaskAdapter.planIdAdapter.encode(planUid))
        // A value of 1 turns on the status clause; any other value lets every status through.
        bindLong(1, filterStatusEnabled)
        statuses.forEachIndexed { index, statuses_ ->
          bindString(2 + index, ScheduleWorkplanTaskAdapter.statusAdapter.encode(statuses_))
        }
        // Each position after a collection adds the sizes of all earlier collections. With two
        // statuses, they take 2 and 3 and filterSubTypeEnabled lands at 4; with one subtype, it
        // takes 5 and filterTypeEnabled lands at 6.
        bindLong(2 + statuses.size, filterSubTypeEnabled)
        subTypes.forEachIndexed { index, subTypes_ ->
          bindString(3 + statuses.size + index, ScheduleWorkplanTaskAdapter.subTypeAdapter.encode(subTypes_))
        }
        bindLong(3 + statuses.size + subTypes.size, filterTypeEnabled)
        types.forEachIndexed { index, types_ ->
          bindString(4 + statuses.size + subTypes.size + index, ScheduleWorkplanTaskAdapter.typeAdapter.encode(types_))
        }
        bindLong(4 + statuses.size + subTypes.size + types.size, filterPriorityEnabled)
        priorities.forEachIndexed { index, priorities_ ->
          bindString(5 + statuses.size + subTypes.size + types.size + index,
              ScheduleWorkplanTaskAdapter.priorityAdapter.encode(priorities_))
        }
        // The percentage flags bind in SQL order: enabled, null, 25, 50, 75, 100, 0 and complete.
        // From the 25 band on, their bands are below 0.255, 0.245 to 0.505, 0.495 to 0.755, from
        // 0.745, below 0.005 and from 0.995. Edges overlap, so 0.25 passes both the 25 and 50
        // bands, and 0.003 passes both the 25 and 0 bands. A NULL percentage passes only the null
        // band, because comparisons with NULL are never true.
        bindLong(5 + statuses.size + subTypes.size + types.size + priorities.size, filterPercentageEnabled)
        bindLong(6 + statuses.size + subTypes.size + types.size + priorities.size, filterPercentNull)
        bindLong(7 + statuses.size + subTypes.size + types.size + priorities.size, filterPercent25)
        bindLong(8 + statuses.size + subTypes.size + types.size + priorities.size, filterPercent50)
        bindLong(9 + statuses.size + subTypes.size + types.size + priorities.size, filterPercent75)
        bindLong(10 + statuses.size + subTypes.size + types.size + priorities.size, filterPercent100)
        bindLong(11 + statuses.size + subTypes.size + types.size + priorities.size, filterPercent0)
        bindLong(12 + statuses.size + subTypes.size + types.size + priorities.size, filterPercentComplete)
        // For company, role and assignee, IN never matches a NULL column even if the list holds a
        // null, since NULL IN a list is not true. The unassigned flag bound after each list adds
        // the IS NULL branch instead.
        bindLong(13 + statuses.size + subTypes.size + types.size + priorities.size, filterCompanyEnabled)
        companies.forEachIndexed { index, companies_ ->
          bindString(14 + statuses.size + subTypes.size + types.size + priorities.size + index, companies_)
        }
        // filterCompanyUnassigned only adds NULL companies to a clause that is already on; with
        // filterCompanyEnabled other than 1, it has no effect.
        bindLong(14 + statuses.size + subTypes.size + types.size + priorities.size + companies.size,
            filterCompanyUnassigned)
        bindLong(15 + statuses.size + subTypes.size + types.size + priorities.size + companies.size,
            filterRoleEnabled)
        roles.forEachIndexed { index, roles_ ->
          bindString(16 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + index,
              roles_)
        }
        bindLong(16 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size,
            filterRoleUnassigned)
        bindLong(17 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size,
            filterAssigneeEnabled)
        assignees.forEachIndexed { index, assignees_ ->
          bindString(18 + statuses.size + subTypes.size + types.size + priorities.size + companies.size +
              roles.size + index, assignees_)
        }
        bindLong(18 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, filterAssigneeUnassigned)
        // The date group applies only when filterDateRangeEnabled is 1, and then passes rows only
        // if filterDateRangeIsValid is also 1. With the first flag at 1 and the second not, no row
        // passes at all.
        bindLong(19 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, filterDateRangeEnabled)
        bindLong(20 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, filterDateRangeIsValid)
        // Within the date group, the unscheduled flag admits tasks with neither start nor finish.
        bindLong(21 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, filterUnscheduled)
        // The overdue flag admits tasks whose finish lies between dateFrom and dateTo, which are
        // bound right after it.
        bindLong(22 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, filterOverdue)
        // Both bounds are encoded with plannedStartAdapter, and BETWEEN compares the stored texts,
        // so the range test holds only if that encoding sorts as the dates do. A null bound binds
        // NULL, and BETWEEN with a NULL bound is never true.
        bindString(23 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, dateFrom?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.encode(it) })
        bindString(24 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, dateTo?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.encode(it) })
        // filterUnscheduled and filterOverdue are bound a second time here. The overlap branch
        // then runs only when neither flag is 1.
        bindLong(25 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, filterUnscheduled)
        bindLong(26 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, filterOverdue)
        // The overlap branch admits a task if its finish or its start lies in the range, or if
        // either range endpoint lies between its start and finish. This pair and the next three
        // bounds feed those four tests in order.
        bindString(27 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, dateFrom?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.encode(it) })
        bindString(28 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, dateTo?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.encode(it) })
        bindString(29 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, dateFrom?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.encode(it) })
        bindString(30 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, dateTo?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.encode(it) })
        bindString(31 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, dateFrom?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.encode(it) })
        bindString(32 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, dateTo?.let { ScheduleWorkplanTaskAdapter.plannedStartAdapter.encode(it) })
        // A value of 1 turns on the search clause; any other value lets every row through,
        // whatever searchQuery holds.
        bindLong(33 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, searchQueryEnabled)
        // searchQuery fills both LIKE patterns, one for name and one for uniqueId. SQLite compares
        // the integer uniqueId as text, so a search for 12 matches ids such as 112 or 1203, and an
        // empty searchQuery matches every non-NULL name.
        bindString(34 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, searchQuery)
        bindString(35 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, searchQuery)
        // orderDirection picks which of two sort keys is active. With 'ASC', the first key orders
        // rows and the DESC key is NULL for all of them; with 'DESC', the reverse. With any other
        // text, both keys are NULL and only the start date and uniqueId keys apply. The test is
        // case-sensitive, so 'asc' counts as neither.
        bindString(36 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderDirection)
        // orderBy is bound once for each WHEN test in the ascending key, nine times from name to
        // finishDate. Any other value, including 'startDate', falls to the ELSE branch and sorts
        // by start.
        bindString(37 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(38 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(39 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(40 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(41 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(42 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(43 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(44 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(45 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        // The second copy of orderDirection is tested against 'DESC'. The nine orderBy binds that
        // follow repeat the same tests for the descending key.
        bindString(46 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderDirection)
        // Present values are prefixed with '1' and NULL becomes '2', so tasks with no company,
        // role, assignee or date come after the others in ascending order and before them in
        // descending order. Status and priority map to ranks '1' to '7' and '1' to '4', so
        // unlisted or NULL values rank last in ascending order.
        bindString(47 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(48 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(49 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(50 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(51 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(52 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(53 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        bindString(54 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
        // The last bind sits at 55 plus the seven collection sizes, the final index of the
        // declared count. With two statuses and one subtype, for example, binds run from 0 to 58
        // out of 59 parameters.
        bindString(55 + statuses.size + subTypes.size + types.size + priorities.size + companies.size + roles.size +
            assignees.size, orderBy)
      }
    }

    // Returns the label that identifies this query when it is printed.
    override fun toString(): String = "ScheduleWorkplanTask.sq:selectAllTasksWithFilter"
  }

  /**
   * Argument holder for selectAssignees; it listens on both tables. The aggregate always yields a
   * single row, so LIMIT 1 does not change the result.
   */
  inner class SelectAssigneesQuery<out T : Any>(
    public val planUid: ScheduleWorkplanPlanUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleWorkplanTask", "ScheduleWorkplanPlan", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleWorkplanTask", "ScheduleWorkplanPlan", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2_007_867_367,
        """
    |SELECT
    |	json_group_array(DISTINCT assignedTo) AS assignees,
    |	json_group_array(DISTINCT company) AS companies,
    |	json_group_array(DISTINCT role) AS roles
    |FROM schedule_workplan_task_detail WHERE planId = ?
    |LIMIT 1
    """.trimMargin(), mapper, 1) {
      // The plan uid is the only parameter. Every detail row of the plan feeds the arrays, since
      // no other condition narrows them.
      bindString(0, ScheduleWorkplanTaskAdapter.planIdAdapter.encode(planUid))
    }

    override fun toString(): String = "ScheduleWorkplanTask.sq:selectAssignees"
  }

  /**
   * Argument holder for hasTasks. It reads the task table directly, including archivedAt, which
   * the detail-view queries do not select, and listens only on ScheduleWorkplanTask.
   */
  inner class HasTasksQuery<out T : Any>(
    public val planUid: ScheduleWorkplanPlanUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleWorkplanTask", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleWorkplanTask", listener = listener)
    }

    /**
     * EXISTS stops at the first matching row, so the cost does not grow with the number of active
     * tasks once one is found.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(831_352_053,
        """SELECT EXISTS(SELECT 1 FROM ScheduleWorkplanTask WHERE planId = ? AND archivedAt IS NULL LIMIT 1)""",
        mapper, 1) {
      // Encodes the plan uid with planIdAdapter, matching how upsert stored planId.
      bindString(0, ScheduleWorkplanTaskAdapter.planIdAdapter.encode(planUid))
    }

    override fun toString(): String = "ScheduleWorkplanTask.sq:hasTasks"
  }
}
