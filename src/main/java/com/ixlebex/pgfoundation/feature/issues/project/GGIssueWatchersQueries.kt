/*
 * Reads, upserts and deletes GGIssueWatcher rows through the SqlDriver, turning uids into Strings
 * with the supplied adapters. Each write then calls notifyQueries for the "GGIssueWatcher" table,
 * so listeners on queries from selectAll are told to re-run.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid

public class GGIssueWatchersQueries(
  driver: SqlDriver,
  private val GGIssueWatcherAdapter: GGIssueWatcher.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 2 follow the table's column order for SELECT *. A null in any column makes
   * the !! throw.
   */
  public fun <T : Any> selectAll(mapper: (
    watcherUid: OxygenUid,
    watcherType: String,
    issueUid: GGIssueUid,
  ) -> T): Query<T> = Query(1_163_426_642, arrayOf("GGIssueWatcher"), driver, "GGIssueWatchers.sq",
      "selectAll", "SELECT * FROM GGIssueWatcher", { cursor ->
    mapper(
      GGIssueWatcherAdapter.watcherUidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      GGIssueWatcherAdapter.issueUidAdapter.decode(cursor.getString(2)!!)
    )
  })

  /**
   * Builds a GGIssueWatcher from each row.
   */
  public fun selectAll(): Query<GGIssueWatcher> = selectAll { watcherUid, watcherType, issueUid ->
    GGIssueWatcher(
      watcherUid,
      watcherType,
      issueUid
    )
  }

  public fun upsert(GGIssueWatcher: GGIssueWatcher) {
    // INSERT OR REPLACE swaps in the new row when it clashes with an existing row on a unique
    // constraint.
    driver.execute(-1_418_583_038,
        """INSERT OR REPLACE INTO GGIssueWatcher (watcherUid, watcherType, issueUid) VALUES (?, ?, ?)""",
        3) {
          bindString(0, GGIssueWatcherAdapter.watcherUidAdapter.encode(GGIssueWatcher.watcherUid))
          bindString(1, GGIssueWatcher.watcherType)
          bindString(2, GGIssueWatcherAdapter.issueUidAdapter.encode(GGIssueWatcher.issueUid))
        }
    notifyQueries(-1_418_583_038) { emit ->
      emit("GGIssueWatcher")
    }
  }

  public fun deleteByIssueUid(issueUid: Collection<GGIssueUid>) {
    // createArguments makes one placeholder per uid, so three uids give "(?, ?, ?)".
    val issueUidIndexes = createArguments(count = issueUid.size)
    // The identifier is null because the SQL text changes with the collection size.
    driver.execute(null, """DELETE FROM GGIssueWatcher WHERE issueUid IN $issueUidIndexes""",
        issueUid.size) {
          issueUid.forEachIndexed { index, issueUid_ ->
            bindString(0 + index, GGIssueWatcherAdapter.issueUidAdapter.encode(issueUid_))
          }
        }
    notifyQueries(1_718_933_836) { emit ->
      emit("GGIssueWatcher")
    }
  }

  /**
   * Deletes every row for the given watchers, whatever their issue.
   */
  public fun delete(watcherUid: Collection<OxygenUid>) {
    val watcherUidIndexes = createArguments(count = watcherUid.size)
    driver.execute(null, """DELETE FROM GGIssueWatcher WHERE watcherUid IN $watcherUidIndexes""",
        watcherUid.size) {
          watcherUid.forEachIndexed { index, watcherUid_ ->
            bindString(0 + index, GGIssueWatcherAdapter.watcherUidAdapter.encode(watcherUid_))
          }
        }
    notifyQueries(-1_915_645_826) { emit ->
      emit("GGIssueWatcher")
    }
  }
}
