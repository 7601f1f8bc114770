/*
 * Reads and writes workplan plans in the ScheduleWorkplanPlan table through a SQLDelight driver.
 * Each typed column is converted to or from its stored string or long by the matching adapter in
 * ScheduleWorkplanPlan.Adapter. Each read has a generic form that hands decoded cursor columns to
 * a caller's mapper, plus a form that builds WithUid or PlanLog. The private query classes run the
 * SQL and listen on both ScheduleWorkplanPlan and Schedule, so observers re-run when either table
 * changes. The writes upsert, delete and deleteAll run their statement and then notify listeners
 * on ScheduleWorkplanPlan.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanGroupMemberRole
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleWorkplanPlanPermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.project.scheduleWorkplanPlan.WithUid

/**
 * The adapter supplies the encoder and decoder for every non-primitive column, and every read and
 * write here goes through it. TransacterImpl supplies notifyQueries and createArguments.
 */
public class ScheduleWorkplanPlanQueries(
  driver: SqlDriver,
  private val ScheduleWorkplanPlanAdapter: ScheduleWorkplanPlan.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor positions 0 to 11 follow the column order that ScheduleWorkplanPlan.* returns, and 12
   * is the joined schedule name. Only scheduleId, updatedAt, updatedBy and scheduleName may be
   * null. scheduleName is null when the plan has no schedule or the LEFT JOIN finds no Schedule
   * row. The other columns use !!, so a stored NULL there throws when the row is mapped.
   */
  public fun <T : Any> withUid(planUid: ScheduleWorkplanPlanUid, mapper: (
    uid: ScheduleWorkplanPlanUid,
    projectId: ProjectUid,
    scheduleId: ScheduleUid?,
    name: String,
    groupMembersRole: DbEnum<ScheduleWorkplanGroupMemberRole>,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    permittedActions: List<DbEnum<ScheduleWorkplanPlanPermittedActions>>,
    permittedAttributes: List<String>,
    syncVersion: Long,
    scheduleName: String?,
  ) -> T): Query<T> = WithUidQuery(planUid) { cursor ->
    mapper(
      ScheduleWorkplanPlanAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ScheduleWorkplanPlanAdapter.projectIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)?.let { ScheduleWorkplanPlanAdapter.scheduleIdAdapter.decode(it) },
      cursor.getString(3)!!,
      ScheduleWorkplanPlanAdapter.groupMembersRoleAdapter.decode(cursor.getString(4)!!),
      ScheduleWorkplanPlanAdapter.createdAtAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getString(7)?.let { ScheduleWorkplanPlanAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(8),
      ScheduleWorkplanPlanAdapter.permittedActionsAdapter.decode(cursor.getString(9)!!),
      ScheduleWorkplanPlanAdapter.permittedAttributesAdapter.decode(cursor.getString(10)!!),
      cursor.getLong(11)!!,
      cursor.getString(12)
    )
  }

  /**
   * Passes each decoded column straight into WithUid in the same order.
   */
  public fun withUid(planUid: ScheduleWorkplanPlanUid): Query<WithUid> = withUid(planUid) { uid,
      projectId, scheduleId, name, groupMembersRole, createdAt, createdBy, updatedAt, updatedBy,
      permittedActions, permittedAttributes, syncVersion, scheduleName ->
    WithUid(
      uid,
      projectId,
      scheduleId,
      name,
      groupMembersRole,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      permittedActions,
      permittedAttributes,
      syncVersion,
      scheduleName
    )
  }

  /**
   * When searchQueryEnabled is 1, only plans whose name contains searchQuery are returned. Any
   * other value returns all plans. For example, enabled 1 with "ab" matches "Lab plan", while
   * enabled 0 ignores the text.
   */
  public fun <T : Any> planLog(
    searchQueryEnabled: Long,
    searchQuery: String,
    mapper: (
      uid: ScheduleWorkplanPlanUid,
      name: String,
      updatedAt: AbsoluteDateTime?,
      updatedBy: String?,
      scheduleName: String?,
    ) -> T
  ): Query<T> = PlanLogQuery(searchQueryEnabled, searchQuery) { cursor ->
    mapper(
      ScheduleWorkplanPlanAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { ScheduleWorkplanPlanAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(3),
      cursor.getString(4)
    )
  }

  /**
   * Builds PlanLog from the five mapped columns in select order.
   */
  public fun planLog(searchQueryEnabled: Long, searchQuery: String): Query<PlanLog> =
      planLog(searchQueryEnabled, searchQuery) { uid, name, updatedAt, updatedBy, scheduleName ->
    PlanLog(
      uid,
      name,
      updatedAt,
      updatedBy,
      scheduleName
    )
  }

  /**
   * INSERT OR REPLACE overwrites any row that conflicts on a unique constraint instead of failing.
   * The bind indices 0 to 11 must stay aligned with the column list in the statement.
   */
  public fun upsert(plan: ScheduleWorkplanPlan) {
    driver.execute(803674612, """
        |INSERT OR REPLACE INTO ScheduleWorkplanPlan (uid, projectId, scheduleId, name, groupMembersRole, createdAt, createdBy, updatedAt, updatedBy, permittedActions, permittedAttributes, syncVersion) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
          bindString(0,
          ScheduleWorkplanPlanAdapter.uidAdapter.encode(plan.uid))
          bindString(1,
          ScheduleWorkplanPlanAdapter.projectIdAdapter.encode(plan.projectId))
          bindString(2,
          plan.scheduleId?.let { ScheduleWorkplanPlanAdapter.scheduleIdAdapter.encode(it) })
          bindString(3,
          plan.name)
          bindString(4,
          ScheduleWorkplanPlanAdapter.groupMembersRoleAdapter.encode(plan.groupMembersRole))
          bindString(5,
          ScheduleWorkplanPlanAdapter.createdAtAdapter.encode(plan.createdAt))
          bindString(6,
          plan.createdBy)
          bindString(7,
          plan.updatedAt?.let { ScheduleWorkplanPlanAdapter.updatedAtAdapter.encode(it) })
          bindString(8,
          plan.updatedBy)
          bindString(9,
          ScheduleWorkplanPlanAdapter.permittedActionsAdapter.encode(plan.permittedActions))
          bindString(10,
          ScheduleWorkplanPlanAdapter.permittedAttributesAdapter.encode(plan.permittedAttributes))
          bindLong(11,
          plan.syncVersion)
        }
    // Listeners are notified only after the statement runs, so re-run queries see the new row.
    notifyQueries(803674612) { emit ->
      emit("ScheduleWorkplanPlan")
    }
  }

  /**
   * Removes every plan whose uid is in the collection and leaves the others untouched.
   */
  public fun delete(uid: Collection<ScheduleWorkplanPlanUid>) {
    // createArguments yields one placeholder per uid; for example, three uids give "(?,?,?)".
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the number of uids, so there is no
    // single statement to cache.
    driver.execute(null, "DELETE FROM ScheduleWorkplanPlan WHERE uid IN $uidIndexes", uid.size) {
      uid.forEachIndexed { index, uid_ ->
          bindString(index, ScheduleWorkplanPlanAdapter.uidAdapter.encode(uid_)) }
    }
    // Listeners are notified whether or not any rows matched.
    notifyQueries(306611824) { emit ->
      emit("ScheduleWorkplanPlan")
    }
  }

  public fun deleteAll() {
    // The statement takes no parameters, so it is run with a count of 0 and no binder.
    driver.execute(-1122523887, """DELETE FROM ScheduleWorkplanPlan""", 0)
    notifyQueries(-1122523887) { emit ->
      emit("ScheduleWorkplanPlan")
    }
  }

  /**
   * The query keeps planUid so every re-execution binds the same plan.
   */
  private inner class WithUidQuery<out T : Any>(
    public val planUid: ScheduleWorkplanPlanUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The listener is registered on Schedule as well, because renaming a schedule changes the
     * joined scheduleName.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleWorkplanPlan", "Schedule", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleWorkplanPlan", "Schedule", listener = listener)
    }

    /**
     * GROUP BY uid together with the uid filter makes the result at most one row, even if the join
     * matches several Schedule rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(719697285, """
    |SELECT
    |	ScheduleWorkplanPlan.*,
    |	Schedule.name AS scheduleName
    |FROM ScheduleWorkplanPlan
    |LEFT JOIN Schedule ON Schedule.uid = ScheduleWorkplanPlan.scheduleId
    |WHERE ScheduleWorkplanPlan.uid = ?
    |GROUP BY ScheduleWorkplanPlan.uid
    """.trimMargin(), mapper, 1) {
      bindString(0,
      ScheduleWorkplanPlanAdapter.uidAdapter.encode(planUid))
    }

    /**
     * Identifies the query by its source file and label.
     */
    override fun toString(): String = "ScheduleWorkplanPlan.sq:withUid"
  }

  /**
   * Both search parameters are kept so re-executions after a table change repeat the same filter.
   */
  private inner class PlanLogQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleWorkplanPlan", "Schedule", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleWorkplanPlan", "Schedule", listener = listener)
    }

    /**
     * If the flag is not 1, the first condition is true and every row passes. Otherwise the name
     * must contain the text. The backslash is declared as the escape character, so a caller
     * wanting a literal % or _ must precede it with a backslash. Rows are ordered by the stored
     * updatedAt, newest first. In SQLite, NULL sorts lowest, so plans never updated come last.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1129350346, """
    |SELECT
    |	ScheduleWorkplanPlan.uid,
    |	ScheduleWorkplanPlan.name,
    |	ScheduleWorkplanPlan.updatedAt,
    |	ScheduleWorkplanPlan.updatedBy,
    |	Schedule.name AS scheduleName
    |FROM ScheduleWorkplanPlan
    |LEFT JOIN Schedule ON Schedule.uid = ScheduleWorkplanPlan.scheduleId
    |WHERE (1 != ? OR ScheduleWorkplanPlan.name LIKE ('%' || ? || '%') ESCAPE '\')
    |GROUP BY ScheduleWorkplanPlan.uid
    |ORDER BY ScheduleWorkplanPlan.updatedAt DESC
    """.trimMargin(), mapper, 2) {
      // Bound to the first placeholder, the "1 != ?" test.
      bindLong(0, searchQueryEnabled)
      // Bound inside the LIKE pattern between the two % wildcards.
      bindString(1, searchQuery)
    }

    /**
     * Identifies the query by its source file and label.
     */
    override fun toString(): String = "ScheduleWorkplanPlan.sq:planLog"
  }
}
