/*
 * Runs the SQL for the GGIssueProjectViewer table through a SqlDriver. Reads return lazy Query
 * objects that map cursor rows either to GGIssueProjectViewer or to a type the caller chooses, and
 * writes bind values and then notify listeners. The subjectId column goes through the adapter's
 * encode on writes and decode on reads, so the two directions must agree. Every write emits the
 * table name, the same key that queries register their listeners under, so live queries re-run
 * after any change.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.OxygenUid

public class GGIssueProjectViewerQueries(
  driver: SqlDriver,
  internal val GGIssueProjectViewerAdapter: GGIssueProjectViewer.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, 0 then 1, which relies on the table's column order under SELECT
   * *; a null in either column throws at the !! operator.
   */
  public fun <T : Any> selectAllIssueProjectViewers(mapper: (subjectId: OxygenUid, subjectType: String) -> T): Query<T> = Query(1_152_163_762, arrayOf("GGIssueProjectViewer"), driver, "GGIssueProjectViewer.sq", "selectAllIssueProjectViewers", """SELECT * FROM GGIssueProjectViewer""") { cursor ->
    mapper(
      GGIssueProjectViewerAdapter.subjectIdAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  public fun selectAllIssueProjectViewers(): Query<GGIssueProjectViewer> = selectAllIssueProjectViewers { subjectId, subjectType ->
    GGIssueProjectViewer(
      subjectId,
      subjectType
    )
  }

  /**
   * Builds a query object instead of running SQL now; the lookup runs in execute each time the
   * query is run, or re-run after a change.
   */
  public fun <T : Any> getGGIssueProjectViewerByUid(subjectId: OxygenUid, mapper: (subjectId: OxygenUid, subjectType: String) -> T): Query<T> = GetGGIssueProjectViewerByUidQuery(subjectId) { cursor ->
    mapper(
      GGIssueProjectViewerAdapter.subjectIdAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
    )
  }

  public fun getGGIssueProjectViewerByUid(subjectId: OxygenUid): Query<GGIssueProjectViewer> = getGGIssueProjectViewerByUid(subjectId) { subjectId_, subjectType ->
    GGIssueProjectViewer(
      subjectId_,
      subjectType
    )
  }

  public fun upsert(GGIssueProjectViewer: GGIssueProjectViewer) {
    // INSERT OR REPLACE overwrites a row whose unique key conflicts instead of failing the insert.
    driver.execute(2_091_832_357, """INSERT OR REPLACE INTO GGIssueProjectViewer (subjectId, subjectType) VALUES (?, ?)""", 2) {
      bindString(0, GGIssueProjectViewerAdapter.subjectIdAdapter.encode(GGIssueProjectViewer.subjectId))
      bindString(1, GGIssueProjectViewer.subjectType)
    }
    // Uses the same identifier as the statement above; emitting the table name wakes every query
    // listening on it.
    notifyQueries(2_091_832_357) { emit ->
      emit("GGIssueProjectViewer")
    }
  }

  public fun delete(subjectId: Collection<OxygenUid>) {
    // createArguments yields one placeholder per id, so three ids give an IN list of three ?s,
    // bound below at indexes 0 to 2.
    val subjectIdIndexes = createArguments(count = subjectId.size)
    // No identifier is passed because the SQL text changes with the collection size, so no single
    // cached statement fits every call.
    driver.execute(null, """DELETE FROM GGIssueProjectViewer WHERE subjectId IN ${subjectIdIndexes}""", subjectId.size) {
      subjectId.forEachIndexed { index, subjectId_ ->
          bindString(index, GGIssueProjectViewerAdapter.subjectIdAdapter.encode(subjectId_))
      }
    }
    notifyQueries(1_594_769_569) { emit ->
      emit("GGIssueProjectViewer")
    }
  }

  public fun deleteAll() {
    driver.execute(-1_147_932_352, """DELETE FROM GGIssueProjectViewer""", 0)
    notifyQueries(-1_147_932_352) { emit ->
      emit("GGIssueProjectViewer")
    }
  }

  /**
   * Listens on the whole table rather than on its subjectId, so a change to any row re-runs this
   * lookup.
   */
  internal inner class GetGGIssueProjectViewerByUidQuery<out T : Any>(
    public val subjectId: OxygenUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("GGIssueProjectViewer", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("GGIssueProjectViewer", listener = listener)
    }

    /**
     * Binds the captured subjectId on every execution, so re-runs after a change look up the same
     * id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(2_025_920_583, """SELECT * FROM GGIssueProjectViewer WHERE subjectId = ?""", mapper, 1) {
      bindString(0, GGIssueProjectViewerAdapter.subjectIdAdapter.encode(subjectId))
    }

    override fun toString(): String = "GGIssueProjectViewer.sq:getGGIssueProjectViewerByUid"
  }
}
