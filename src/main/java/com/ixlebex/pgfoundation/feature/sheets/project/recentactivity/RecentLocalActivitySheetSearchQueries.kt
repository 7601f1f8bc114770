/*
 * Stores and reads recent search texts with their last-use time through a SqlDriver, converting
 * the time to and from a String column with the injected adapter. Each query maps rows through a
 * caller-supplied mapper, and the no-argument overloads build RecentLocalActivitySheetSearch
 * values. upsert writes a row and then notifies listeners on the table, so queries that are being
 * observed run again.
 */
package com.ixlebex.pgfoundation.feature.sheets.project.recentactivity

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public class RecentLocalActivitySheetSearchQueries(
  driver: SqlDriver,
  private val RecentLocalActivitySheetSearchAdapter: RecentLocalActivitySheetSearch.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position from SELECT *, so the table must keep searchedText first and
   * lastUsedOn second; a null in either column throws at the !! check.
   */
  public fun <T : Any> selectAll(mapper: (
    searchedText: String,
    lastUsedOn: AbsoluteDateTime,
  ) -> T): Query<T> = Query(2016540708, arrayOf("RecentLocalActivitySheetSearch"), driver,
      "RecentLocalActivitySheetSearch.sq", "selectAll", "SELECT * FROM RecentLocalActivitySheetSearch") { cursor ->
    mapper(
      cursor.getString(0)!!,
      RecentLocalActivitySheetSearchAdapter.lastUsedOnAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun selectAll(): Query<RecentLocalActivitySheetSearch> = selectAll { searchedText,
      lastUsedOn ->
    RecentLocalActivitySheetSearch(
      searchedText,
      lastUsedOn
    )
  }

  /**
   * SQLite sorts on the stored text of lastUsedOn, so the order follows the encoded strings and
   * returns at most four rows.
   */
  public fun <T : Any> mostRecent(mapper: (
    searchedText: String,
    lastUsedOn: AbsoluteDateTime,
  ) -> T): Query<T> = Query(1910507135, arrayOf("RecentLocalActivitySheetSearch"), driver,
      "RecentLocalActivitySheetSearch.sq", "mostRecent", """
  |SELECT * FROM RecentLocalActivitySheetSearch
  |ORDER BY lastUsedOn DESC
  |LIMIT 4
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      RecentLocalActivitySheetSearchAdapter.lastUsedOnAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun mostRecent(): Query<RecentLocalActivitySheetSearch> = mostRecent { searchedText,
      lastUsedOn ->
    RecentLocalActivitySheetSearch(
      searchedText,
      lastUsedOn
    )
  }

  public fun upsert(RecentLocalActivitySheetSearch: RecentLocalActivitySheetSearch) {
    driver.execute(442247280,
        "INSERT OR REPLACE INTO RecentLocalActivitySheetSearch (searchedText, lastUsedOn) VALUES (?, ?)", 2) {
          bindString(0, RecentLocalActivitySheetSearch.searchedText)
          bindString(1, RecentLocalActivitySheetSearchAdapter.lastUsedOnAdapter.encode(RecentLocalActivitySheetSearch.lastUsedOn))
        }
    // Every Query here is registered under this table name, so both selectAll and mostRecent
    // listeners are told to re-run.
    notifyQueries(442247280) { emit ->
      emit("RecentLocalActivitySheetSearch")
    }
  }
}
