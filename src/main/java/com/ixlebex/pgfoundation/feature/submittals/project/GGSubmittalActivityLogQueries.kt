/*
 * Reads and writes rows of the GGSubmittalActivityLog table through a SQLDelight SqlDriver. The
 * select methods return Query objects whose mappers decode the itemUid and syncedAt columns
 * through the adapter and pass the text columns through unchanged. Each write encodes values the
 * same way, runs its statement, then notifies listeners on the table so any live Query re-runs.
 * selectByItemId keeps its uid in an inner query class and binds it only when the query executes.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The adapter turns itemUid and syncedAt into the strings stored in their columns and back again,
 * so every read and write must use the same encoding.
 */
public class GGSubmittalActivityLogQueries(
  driver: SqlDriver,
  private val GGSubmittalActivityLogAdapter: GGSubmittalActivityLog.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position from SELECT *, so positions 0 to 3 must follow the table's column
   * order. The first three are forced non-null with !!, so a NULL there throws; nextPageUrl is
   * allowed to be null.
   */
  public fun <T : Any> selectAll(mapper: (
    itemUid: GGSubmittalItemUid,
    syncedAt: AbsoluteDateTime,
    activityJson: String,
    nextPageUrl: String?,
  ) -> T): Query<T> = Query(628128880, arrayOf("GGSubmittalActivityLog"), driver,
      "GGSubmittalActivityLog.sq", "selectAll", "SELECT * FROM GGSubmittalActivityLog") { cursor ->
    mapper(
      GGSubmittalActivityLogAdapter.itemUidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalActivityLogAdapter.syncedAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  /**
   * Builds a GGSubmittalActivityLog from each row using the generic overload above.
   */
  public fun selectAll(): Query<GGSubmittalActivityLog> = selectAll { itemUid, syncedAt,
      activityJson, nextPageUrl ->
    GGSubmittalActivityLog(
      itemUid,
      syncedAt,
      activityJson,
      nextPageUrl
    )
  }

  /**
   * Rows come back ordered by the stored syncedAt text, so the order follows whatever string form
   * the adapter writes.
   */
  public fun <T : Any> selectByItemId(itemUid: GGSubmittalItemUid, mapper: (
    itemUid: GGSubmittalItemUid,
    syncedAt: AbsoluteDateTime,
    activityJson: String,
    nextPageUrl: String?,
  ) -> T): Query<T> = SelectByItemIdQuery(itemUid) { cursor ->
    mapper(
      GGSubmittalActivityLogAdapter.itemUidAdapter.decode(cursor.getString(0)!!),
      GGSubmittalActivityLogAdapter.syncedAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  public fun selectByItemId(itemUid: GGSubmittalItemUid): Query<GGSubmittalActivityLog> =
      selectByItemId(itemUid) { itemUid_, syncedAt, activityJson, nextPageUrl ->
    GGSubmittalActivityLog(
      itemUid_,
      syncedAt,
      activityJson,
      nextPageUrl
    )
  }

  public fun upsert(log: GGSubmittalActivityLog) {
    // With INSERT OR REPLACE, SQLite deletes any row that clashes on a unique constraint and
    // inserts this one in its place.
    driver.execute(-2071402588,
        """INSERT OR REPLACE INTO GGSubmittalActivityLog (itemUid, syncedAt, activityJson, nextPageUrl) VALUES (?, ?, ?, ?)""",
        4) {
          bindString(0, GGSubmittalActivityLogAdapter.itemUidAdapter.encode(log.itemUid))
          bindString(1, GGSubmittalActivityLogAdapter.syncedAtAdapter.encode(log.syncedAt))
          bindString(2, log.activityJson)
          // A null nextPageUrl is bound as SQL NULL.
          bindString(3, log.nextPageUrl)
        }
    // Table listeners are told only after the statement has run, so re-run queries see the new
    // row.
    notifyQueries(-2071402588) { emit ->
      emit("GGSubmittalActivityLog")
    }
  }

  public fun delete(itemUid: Collection<GGSubmittalItemUid>) {
    // For three uids this produces "(?, ?, ?)", and forEachIndexed binds them to indexes 0, 1 and
    // 2.
    val itemUidIndexes = createArguments(count = itemUid.size)
    // The identifier is null because the SQL text changes with the collection size, so the driver
    // does not cache this statement.
    driver.execute(null, """DELETE FROM GGSubmittalActivityLog WHERE itemUid IN $itemUidIndexes""",
        itemUid.size) {
          itemUid.forEachIndexed { index, itemUid_ ->
            bindString(index, GGSubmittalActivityLogAdapter.itemUidAdapter.encode(itemUid_))
          }
        }
    notifyQueries(1726501920) { emit ->
      emit("GGSubmittalActivityLog")
    }
  }

  public fun deleteAll() {
    driver.execute(1985395041, """DELETE FROM GGSubmittalActivityLog""", 0)
    notifyQueries(1985395041) { emit ->
      emit("GGSubmittalActivityLog")
    }
  }

  /**
   * The new uid fills the SET placeholder and the old uid fills WHERE, so the argument order
   * matters. Every row that has the old uid is renamed.
   */
  public fun setActivityItemUid(newItemUid: GGSubmittalItemUid, itemUid: GGSubmittalItemUid) {
    driver.execute(651209825, """
    |UPDATE GGSubmittalActivityLog
    |SET itemUid = ?
    |WHERE itemUid = ?
    """.trimMargin(), 2) {
          bindString(0, GGSubmittalActivityLogAdapter.itemUidAdapter.encode(newItemUid))
          bindString(1, GGSubmittalActivityLogAdapter.itemUidAdapter.encode(itemUid))
        }
    notifyQueries(651209825) { emit ->
      emit("GGSubmittalActivityLog")
    }
  }

  public fun setActivitySyncedAt(syncedAt: AbsoluteDateTime, itemUid: GGSubmittalItemUid) {
    driver.execute(-647648599, """
    |UPDATE GGSubmittalActivityLog
    |SET syncedAt = ?
    |WHERE itemUid = ?
    """.trimMargin(), 2) {
          bindString(0, GGSubmittalActivityLogAdapter.syncedAtAdapter.encode(syncedAt))
          bindString(1, GGSubmittalActivityLogAdapter.itemUidAdapter.encode(itemUid))
        }
    notifyQueries(-647648599) { emit ->
      emit("GGSubmittalActivityLog")
    }
  }

  public fun setActivityActivityJson(activityJson: String, itemUid: GGSubmittalItemUid) {
    driver.execute(652251891, """
    |UPDATE GGSubmittalActivityLog
    |SET activityJson = ?
    |WHERE itemUid = ?
    """.trimMargin(), 2) {
          bindString(0, activityJson)
          bindString(1, GGSubmittalActivityLogAdapter.itemUidAdapter.encode(itemUid))
        }
    notifyQueries(652251891) { emit ->
      emit("GGSubmittalActivityLog")
    }
  }

  /**
   * The uid is captured here and bound again on each execute, so re-running the query after a
   * notification uses the same uid.
   */
  private inner class SelectByItemIdQuery<out T : Any>(
    public val itemUid: GGSubmittalItemUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, so any write that emits "GGSubmittalActivityLog" re-runs
     * this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGSubmittalActivityLog", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGSubmittalActivityLog", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-83456682,
        """SELECT * FROM GGSubmittalActivityLog WHERE itemUid = ? ORDER BY syncedAt ASC""", mapper,
        1) {
      bindString(0, GGSubmittalActivityLogAdapter.itemUidAdapter.encode(itemUid))
    }

    override fun toString(): String = "GGSubmittalActivityLog.sq:selectByItemId"
  }
}
