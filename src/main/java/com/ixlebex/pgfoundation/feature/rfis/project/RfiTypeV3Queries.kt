/*
 * Reads and writes rows of the RfiTypeV3 table through a SqlDriver. Four selects are offered:
 * every row, active rows sorted by name ignoring case, active default rows, and one row by uid.
 * Each select comes as a generic form that decodes the cursor's 17 columns into a caller's mapper,
 * plus an overload that builds RfiTypeV3 from them. The uid and list columns pass through
 * RfiTypeV3Adapter, so writes encode with the same adapters that reads decode with. Every write
 * notifies the "RfiTypeV3" table key, which makes the listening select queries re-run.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.RfiTypeUid
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiReviewerV3Json

/**
 * Takes the driver used by TransacterImpl for transactions and notifications, and the adapter set
 * that turns uid and list values into stored strings and back.
 */
public class RfiTypeV3Queries(
  driver: SqlDriver,
  private val RfiTypeV3Adapter: RfiTypeV3.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position from SELECT *, so indexes 0 to 16 must follow the table's column
   * order. Non-null columns use !! and throw if a null is stored there. Nullable list columns are
   * decoded only when the stored string is not null. The table array ties this query to the
   * notifications that the write methods send.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: RfiTypeUid,
    name: String,
    wfType: String,
    isDefault: Boolean,
    projectReviewer: List<RfiReviewerV3Json>?,
    projectCoordinator: List<RfiReviewerV3Json>?,
    status: String,
    manager: List<RfiReviewerV3Json>?,
    watchers: List<RfiReviewerV3Json>?,
    dueDateOffset: Long?,
    location: String?,
    costImpact: String?,
    scheduleImpact: String?,
    priority: String?,
    discipline: List<String>?,
    category: List<String>?,
    reference: String?,
  ) -> T): Query<T> = Query(-255356078, arrayOf("RfiTypeV3"), driver, "RfiTypeV3.sq", "selectAll",
      "SELECT *\nFROM RfiTypeV3") { cursor ->
    mapper(
      RfiTypeV3Adapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)?.let { RfiTypeV3Adapter.projectReviewerAdapter.decode(it) },
      cursor.getString(5)?.let { RfiTypeV3Adapter.projectCoordinatorAdapter.decode(it) },
      cursor.getString(6)!!,
      cursor.getString(7)?.let { RfiTypeV3Adapter.managerAdapter.decode(it) },
      cursor.getString(8)?.let { RfiTypeV3Adapter.watchersAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { RfiTypeV3Adapter.disciplineAdapter.decode(it) },
      cursor.getString(15)?.let { RfiTypeV3Adapter.categoryAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  /**
   * Passes the decoded columns in order to the RfiTypeV3 constructor.
   */
  public fun selectAll(): Query<RfiTypeV3> = selectAll { uid, name, wfType, isDefault,
      projectReviewer, projectCoordinator, status, manager, watchers, dueDateOffset, location,
      costImpact, scheduleImpact, priority, discipline, category, reference ->
    RfiTypeV3(
      uid,
      name,
      wfType,
      isDefault,
      projectReviewer,
      projectCoordinator,
      status,
      manager,
      watchers,
      dueDateOffset,
      location,
      costImpact,
      scheduleImpact,
      priority,
      discipline,
      category,
      reference
    )
  }

  /**
   * Keeps only rows whose status is exactly 'active' and sorts them by LOWER(name). For example,
   * names "beta", "Alpha" and "alpha2" come back as Alpha, alpha2, beta.
   */
  public fun <T : Any> selectAllActiveTypes(mapper: (
    uid: RfiTypeUid,
    name: String,
    wfType: String,
    isDefault: Boolean,
    projectReviewer: List<RfiReviewerV3Json>?,
    projectCoordinator: List<RfiReviewerV3Json>?,
    status: String,
    manager: List<RfiReviewerV3Json>?,
    watchers: List<RfiReviewerV3Json>?,
    dueDateOffset: Long?,
    location: String?,
    costImpact: String?,
    scheduleImpact: String?,
    priority: String?,
    discipline: List<String>?,
    category: List<String>?,
    reference: String?,
  ) -> T): Query<T> = Query(970754657, arrayOf("RfiTypeV3"), driver, "RfiTypeV3.sq",
      "selectAllActiveTypes", """
  |SELECT *
  |FROM RfiTypeV3
  |WHERE status = 'active'
  |ORDER BY LOWER(name)
  """.trimMargin()) { cursor ->
    mapper(
      RfiTypeV3Adapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)?.let { RfiTypeV3Adapter.projectReviewerAdapter.decode(it) },
      cursor.getString(5)?.let { RfiTypeV3Adapter.projectCoordinatorAdapter.decode(it) },
      cursor.getString(6)!!,
      cursor.getString(7)?.let { RfiTypeV3Adapter.managerAdapter.decode(it) },
      cursor.getString(8)?.let { RfiTypeV3Adapter.watchersAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { RfiTypeV3Adapter.disciplineAdapter.decode(it) },
      cursor.getString(15)?.let { RfiTypeV3Adapter.categoryAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  /**
   * Same row-to-RfiTypeV3 mapping as selectAll(), applied to the filtered and sorted query.
   */
  public fun selectAllActiveTypes(): Query<RfiTypeV3> = selectAllActiveTypes { uid, name, wfType,
      isDefault, projectReviewer, projectCoordinator, status, manager, watchers, dueDateOffset,
      location, costImpact, scheduleImpact, priority, discipline, category, reference ->
    RfiTypeV3(
      uid,
      name,
      wfType,
      isDefault,
      projectReviewer,
      projectCoordinator,
      status,
      manager,
      watchers,
      dueDateOffset,
      location,
      costImpact,
      scheduleImpact,
      priority,
      discipline,
      category,
      reference
    )
  }

  /**
   * Needs a bound uid argument, so it builds the private RfiTypeByUidQuery instead of the plain
   * Query factory. Row decoding is the same as in the other selects.
   */
  public fun <T : Any> rfiTypeByUid(uid: RfiTypeUid, mapper: (
    uid: RfiTypeUid,
    name: String,
    wfType: String,
    isDefault: Boolean,
    projectReviewer: List<RfiReviewerV3Json>?,
    projectCoordinator: List<RfiReviewerV3Json>?,
    status: String,
    manager: List<RfiReviewerV3Json>?,
    watchers: List<RfiReviewerV3Json>?,
    dueDateOffset: Long?,
    location: String?,
    costImpact: String?,
    scheduleImpact: String?,
    priority: String?,
    discipline: List<String>?,
    category: List<String>?,
    reference: String?,
  ) -> T): Query<T> = RfiTypeByUidQuery(uid) { cursor ->
    mapper(
      RfiTypeV3Adapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)?.let { RfiTypeV3Adapter.projectReviewerAdapter.decode(it) },
      cursor.getString(5)?.let { RfiTypeV3Adapter.projectCoordinatorAdapter.decode(it) },
      cursor.getString(6)!!,
      cursor.getString(7)?.let { RfiTypeV3Adapter.managerAdapter.decode(it) },
      cursor.getString(8)?.let { RfiTypeV3Adapter.watchersAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { RfiTypeV3Adapter.disciplineAdapter.decode(it) },
      cursor.getString(15)?.let { RfiTypeV3Adapter.categoryAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  /**
   * The lambda names its first parameter uid_ so that it does not shadow the uid argument being
   * queried.
   */
  public fun rfiTypeByUid(uid: RfiTypeUid): Query<RfiTypeV3> = rfiTypeByUid(uid) { uid_, name,
      wfType, isDefault, projectReviewer, projectCoordinator, status, manager, watchers,
      dueDateOffset, location, costImpact, scheduleImpact, priority, discipline, category,
      reference ->
    RfiTypeV3(
      uid_,
      name,
      wfType,
      isDefault,
      projectReviewer,
      projectCoordinator,
      status,
      manager,
      watchers,
      dueDateOffset,
      location,
      costImpact,
      scheduleImpact,
      priority,
      discipline,
      category,
      reference
    )
  }

  /**
   * Both conditions must hold: isDefault stored as 1 and status equal to 'active'. Nothing in the
   * SQL limits the result to one row, so zero or several rows can come back.
   */
  public fun <T : Any> defaultRfiType(mapper: (
    uid: RfiTypeUid,
    name: String,
    wfType: String,
    isDefault: Boolean,
    projectReviewer: List<RfiReviewerV3Json>?,
    projectCoordinator: List<RfiReviewerV3Json>?,
    status: String,
    manager: List<RfiReviewerV3Json>?,
    watchers: List<RfiReviewerV3Json>?,
    dueDateOffset: Long?,
    location: String?,
    costImpact: String?,
    scheduleImpact: String?,
    priority: String?,
    discipline: List<String>?,
    category: List<String>?,
    reference: String?,
  ) -> T): Query<T> = Query(-211734559, arrayOf("RfiTypeV3"), driver, "RfiTypeV3.sq",
      "defaultRfiType", """
  |SELECT *
  |FROM RfiTypeV3
  |WHERE isDefault = 1 AND status = 'active'
  """.trimMargin()) { cursor ->
    mapper(
      RfiTypeV3Adapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getString(4)?.let { RfiTypeV3Adapter.projectReviewerAdapter.decode(it) },
      cursor.getString(5)?.let { RfiTypeV3Adapter.projectCoordinatorAdapter.decode(it) },
      cursor.getString(6)!!,
      cursor.getString(7)?.let { RfiTypeV3Adapter.managerAdapter.decode(it) },
      cursor.getString(8)?.let { RfiTypeV3Adapter.watchersAdapter.decode(it) },
      cursor.getLong(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)?.let { RfiTypeV3Adapter.disciplineAdapter.decode(it) },
      cursor.getString(15)?.let { RfiTypeV3Adapter.categoryAdapter.decode(it) },
      cursor.getString(16)
    )
  }

  public fun defaultRfiType(): Query<RfiTypeV3> = defaultRfiType { uid, name, wfType, isDefault,
      projectReviewer, projectCoordinator, status, manager, watchers, dueDateOffset, location,
      costImpact, scheduleImpact, priority, discipline, category, reference ->
    RfiTypeV3(
      uid,
      name,
      wfType,
      isDefault,
      projectReviewer,
      projectCoordinator,
      status,
      manager,
      watchers,
      dueDateOffset,
      location,
      costImpact,
      scheduleImpact,
      priority,
      discipline,
      category,
      reference
    )
  }

  /**
   * INSERT OR REPLACE deletes any existing row that conflicts on a unique or primary key
   * constraint and inserts this one. Bind indexes follow the order of the column list.
   */
  public fun upsert(rfiTypeV3: RfiTypeV3) {
    driver.execute(1410993154, """
        |INSERT OR REPLACE INTO RfiTypeV3 (uid, name, wfType, isDefault, projectReviewer, projectCoordinator, status, manager, watchers, dueDateOffset, location, costImpact, scheduleImpact, priority, discipline, category, reference) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 17) {
      // Encodes the uid with the same adapter that the selects use to decode it, so stored keys
      // match the keys used in rfiTypeByUid and delete.
      bindString(0, RfiTypeV3Adapter.uidAdapter.encode(rfiTypeV3.uid))
      bindString(1, rfiTypeV3.name)
      bindString(2, rfiTypeV3.wfType)
      // The boolean is stored so that the defaultRfiType filter isDefault = 1 matches a true
      // value.
      bindBoolean(3, rfiTypeV3.isDefault)
      // A null list binds SQL NULL, and the selects then skip decoding and read it back as null.
      bindString(4, rfiTypeV3.projectReviewer?.let { RfiTypeV3Adapter.projectReviewerAdapter.encode(it) })
      bindString(5, rfiTypeV3.projectCoordinator?.let { RfiTypeV3Adapter.projectCoordinatorAdapter.encode(it) })
      bindString(6, rfiTypeV3.status)
      bindString(7, rfiTypeV3.manager?.let { RfiTypeV3Adapter.managerAdapter.encode(it) })
      bindString(8, rfiTypeV3.watchers?.let { RfiTypeV3Adapter.watchersAdapter.encode(it) })
      // A null offset binds NULL, and cursor.getLong(9) returns null for it on reading.
      bindLong(9, rfiTypeV3.dueDateOffset)
      bindString(10, rfiTypeV3.location)
      bindString(11, rfiTypeV3.costImpact)
      bindString(12, rfiTypeV3.scheduleImpact)
      bindString(13, rfiTypeV3.priority)
      bindString(14, rfiTypeV3.discipline?.let { RfiTypeV3Adapter.disciplineAdapter.encode(it) })
      bindString(15, rfiTypeV3.category?.let { RfiTypeV3Adapter.categoryAdapter.encode(it) })
      bindString(16, rfiTypeV3.reference)
    }
    // Sends the table key so that every listening select on RfiTypeV3 re-runs and sees the new or
    // replaced row.
    notifyQueries(1410993154) { emit ->
      emit("RfiTypeV3")
    }
  }

  /**
   * Clears the whole table. The statement has no parameters, so the count is 0 and no binder is
   * passed.
   */
  public fun deleteAll() {
    driver.execute(1101910083, """DELETE FROM RfiTypeV3""", 0)
    // Listening selects are notified so they re-run against the now empty table.
    notifyQueries(1101910083) { emit ->
      emit("RfiTypeV3")
    }
  }

  /**
   * Removes the rows whose uid is in the given collection.
   */
  public fun delete(uid: Collection<RfiTypeUid>) {
    // Builds one placeholder per uid. For example, three uids give "(?, ?, ?)".
    val uidIndexes = createArguments(count = uid.size)
    // The SQL text changes with the collection size, so no fixed identifier is passed and the
    // statement is not cached under one.
    driver.execute(null, """DELETE FROM RfiTypeV3 WHERE uid IN $uidIndexes""", uid.size) {
        // Each uid binds to the placeholder at its own position in the collection's iteration
        // order, encoded with the uid adapter.
        uid.forEachIndexed { index, parameter ->
          bindString(index, RfiTypeV3Adapter.uidAdapter.encode(parameter))
        }
    }
    // Notifies with a fixed identifier even though the execute call had none, so listeners on
    // RfiTypeV3 still re-run after the delete.
    notifyQueries(913930366) { emit ->
      emit("RfiTypeV3")
    }
  }

  /**
   * Holds the uid so that every execution, including re-runs triggered by notifications, binds the
   * same value.
   */
  private inner class RfiTypeByUidQuery<out T : Any>(
    public val uid: RfiTypeUid,
    mapper: (app.cash.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the table key that upsert, deleteAll and delete emit, so changes to any row
     * re-run this lookup.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("RfiTypeV3", listener = listener)
    }

    /**
     * Must use the same table key as addListener, or the listener is never removed.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiTypeV3", listener = listener)
    }

    /**
     * Runs the lookup with the caller's cursor mapper and one parameter. The uid is bound at index
     * 0 on each execution.
     */
    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> QueryResult<R>):
        QueryResult<R> = driver.executeQuery(-175969091, """
    |SELECT *
    |FROM RfiTypeV3
    |WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, RfiTypeV3Adapter.uidAdapter.encode(uid))
    }

    /**
     * Names the source file and query label, which helps when a query shows up in logs or errors.
     */
    override fun toString(): String = "RfiTypeV3.sq:rfiTypeByUid"
  }
}
