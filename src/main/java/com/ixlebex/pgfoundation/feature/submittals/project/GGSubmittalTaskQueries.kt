/*
 * Maps rows of the GGSubmittalTask table to and from Kotlin values through SQLDelight. Reads
 * decode each cursor row through the column adapters in GGSubmittalTaskAdapter, and writes encode
 * values through the same adapters before binding them. Every select comes in two forms: a generic
 * one that hands the nineteen decoded columns to a caller-supplied mapper, and a plain one that
 * builds a GGSubmittalTask from them. Selects return Query objects that listen on the table name,
 * and upsert, delete and deleteAll each call notifyQueries with that name after writing, so live
 * queries over the table run again.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * The adapter instance decides how uids, dates and day counts are stored as text or integers; the
 * same instance serves both reads and writes, so stored values round-trip only if each adapter's
 * encode and decode agree.
 */
public class GGSubmittalTaskQueries(
  driver: SqlDriver,
  private val GGSubmittalTaskAdapter: GGSubmittalTask.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads every row in whatever order the database returns them. The cursor positions 0 to 18
   * assume SELECT * yields the columns in the order the mapper lists them, so adding or reordering
   * table columns shifts every index. A NULL in a non-null column makes the matching !! throw,
   * while nullable columns skip their adapter and pass null straight through.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalTaskUid,
    stepId: GGSubmittalStepUid,
    status: String,
    assignedTo: String,
    assignedToType: String,
    isRequired: Boolean,
    stepDaysToRespond: Int?,
    stepDueDate: RelativeDate?,
    responseId: String?,
    responseComment: String?,
    respondedAt: AbsoluteDateTime?,
    respondedBy: String?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    startedAt: AbsoluteDateTime?,
    completedAt: AbsoluteDateTime?,
    completedBy: String?,
  ) -> T): Query<T> = Query(200659588, arrayOf("GGSubmittalTask"), driver, "GGSubmittalTask.sq",
      "selectAll", """
      |SELECT * FROM GGSubmittalTask
      """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalTaskAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalTaskAdapter.stepIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getLong(6)?.let { GGSubmittalTaskAdapter.stepDaysToRespondAdapter.decode(it) },
      cursor.getString(7)?.let { GGSubmittalTaskAdapter.stepDueDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { GGSubmittalTaskAdapter.respondedAtAdapter.decode(it) },
      cursor.getString(11),
      GGSubmittalTaskAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      GGSubmittalTaskAdapter.updatedAtAdapter.decode(cursor.getString(14)!!),
      cursor.getString(15)!!,
      cursor.getString(16)?.let { GGSubmittalTaskAdapter.startedAtAdapter.decode(it) },
      cursor.getString(17)?.let { GGSubmittalTaskAdapter.completedAtAdapter.decode(it) },
      cursor.getString(18)
    )
  }

  /**
   * Convenience overload that passes each decoded column unchanged into the GGSubmittalTask
   * constructor, in the same order as the mapper parameters.
   */
  public fun selectAll(): Query<GGSubmittalTask> = selectAll { uid, stepId, status, assignedTo,
      assignedToType, isRequired, stepDaysToRespond, stepDueDate, responseId, responseComment,
      respondedAt, respondedBy, createdAt, createdBy, updatedAt, updatedBy, startedAt, completedAt,
      completedBy ->
    GGSubmittalTask(
      uid,
      stepId,
      status,
      assignedTo,
      assignedToType,
      isRequired,
      stepDaysToRespond,
      stepDueDate,
      responseId,
      responseComment,
      respondedAt,
      respondedBy,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      startedAt,
      completedAt,
      completedBy
    )
  }

  /**
   * Filtering and ordering happen in SelectByStepQuery; this method only supplies the row-decoding
   * lambda, which matches the one used by selectAll column for column.
   */
  public fun <T : Any> selectByStep(stepId: GGSubmittalStepUid, mapper: (
    uid: GGSubmittalTaskUid,
    stepId: GGSubmittalStepUid,
    status: String,
    assignedTo: String,
    assignedToType: String,
    isRequired: Boolean,
    stepDaysToRespond: Int?,
    stepDueDate: RelativeDate?,
    responseId: String?,
    responseComment: String?,
    respondedAt: AbsoluteDateTime?,
    respondedBy: String?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    startedAt: AbsoluteDateTime?,
    completedAt: AbsoluteDateTime?,
    completedBy: String?,
  ) -> T): Query<T> = SelectByStepQuery(stepId) { cursor ->
    mapper(
      GGSubmittalTaskAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalTaskAdapter.stepIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getLong(6)?.let { GGSubmittalTaskAdapter.stepDaysToRespondAdapter.decode(it) },
      cursor.getString(7)?.let { GGSubmittalTaskAdapter.stepDueDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { GGSubmittalTaskAdapter.respondedAtAdapter.decode(it) },
      cursor.getString(11),
      GGSubmittalTaskAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      GGSubmittalTaskAdapter.updatedAtAdapter.decode(cursor.getString(14)!!),
      cursor.getString(15)!!,
      cursor.getString(16)?.let { GGSubmittalTaskAdapter.startedAtAdapter.decode(it) },
      cursor.getString(17)?.let { GGSubmittalTaskAdapter.completedAtAdapter.decode(it) },
      cursor.getString(18)
    )
  }

  /**
   * The lambda parameter is named stepId_ so it does not shadow the stepId argument; its value
   * comes from the row and, given the WHERE clause, matches the requested step once decoded.
   */
  public fun selectByStep(stepId: GGSubmittalStepUid): Query<GGSubmittalTask> = selectByStep(stepId)
      { uid, stepId_, status, assignedTo, assignedToType, isRequired, stepDaysToRespond,
      stepDueDate, responseId, responseComment, respondedAt, respondedBy, createdAt, createdBy,
      updatedAt, updatedBy, startedAt, completedAt, completedBy ->
    GGSubmittalTask(
      uid,
      stepId_,
      status,
      assignedTo,
      assignedToType,
      isRequired,
      stepDaysToRespond,
      stepDueDate,
      responseId,
      responseComment,
      respondedAt,
      respondedBy,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      startedAt,
      completedAt,
      completedBy
    )
  }

  /**
   * Rows are sorted by stepId as stored (the encoded form), and within a step required tasks come
   * first because true sorts above false under DESC. For example, two rows of the same step with
   * isRequired true and false return the true row first.
   */
  public fun <T : Any> selectAllOrderedByStep(mapper: (
    uid: GGSubmittalTaskUid,
    stepId: GGSubmittalStepUid,
    status: String,
    assignedTo: String,
    assignedToType: String,
    isRequired: Boolean,
    stepDaysToRespond: Int?,
    stepDueDate: RelativeDate?,
    responseId: String?,
    responseComment: String?,
    respondedAt: AbsoluteDateTime?,
    respondedBy: String?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    startedAt: AbsoluteDateTime?,
    completedAt: AbsoluteDateTime?,
    completedBy: String?,
  ) -> T): Query<T> = Query(-445303188, arrayOf("GGSubmittalTask"), driver, "GGSubmittalTask.sq",
      "selectAllOrderedByStep", """
      |SELECT * FROM GGSubmittalTask ORDER BY stepId ASC, isRequired DESC
      """.trimMargin()) { cursor ->
    mapper(
      GGSubmittalTaskAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalTaskAdapter.stepIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getLong(6)?.let { GGSubmittalTaskAdapter.stepDaysToRespondAdapter.decode(it) },
      cursor.getString(7)?.let { GGSubmittalTaskAdapter.stepDueDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { GGSubmittalTaskAdapter.respondedAtAdapter.decode(it) },
      cursor.getString(11),
      GGSubmittalTaskAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      GGSubmittalTaskAdapter.updatedAtAdapter.decode(cursor.getString(14)!!),
      cursor.getString(15)!!,
      cursor.getString(16)?.let { GGSubmittalTaskAdapter.startedAtAdapter.decode(it) },
      cursor.getString(17)?.let { GGSubmittalTaskAdapter.completedAtAdapter.decode(it) },
      cursor.getString(18)
    )
  }

  /**
   * Same construction as the plain selectAll, differing only in the ordering of the underlying
   * query.
   */
  public fun selectAllOrderedByStep(): Query<GGSubmittalTask> = selectAllOrderedByStep { uid,
      stepId, status, assignedTo, assignedToType, isRequired, stepDaysToRespond, stepDueDate,
      responseId, responseComment, respondedAt, respondedBy, createdAt, createdBy, updatedAt,
      updatedBy, startedAt, completedAt, completedBy ->
    GGSubmittalTask(
      uid,
      stepId,
      status,
      assignedTo,
      assignedToType,
      isRequired,
      stepDaysToRespond,
      stepDueDate,
      responseId,
      responseComment,
      respondedAt,
      respondedBy,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      startedAt,
      completedAt,
      completedBy
    )
  }

  /**
   * The lookup itself is done by SelectByTaskUidQuery; rows are decoded exactly as in the other
   * selects.
   */
  public fun <T : Any> selectByTaskUid(uid: GGSubmittalTaskUid, mapper: (
    uid: GGSubmittalTaskUid,
    stepId: GGSubmittalStepUid,
    status: String,
    assignedTo: String,
    assignedToType: String,
    isRequired: Boolean,
    stepDaysToRespond: Int?,
    stepDueDate: RelativeDate?,
    responseId: String?,
    responseComment: String?,
    respondedAt: AbsoluteDateTime?,
    respondedBy: String?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    startedAt: AbsoluteDateTime?,
    completedAt: AbsoluteDateTime?,
    completedBy: String?,
  ) -> T): Query<T> = SelectByTaskUidQuery(uid) { cursor ->
    mapper(
      GGSubmittalTaskAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalTaskAdapter.stepIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getLong(6)?.let { GGSubmittalTaskAdapter.stepDaysToRespondAdapter.decode(it) },
      cursor.getString(7)?.let { GGSubmittalTaskAdapter.stepDueDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10)?.let { GGSubmittalTaskAdapter.respondedAtAdapter.decode(it) },
      cursor.getString(11),
      GGSubmittalTaskAdapter.createdAtAdapter.decode(cursor.getString(12)!!),
      cursor.getString(13)!!,
      GGSubmittalTaskAdapter.updatedAtAdapter.decode(cursor.getString(14)!!),
      cursor.getString(15)!!,
      cursor.getString(16)?.let { GGSubmittalTaskAdapter.startedAtAdapter.decode(it) },
      cursor.getString(17)?.let { GGSubmittalTaskAdapter.completedAtAdapter.decode(it) },
      cursor.getString(18)
    )
  }

  /**
   * The lambda parameter is named uid_ to avoid shadowing the uid argument used for the lookup.
   */
  public fun selectByTaskUid(uid: GGSubmittalTaskUid): Query<GGSubmittalTask> = selectByTaskUid(uid)
      { uid_, stepId, status, assignedTo, assignedToType, isRequired, stepDaysToRespond,
      stepDueDate, responseId, responseComment, respondedAt, respondedBy, createdAt, createdBy,
      updatedAt, updatedBy, startedAt, completedAt, completedBy ->
    GGSubmittalTask(
      uid_,
      stepId,
      status,
      assignedTo,
      assignedToType,
      isRequired,
      stepDaysToRespond,
      stepDueDate,
      responseId,
      responseComment,
      respondedAt,
      respondedBy,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      startedAt,
      completedAt,
      completedBy
    )
  }

  /**
   * Writes every column of task in one statement, so fields not meant to change, such as createdAt
   * and createdBy, must already hold their stored values in task.
   */
  public fun upsert(task: GGSubmittalTask) {
    // With INSERT OR REPLACE, a row that clashes with a unique or primary-key constraint is
    // deleted and this one inserted in its place, so the result is a full overwrite rather than a
    // partial update. The count 19 matches the number of placeholders and bind calls below.
    driver.execute(47016464, """INSERT OR REPLACE INTO GGSubmittalTask (uid, stepId, status, assignedTo, assignedToType, isRequired, stepDaysToRespond, stepDueDate, responseId, responseComment, respondedAt, respondedBy, createdAt, createdBy, updatedAt, updatedBy, startedAt, completedAt, completedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        19) {
          // Bind indexes here are zero-based and follow the column list in the SQL text, not the
          // SELECT * order, although the two line up in the selects above.
          bindString(0, GGSubmittalTaskAdapter.uidAdapter.encode(task.uid))
          bindString(1, GGSubmittalTaskAdapter.stepIdAdapter.encode(task.stepId))
          bindString(2, task.status)
          bindString(3, task.assignedTo)
          bindString(4, task.assignedToType)
          // isRequired is written with bindBoolean and read back with getBoolean, so its storage
          // form is left to the driver.
          bindBoolean(5, task.isRequired)
          // stepDaysToRespond is stored as an integer column. A null value binds SQL NULL without
          // calling the adapter, mirroring the read path.
          bindLong(6,
              task.stepDaysToRespond?.let { GGSubmittalTaskAdapter.stepDaysToRespondAdapter.encode(it)
              })
          // Each nullable field uses ?.let so the adapter only ever sees non-null values, and null
          // fields are written as NULL.
          bindString(7,
              task.stepDueDate?.let { GGSubmittalTaskAdapter.stepDueDateAdapter.encode(it) })
          bindString(8, task.responseId)
          bindString(9, task.responseComment)
          bindString(10,
              task.respondedAt?.let { GGSubmittalTaskAdapter.respondedAtAdapter.encode(it) })
          bindString(11, task.respondedBy)
          bindString(12, GGSubmittalTaskAdapter.createdAtAdapter.encode(task.createdAt))
          bindString(13, task.createdBy)
          bindString(14, GGSubmittalTaskAdapter.updatedAtAdapter.encode(task.updatedAt))
          bindString(15, task.updatedBy)
          bindString(16,
              task.startedAt?.let { GGSubmittalTaskAdapter.startedAtAdapter.encode(it) })
          bindString(17,
              task.completedAt?.let { GGSubmittalTaskAdapter.completedAtAdapter.encode(it) })
          bindString(18, task.completedBy)
        }
    // Runs after the write so listeners registered on GGSubmittalTask, including those of the
    // select queries here, are told the table changed.
    notifyQueries(47016464) { emit ->
      emit("GGSubmittalTask")
    }
  }

  /**
   * Removes every row whose uid is in the collection. Duplicate uids are bound separately but
   * simply match the same row.
   */
  public fun delete(uid: Collection<GGSubmittalTaskUid>) {
    // createArguments builds one placeholder per element, so three uids give "(?, ?, ?)". Because
    // the SQL text changes with the collection size, execute is given a null identifier instead of
    // a fixed one.
    val uidIndexes = createArguments(uid.size)
    // forEachIndexed binds each encoded uid at the position of its placeholder, so the bind count
    // equals uid.size.
    driver.execute(null, "DELETE FROM GGSubmittalTask WHERE uid IN $uidIndexes", uid.size) {
        uid.forEachIndexed { index, uid_ ->
          bindString(index, GGSubmittalTaskAdapter.uidAdapter.encode(uid_))
        }
    }
    // Notifies the same table name as the other writes so open queries re-run after rows are
    // removed.
    notifyQueries(-450046324) { emit ->
      emit("GGSubmittalTask")
    }
  }

  /**
   * Empties the table, then notifies listeners just as the other writes do.
   */
  public fun deleteAll() {
    // Takes no parameters, so the bind count is 0 and no binder block is passed.
    driver.execute(1557925749, """DELETE FROM GGSubmittalTask""", 0)
    notifyQueries(1557925749) { emit ->
      emit("GGSubmittalTask")
    }
  }

  /**
   * Holds the stepId argument and binds it each time the query runs, so re-running after a
   * notification filters by the same step.
   */
  private inner class SelectByStepQuery<out T : Any>(
    public val stepId: GGSubmittalStepUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering on the table name ties this query to the notifyQueries calls in the write
     * methods, which emit that same name.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalTask", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalTask", listener = listener)
    }

    /**
     * Ordered only by isRequired, so required tasks for the step come before optional ones, and
     * ties keep whatever order the database returns.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-704685056, """SELECT * FROM GGSubmittalTask WHERE stepId = ? ORDER BY isRequired DESC""",
        mapper, 1) {
          // The step is encoded with the same adapter used when writing, so the comparison runs
          // against the stored text form.
          bindString(0, GGSubmittalTaskAdapter.stepIdAdapter.encode(stepId))
        }

    /**
     * Names the query by its source file and label, for example when the Query is printed or
     * logged.
     */
    override fun toString(): String = "GGSubmittalTask.sq:selectByStep"
  }

  /**
   * Holds the uid argument and binds it on every execution; it listens on the same table name as
   * the other queries.
   */
  private inner class SelectByTaskUidQuery<out T : Any>(
    public val uid: GGSubmittalTaskUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalTask", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalTask", listener = listener)
    }

    /**
     * Matches on the encoded uid, so any row whose stored uid equals the encoded argument is
     * returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(884054743, """SELECT * FROM GGSubmittalTask WHERE uid = ?""", mapper, 1)
        {
          bindString(0, GGSubmittalTaskAdapter.uidAdapter.encode(uid))
        }

    /**
     * Names the query by its source file and label, like the step query above.
     */
    override fun toString(): String = "GGSubmittalTask.sq:selectByTaskUid"
  }
}
