/*
 * Provides typed reads and writes for the ScheduleActivityCodesKeyValue table through a SqlDriver,
 * with the adapter turning ScheduleActivityCodeUid values into stored strings and back. Every read
 * returns a Query whose cursor lambda maps the columns by position (uid, scheduleId, key, value,
 * valueDescription) into a caller's mapper or a ScheduleActivityCodesKeyValue. Every write runs
 * its statement and then notifies the table name, which makes listening queries re-run.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid

public class ScheduleActivityCodesKeyValueQueries(
  driver: SqlDriver,
  private val ScheduleActivityCodesKeyValueAdapter: ScheduleActivityCodesKeyValue.Adapter,
) : TransacterImpl(driver) {
  /**
   * The first four columns are read with !!, so a NULL in any of them throws; only
   * valueDescription may be null. Rows come back sorted by key in descending order.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: ScheduleActivityCodeUid,
    scheduleId: String,
    key: String,
    value: String,
    valueDescription: String?,
  ) -> T): Query<T> = Query(2133421890, arrayOf("ScheduleActivityCodesKeyValue"), driver,
      "ScheduleActivityCodesKeyValue.sq", "selectAll",
      "SELECT * FROM ScheduleActivityCodesKeyValue ORDER BY key DESC") { cursor ->
    mapper(
      ScheduleActivityCodesKeyValueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  /**
   * Same query as the mapper overload; it only packs each row into a
   * ScheduleActivityCodesKeyValue.
   */
  public fun selectAll(): Query<ScheduleActivityCodesKeyValue> = selectAll { uid, scheduleId, key,
      value_, valueDescription ->
    ScheduleActivityCodesKeyValue(
      uid, 
      scheduleId, 
      key, 
      value_, 
      valueDescription
    )
  }

  /**
   * Filters on a plain scheduleId string, with no adapter encoding, and keeps the descending key
   * order of selectAll.
   */
  public fun <T : Any> withScheduleUid(scheduleId: String, mapper: (
    uid: ScheduleActivityCodeUid,
    scheduleId: String,
    key: String,
    value: String,
    valueDescription: String?,
  ) -> T): Query<T> = WithScheduleUidQuery(scheduleId) { cursor ->
    mapper(
      ScheduleActivityCodesKeyValueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  public fun withScheduleUid(scheduleId: String): Query<ScheduleActivityCodesKeyValue> =
      withScheduleUid(scheduleId) { uid, scheduleId_, key, value_, valueDescription ->
    ScheduleActivityCodesKeyValue(
      uid, 
      scheduleId_, 
      key, 
      value_, 
      valueDescription
    )
  }

  /**
   * The uid is encoded through the adapter before binding, so it matches what upsert stored.
   */
  public fun <T : Any> withUid(ScheduleActivityCodeUid: ScheduleActivityCodeUid, mapper: (
    uid: ScheduleActivityCodeUid,
    scheduleId: String,
    key: String,
    value: String,
    valueDescription: String?,
  ) -> T): Query<T> = WithUidQuery(ScheduleActivityCodeUid) { cursor ->
    mapper(
      ScheduleActivityCodesKeyValueAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  public fun withUid(ScheduleActivityCodeUid: ScheduleActivityCodeUid): Query<ScheduleActivityCodesKeyValue> =
      withUid(ScheduleActivityCodeUid) { uid, scheduleId, key, value_, valueDescription ->
    ScheduleActivityCodesKeyValue(
      uid, 
      scheduleId, 
      key, 
      value_, 
      valueDescription
    )
  }

  /**
   * INSERT OR REPLACE deletes any existing row that breaks a uniqueness constraint before
   * inserting, so repeating a call with the same key data overwrites rather than fails.
   */
  public fun upsert(ScheduleActivityCodesKeyValue: ScheduleActivityCodesKeyValue): Unit {
    driver.execute(1471624722,
        """INSERT OR REPLACE INTO ScheduleActivityCodesKeyValue (uid, scheduleId, key, value, valueDescription) VALUES (?, ?, ?, ?, ?)""",
        5) {
          bindString(0, ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(ScheduleActivityCodesKeyValue.uid))
          bindString(1, ScheduleActivityCodesKeyValue.scheduleId)
          bindString(2, ScheduleActivityCodesKeyValue.key)
          bindString(3, ScheduleActivityCodesKeyValue.value_)
          // A null valueDescription is bound as SQL NULL.
          bindString(4, ScheduleActivityCodesKeyValue.valueDescription)
        }
    // Without this notification, queries observing the table would keep returning stale results.
    notifyQueries(1471624722) { emit ->
      emit("ScheduleActivityCodesKeyValue")
    }
  }

  public fun delete(uid: Collection<ScheduleActivityCodeUid>): Unit {
    // One placeholder per element, so three uids give "(?, ?, ?)". Because the statement text
    // changes with the size, no fixed identifier is passed to execute.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM ScheduleActivityCodesKeyValue WHERE uid IN $uidIndexes""",
        uid.size) {
          // Each bind index matches the position of that uid in the collection's iteration order.
          uid.forEachIndexed { index, uid_ ->
            bindString(index, ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(974561934) { emit ->
      emit("ScheduleActivityCodesKeyValue")
    }
  }

  public fun deleteAll(): Unit {
    // The statement takes no parameters, so no binder lambda is given.
    driver.execute(-804279245, """DELETE FROM ScheduleActivityCodesKeyValue""", 0)
    notifyQueries(-804279245) { emit ->
      emit("ScheduleActivityCodesKeyValue")
    }
  }

  /**
   * The query keeps scheduleId, so each re-execution after a notification binds the same value
   * again.
   */
  private inner class WithScheduleUidQuery<out T : Any>(
    public val scheduleId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Listeners are keyed by table name, so a write to any row of the table triggers them, not
      // only writes to this schedule.
      driver.addListener("ScheduleActivityCodesKeyValue", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivityCodesKeyValue", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(204910608,
        """SELECT * FROM ScheduleActivityCodesKeyValue WHERE scheduleId = ? ORDER BY key DESC""",
        mapper, 1) {
      bindString(0, scheduleId)
    }

    override fun toString(): String = "ScheduleActivityCodesKeyValue.sq:withScheduleUid"
  }

  /**
   * Unlike the other reads, this one sorts by key in ascending order.
   */
  private inner class WithUidQuery<out T : Any>(
    public val ScheduleActivityCodeUid: ScheduleActivityCodeUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivityCodesKeyValue", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivityCodesKeyValue", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-48685785,
        """SELECT * FROM ScheduleActivityCodesKeyValue WHERE uid = ?
ORDER BY key""", mapper, 1) {
      bindString(0,
          ScheduleActivityCodesKeyValueAdapter.uidAdapter.encode(ScheduleActivityCodeUid))
    }

    override fun toString(): String = "ScheduleActivityCodesKeyValue.sq:withUid"
  }
}
