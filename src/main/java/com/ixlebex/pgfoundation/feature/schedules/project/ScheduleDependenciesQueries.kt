/*
 * Reads and writes rows of the ScheduleDependencies table through a SqlDriver; each row holds a
 * uid, source, target, typeLabel, isDriving flag and scheduleId. Select methods come in pairs: a
 * generic one decodes each cursor row column by column and passes the six values to a caller
 * mapper, and a plain one builds ScheduleDependencies from them. Parameterized selects are backed
 * by private Query subclasses that keep their arguments and bind them only when executed,
 * listening for changes on the table name. Every write notifies listeners of
 * "ScheduleDependencies", so queries built here can re-run after upsert, delete or deleteAll.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ScheduleDependenciesUid

/**
 * The adapter is used only for uid, which is stored as a string column and converted to and from
 * ScheduleDependenciesUid on every read and write.
 */
public class ScheduleDependenciesQueries(
  driver: SqlDriver,
  private val ScheduleDependenciesAdapter: ScheduleDependencies.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 5, so they match SELECT * only while the table keeps uid,
   * source, target, typeLabel, isDriving, scheduleId in that order; each !! throws if a column
   * holds NULL.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: ScheduleDependenciesUid,
    source: String,
    target: String,
    typeLabel: String,
    isDriving: Boolean,
    scheduleId: String,
  ) -> T): Query<T> = Query(303557818, arrayOf("ScheduleDependencies"), driver,
      "ScheduleDependencies.sq", "selectAll", "SELECT * FROM ScheduleDependencies") { cursor ->
    mapper(
      ScheduleDependenciesAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun selectAll(): Query<ScheduleDependencies> = selectAll { uid, source, target, typeLabel,
      isDriving, scheduleId ->
    ScheduleDependencies(
      uid,
      source,
      target,
      typeLabel,
      isDriving,
      scheduleId
    )
  }

  /**
   * WithUidQuery stores the uid and binds it only when executed, so the same Query object can be
   * executed again after the table changes.
   */
  public fun <T : Any> withUid(ScheduleDependenciesUid: ScheduleDependenciesUid, mapper: (
    uid: ScheduleDependenciesUid,
    source: String,
    target: String,
    typeLabel: String,
    isDriving: Boolean,
    scheduleId: String,
  ) -> T): Query<T> = WithUidQuery(ScheduleDependenciesUid) { cursor ->
    mapper(
      ScheduleDependenciesAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun withUid(ScheduleDependenciesUid: ScheduleDependenciesUid): Query<ScheduleDependencies> =
      withUid(ScheduleDependenciesUid) { uid, source, target, typeLabel, isDriving, scheduleId ->
    ScheduleDependencies(
      uid,
      source,
      target,
      typeLabel,
      isDriving,
      scheduleId
    )
  }

  public fun <T : Any> withSource(
    scheduleId: String,
    source: String,
    mapper: (
      uid: ScheduleDependenciesUid,
      source: String,
      target: String,
      typeLabel: String,
      isDriving: Boolean,
      scheduleId: String,
    ) -> T,
  ): Query<T> = WithSourceQuery(scheduleId, source) { cursor ->
    mapper(
      ScheduleDependenciesAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)!!
    )
  }

  /**
   * The lambda parameters carry trailing underscores so they don't shadow this method's scheduleId
   * and source arguments; the row values, not the arguments, go into the result.
   */
  public fun withSource(scheduleId: String, source: String): Query<ScheduleDependencies> =
      withSource(scheduleId, source) { uid, source_, target, typeLabel, isDriving, scheduleId_ ->
    ScheduleDependencies(
      uid,
      source_,
      target,
      typeLabel,
      isDriving,
      scheduleId_
    )
  }

  /**
   * Mirrors withSource but filters on target; both filters are scoped to one scheduleId, so a
   * matching target in another schedule is not returned.
   */
  public fun <T : Any> withTarget(
    scheduleId: String,
    target: String,
    mapper: (
      uid: ScheduleDependenciesUid,
      source: String,
      target: String,
      typeLabel: String,
      isDriving: Boolean,
      scheduleId: String,
    ) -> T,
  ): Query<T> = WithTargetQuery(scheduleId, target) { cursor ->
    mapper(
      ScheduleDependenciesAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun withTarget(scheduleId: String, target: String): Query<ScheduleDependencies> =
      withTarget(scheduleId, target) { uid, source, target_, typeLabel, isDriving, scheduleId_ ->
    ScheduleDependencies(
      uid,
      source,
      target_,
      typeLabel,
      isDriving,
      scheduleId_
    )
  }

  public fun upsert(ScheduleDependencies: ScheduleDependencies) {
    // With INSERT OR REPLACE, a row that clashes on a uniqueness constraint is replaced by the new
    // one instead of raising an error.
    driver.execute(-1950454886,
        """INSERT OR REPLACE INTO ScheduleDependencies (uid, source, target, typeLabel, isDriving, scheduleId) VALUES (?, ?, ?, ?, ?, ?)""",
        6) {
      // Binding indexes are zero-based and follow the column list of the INSERT; only uid passes
      // through the adapter.
      bindString(0, ScheduleDependenciesAdapter.uidAdapter.encode(ScheduleDependencies.uid))
      bindString(1, ScheduleDependencies.source)
      bindString(2, ScheduleDependencies.target)
      bindString(3, ScheduleDependencies.typeLabel)
      bindBoolean(4, ScheduleDependencies.isDriving)
      bindString(5, ScheduleDependencies.scheduleId)
    }
    // Listeners registered on the table name, such as those of the Query classes below, are told
    // to refresh after the write.
    notifyQueries(-1950454886) { emit ->
      emit("ScheduleDependencies")
    }
  }

  public fun delete(uid: Collection<ScheduleDependenciesUid>) {
    // createArguments builds one placeholder per uid, so three uids give an IN list of three
    // question marks, each then bound in collection order.
    val uidIndexes = createArguments(count = uid.size)
    // The statement text changes with the number of uids, and null is passed in place of a fixed
    // identifier.
    driver.execute(null, "DELETE FROM ScheduleDependencies WHERE uid IN $uidIndexes", uid.size) {
        uid.forEachIndexed { index, uid_ ->
      bindString(index + 0, ScheduleDependenciesAdapter.uidAdapter.encode(uid_))
    }
    }
    notifyQueries(1847449622) { emit ->
      emit("ScheduleDependencies")
    }
  }

  public fun deleteAll() {
    // Has no parameters and no binder; it removes the rows of every schedule, then notifies like
    // the other writes.
    driver.execute(1660823979, """DELETE FROM ScheduleDependencies""", 0)
    notifyQueries(1660823979) { emit ->
      emit("ScheduleDependencies")
    }
  }

  /**
   * Holds the uid as its only state; listeners are registered on the whole table, so any write to
   * ScheduleDependencies signals this query even when the matching row is untouched.
   */
  private inner class WithUidQuery<out T : Any>(
    public val ScheduleDependenciesUid: ScheduleDependenciesUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleDependencies", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleDependencies", listener = listener)
    }

    /**
     * Supplies only the SQL and the binding; the encoded uid goes to index 0, the single
     * placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1241028767, """SELECT * FROM ScheduleDependencies WHERE uid = ?""",
        mapper, 1) {
      bindString(0, ScheduleDependenciesAdapter.uidAdapter.encode(ScheduleDependenciesUid))
    }

    override fun toString(): String = "ScheduleDependencies.sq:withUid"
  }

  private inner class WithSourceQuery<out T : Any>(
    public val scheduleId: String,
    public val source: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleDependencies", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleDependencies", listener = listener)
    }

    /**
     * Binds scheduleId first and source second, matching the placeholder order in the WHERE
     * clause; swapping them would filter on the wrong columns.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(358415724,
        """SELECT * FROM ScheduleDependencies WHERE scheduleId = ? AND source = ?""", mapper, 2) {
      bindString(0, scheduleId)
      bindString(1, source)
    }

    override fun toString(): String = "ScheduleDependencies.sq:withSource"
  }

  private inner class WithTargetQuery<out T : Any>(
    public val scheduleId: String,
    public val target: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Like the other two query classes, it registers on the table name rather than on particular
     * rows.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleDependencies", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleDependencies", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(374015714,
        """SELECT * FROM ScheduleDependencies WHERE scheduleId = ? AND target = ?""", mapper, 2) {
      bindString(0, scheduleId)
      bindString(1, target)
    }

    override fun toString(): String = "ScheduleDependencies.sq:withTarget"
  }
}
