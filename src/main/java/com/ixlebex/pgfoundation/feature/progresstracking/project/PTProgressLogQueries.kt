/*
 * Reads and writes progress-log rows in the SQLite table PTProgressLog through a SqlDriver. Each
 * value goes through the matching adapter in PTProgressLog.Adapter: encode on writes, decode on
 * reads. The read methods come in pairs. The generic form takes a ten-argument mapper, and a plain
 * overload builds PTProgressLog from it. The reads return lazy Query objects that listen on the
 * table name. Every write ends with notifyQueries for that same name, so live queries re-run after
 * each change.
 */
package com.ixlebex.pgfoundation.feature.progresstracking.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.PTProgressLogUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The class holds no mutable state; everything is passed to the driver and the adapter on each
 * call, and transactions come from TransacterImpl.
 */
@Suppress("UNCHECKED_CAST")
public class PTProgressLogQueries(
  driver: SqlDriver,
  private val PTProgressLogAdapter: PTProgressLog.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads columns by position, so the mapper's argument order must match the table's column order
   * from 0 to 9. Columns 5 and 6 may be NULL and decode to null. Every other column is forced with
   * !!, so a NULL there throws while mapping that row. Column 2 is read as a Double and narrowed
   * to Float by value_Adapter.
   */
  public fun <T : Any> fetchAll(mapper: (
    uid: PTProgressLogUid,
    activityUid: PTActivityUid,
    value_: Float,
    createdBy: UserUid,
    userCreatedAt: AbsoluteDateTime,
    createdAt: AbsoluteDateTime?,
    userModifiedDate: AbsoluteDateTime?,
    createdByOxygenUid: OxygenUid,
    objectUid: PTObjectUid,
    activityTypeUid: PTActivityTypeUid,
  ) -> T): Query<T> = Query(44086663, arrayOf("PTProgressLog"), driver, "PTProgressLog.sq", "fetchAll", "SELECT * FROM PTProgressLog") { cursor ->
    mapper(
      PTProgressLogAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTProgressLogAdapter.activityUidAdapter.decode(cursor.getString(1)!!),
      PTProgressLogAdapter.value_Adapter.decode(cursor.getDouble(2)!!),
      PTProgressLogAdapter.createdByAdapter.decode(cursor.getString(3)!!),
      PTProgressLogAdapter.userCreatedAtAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let(PTProgressLogAdapter.createdAtAdapter::decode),
      cursor.getString(6)?.let(PTProgressLogAdapter.userModifiedDateAdapter::decode),
      PTProgressLogAdapter.createdByOxygenUidAdapter.decode(cursor.getString(7)!!),
      PTProgressLogAdapter.objectUidAdapter.decode(cursor.getString(8)!!),
      PTProgressLogAdapter.activityTypeUidAdapter.decode(cursor.getString(9)!!)
    )
  }

  /**
   * Passes each decoded column straight into the PTProgressLog constructor in the same order, so
   * no field is renamed or changed.
   */
  public fun fetchAll(): Query<PTProgressLog> = fetchAll { uid, activityUid, value_, createdBy, userCreatedAt, createdAt, userModifiedDate, createdByOxygenUid, objectUid, activityTypeUid ->
    PTProgressLog(
      uid,
      activityUid,
      value_,
      createdBy,
      userCreatedAt,
      createdAt,
      userModifiedDate,
      createdByOxygenUid,
      objectUid,
      activityTypeUid
    )
  }

  /**
   * Nothing runs here: the uids collection is captured and read only when the returned Query
   * executes, so changes to it before then show up in the SQL.
   */
  public fun <T : Any> byProgressLogUids(uids: Collection<PTProgressLogUid>, mapper: (
    uid: PTProgressLogUid,
    activityUid: PTActivityUid,
    value_: Float,
    createdBy: UserUid,
    userCreatedAt: AbsoluteDateTime,
    createdAt: AbsoluteDateTime?,
    userModifiedDate: AbsoluteDateTime?,
    createdByOxygenUid: OxygenUid,
    objectUid: PTObjectUid,
    activityTypeUid: PTActivityTypeUid,
  ) -> T): Query<T> = ByProgressLogUidsQuery(uids) { cursor ->
    mapper(
      PTProgressLogAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTProgressLogAdapter.activityUidAdapter.decode(cursor.getString(1)!!),
      PTProgressLogAdapter.value_Adapter.decode(cursor.getDouble(2)!!),
      PTProgressLogAdapter.createdByAdapter.decode(cursor.getString(3)!!),
      PTProgressLogAdapter.userCreatedAtAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let(PTProgressLogAdapter.createdAtAdapter::decode),
      cursor.getString(6)?.let(PTProgressLogAdapter.userModifiedDateAdapter::decode),
      PTProgressLogAdapter.createdByOxygenUidAdapter.decode(cursor.getString(7)!!),
      PTProgressLogAdapter.objectUidAdapter.decode(cursor.getString(8)!!),
      PTProgressLogAdapter.activityTypeUidAdapter.decode(cursor.getString(9)!!)
    )
  }

  /**
   * Same row-to-PTProgressLog mapping as fetchAll, applied to the uid-filtered query.
   */
  public fun byProgressLogUids(uids: Collection<PTProgressLogUid>): Query<PTProgressLog> = byProgressLogUids(uids) { uid, activityUid, value_, createdBy, userCreatedAt, createdAt, userModifiedDate, createdByOxygenUid, objectUid, activityTypeUid ->
    PTProgressLog(
      uid,
      activityUid,
      value_,
      createdBy,
      userCreatedAt,
      createdAt,
      userModifiedDate,
      createdByOxygenUid,
      objectUid,
      activityTypeUid
    )
  }

  /**
   * Rows come back newest first by userCreatedAt, as ordered in ByActivityUidQuery.
   */
  public fun <T : Any> byActivityUid(activityUid: PTActivityUid, mapper: (
    uid: PTProgressLogUid,
    activityUid: PTActivityUid,
    value_: Float,
    createdBy: UserUid,
    userCreatedAt: AbsoluteDateTime,
    createdAt: AbsoluteDateTime?,
    userModifiedDate: AbsoluteDateTime?,
    createdByOxygenUid: OxygenUid,
    objectUid: PTObjectUid,
    activityTypeUid: PTActivityTypeUid,
  ) -> T): Query<T> = ByActivityUidQuery(activityUid) { cursor ->
    mapper(
      PTProgressLogAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTProgressLogAdapter.activityUidAdapter.decode(cursor.getString(1)!!),
      PTProgressLogAdapter.value_Adapter.decode(cursor.getDouble(2)!!),
      PTProgressLogAdapter.createdByAdapter.decode(cursor.getString(3)!!),
      PTProgressLogAdapter.userCreatedAtAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let(PTProgressLogAdapter.createdAtAdapter::decode),
      cursor.getString(6)?.let(PTProgressLogAdapter.userModifiedDateAdapter::decode),
      PTProgressLogAdapter.createdByOxygenUidAdapter.decode(cursor.getString(7)!!),
      PTProgressLogAdapter.objectUidAdapter.decode(cursor.getString(8)!!),
      PTProgressLogAdapter.activityTypeUidAdapter.decode(cursor.getString(9)!!)
    )
  }

  /**
   * The lambda names its second argument activityUid_ so it does not shadow this method's
   * activityUid parameter; the value passed on is the one decoded from the row.
   */
  public fun byActivityUid(activityUid: PTActivityUid): Query<PTProgressLog> = byActivityUid(activityUid) { uid, activityUid_, value_, createdBy, userCreatedAt, createdAt, userModifiedDate, createdByOxygenUid, objectUid, activityTypeUid ->
    PTProgressLog(
      uid,
      activityUid_,
      value_,
      createdBy,
      userCreatedAt,
      createdAt,
      userModifiedDate,
      createdByOxygenUid,
      objectUid,
      activityTypeUid
    )
  }

  /**
   * Returns at most one row: the log with the latest userCreatedAt for the activity. An activity
   * with no logs yields an empty result.
   */
  public fun <T : Any> latestByActivityUid(activityUid: PTActivityUid, mapper: (
    uid: PTProgressLogUid,
    activityUid: PTActivityUid,
    value_: Float,
    createdBy: UserUid,
    userCreatedAt: AbsoluteDateTime,
    createdAt: AbsoluteDateTime?,
    userModifiedDate: AbsoluteDateTime?,
    createdByOxygenUid: OxygenUid,
    objectUid: PTObjectUid,
    activityTypeUid: PTActivityTypeUid,
  ) -> T): Query<T> = LatestByActivityUidQuery(activityUid) { cursor ->
    mapper(
      PTProgressLogAdapter.uidAdapter.decode(cursor.getString(0)!!),
      PTProgressLogAdapter.activityUidAdapter.decode(cursor.getString(1)!!),
      PTProgressLogAdapter.value_Adapter.decode(cursor.getDouble(2)!!),
      PTProgressLogAdapter.createdByAdapter.decode(cursor.getString(3)!!),
      PTProgressLogAdapter.userCreatedAtAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let(PTProgressLogAdapter.createdAtAdapter::decode),
      cursor.getString(6)?.let(PTProgressLogAdapter.userModifiedDateAdapter::decode),
      PTProgressLogAdapter.createdByOxygenUidAdapter.decode(cursor.getString(7)!!),
      PTProgressLogAdapter.objectUidAdapter.decode(cursor.getString(8)!!),
      PTProgressLogAdapter.activityTypeUidAdapter.decode(cursor.getString(9)!!)
    )
  }

  /**
   * Wraps the single newest row, if any, in a PTProgressLog.
   */
  public fun latestByActivityUid(activityUid: PTActivityUid): Query<PTProgressLog> =
      latestByActivityUid(activityUid) { uid, activityUid_, value_, createdBy, userCreatedAt, createdAt, userModifiedDate, createdByOxygenUid, objectUid, activityTypeUid ->
    PTProgressLog(
      uid,
      activityUid_,
      value_,
      createdBy,
      userCreatedAt,
      createdAt,
      userModifiedDate,
      createdByOxygenUid,
      objectUid,
      activityTypeUid
    )
  }

  /**
   * Writes one row with SQLite's INSERT OR REPLACE. If the row clashes with an existing one on a
   * unique or primary key, the old row is deleted and this one is inserted in its place. Otherwise
   * it is added as a new row.
   */
  public fun upsert(log: PTProgressLog) {
    driver.execute(-1289992657, """INSERT OR REPLACE INTO PTProgressLog (uid, activityUid, value, createdBy, userCreatedAt, createdAt, userModifiedDate, createdByOxygenUid, objectUid, activityTypeUid) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 10) {
          bindString(0, PTProgressLogAdapter.uidAdapter.encode(log.uid))
          bindString(1, PTProgressLogAdapter.activityUidAdapter.encode(log.activityUid))
          bindDouble(2, PTProgressLogAdapter.value_Adapter.encode(log.value_))
          bindString(3, PTProgressLogAdapter.createdByAdapter.encode(log.createdBy))
          bindString(4, PTProgressLogAdapter.userCreatedAtAdapter.encode(log.userCreatedAt))
          // A null createdAt or userModifiedDate binds SQL NULL; the fetch side reads that back as
          // null.
          bindString(5, log.createdAt?.let(PTProgressLogAdapter.createdAtAdapter::encode))
          bindString(6, log.userModifiedDate?.let(PTProgressLogAdapter.userModifiedDateAdapter::encode))
          bindString(7, PTProgressLogAdapter.createdByOxygenUidAdapter.encode(log.createdByOxygenUid))
          bindString(8, PTProgressLogAdapter.objectUidAdapter.encode(log.objectUid))
          bindString(9, PTProgressLogAdapter.activityTypeUidAdapter.encode(log.activityTypeUid))
        }
    // Emitting the table name tells every Query registered on PTProgressLog that its results may
    // have changed, including the three listener-backed queries below.
    notifyQueries(-1289992657) { emit ->
      emit("PTProgressLog")
    }
  }

  /**
   * Removes every row in the table and then notifies every listener on it once.
   */
  public fun deleteAll() {
    driver.execute(-2049062154, """DELETE FROM PTProgressLog""", 0)
    notifyQueries(-2049062154) { emit ->
      emit("PTProgressLog")
    }
  }

  /**
   * Deletes all rows whose uid is in the collection. Uids with no matching row are ignored.
   */
  public fun delete(uid: Collection<PTProgressLogUid>) {
    // createArguments builds one placeholder per uid; for three uids the clause becomes IN (?, ?,
    // ?).
    val uidIndexes = createArguments(count = uid.size)
    // The statement identifier is null because the SQL text changes with the number of uids, so no
    // single cached statement fits all calls.
    driver.execute(null, """
        |DELETE FROM PTProgressLog
        |WHERE uid IN $uidIndexes
        """.trimMargin(), uid.size) {
          // Binds each uid at its position in iteration order, matching the placeholders built
          // above.
          uid.forEachIndexed { index, parameter ->
            bindString(index, PTProgressLogAdapter.uidAdapter.encode(parameter))
          }
        }
    // Notification still uses a fixed identifier and the table name, so listeners re-run whatever
    // the uid count was.
    notifyQueries(-1787055445) { emit ->
      emit("PTProgressLog")
    }
  }

  /**
   * Holds the activityUid for the life of the Query, so each re-run after a notification filters
   * on the same activity.
   */
  private inner class ByActivityUidQuery<out T : Any>(
    public val activityUid: PTActivityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on the table name, so any write to PTProgressLog triggers a re-run, even one for a
     * different activity.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("PTProgressLog", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PTProgressLog", listener = listener)
    }

    /**
     * Ordering uses SQLite's datetime() of the stored userCreatedAt text, so rows are compared as
     * normalized date-time values rather than raw strings. Rows with equal values come back in no
     * defined order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-603271958, """
        |SELECT * FROM PTProgressLog
        |WHERE activityUid = ?
        |ORDER BY dateTime(userCreatedAt) DESC
        """.trimMargin(), mapper, 1) {
      bindString(0, PTProgressLogAdapter.activityUidAdapter.encode(activityUid))
    }

    /**
     * Gives the query's source-file name and label in readable form.
     */
    override fun toString(): String = "PTProgressLog.sq:byActivityUid"
  }

  /**
   * Unlike the other two queries, its SQL is rebuilt on every execution because the placeholder
   * count follows uids.size at that moment.
   */
  private inner class ByProgressLogUidsQuery<out T : Any>(
    public val uids: Collection<PTProgressLogUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PTProgressLog", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PTProgressLog", listener = listener)
    }

    /**
     * For two uids the SQL ends with IN (?, ?), and the uids are bound at indexes 0 and 1 in
     * iteration order.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidIndexes = createArguments(count = uids.size)
      return driver.executeQuery(null, """
          |SELECT * FROM PTProgressLog
          |WHERE uid IN $uidIndexes
          """.trimMargin(), mapper, uids.size) {
            uids.forEachIndexed { index, parameter ->
              bindString(index, PTProgressLogAdapter.uidAdapter.encode(parameter))
            }
          }
    }

    override fun toString(): String = "PTProgressLog.sq:byProgressLogUids"
  }

  /**
   * Shares the filter and ordering of ByActivityUidQuery and adds LIMIT 1, which keeps only the
   * first row of that newest-first order.
   */
  private inner class LatestByActivityUidQuery<out T : Any>(
    public val activityUid: PTActivityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("PTProgressLog", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("PTProgressLog", listener = listener)
    }

    /**
     * When two logs have the same latest userCreatedAt, which one LIMIT 1 keeps is not defined by
     * this query.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1883971421, """
        |SELECT * FROM PTProgressLog
        |WHERE activityUid = ?
        |ORDER BY dateTime(userCreatedAt) DESC
        |LIMIT 1
        """.trimMargin(), mapper, 1) {
      bindString(0, PTProgressLogAdapter.activityUidAdapter.encode(activityUid))
    }

    override fun toString(): String = "PTProgressLog.sq:latestByActivityUid"
  }
}
