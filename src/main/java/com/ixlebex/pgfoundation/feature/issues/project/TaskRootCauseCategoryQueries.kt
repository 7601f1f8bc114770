/*
 * Runs SQLite reads and writes for root-cause categories through a driver. Each read row pairs a
 * category uid and name with a JSON array of that category's active root causes, built with
 * json_group_array over a join with TaskRootCause. All three reads map the cursor the same way:
 * column 0 is decoded through the adapter's uidAdapter, and columns 1 and 2 are read as non-null
 * strings. Writes run a statement and then notify listeners on "TaskRootCauseCategory", so live
 * queries watching that table re-execute. The parameterized reads are inner Query classes that
 * bind their argument only when executed.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.TaskRootCauseCategoryUid

/**
 * The adapter converts the typed uid to and from its stored string, and every read and write of
 * uid goes through it.
 */
public class TaskRootCauseCategoryQueries(
  driver: SqlDriver,
  private val TaskRootCauseCategoryAdapter: TaskRootCauseCategory.Adapter,
) : TransacterImpl(driver) {
  /**
   * Because of the INNER JOIN and the active-status filter, a category with no active root causes
   * yields no row instead of a row with an empty array. Rows are sorted case-insensitively by
   * category name. The !! assertions throw if any column comes back null.
   */
  public fun <T : Any> selectAllCategories(mapper: (
    uid: TaskRootCauseCategoryUid,
    name: String,
    rootCausesJson: String,
  ) -> T): Query<T> = Query(-11580834, arrayOf("TaskRootCauseCategory", "TaskRootCause"), driver,
      "TaskRootCauseCategory.sq", "selectAllCategories", """
  |SELECT
  |    TaskRootCauseCategory.uid,
  |    TaskRootCauseCategory.name,
  |    json_group_array(
  |        json_object(
  |            'uid', TaskRootCause.uid,
  |            'name', TaskRootCause.name,
  |            'category', TaskRootCause.categoryUid,
  |            'status', TaskRootCause.status
  |        )
  |    ) AS rootCausesJson
  |FROM TaskRootCauseCategory
  |    INNER JOIN TaskRootCause ON TaskRootCause.categoryUid=TaskRootCauseCategory.uid
  |    WHERE TaskRootCause.status='active'
  |    GROUP BY TaskRootCauseCategory.uid
  |    ORDER BY TaskRootCauseCategory.name COLLATE NOCASE ASC
  """.trimMargin()) { cursor ->
    mapper(
      TaskRootCauseCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectAllCategories(): Query<SelectAllCategories> = selectAllCategories { uid, name,
      rootCausesJson ->
    SelectAllCategories(
      uid,
      name,
      rootCausesJson
    )
  }

  /**
   * The name argument is a LIKE pattern matched against root cause names, not category names. The
   * caller supplies any wildcards, so "%leak%" matches a root cause named "Pipe leak". The JSON
   * array then holds only matching active root causes, and categories with no match drop out.
   */
  public fun <T : Any> selectQueriedCategories(name: String, mapper: (
    uid: TaskRootCauseCategoryUid,
    name: String,
    rootCausesJson: String,
  ) -> T): Query<T> = SelectQueriedCategoriesQuery(name) { cursor ->
    mapper(
      TaskRootCauseCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun selectQueriedCategories(name: String): Query<SelectQueriedCategories> =
      selectQueriedCategories(name) { uid, name_, rootCausesJson ->
    SelectQueriedCategories(
      uid,
      name_,
      rootCausesJson
    )
  }

  public fun <T : Any> forCategoryUid(uid: TaskRootCauseCategoryUid, mapper: (
    uid: TaskRootCauseCategoryUid,
    name: String,
    rootCausesJson: String,
  ) -> T): Query<T> = ForCategoryUidQuery(uid) { cursor ->
    mapper(
      TaskRootCauseCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  public fun forCategoryUid(uid: TaskRootCauseCategoryUid): Query<ForCategoryUid> =
      forCategoryUid(uid) { uid_, name, rootCausesJson ->
    ForCategoryUid(
      uid_,
      name,
      rootCausesJson
    )
  }

  public fun upsert(TaskRootCauseCategory: TaskRootCauseCategory) {
    // With INSERT OR REPLACE, an existing row with the same uid is replaced. Only the uid and name
    // columns are written.
    driver.execute(-855386446,
        "INSERT OR REPLACE INTO TaskRootCauseCategory (uid, name) VALUES (?, ?)", 2) {
          bindString(0, TaskRootCauseCategoryAdapter.uidAdapter.encode(TaskRootCauseCategory.uid))
          bindString(1, TaskRootCauseCategory.name)
        }
    // Only TaskRootCauseCategory is emitted. The read queries listen to it as well as to
    // TaskRootCause, so they still refresh.
    notifyQueries(-855386446) { emit ->
      emit("TaskRootCauseCategory")
    }
  }

  public fun delete(uid: Collection<TaskRootCauseCategoryUid>) {
    // createArguments yields one placeholder per uid, so three uids give "(?, ?, ?)".
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text varies with the number of uids, so it cannot be
    // cached under one id.
    driver.execute(null, "DELETE FROM TaskRootCauseCategory WHERE uid IN $uidIndexes", uid.size) {
      // Bind positions are zero-based here, one per uid, in the collection's iteration order.
      uid.forEachIndexed { index, uid_ ->
        bindString(index + 0, TaskRootCauseCategoryAdapter.uidAdapter.encode(uid_)) }
    }
    notifyQueries(-1352449234) { emit ->
      emit("TaskRootCauseCategory")
    }
  }

  private inner class SelectQueriedCategoriesQuery<out T : Any>(
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on both tables makes edits to root causes, such as a status change, re-run this
     * query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("TaskRootCauseCategory", "TaskRootCause", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("TaskRootCauseCategory", "TaskRootCause", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-930696172, """
    |SELECT
    |    TaskRootCauseCategory.uid,
    |    TaskRootCauseCategory.name,
    |    json_group_array(
    |        json_object(
    |            'uid', TaskRootCause.uid,
    |            'name', TaskRootCause.name,
    |            'category', TaskRootCause.categoryUid,
    |            'status', TaskRootCause.status
    |        )
    |    ) AS rootCausesJson
    |FROM TaskRootCauseCategory
    |    INNER JOIN TaskRootCause ON TaskRootCause.categoryUid=TaskRootCauseCategory.uid
    |    WHERE TaskRootCause.status='active' AND TaskRootCause.name LIKE ?
    |    GROUP BY TaskRootCauseCategory.uid
    |    ORDER BY TaskRootCauseCategory.name COLLATE NOCASE ASC
  """.trimMargin(), mapper, 1) {
      // The raw name is bound unchanged, so a value without % or _ only matches an identical name,
      // and SQLite's LIKE ignores ASCII case.
      bindString(0, name)
    }

    override fun toString(): String = "TaskRootCauseCategory.sq:selectQueriedCategories"
  }

  private inner class ForCategoryUidQuery<out T : Any>(
    public val uid: TaskRootCauseCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("TaskRootCauseCategory", "TaskRootCause", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("TaskRootCauseCategory", "TaskRootCause", listener = listener)
    }

    /**
     * There is no ORDER BY. Filtering on one uid and grouping by it returns at most one row, and
     * none when that category has no active root causes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1028686956, """
    |SELECT
    |    TaskRootCauseCategory.uid,
    |    TaskRootCauseCategory.name,
    |    json_group_array(
    |        json_object(
    |            'uid', TaskRootCause.uid,
    |            'name', TaskRootCause.name,
    |            'category', TaskRootCause.categoryUid,
    |            'status', TaskRootCause.status
    |        )
    |    ) AS rootCausesJson
    |FROM TaskRootCauseCategory
    |    INNER JOIN TaskRootCause ON TaskRootCause.categoryUid=TaskRootCauseCategory.uid
    |    WHERE TaskRootCauseCategory.uid=? AND TaskRootCause.status='active'
    |    GROUP BY TaskRootCauseCategory.uid
  """.trimMargin(), mapper, 1) {
      // The uid is encoded through the same adapter used by upsert, so the bound string matches
      // the stored one.
      bindString(0, TaskRootCauseCategoryAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "TaskRootCauseCategory.sq:forCategoryUid"
  }
}
