/*
 * Reads and writes rows of the TaskRootCause table through a SqlDriver, converting the uid,
 * categoryUid and status columns between typed values and strings with the adapters in
 * TaskRootCause.Adapter. Each read exists in two forms: a generic one that hands the four decoded
 * columns to a caller's mapper, and one that builds TaskRootCause by delegating to the generic
 * form. Lookups by uid or category go through private inner Query classes that keep their
 * parameter and rebind it on each execute. Writes run their statement first and then notify
 * listeners on the "TaskRootCause" table, so live queries run again.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid
import com.ixlebex.pgfoundation.TaskRootCauseUid
import com.ixlebex.pgfoundation.models.task.TaskRootCauseStatus

public class TaskRootCauseQueries(
  driver: SqlDriver,
  private val TaskRootCauseAdapter: TaskRootCause.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, so the decoding assumes the row's columns come back as uid,
   * name, categoryUid, status; a null in any column throws through the !!.
   */
  public fun <T : Any> forUid(uid: TaskRootCauseUid, mapper: (
    uid: TaskRootCauseUid,
    name: String,
    categoryUid: TaskRootCauseCategoryUid,
    status: TaskRootCauseStatus,
  ) -> T): Query<T> = ForUidQuery(uid) { cursor ->
    mapper(
      TaskRootCauseAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      TaskRootCauseAdapter.categoryUidAdapter.decode(cursor.getString(2)!!),
      TaskRootCauseAdapter.statusAdapter.decode(cursor.getString(3)!!)
    )
  }

  /**
   * The lambda parameter is named uid_ so it does not shadow the function's uid argument.
   */
  public fun forUid(uid: TaskRootCauseUid): Query<TaskRootCause> = forUid(uid) { uid_, name,
      categoryUid, status ->
    TaskRootCause(
      uid_,
      name,
      categoryUid,
      status
    )
  }

  public fun <T : Any> forCategoryUid(categoryUid: TaskRootCauseCategoryUid, mapper: (
    uid: TaskRootCauseUid,
    name: String,
    categoryUid: TaskRootCauseCategoryUid,
    status: TaskRootCauseStatus,
  ) -> T): Query<T> = ForCategoryUidQuery(categoryUid) { cursor ->
    mapper(
      TaskRootCauseAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      TaskRootCauseAdapter.categoryUidAdapter.decode(cursor.getString(2)!!),
      TaskRootCauseAdapter.statusAdapter.decode(cursor.getString(3)!!)
    )
  }

  public fun forCategoryUid(categoryUid: TaskRootCauseCategoryUid): Query<TaskRootCause> =
      forCategoryUid(categoryUid) { uid, name, categoryUid_, status ->
    TaskRootCause(
      uid,
      name,
      categoryUid_,
      status
    )
  }

  /**
   * With no parameter to bind, selectAll builds a plain Query that listens on the table named in
   * the array and runs its fixed SQL.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: TaskRootCauseUid,
    name: String,
    categoryUid: TaskRootCauseCategoryUid,
    status: TaskRootCauseStatus,
  ) -> T): Query<T> = Query(-1_684_708_352, arrayOf("TaskRootCause"), driver, "TaskRootCause.sq",
      "selectAll", "SELECT * FROM TaskRootCause") { cursor ->
    mapper(
      TaskRootCauseAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      TaskRootCauseAdapter.categoryUidAdapter.decode(cursor.getString(2)!!),
      TaskRootCauseAdapter.statusAdapter.decode(cursor.getString(3)!!)
    )
  }

  public fun selectAll(): Query<TaskRootCause> = selectAll { uid, name, categoryUid, status ->
    TaskRootCause(
      uid,
      name,
      categoryUid,
      status
    )
  }

  /**
   * INSERT OR REPLACE removes any row that conflicts on a unique constraint before inserting, so
   * repeated calls with the same key leave a single row holding the latest values.
   */
  public fun upsert(cause: TaskRootCause) {
    driver.execute(235_383_316,
        """INSERT OR REPLACE INTO TaskRootCause (uid, name, categoryUid, status) VALUES (?, ?, ?, ?)""",
        4) {
          // Bind positions start at 0 and follow the column order in the INSERT.
          bindString(0, TaskRootCauseAdapter.uidAdapter.encode(cause.uid))
          bindString(1, cause.name)
          bindString(2, TaskRootCauseAdapter.categoryUidAdapter.encode(cause.categoryUid))
          bindString(3, TaskRootCauseAdapter.statusAdapter.encode(cause.status))
        }
    // Every read here listens on "TaskRootCause", so this notification makes all of them re-query.
    notifyQueries(235_383_316) { emit ->
      emit("TaskRootCause")
    }
  }

  public fun delete(uid: Collection<TaskRootCauseUid>) {
    // The placeholder list grows with the collection, for example three uids give "(?, ?, ?)".
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the number of uids, so no single
    // cached statement fits.
    driver.execute(null, "DELETE FROM TaskRootCause WHERE uid IN $uidIndexes", uid.size) {
          // The element at collection position i binds to placeholder i.
          uid.forEachIndexed { index, _uid ->
            bindString(index + 0, TaskRootCauseAdapter.uidAdapter.encode(_uid))
          }
        }
    notifyQueries(-261_679_472) { emit ->
      emit("TaskRootCause")
    }
  }

  /**
   * The listener is registered for the whole table, so a write to any row, not only this uid's,
   * re-runs the query.
   */
  private inner class ForUidQuery<out T : Any>(
    public val uid: TaskRootCauseUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("TaskRootCause", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("TaskRootCause", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-195_022_932, """SELECT * FROM TaskRootCause WHERE uid=?""", mapper, 1)
        {
          bindString(0, TaskRootCauseAdapter.uidAdapter.encode(uid))
        }

    override fun toString(): String = "TaskRootCause.sq:forUid"
  }

  /**
   * Works like ForUidQuery but filters on categoryUid, so it can return many rows.
   */
  private inner class ForCategoryUidQuery<out T : Any>(
    public val categoryUid: TaskRootCauseCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("TaskRootCause", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("TaskRootCause", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-184_298_034, """SELECT * FROM TaskRootCause WHERE categoryUid=?""",
        mapper, 1) {
          bindString(0, TaskRootCauseAdapter.categoryUidAdapter.encode(categoryUid))
        }

    override fun toString(): String = "TaskRootCause.sq:forCategoryUid"
  }
}
