/*
 * Reads and writes rows of the GGSubmittalStep table through a SqlDriver, converting each column
 * between its stored form and its domain type with the adapters in GGSubmittalStep.Adapter. Each
 * select comes in two forms: a generic one that decodes cursor columns by position and hands them
 * to a caller's mapper, and a shorthand that passes a mapper building GGSubmittalStep. Selects
 * return Query objects that listen on the GGSubmittalStep table. Every write ends with
 * notifyQueries for that table so those listeners re-run.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * Extends TransacterImpl, so callers can wrap several writes in one transaction, and notifyQueries
 * and createArguments come from there. The adapter supplies each uid, itemId, stepNumber,
 * daysToRespond, date and timestamp conversion used in both directions.
 */
public class GGSubmittalStepQueries(
  driver: SqlDriver,
  private val GGSubmittalStepAdapter: GGSubmittalStep.Adapter,
) : TransacterImpl(driver) {
  /**
   * Decodes columns by index, so it relies on SELECT * returning columns in the order uid, itemId,
   * status, stepNumber, daysToRespond, dueDate, createdAt, createdBy, updatedAt, updatedBy,
   * startedAt, completedAt. Columns read with !! throw if the stored value is null. The four
   * nullable ones (daysToRespond, dueDate, startedAt, completedAt) skip their adapter and yield
   * null. Integer columns are read as Long and narrowed by their adapters.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: GGSubmittalStepUid,
    itemId: GGSubmittalItemUid,
    status: String,
    stepNumber: Int,
    daysToRespond: Int?,
    dueDate: RelativeDate?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    startedAt: AbsoluteDateTime?,
    completedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(-126579555, arrayOf("GGSubmittalStep"), driver, "GGSubmittalStep.sq",
      "selectAll", "SELECT * FROM GGSubmittalStep") { cursor ->
    mapper(
      GGSubmittalStepAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalStepAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      GGSubmittalStepAdapter.stepNumberAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.let { GGSubmittalStepAdapter.daysToRespondAdapter.decode(it) },
      cursor.getString(5)?.let { GGSubmittalStepAdapter.dueDateAdapter.decode(it) },
      GGSubmittalStepAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)!!,
      GGSubmittalStepAdapter.updatedAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)!!,
      cursor.getString(10)?.let { GGSubmittalStepAdapter.startedAtAdapter.decode(it) },
      cursor.getString(11)?.let { GGSubmittalStepAdapter.completedAtAdapter.decode(it) }
    )
  }

  /**
   * Same rows as the generic selectAll, each turned into a GGSubmittalStep with its fields in
   * column order.
   */
  public fun selectAll(): Query<GGSubmittalStep> = selectAll { uid, itemId, status, stepNumber,
      daysToRespond, dueDate, createdAt, createdBy, updatedAt, updatedBy, startedAt, completedAt ->
    GGSubmittalStep(
      uid,
      itemId,
      status,
      stepNumber,
      daysToRespond,
      dueDate,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      startedAt,
      completedAt
    )
  }

  /**
   * Delegates to SelectByItemIdQuery, which keeps itemId and binds it each time the query runs.
   * The column decoding is identical to selectAll.
   */
  public fun <T : Any> selectByItemId(itemId: GGSubmittalItemUid, mapper: (
    uid: GGSubmittalStepUid,
    itemId: GGSubmittalItemUid,
    status: String,
    stepNumber: Int,
    daysToRespond: Int?,
    dueDate: RelativeDate?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    startedAt: AbsoluteDateTime?,
    completedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = SelectByItemIdQuery(itemId) { cursor ->
    mapper(
      GGSubmittalStepAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalStepAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      GGSubmittalStepAdapter.stepNumberAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.let { GGSubmittalStepAdapter.daysToRespondAdapter.decode(it) },
      cursor.getString(5)?.let { GGSubmittalStepAdapter.dueDateAdapter.decode(it) },
      GGSubmittalStepAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)!!,
      GGSubmittalStepAdapter.updatedAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)!!,
      cursor.getString(10)?.let { GGSubmittalStepAdapter.startedAtAdapter.decode(it) },
      cursor.getString(11)?.let { GGSubmittalStepAdapter.completedAtAdapter.decode(it) }
    )
  }

  /**
   * The lambda names its second parameter itemId_ so it does not shadow the itemId argument passed
   * to the query.
   */
  public fun selectByItemId(itemId: GGSubmittalItemUid): Query<GGSubmittalStep> =
      selectByItemId(itemId) { uid, itemId_, status, stepNumber, daysToRespond, dueDate, createdAt,
      createdBy, updatedAt, updatedBy, startedAt, completedAt ->
    GGSubmittalStep(
      uid,
      itemId_,
      status,
      stepNumber,
      daysToRespond,
      dueDate,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      startedAt,
      completedAt
    )
  }

  /**
   * Rows come back sorted by itemId ascending. The order among rows that share an itemId is not
   * specified by the SQL.
   */
  public fun <T : Any> selectAllOrderByItemId(mapper: (
    uid: GGSubmittalStepUid,
    itemId: GGSubmittalItemUid,
    status: String,
    stepNumber: Int,
    daysToRespond: Int?,
    dueDate: RelativeDate?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    startedAt: AbsoluteDateTime?,
    completedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(397061782, arrayOf("GGSubmittalStep"), driver, "GGSubmittalStep.sq",
      "selectAllOrderByItemId", "SELECT * FROM GGSubmittalStep ORDER BY itemId ASC") { cursor ->
    mapper(
      GGSubmittalStepAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalStepAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      GGSubmittalStepAdapter.stepNumberAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.let { GGSubmittalStepAdapter.daysToRespondAdapter.decode(it) },
      cursor.getString(5)?.let { GGSubmittalStepAdapter.dueDateAdapter.decode(it) },
      GGSubmittalStepAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)!!,
      GGSubmittalStepAdapter.updatedAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)!!,
      cursor.getString(10)?.let { GGSubmittalStepAdapter.startedAtAdapter.decode(it) },
      cursor.getString(11)?.let { GGSubmittalStepAdapter.completedAtAdapter.decode(it) }
    )
  }

  /**
   * Wraps each row of selectAllOrderByItemId in a GGSubmittalStep without changing the order.
   */
  public fun selectAllOrderByItemId(): Query<GGSubmittalStep> = selectAllOrderByItemId { uid,
      itemId, status, stepNumber, daysToRespond, dueDate, createdAt, createdBy, updatedAt,
      updatedBy, startedAt, completedAt ->
    GGSubmittalStep(
      uid,
      itemId,
      status,
      stepNumber,
      daysToRespond,
      dueDate,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      startedAt,
      completedAt
    )
  }

  /**
   * Delegates to SelectByStepUidQuery, so the result is re-read whenever the GGSubmittalStep table
   * is notified.
   */
  public fun <T : Any> selectByStepUid(uid: GGSubmittalStepUid, mapper: (
    uid: GGSubmittalStepUid,
    itemId: GGSubmittalItemUid,
    status: String,
    stepNumber: Int,
    daysToRespond: Int?,
    dueDate: RelativeDate?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    updatedAt: AbsoluteDateTime,
    updatedBy: String,
    startedAt: AbsoluteDateTime?,
    completedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = SelectByStepUidQuery(uid) { cursor ->
    mapper(
      GGSubmittalStepAdapter.uidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalStepAdapter.itemIdAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      GGSubmittalStepAdapter.stepNumberAdapter.decode(cursor.getLong(3)!!),
      cursor.getLong(4)?.let { GGSubmittalStepAdapter.daysToRespondAdapter.decode(it) },
      cursor.getString(5)?.let { GGSubmittalStepAdapter.dueDateAdapter.decode(it) },
      GGSubmittalStepAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)!!,
      GGSubmittalStepAdapter.updatedAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)!!,
      cursor.getString(10)?.let { GGSubmittalStepAdapter.startedAtAdapter.decode(it) },
      cursor.getString(11)?.let { GGSubmittalStepAdapter.completedAtAdapter.decode(it) }
    )
  }

  /**
   * Names the first lambda parameter uid_ to avoid shadowing the uid argument.
   */
  public fun selectByStepUid(uid: GGSubmittalStepUid): Query<GGSubmittalStep> =
      selectByStepUid(uid) { uid_, itemId, status, stepNumber, daysToRespond, dueDate, createdAt,
      createdBy, updatedAt, updatedBy, startedAt, completedAt ->
    GGSubmittalStep(
      uid_,
      itemId,
      status,
      stepNumber,
      daysToRespond,
      dueDate,
      createdAt,
      createdBy,
      updatedAt,
      updatedBy,
      startedAt,
      completedAt
    )
  }

  /**
   * Writes all twelve columns of the step. The parameter shares its name with the type, so inside
   * this body GGSubmittalStep refers to the argument.
   */
  public fun upsert(GGSubmittalStep: GGSubmittalStep) {
    // With INSERT OR REPLACE, a row that clashes on a uniqueness constraint is deleted and the new
    // one inserted, so an existing step is overwritten in full.
    driver.execute(1365872279,
        """INSERT OR REPLACE INTO GGSubmittalStep (uid, itemId, status, stepNumber, daysToRespond, dueDate, createdAt, createdBy, updatedAt, updatedBy, startedAt, completedAt) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        12) {
          // Bind indexes are zero-based and follow the column list in the SQL; reordering either
          // side without the other would store values in the wrong columns.
          bindString(0, GGSubmittalStepAdapter.uidAdapter.encode(GGSubmittalStep.uid))
          bindString(1, GGSubmittalStepAdapter.itemIdAdapter.encode(GGSubmittalStep.itemId))
          bindString(2, GGSubmittalStep.status)
          bindLong(3, GGSubmittalStepAdapter.stepNumberAdapter.encode(GGSubmittalStep.stepNumber))
          // A null daysToRespond is bound as SQL NULL rather than going through its adapter,
          // matching the null handling on read.
          bindLong(4, GGSubmittalStep.daysToRespond?.let(GGSubmittalStepAdapter.daysToRespondAdapter::encode))
          bindString(5, GGSubmittalStep.dueDate?.let(GGSubmittalStepAdapter.dueDateAdapter::encode))
          bindString(6, GGSubmittalStepAdapter.createdAtAdapter.encode(GGSubmittalStep.createdAt))
          bindString(7, GGSubmittalStep.createdBy)
          bindString(8, GGSubmittalStepAdapter.updatedAtAdapter.encode(GGSubmittalStep.updatedAt))
          bindString(9, GGSubmittalStep.updatedBy)
          bindString(10, GGSubmittalStep.startedAt?.let(GGSubmittalStepAdapter.startedAtAdapter::encode))
          bindString(11, GGSubmittalStep.completedAt?.let(GGSubmittalStepAdapter.completedAtAdapter::encode))
        }
    // Tells every listener on the GGSubmittalStep table, including open selects from this class,
    // that the data changed.
    notifyQueries(1365872279) { emit ->
      emit("GGSubmittalStep")
    }
  }

  /**
   * Removes every row whose uid is in the collection. Uids absent from the table are ignored.
   */
  public fun delete(uid: Collection<GGSubmittalStepUid>) {
    // createArguments builds one placeholder per uid, for example three uids give "(?, ?, ?)".
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the collection size, so one cached
    // statement cannot serve every call.
    driver.execute(null, """DELETE FROM GGSubmittalStep WHERE uid IN $uidIndexes""", uid.size) {
            uid.forEachIndexed { index, uid_ ->
              bindString(index, GGSubmittalStepAdapter.uidAdapter.encode(uid_))
            }
          }
    // Notifies listeners even when no row matched.
    notifyQueries(868809491) { emit ->
      emit("GGSubmittalStep")
    }
  }

  public fun deleteAll() {
    // Takes no arguments, so it binds nothing, and it empties the whole table.
    driver.execute(1230686606, """DELETE FROM GGSubmittalStep""", 0)
    notifyQueries(1230686606) { emit ->
      emit("GGSubmittalStep")
    }
  }

  /**
   * The class is inner so it can use the outer driver and adapter. It listens on the same table
   * that every write notifies, and it is rebuilt on each call to selectByItemId.
   */
  private inner class SelectByItemIdQuery<out T : Any>(
    public val itemId: GGSubmittalItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the table name, so any write to GGSubmittalStep, not only to this item's rows,
     * invalidates the query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGSubmittalStep", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGSubmittalStep", listener = listener)
    }

    /**
     * Rows are ordered by stepNumber ascending, so a caller gets the item's steps in sequence.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(81170761,
        """SELECT * FROM GGSubmittalStep WHERE itemId = ? ORDER BY stepNumber ASC""", mapper, 1) {
            // itemId is encoded through the same adapter used by upsert, so the comparison matches
            // the stored text.
            bindString(0, GGSubmittalStepAdapter.itemIdAdapter.encode(itemId))
          }

    /**
     * The label pairs the source file with the query name.
     */
    override fun toString(): String = "GGSubmittalStep.sq:selectByItemId"
  }

  /**
   * Same structure as SelectByItemIdQuery but filters on uid. The same adapter encoding as upsert
   * keeps the match on uid consistent.
   */
  private inner class SelectByStepUidQuery<out T : Any>(
    public val uid: GGSubmittalStepUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGSubmittalStep", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGSubmittalStep", listener = listener)
    }

    /**
     * An unknown uid yields an empty result rather than an error.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1493470327, """SELECT * FROM GGSubmittalStep WHERE uid = ?""", mapper,
        1) {
            bindString(0, GGSubmittalStepAdapter.uidAdapter.encode(uid))
          }

    /**
     * The label pairs the source file with the query name.
     */
    override fun toString(): String = "GGSubmittalStep.sq:selectByStepUid"
  }
}
