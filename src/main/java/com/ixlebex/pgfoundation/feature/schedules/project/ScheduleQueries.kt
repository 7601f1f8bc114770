/*
 * Reads and writes the Schedule table, plus two joined reads over
 * ScheduleActivityAssignee/ScheduleActivity and ScheduleWorkplanPlan, using SQLDelight queries
 * that turn cursor rows into typed values through the injected column adapters. Each read has two
 * overloads: a generic one that hands the decoded columns to a caller-supplied mapper, and a plain
 * one that builds the row type. The queries with parameters are private inner Query subclasses
 * that bind their arguments each time they run. Every write on Schedule calls notifyQueries with
 * the "Schedule" table name, so live queries that listen on that table run again.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleActivityAssigneeUid
import com.ixlebex.pgfoundation.ScheduleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.SchedulePermittedActions
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The adapters convert between domain types such as ScheduleUid, AbsoluteDateTime and the
 * permittedActions list, and the strings stored in SQL. The same adapter must decode on read and
 * encode on write, or stored values will not round-trip.
 */
public class ScheduleQueries(
  driver: SqlDriver,
  private val ScheduleAdapter: Schedule.Adapter,
  private val ScheduleActivityAssigneeAdapter: ScheduleActivityAssignee.Adapter,
) : TransacterImpl(driver) {
  /**
   * The cursor indexes follow the column order of SELECT * on Schedule, so a column that is added
   * or moved breaks this mapping. Non-null columns use !!, and a NULL stored there throws.
   * Nullable columns are decoded only when present, through ?.let.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: ScheduleUid,
    projectId: ProjectUid,
    name: String,
    type: String,
    fileUrn: String,
    folderUrn: String,
    importStatus: String,
    dataDate: AbsoluteDateTime?,
    valid: Boolean,
    isPublic: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    syncVersion: Long,
    lastViewSyncVersion: Long?,
    permittedActions: List<DbEnum<SchedulePermittedActions>>,
    revisionId: String?,
  ) -> T): Query<T> = Query(1480044899, arrayOf("Schedule"), driver, "Schedule.sq",
      "selectAll",
      "SELECT * FROM Schedule ORDER BY updatedAt DESC") { cursor ->
    mapper(
      ScheduleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ScheduleAdapter.projectIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)?.let { ScheduleAdapter.dataDateAdapter.decode(it) },
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      ScheduleAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      cursor.getString(11)!!,
      cursor.getString(12)?.let { ScheduleAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!!,
      cursor.getLong(15),
      ScheduleAdapter.permittedActionsAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)
    )
  }

  /**
   * Builds a Schedule for each row, newest updatedAt first, by passing the data class constructor
   * as the mapper.
   */
  public fun selectAll(): Query<Schedule> = selectAll { uid, projectId, name, type, fileUrn,
      folderUrn, importStatus, dataDate, valid, isPublic, createdAt, createdBy, updatedAt, updatedBy,
      syncVersion, lastViewSyncVersion, permittedActions, revisionId ->
    Schedule(
      uid,
      projectId,
      name,
      type,
      fileUrn,
      folderUrn,
      importStatus,
      dataDate,
      valid,
      isPublic,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      syncVersion,
      lastViewSyncVersion,
      permittedActions,
      revisionId
    )
  }

  /**
   * Same column mapping as selectAll, but only rows whose valid column is 1 come back. Rows with
   * valid stored as false are filtered out in SQL, not in Kotlin.
   */
  public fun <T : Any> selectAllValid(mapper: (
    uid: ScheduleUid,
    projectId: ProjectUid,
    name: String,
    type: String,
    fileUrn: String,
    folderUrn: String,
    importStatus: String,
    dataDate: AbsoluteDateTime?,
    valid: Boolean,
    isPublic: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    syncVersion: Long,
    lastViewSyncVersion: Long?,
    permittedActions: List<DbEnum<SchedulePermittedActions>>,
    revisionId: String?,
  ) -> T): Query<T> = Query(-372747175, arrayOf("Schedule"), driver, "Schedule.sq",
      "selectAllValid",
      "SELECT * FROM Schedule WHERE valid = 1 ORDER BY updatedAt DESC") { cursor ->
    mapper(
      ScheduleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ScheduleAdapter.projectIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)?.let { ScheduleAdapter.dataDateAdapter.decode(it) },
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      ScheduleAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      cursor.getString(11)!!,
      cursor.getString(12)?.let { ScheduleAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!!,
      cursor.getLong(15),
      ScheduleAdapter.permittedActionsAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)
    )
  }

  /**
   * Builds Schedule objects from the valid rows only, ordered by updatedAt descending.
   */
  public fun selectAllValid(): Query<Schedule> = selectAllValid { uid, projectId, name, type,
      fileUrn, folderUrn, importStatus, dataDate, valid, isPublic, createdAt, createdBy, updatedAt,
      updatedBy, syncVersion, lastViewSyncVersion, permittedActions, revisionId ->
    Schedule(
      uid,
      projectId,
      name,
      type,
      fileUrn,
      folderUrn,
      importStatus,
      dataDate,
      valid,
      isPublic,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      syncVersion,
      lastViewSyncVersion,
      permittedActions,
      revisionId
    )
  }

  /**
   * Delegates to WithUidQuery, which holds the uid and binds it each time it runs, so re-executing
   * after a change still looks up the same schedule. The result has at most the rows matching that
   * uid, which callers usually read with executeAsOneOrNull.
   */
  public fun <T : Any> withUid(uid: ScheduleUid, mapper: (
    uid: ScheduleUid,
    projectId: ProjectUid,
    name: String,
    type: String,
    fileUrn: String,
    folderUrn: String,
    importStatus: String,
    dataDate: AbsoluteDateTime?,
    valid: Boolean,
    isPublic: Boolean,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    syncVersion: Long,
    lastViewSyncVersion: Long?,
    permittedActions: List<DbEnum<SchedulePermittedActions>>,
    revisionId: String?,
  ) -> T): Query<T> = WithUidQuery(uid) { cursor ->
    mapper(
      ScheduleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      ScheduleAdapter.projectIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7)?.let { ScheduleAdapter.dataDateAdapter.decode(it) },
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      ScheduleAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      cursor.getString(11)!!,
      cursor.getString(12)?.let { ScheduleAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(13),
      cursor.getLong(14)!!,
      cursor.getLong(15),
      ScheduleAdapter.permittedActionsAdapter.decode(cursor.getString(16)!!),
      cursor.getString(17)
    )
  }

  public fun withUid(uid: ScheduleUid): Query<Schedule> = withUid(uid) {
      // The lambda's first parameter is called uid_ so it does not shadow the uid argument of the
      // enclosing function.
      uid_, projectId, name, type, fileUrn, folderUrn, importStatus, dataDate, valid, isPublic,
      createdAt, createdBy, updatedAt, updatedBy, syncVersion, lastViewSyncVersion, permittedActions,
      revisionId ->
    Schedule(
      uid_,
      projectId,
      name,
      type,
      fileUrn,
      folderUrn,
      importStatus,
      dataDate,
      valid,
      isPublic,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      syncVersion,
      lastViewSyncVersion,
      permittedActions,
      revisionId
    )
  }

  /**
   * scheduleUid here is a plain String, not a ScheduleUid, and it is bound without passing through
   * an adapter. Callers must therefore give the exact text stored in ScheduleActivity.scheduleId.
   */
  public fun <T : Any> selectAllActivitiesAssignees(scheduleUid: String, mapper: (
    uid: ScheduleActivityAssigneeUid,
    activityId: String,
    name: String?,
    type: String?,
  ) -> T): Query<T> = SelectAllActivitiesAssigneesQuery(scheduleUid) { cursor ->
    mapper(
      ScheduleActivityAssigneeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun selectAllActivitiesAssignees(scheduleUid: String):
      Query<ScheduleActivityAssignee> = selectAllActivitiesAssignees(scheduleUid) { uid, activityId,
      name, type ->
    ScheduleActivityAssignee(
      uid,
      activityId,
      name,
      type
    )
  }

  /**
   * searchQueryEnabled acts as a flag: only the value 1 turns on the name filter, and any other
   * value returns every schedule. For example, (0, "x") lists all schedules, while (1, "road")
   * lists only those whose name contains "road".
   */
  public fun <T : Any> scheduleLog(
    searchQueryEnabled: Long,
    searchQuery: String,
    mapper: (
      uid: ScheduleUid,
      name: String,
      updatedAt: AbsoluteDateTime?,
      updatedBy: String?,
      syncVersion: Long,
      planName: String?,
      connectedPlans: Long,
    ) -> T,
  ): Query<T> = ScheduleLogQuery(searchQueryEnabled, searchQuery) { cursor ->
    mapper(
      ScheduleAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { ScheduleAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!!
    )
  }

  public fun scheduleLog(searchQueryEnabled: Long, searchQuery: String):
      Query<ScheduleLog> = scheduleLog(searchQueryEnabled, searchQuery) { uid, name, updatedAt,
      updatedBy, syncVersion, planName, connectedPlans ->
    ScheduleLog(
      uid,
      name,
      updatedAt,
      updatedBy,
      syncVersion,
      planName,
      connectedPlans
    )
  }

  /**
   * INSERT OR REPLACE deletes any existing row that clashes on a unique or primary key and inserts
   * the new one. Every column is therefore overwritten from the given object, including
   * lastViewSyncVersion.
   */
  public fun upsert(schedule: Schedule) {
    driver.execute(260575121,
        """INSERT OR REPLACE INTO Schedule (uid, projectId, name, type, fileUrn, folderUrn, importStatus, dataDate, valid, isPublic, createdAt, createdBy, updatedAt, updatedBy, syncVersion, lastViewSyncVersion, permittedActions, revisionId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 18) {
          bindString(0, ScheduleAdapter.uidAdapter.encode(schedule.uid))
          bindString(1, ScheduleAdapter.projectIdAdapter.encode(schedule.projectId))
          bindString(2, schedule.name)
          bindString(3, schedule.type)
          bindString(4, schedule.fileUrn)
          bindString(5, schedule.folderUrn)
          bindString(6, schedule.importStatus)
          // The property is copied into a local so the null check smart-casts. A null dataDate
          // binds SQL NULL rather than going through the adapter.
          val _dataDate = schedule.dataDate
          bindString(7, if (_dataDate == null) null else
            ScheduleAdapter.dataDateAdapter.encode(_dataDate))
          bindBoolean(8, schedule.valid)
          bindBoolean(9, schedule.isPublic)
          bindString(10, ScheduleAdapter.createdAtAdapter.encode(schedule.createdAt))
          bindString(11, schedule.createdBy)
          val _updatedAt = schedule.updatedAt
          bindString(12, if (_updatedAt == null) null else
            ScheduleAdapter.updatedAtAdapter.encode(_updatedAt))
          bindString(13, schedule.updatedBy)
          bindLong(14, schedule.syncVersion)
          bindLong(15, schedule.lastViewSyncVersion)
          // The permitted actions are stored as a single encoded string, which selectAll and the
          // other reads decode with the same adapter.
          bindString(16, ScheduleAdapter.permittedActionsAdapter.encode(schedule.permittedActions))
          bindString(17, schedule.revisionId)
        }
    // Notifying "Schedule" makes selectAll, selectAllValid, withUid and scheduleLog results re-run
    // for any registered listener.
    notifyQueries(260575121) { emit ->
      emit("Schedule")
    }
  }

  public fun delete(uid: Collection<ScheduleUid>) {
    // createArguments produces one placeholder per element. For three uids, the SQL becomes
    // roughly "IN (?, ?, ?)", and the placeholders are bound in order by index below.
    val uidIndexes = createArguments(count = uid.size)
    // The SQL text changes with the collection size, so the identifier is null and no prepared
    // statement is cached for it.
    driver.execute(null, "DELETE FROM Schedule WHERE uid IN $uidIndexes", uid.size) {
          uid.forEachIndexed { index, uid_ -> bindString(index, ScheduleAdapter.uidAdapter.encode(uid_)) }
        }
    notifyQueries(-236487667) { emit ->
      emit("Schedule")
    }
  }

  /**
   * Removes every Schedule row and then notifies Schedule listeners once.
   */
  public fun deleteAll() {
    driver.execute(-1457656236, """DELETE FROM Schedule""", 0)
    notifyQueries(-1457656236) { emit ->
      emit("Schedule")
    }
  }

  /**
   * A null lastViewSyncVersion clears the column. If no row has this uid, nothing changes, but
   * listeners are still notified.
   */
  public fun setLastViewSyncVersion(lastViewSyncVersion: Long?, uid: ScheduleUid) {
    driver.execute(1297661698,
        """
        |UPDATE Schedule
        |SET lastViewSyncVersion = ?
        |WHERE uid = ?
        """.trimMargin(), 2) {
          // Bind order follows the SQL: index 0 is the SET value and index 1 is the WHERE uid.
          bindLong(0, lastViewSyncVersion)
          bindString(1, ScheduleAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1297661698) { emit ->
      emit("Schedule")
    }
  }

  /**
   * Holds the uid for withUid and listens only on Schedule, so any notified change to that table
   * re-runs the lookup.
   */
  private inner class WithUidQuery<out T : Any>(
    public val scheduleUid: ScheduleUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Schedule", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Schedule", listener = listener)
    }

    /**
     * The uid is encoded with the same uidAdapter that upsert uses, so the stored text and the
     * bound text match.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1063482248, """SELECT * FROM Schedule WHERE uid = ?""", mapper, 1) {
      bindString(0, ScheduleAdapter.uidAdapter.encode(scheduleUid))
    }

    override fun toString(): String = "Schedule.sq:withUid"
  }

  /**
   * Listens on both joined tables, because a change to either can alter which assignees belong to
   * the schedule.
   */
  private inner class SelectAllActivitiesAssigneesQuery<out T : Any>(
    public val scheduleUid: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleActivityAssignee", "ScheduleActivity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleActivityAssignee", "ScheduleActivity", listener = listener)
    }

    /**
     * GROUP BY assignees.name collapses assignees that share a name into one row, and SQLite picks
     * which row's uid and activityId represent that group. All NULL names form a single group,
     * which sorts first in ascending order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(255789236,
        """
    |SELECT assignees.* FROM ScheduleActivityAssignee AS assignees
    |INNER JOIN ScheduleActivity AS activities ON assignees.activityId = activities.uid
    |WHERE activities.scheduleId = ?
    |GROUP BY assignees.name
    |ORDER BY assignees.name
    """.trimMargin(), mapper, 1) {
      bindString(0, scheduleUid)
    }

    override fun toString(): String = "Schedule.sq:selectAllActivitiesAssignees"
  }

  /**
   * Backs scheduleLog and listens on Schedule and ScheduleWorkplanPlan, since the output combines
   * both tables.
   */
  private inner class ScheduleLogQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Schedule", "ScheduleWorkplanPlan", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Schedule", "ScheduleWorkplanPlan", listener = listener)
    }

    /**
     * The LEFT JOIN keeps schedules that have no plan: planName is then NULL and connectedPlans is
     * 0. With three linked plans, GROUP BY Schedule.uid yields one row with connectedPlans 3, and
     * planName taken from one of the three. In the search, ESCAPE '\' means a caller must prefix %
     * or _ with a backslash for them to match literally. SQLite's LIKE ignores ASCII case.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(677491723, """
    |SELECT
    |	Schedule.uid,
    |	Schedule.name,
    |	Schedule.updatedAt,
    |	Schedule.updatedBy,
    |	Schedule.syncVersion,
    |	ScheduleWorkplanPlan.name AS planName,
    |	(SELECT COUNT(*) FROM ScheduleWorkplanPlan WHERE Schedule.uid = ScheduleWorkplanPlan.scheduleId) AS connectedPlans
    |FROM Schedule
    |LEFT JOIN ScheduleWorkplanPlan ON Schedule.uid = ScheduleWorkplanPlan.scheduleId
    |WHERE (1 != ? OR Schedule.name LIKE ('%' || ? || '%') ESCAPE '\')
    |GROUP BY Schedule.uid
    |ORDER BY Schedule.updatedAt DESC
    """.trimMargin(), mapper, 2) {
      // The first placeholder is the flag compared against 1, and the second is the search text
      // inserted between the % wildcards.
      bindLong(0, searchQueryEnabled)
      bindString(1, searchQuery)
    }

    /**
     * Names the query for logging and debugging output.
     */
    override fun toString(): String = "Schedule.sq:scheduleLog"
  }
}
