/*
 * Reads and writes rows of the ScheduleActivityCode table through a SQLDelight driver. Each read
 * comes in two forms: a generic one that hands the seven decoded columns to a caller's mapper, and
 * an overload that builds a ScheduleActivityCode from them. The injected adapter converts uid,
 * valuesList and deleted_at between their Kotlin types and stored strings, both when reading
 * cursors and when binding arguments. Every write runs its statement and then notifies listeners
 * registered on the "ScheduleActivityCode" table, so live queries run again and see the change.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.ScheduleActivityCodeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The adapter is the only place column conversions happen; TransacterImpl provides driver,
 * notifyQueries and createArguments used below.
 */
class ScheduleActivityCodeQueries(
  driver: SqlDriver,
  private val ScheduleActivityCodeAdapter: ScheduleActivityCode.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 6 from SELECT *, so they must match the table's column
   * order. uid, activityId and scheduleId are asserted non-null with !!, so a NULL there throws;
   * the other columns stay null without calling an adapter. Rows come sorted by name, descending.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: ScheduleActivityCodeUid,
    activityId: String,
    scheduleId: String,
    name: String?,
    valuesList: List<String>?,
    deleted_at: AbsoluteDateTime?,
    valueString: String?,
  ) -> T
  ): Query<T> = Query(-1161459929, arrayOf("ScheduleActivityCode"), driver, "ScheduleActivityCode.sq", "selectAll", "SELECT * FROM ScheduleActivityCode ORDER BY name DESC") { cursor ->
    ScheduleActivityCodeAdapter.uidAdapter.decode(cursor.getString(0)!!).let { uid ->
      mapper(
        uid,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4)?.let { ScheduleActivityCodeAdapter.valuesListAdapter.decode(it) },
        cursor.getString(5)?.let { ScheduleActivityCodeAdapter.deleted_atAdapter.decode(it) },
        cursor.getString(6)
      )
    }
  }

  /**
   * Same query as the generic selectAll, with the mapper fixed to the ScheduleActivityCode
   * constructor in column order.
   */
  public fun selectAll(): Query<ScheduleActivityCode> = selectAll { uid, activityId, scheduleId,
      name, valuesList, deleted_at, valueString ->
    ScheduleActivityCode(
      uid,
      activityId,
      scheduleId,
      name,
      valuesList,
      deleted_at,
      valueString
    )
  }

  /**
   * Uses WithUidQuery instead of a plain Query so the uid is kept and bound each time the query
   * executes, including re-runs triggered by table notifications.
   */
  public fun <T : Any> withUid(ScheduleActivityCodeUid: ScheduleActivityCodeUid, mapper: (
    uid: ScheduleActivityCodeUid,
    activityId: String,
    scheduleId: String,
    name: String?,
    valuesList: List<String>?,
    deleted_at: AbsoluteDateTime?,
    valueString: String?,
  ) -> T): Query<T> = WithUidQuery(ScheduleActivityCodeUid) { cursor ->
    ScheduleActivityCodeAdapter.uidAdapter.decode(cursor.getString(0)!!).let { uid_ ->
      mapper(
        uid_,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4)?.let { ScheduleActivityCodeAdapter.valuesListAdapter.decode(it) },
        cursor.getString(5)?.let { ScheduleActivityCodeAdapter.deleted_atAdapter.decode(it) },
        cursor.getString(6)
      )
    }
  }

  public fun withUid(ScheduleActivityCodeUid: ScheduleActivityCodeUid): Query<ScheduleActivityCode> = withUid(ScheduleActivityCodeUid) {
      uid_, activityId, scheduleId, name, valuesList, deleted_at, valueString ->
    ScheduleActivityCode(
      uid_,
      activityId,
      scheduleId,
      name,
      valuesList,
      deleted_at,
      valueString
    )
  }

  /**
   * The parameters come in the order scheduleId, activityId, while the mapper receives activityId
   * before scheduleId; both are Strings, so swapping them compiles but matches the wrong rows.
   */
  public fun <T : Any> withActivityUid(
    scheduleId: String,
    activityId: String,
    mapper: (
      uid: ScheduleActivityCodeUid,
      activityId: String,
      scheduleId: String,
      name: String?,
      valuesList: List<String>?,
      deleted_at: AbsoluteDateTime?,
      valueString: String?,
    ) -> T
  ): Query<T> = WithActivityUidQuery(scheduleId, activityId) { cursor ->
    ScheduleActivityCodeAdapter.uidAdapter.decode(cursor.getString(0)!!).let { uid ->
      mapper(
        uid,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4)?.let { ScheduleActivityCodeAdapter.valuesListAdapter.decode(it) },
        cursor.getString(5)?.let { ScheduleActivityCodeAdapter.deleted_atAdapter.decode(it) },
        cursor.getString(6)
      )
    }
  }

  /**
   * The lambda parameters carry a trailing underscore so they do not shadow the method's own
   * scheduleId and activityId.
   */
  public fun withActivityUid(scheduleId: String, activityId: String): Query<ScheduleActivityCode> =
      withActivityUid(scheduleId, activityId) { uid, activityId_, scheduleId_, name, valuesList,
      deleted_at, valueString ->
    ScheduleActivityCode(
      uid,
      activityId_,
      scheduleId_,
      name,
      valuesList,
      deleted_at,
      valueString
    )
  }

  /**
   * Returns at most one row per distinct (name, valuesList) pair within the schedule; see
   * WithScheduleUidQuery for how the grouping works.
   */
  public fun <T : Any> withScheduleUid(scheduleId: String, mapper: (
    uid: ScheduleActivityCodeUid,
    activityId: String,
    scheduleId: String,
    name: String?,
    valuesList: List<String>?,
    deleted_at: AbsoluteDateTime?,
    valueString: String?,
  ) -> T): Query<T> = WithScheduleUidQuery(scheduleId) { cursor ->
    ScheduleActivityCodeAdapter.uidAdapter.decode(cursor.getString(0)!!).let { uid ->
      mapper(
        uid,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4)?.let { ScheduleActivityCodeAdapter.valuesListAdapter.decode(it) },
        cursor.getString(5)?.let { ScheduleActivityCodeAdapter.deleted_atAdapter.decode(it) },
        cursor.getString(6)
      )
    }
  }

  public fun withScheduleUid(scheduleId: String): Query<ScheduleActivityCode> = withScheduleUid(scheduleId)
      { uid, activityId, scheduleId_, name, valuesList, deleted_at, valueString ->
    ScheduleActivityCode(
      uid,
      activityId,
      scheduleId_,
      name,
      valuesList,
      deleted_at,
      valueString
    )
  }

  /**
   * DISTINCT compares all seven columns, uid included, so only rows identical in every column
   * collapse into one. Unlike selectAll, the sort on name is ascending.
   */
  public fun <T : Any> selectAllUnique(mapper: (
    uid: ScheduleActivityCodeUid,
    activityId: String,
    scheduleId: String,
    name: String?,
    valuesList: List<String>?,
    deleted_at: AbsoluteDateTime?,
    valueString: String?,
  ) -> T): Query<T> = Query(-492649000, arrayOf("ScheduleActivityCode"), driver, "ScheduleActivityCode.sq", "selectAllUnique", "SELECT DISTINCT * FROM ScheduleActivityCode\nORDER BY name") { cursor ->
    ScheduleActivityCodeAdapter.uidAdapter.decode(cursor.getString(0)!!).let { uid ->
      mapper(
        uid,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4)?.let { ScheduleActivityCodeAdapter.valuesListAdapter.decode(it) },
        cursor.getString(5)?.let { ScheduleActivityCodeAdapter.deleted_atAdapter.decode(it) },
        cursor.getString(6)
      )
    }
  }

  public fun selectAllUnique(): Query<ScheduleActivityCode> = selectAllUnique { uid, activityId,
      scheduleId, name, valuesList, deleted_at, valueString ->
    ScheduleActivityCode(
      uid,
      activityId,
      scheduleId,
      name,
      valuesList,
      deleted_at,
      valueString
    )
  }

  /**
   * INSERT OR REPLACE inserts the row, or replaces an existing one when a unique constraint
   * conflicts. Nullable fields are bound as NULL, and the adapters only run on non-null values.
   */
  public fun upsert(ScheduleActivityCode: ScheduleActivityCode) {
    driver.execute(-1356091315,
        """INSERT OR REPLACE INTO ScheduleActivityCode (uid, activityId, scheduleId, name, valuesList, deleted_at, valueString) VALUES (?, ?, ?, ?, ?, ?, ?)""",
        7) {
          bindString(0, ScheduleActivityCodeAdapter.uidAdapter.encode(ScheduleActivityCode.uid))
          bindString(1, ScheduleActivityCode.activityId)
          bindString(2, ScheduleActivityCode.scheduleId)
          bindString(3, ScheduleActivityCode.name)
          bindString(4, ScheduleActivityCode.valuesList?.let { ScheduleActivityCodeAdapter.valuesListAdapter.encode(it) })
          bindString(5, ScheduleActivityCode.deleted_at?.let { ScheduleActivityCodeAdapter.deleted_atAdapter.encode(it) })
          bindString(6, ScheduleActivityCode.valueString)
        }
    // Notification comes after execute so listeners re-query against the written data.
    notifyQueries(-1356091315) { emit ->
      emit("ScheduleActivityCode")
    }
  }

  /**
   * createArguments expands to one placeholder per uid, for example three uids give "(?, ?, ?)".
   * The statement identifier is null because the SQL text changes with the collection size.
   */
  public fun delete(uid: Collection<ScheduleActivityCodeUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM ScheduleActivityCode WHERE uid IN $uidIndexes""",
        uid.size) {
          // Binding follows the collection's iteration order, so index i fills the i-th
          // placeholder.
          uid.forEachIndexed { index, uid_ ->
            bindString(index, ScheduleActivityCodeAdapter.uidAdapter.encode(uid_))
          }
        }
    // Listeners are notified by table name, so every query on this table re-runs, whether or not
    // it held a deleted uid.
    notifyQueries(-1853154103) { emit ->
      emit("ScheduleActivityCode")
    }
  }

  /**
   * Removes every row with a statement that takes no arguments, then notifies the same listeners
   * as the other writes.
   */
  public fun deleteAll() {
    driver.execute(195806232, """DELETE FROM ScheduleActivityCode""", 0)
    notifyQueries(195806232) { emit ->
      emit("ScheduleActivityCode")
    }
  }

  /**
   * Holds the uid so each execute binds it afresh. Listeners attach to the whole table, so a write
   * to any row of ScheduleActivityCode, not only this uid, re-runs the query.
   */
  private inner class WithUidQuery<out T : Any>(
    public val ScheduleActivityCodeUid: ScheduleActivityCodeUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivityCode", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivityCode", listener = listener)
    }

    /**
     * trimMargin strips the leading whitespace and the "|" margin, leaving a two-line statement
     * with one placeholder.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1808537012, """SELECT * FROM ScheduleActivityCode WHERE uid = ?
        |ORDER BY name""".trimMargin(), mapper, 1) {
      bindString(0, ScheduleActivityCodeAdapter.uidAdapter.encode(ScheduleActivityCodeUid))
    }

    /**
     * Names the query as file and label, which is what shows when the query is printed or logged.
     */
    public override fun toString(): String = "ScheduleActivityCode.sq:withUid"
  }

  /**
   * Same listener scheme as WithUidQuery, with two stored arguments instead of one.
   */
  private inner class WithActivityUidQuery<out T : Any>(
    public val scheduleId: String,
    public val activityId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivityCode", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivityCode", listener = listener)
    }

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-487738179, """SELECT * FROM ScheduleActivityCode WHERE scheduleId = ? AND activityId = ?
        |ORDER BY name""".trimMargin(), mapper, 2) {
      // scheduleId is bound at index 0 and activityId at 1, matching their order in the WHERE
      // clause.
      bindString(0, scheduleId)
      bindString(1, activityId)
    }

    public override fun toString(): String = "ScheduleActivityCode.sq:withActivityUid"
  }

  /**
   * Keeps the schedule filter so re-executions after notifications bind the same value.
   */
  private inner class WithScheduleUidQuery<out T : Any>(
    public val scheduleId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("ScheduleActivityCode", listener = listener)
    }

    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("ScheduleActivityCode", listener = listener)
    }

    /**
     * GROUP BY compares the stored text of valuesList, so two lists fall in one group only if the
     * adapter encoded them to the same string. uid, activityId and the other ungrouped columns
     * come from one row of each group, chosen by the database.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(605587509, """SELECT * FROM ScheduleActivityCode WHERE scheduleId = ? GROUP BY name, valuesList
        |ORDER BY name""".trimMargin(), mapper, 1) {
      bindString(0, scheduleId)
    }

    /**
     * Label used when the query is printed, in the same file-and-label format as the other
     * queries.
     */
    public override fun toString(): String = "ScheduleActivityCode.sq:withScheduleUid"
  }
}
