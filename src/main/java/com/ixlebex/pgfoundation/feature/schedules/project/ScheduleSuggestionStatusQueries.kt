/*
 * Reads, writes and deletes rows of the ScheduleSuggestionLogStatus table through a SqlDriver,
 * converting uid, type and timestamp columns with the injected adapters. Select methods return
 * Query objects whose listeners are keyed on the table name. Every write method runs its statement
 * and then notifies that table name, so those queries can be re-run and emit fresh results. The
 * generic overloads pass decoded columns to a caller-supplied mapper, while the mapper-free
 * overloads build ScheduleSuggestionLogStatus rows from them.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.ScheduleSuggestionStatusUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums.ScheduleSuggestionStatusType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The status adapter converts this table's columns; the log adapter is used only to encode
 * suggestion uids for the subquery delete. TransacterImpl supplies transactions and notifyQueries.
 */
public class ScheduleSuggestionStatusQueries(
  driver: SqlDriver,
  private val ScheduleSuggestionLogStatusAdapter: ScheduleSuggestionLogStatus.Adapter,
  private val ScheduleSuggestionLogAdapter: ScheduleSuggestionLog.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 6, matching the column order returned by SELECT *. Columns 0
   * and 1 are forced non-null with !!, so a NULL there throws. A NULL timestamp stays null and
   * skips its adapter.
   */
  public fun <T : Any> selectAll(mapper: (
    statusUid: ScheduleSuggestionStatusUid,
    statusType: DbEnum<ScheduleSuggestionStatusType>,
    statusNotes: String?,
    statusCreatedAt: AbsoluteDateTime?,
    statusCreatedBy: String?,
    statusUpdatedAt: AbsoluteDateTime?,
    statusUpdatedBy: String?,
  ) -> T): Query<T> = Query(-1644606995, arrayOf("ScheduleSuggestionLogStatus"), driver,
      "ScheduleSuggestionStatus.sq", "selectAll",
      "SELECT * FROM ScheduleSuggestionLogStatus") { cursor ->
    mapper(
      ScheduleSuggestionLogStatusAdapter.statusUidAdapter.decode(cursor.getString(0)!!),
      ScheduleSuggestionLogStatusAdapter.statusTypeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3)?.let{ ScheduleSuggestionLogStatusAdapter.statusCreatedAtAdapter.decode(it)},
      cursor.getString(4),
      cursor.getString(5)?.let{ ScheduleSuggestionLogStatusAdapter.statusUpdatedAtAdapter.decode(it)},
      cursor.getString(6)
    )
  }

  /**
   * Same query, with each row mapped straight into a ScheduleSuggestionLogStatus.
   */
  public fun selectAll(): Query<ScheduleSuggestionLogStatus> = selectAll { statusUid, statusType,
      statusNotes, statusCreatedAt, statusCreatedBy, statusUpdatedAt, statusUpdatedBy ->
    ScheduleSuggestionLogStatus(
      statusUid,
      statusType,
      statusNotes,
      statusCreatedAt,
      statusCreatedBy,
      statusUpdatedAt,
      statusUpdatedBy
    )
  }

  /**
   * Decodes columns the same way as selectAll, but returns only rows whose statusUid equals the
   * given one, through WithUidQuery.
   */
  public fun <T : Any> withUid(statusUid: ScheduleSuggestionStatusUid, mapper: (
    statusUid: ScheduleSuggestionStatusUid,
    statusType: DbEnum<ScheduleSuggestionStatusType>,
    statusNotes: String?,
    statusCreatedAt: AbsoluteDateTime?,
    statusCreatedBy: String?,
    statusUpdatedAt: AbsoluteDateTime?,
    statusUpdatedBy: String?,
  ) -> T): Query<T> = WithUidQuery(statusUid) { cursor ->
    mapper(
      ScheduleSuggestionLogStatusAdapter.statusUidAdapter.decode(cursor.getString(0)!!),
      ScheduleSuggestionLogStatusAdapter.statusTypeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getString(3)?.let{ ScheduleSuggestionLogStatusAdapter.statusCreatedAtAdapter.decode(it)},
      cursor.getString(4),
      cursor.getString(5)?.let{ ScheduleSuggestionLogStatusAdapter.statusUpdatedAtAdapter.decode(it)},
      cursor.getString(6)
    )
  }

  /**
   * The lambda names its first parameter statusUid_ so it does not shadow the function argument.
   */
  public fun withUid(statusUid: ScheduleSuggestionStatusUid): Query<ScheduleSuggestionLogStatus> =
      withUid(statusUid) { statusUid_, statusType, statusNotes, statusCreatedAt, statusCreatedBy,
      statusUpdatedAt, statusUpdatedBy ->
    ScheduleSuggestionLogStatus(
      statusUid_,
      statusType,
      statusNotes,
      statusCreatedAt,
      statusCreatedBy,
      statusUpdatedAt,
      statusUpdatedBy
    )
  }

  public fun upsert(status: ScheduleSuggestionLogStatus) {
    // INSERT OR REPLACE means a row that conflicts on a unique key is replaced rather than causing
    // a failure. Bind indexes 0 to 6 follow the column list order.
    driver.execute(-624012473,
        """INSERT OR REPLACE INTO ScheduleSuggestionLogStatus (statusUid, statusType, statusNotes, statusCreatedAt, statusCreatedBy, statusUpdatedAt, statusUpdatedBy) VALUES (?, ?, ?, ?, ?, ?, ?)""",
        7) {
      bindString(0, ScheduleSuggestionLogStatusAdapter.statusUidAdapter.encode(status.statusUid))
      bindString(1,
          ScheduleSuggestionLogStatusAdapter.statusTypeAdapter.encode(status.statusType))
      bindString(2, status.statusNotes)
      // A null timestamp binds SQL NULL instead of passing through the adapter.
      bindString(3, status.statusCreatedAt?.let {
          ScheduleSuggestionLogStatusAdapter.statusCreatedAtAdapter.encode(it) })
      bindString(4, status.statusCreatedBy)
      bindString(5, status.statusUpdatedAt?.let {
          ScheduleSuggestionLogStatusAdapter.statusUpdatedAtAdapter.encode(it) })
      bindString(6, status.statusUpdatedBy)
    }
    // Notification comes after execute so that re-run queries read the written row.
    notifyQueries(-624012473) { emit ->
      emit("ScheduleSuggestionLogStatus")
    }
  }

  public fun delete(statusUid: Collection<ScheduleSuggestionStatusUid>) {
    // createArguments builds one placeholder per uid. For example, three uids give an IN list with
    // three question marks.
    val statusUidIndexes = createArguments(count = statusUid.size)
    // The identifier is null because the SQL text changes with the collection size, so no single
    // prepared statement can be reused.
    driver.execute(null, """DELETE FROM ScheduleSuggestionLogStatus WHERE statusUid IN $statusUidIndexes""",
        statusUid.size) {
          statusUid.forEachIndexed { index, statusUid_ ->
            bindString(index, ScheduleSuggestionLogStatusAdapter.statusUidAdapter.encode(statusUid_))
          }
        }
    notifyQueries(-1121075261) { emit ->
      emit("ScheduleSuggestionLogStatus")
    }
  }

  /**
   * Deletes the status rows referenced by the statusId of the log rows with these uids. The log
   * rows themselves stay, and only listeners on the status table are notified.
   */
  public fun deleteBySuggestionUids(uid: Collection<ScheduleSuggestionLogUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """
        |DELETE FROM ScheduleSuggestionLogStatus
        |WHERE statusUid IN (
        |    SELECT statusId
        |    FROM ScheduleSuggestionLog
        |    WHERE uid IN $uidIndexes
        |)
        """.trimMargin(), uid.size) {
          // Suggestion uids are encoded with the log table's uid adapter, because they are
          // compared against ScheduleSuggestionLog.uid.
          uid.forEachIndexed { index, uid_ ->
            bindString(index, ScheduleSuggestionLogAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(1385854049) { emit ->
      emit("ScheduleSuggestionLogStatus")
    }
  }

  public fun deleteAll() {
    // The statement binds no parameters, so the count is 0 and no binder block is given.
    driver.execute(-287340834, """DELETE FROM ScheduleSuggestionLogStatus""", 0)
    notifyQueries(-287340834) { emit ->
      emit("ScheduleSuggestionLogStatus")
    }
  }

  /**
   * Holds the uid so that each execute binds it again. Listeners attach to the whole table, so any
   * write to it triggers a re-run, even one that does not touch this uid.
   */
  private inner class WithUidQuery<out T : Any>(
    public val statusUid: ScheduleSuggestionStatusUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleSuggestionLogStatus", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleSuggestionLogStatus", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-588929390, """
    |SELECT * FROM ScheduleSuggestionLogStatus
    |WHERE statusUid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, ScheduleSuggestionLogStatusAdapter.statusUidAdapter.encode(statusUid))
    }

    /**
     * Identifies the query by its source file and query name.
     */
    override fun toString(): String = "ScheduleSuggestionStatus.sq:withUid"
  }
}
