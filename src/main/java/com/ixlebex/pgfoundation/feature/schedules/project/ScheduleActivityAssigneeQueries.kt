/*
 * Reads and writes rows of the ScheduleActivityAssignee table through a SqlDriver and returns them
 * as Query objects or ScheduleActivityAssignee values. The uid column is stored as a string and
 * converted to and from ScheduleActivityAssigneeUid by the injected adapter. Each select has two
 * forms: one takes a mapper lambda over the four columns, and the other passes a mapper that
 * builds ScheduleActivityAssignee. After each write, queries are notified under the table name, so
 * live Query instances watching that table re-run.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ScheduleActivityAssigneeUid

/**
 * The adapter's uidAdapter encodes uid before it is bound and decodes it after it is read, so
 * every statement here depends on it.
 */
class ScheduleActivityAssigneeQueries(
  driver: SqlDriver,
  private val ScheduleActivityAssigneeAdapter: ScheduleActivityAssignee.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position from SELECT *, so indexes 0 to 3 must match the table's column
   * order; a null uid or activityId throws on the !! assertion.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: ScheduleActivityAssigneeUid,
    activityId: String,
    name: String?,
    type: String?,
  ) -> T): Query<T> = Query(879185925, arrayOf("ScheduleActivityAssignee"),
      driver, "ScheduleActivityAssignee.sq", "selectAll",
      "SELECT * FROM ScheduleActivityAssignee ORDER BY name DESC") { cursor ->
    mapper(
      ScheduleActivityAssigneeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun selectAll(): Query<ScheduleActivityAssignee> = selectAll { uid, activityId, name,
      type ->
    ScheduleActivityAssignee(
      uid,
      activityId,
      name,
      type
    )
  }

  /**
   * Returns a WithUidQuery that keeps the uid and binds it each time the query executes, rather
   * than running the query once here.
   */
  public fun <T : Any> withUid(uid: ScheduleActivityAssigneeUid, mapper: (
    uid: ScheduleActivityAssigneeUid,
    activityId: String,
    name: String?,
    type: String?,
  ) -> T): Query<T> = WithUidQuery(uid) { cursor ->
    mapper(
      ScheduleActivityAssigneeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun withUid(uid: ScheduleActivityAssigneeUid): Query<ScheduleActivityAssignee> = withUid(
      uid) { uid_, activityId, name, type ->
    ScheduleActivityAssignee(
      uid_,
      activityId,
      name,
      type
    )
  }

  public fun <T : Any> withActivityUid(activityId: String, mapper: (
    uid: ScheduleActivityAssigneeUid,
    activityId: String,
    name: String?,
    type: String?,
  ) -> T): Query<T> = WithActivityUidQuery(activityId) { cursor ->
    mapper(
      ScheduleActivityAssigneeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)
    )
  }

  public fun withActivityUid(activityId: String): Query<ScheduleActivityAssignee> = withActivityUid(activityId) {
      uid, activityId_, name, type ->
    ScheduleActivityAssignee(
      uid,
      activityId_,
      name,
      type
    )
  }

  /**
   * INSERT OR REPLACE overwrites any existing row whose key conflicts, so calling this twice with
   * the same uid leaves one row.
   */
  public fun upsert(ScheduleActivityAssignee: ScheduleActivityAssignee) {
    driver.execute(-980171729, """INSERT OR REPLACE INTO ScheduleActivityAssignee (uid, activityId, name, type) VALUES (?, ?, ?, ?)""",
        4) {
      bindString(0, ScheduleActivityAssigneeAdapter.uidAdapter.encode(ScheduleActivityAssignee.uid))
      bindString(1, ScheduleActivityAssignee.activityId)
      bindString(2, ScheduleActivityAssignee.name)
      bindString(3, ScheduleActivityAssignee.type)
    }
    // Notifies after the statement runs, so listeners registered on the table re-query and see the
    // new row.
    notifyQueries(-980171729) { emit ->
      emit("ScheduleActivityAssignee")
    }
  }

  public fun delete(uid: Collection<ScheduleActivityAssigneeUid>) {
    // createArguments builds one placeholder per element, for example three uids give "(?, ?, ?)",
    // so the SQL text changes with the collection size.
    val uidIndexes = createArguments(count = uid.size)
    // The null identifier means this statement, whose text varies with the argument count, is not
    // cached under a fixed id.
    driver.execute(null, """DELETE FROM ScheduleActivityAssignee WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
        bindString(index, ScheduleActivityAssigneeAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(-1477234517) { emit ->
      emit("ScheduleActivityAssignee")
    }
  }

  /**
   * Removes every row with no bound arguments, then notifies the same table listeners.
   */
  public fun deleteAll() {
    driver.execute(-2058515210, """DELETE FROM ScheduleActivityAssignee""", 0)
    notifyQueries(-2058515210) { emit ->
      emit("ScheduleActivityAssignee")
    }
  }

  /**
   * Registers listeners on the whole table, so a write to any row, not only this uid, triggers a
   * re-run.
   */
  private inner class WithUidQuery<out T : Any>(
    public val uid: ScheduleActivityAssigneeUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivityAssignee", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivityAssignee", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1255035562,
        """SELECT * FROM ScheduleActivityAssignee WHERE uid = ?""", mapper, 1) {
      bindString(0, ScheduleActivityAssigneeAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "ScheduleActivityAssignee.sq:withUid"
  }

  /**
   * Matches rows by the raw activityId string, which is bound without an adapter, unlike uid.
   */
  private inner class WithActivityUidQuery<out T : Any>(
    public val activityId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivityAssignee", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivityAssignee", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1648304357,
        """SELECT * FROM ScheduleActivityAssignee WHERE activityId = ?""", mapper, 1) {
      bindString(0, activityId)
    }

    override fun toString(): String = "ScheduleActivityAssignee.sq:withActivityUid"
  }
}
