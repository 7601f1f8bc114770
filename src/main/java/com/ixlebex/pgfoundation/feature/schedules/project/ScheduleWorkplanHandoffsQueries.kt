/*
 * Reads and writes rows of the ScheduleWorkplanHandoff table through a SqlDriver, where each row
 * links a source task to a target task and may carry a plan id. Every column is stored as a string
 * and goes through the matching adapter of the injected ScheduleWorkplanHandoff.Adapter: values
 * are encoded before binding and decoded when a cursor is read. Each read returns a Query whose
 * mapper builds either a ScheduleWorkplanHandoff or a type the caller chooses. Each write method
 * executes its statement and then notifies the ScheduleWorkplanHandoff table, so that queries
 * listening on that table can re-run.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.ScheduleWorkplanHandoffUid
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid

class ScheduleWorkplanHandoffsQueries(
  driver: SqlDriver,
  ScheduleWorkplanHandoffAdapter: ScheduleWorkplanHandoff.Adapter,
) : TransacterImpl(driver) {
  /**
   * Kept as a field because every read mapper and every write binder in this class encodes or
   * decodes through it.
   */
  private val ScheduleWorkplanHandoffAdapter: ScheduleWorkplanHandoff.Adapter = ScheduleWorkplanHandoffAdapter

  /**
   * Columns are read by position 0 to 3 as uid, planId, source, target, which relies on SELECT *
   * returning the table's column order. A NULL in uid, source or target throws at the !! operator.
   * A NULL planId reaches the mapper as null and its adapter is never called.
   */
  fun <T : Any> selectAll(mapper: (
    uid: ScheduleWorkplanHandoffUid,
    planId: ScheduleWorkplanPlanUid?,
    source: ScheduleWorkplanTaskUid,
    target: ScheduleWorkplanTaskUid
  ) -> T): Query<T> = Query(-1_913_385_802, arrayOf("ScheduleWorkplanHandoff"), driver, "ScheduleWorkplanHandoffs.sq", "selectAll", """SELECT * FROM ScheduleWorkplanHandoff""") { cursor ->
    mapper(
      ScheduleWorkplanHandoffAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { ScheduleWorkplanHandoffAdapter.planIdAdapter.decode(it) },
      ScheduleWorkplanHandoffAdapter.sourceAdapter.decode(cursor.getString(2)!!),
      ScheduleWorkplanHandoffAdapter.targetAdapter.decode(cursor.getString(3)!!)
    )
  }

  /**
   * Delegates to the generic overload, with the data-class constructor as the mapper.
   */
  fun selectAll(): Query<ScheduleWorkplanHandoff> = selectAll { uid, planId, source, target ->
    ScheduleWorkplanHandoff(uid, planId, source, target)
  }

  /**
   * The cursor mapping matches selectAll. The SQL, the binding and the listener registration live
   * in WithUidQuery.
   */
  fun <T : Any> withUid(scheduleWorkplanHandoffsUid: ScheduleWorkplanHandoffUid, mapper: (
    uid: ScheduleWorkplanHandoffUid,
    planId: ScheduleWorkplanPlanUid?,
    source: ScheduleWorkplanTaskUid,
    target: ScheduleWorkplanTaskUid
  ) -> T): Query<T> = WithUidQuery(scheduleWorkplanHandoffsUid) { cursor ->
    mapper(
      ScheduleWorkplanHandoffAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { ScheduleWorkplanHandoffAdapter.planIdAdapter.decode(it) },
      ScheduleWorkplanHandoffAdapter.sourceAdapter.decode(cursor.getString(2)!!),
      ScheduleWorkplanHandoffAdapter.targetAdapter.decode(cursor.getString(3)!!)
    )
  }

  fun withUid(scheduleWorkplanHandoffsUid: ScheduleWorkplanHandoffUid):
      Query<ScheduleWorkplanHandoff> = withUid(scheduleWorkplanHandoffsUid) { uid, planId, source, target ->
    ScheduleWorkplanHandoff(uid, planId, source, target)
  }

  /**
   * The mapping is the same as in selectAll. WithTaskUidQuery matches the given task against
   * either end of a handoff.
   */
  fun <T : Any> withTaskUid(taskUid: ScheduleWorkplanTaskUid, mapper: (
    uid: ScheduleWorkplanHandoffUid,
    planId: ScheduleWorkplanPlanUid?,
    source: ScheduleWorkplanTaskUid,
    target: ScheduleWorkplanTaskUid
  ) -> T): Query<T> = WithTaskUidQuery(taskUid) { cursor ->
    mapper(
      ScheduleWorkplanHandoffAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { ScheduleWorkplanHandoffAdapter.planIdAdapter.decode(it) },
      ScheduleWorkplanHandoffAdapter.sourceAdapter.decode(cursor.getString(2)!!),
      ScheduleWorkplanHandoffAdapter.targetAdapter.decode(cursor.getString(3)!!)
    )
  }

  fun withTaskUid(taskUid: ScheduleWorkplanTaskUid): Query<ScheduleWorkplanHandoff> = withTaskUid(taskUid) { uid,
      planId, source, target ->
    ScheduleWorkplanHandoff(uid, planId, source, target)
  }

  /**
   * INSERT OR REPLACE removes any existing row that conflicts on a unique or primary key
   * constraint and inserts this one in its place. A null planId is bound as NULL rather than being
   * encoded.
   */
  fun upsert(handoff: ScheduleWorkplanHandoff) {
    driver.execute(103_460_126, """INSERT OR REPLACE INTO ScheduleWorkplanHandoff (uid, planId, source, target) VALUES (?, ?, ?, ?)""", 4) {
          bindString(0, ScheduleWorkplanHandoffAdapter.uidAdapter.encode(handoff.uid))
          bindString(1, handoff.planId?.let { ScheduleWorkplanHandoffAdapter.planIdAdapter.encode(it) })
          bindString(2, ScheduleWorkplanHandoffAdapter.sourceAdapter.encode(handoff.source))
          bindString(3, ScheduleWorkplanHandoffAdapter.targetAdapter.encode(handoff.target))
        }
    // Emitting the table name wakes every query registered on ScheduleWorkplanHandoff, including
    // selectAll, withUid and withTaskUid.
    notifyQueries(103_460_126) { emit ->
      emit("ScheduleWorkplanHandoff")
    }
  }

  fun delete(uid: Collection<ScheduleWorkplanHandoffUid>) {
    // Builds one placeholder per element, so three uids give (?, ?, ?).
    val uidIndexes = createArguments(count = uid.size)
    // The SQL text changes with the element count, so the statement runs with a null identifier
    // instead of a fixed one. Bind indexes 0 to size-1 follow the collection's iteration order.
    driver.execute(null, """DELETE FROM ScheduleWorkplanHandoff WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
        bindString(index, ScheduleWorkplanHandoffAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(-393_602_662) { emit ->
      emit("ScheduleWorkplanHandoff")
    }
  }

  fun deleteAll() {
    // Takes no parameters, so it passes a count of 0 and no binder.
    driver.execute(-556_119_641, """DELETE FROM ScheduleWorkplanHandoff""", 0)
    notifyQueries(-556_119_641) { emit ->
      emit("ScheduleWorkplanHandoff")
    }
  }

  private inner class WithTaskUidQuery<out T : Any>(
    val taskUid: ScheduleWorkplanTaskUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registration is by table name, so any notifyQueries call that emits this table will reach
     * the listener.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleWorkplanHandoff", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleWorkplanHandoff", listener = listener)
    }

    /**
     * The binder runs on every execution, so each re-run after a notification encodes the stored
     * taskUid again.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_468_427_690, """SELECT * FROM ScheduleWorkplanHandoff WHERE source = ? OR target = ?""", mapper, 2) {
      // The task uid is matched against both the source and the target column.
      val sourceEncoded = ScheduleWorkplanHandoffAdapter.sourceAdapter.encode(taskUid)
      bindString(0, sourceEncoded)
      bindString(1, sourceEncoded)
    }

    /**
     * Names the query as file:label, which helps identify it in logs.
     */
    override fun toString(): String = "ScheduleWorkplanHandoffs.sq:withTaskUid"
  }

  private inner class WithUidQuery<out T : Any>(
    val scheduleWorkplanHandoffsUid: ScheduleWorkplanHandoffUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("ScheduleWorkplanHandoff", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("ScheduleWorkplanHandoff", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(487_884_699, """SELECT * FROM ScheduleWorkplanHandoff WHERE uid = ?""", mapper, 1) {
      // The stored uid is encoded at each execution, not once at construction.
      bindString(0, ScheduleWorkplanHandoffAdapter.uidAdapter.encode(scheduleWorkplanHandoffsUid))
    }

    override fun toString(): String = "ScheduleWorkplanHandoffs.sq:withUid"
  }
}
