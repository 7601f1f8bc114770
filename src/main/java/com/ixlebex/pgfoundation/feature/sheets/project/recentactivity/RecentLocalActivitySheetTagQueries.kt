/*
 * Reads and writes the RecentLocalActivitySheetTag table through a SqlDriver. Each read returns a
 * Query that maps every cursor row to a tag name and a lastUsedOn value decoded by the adapter.
 * Writes run directly and then notify the listeners registered on that table name, so observed
 * queries re-run after upsert or removeTagNamed. lastUsedOn is stored as a string through the
 * adapter's encode and decode.
 */
package com.ixlebex.pgfoundation.feature.sheets.project.recentactivity

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

class RecentLocalActivitySheetTagQueries(
  driver: SqlDriver,
  private val RecentLocalActivitySheetTagAdapter: RecentLocalActivitySheetTag.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column 0 is tagName and column 1 is the encoded lastUsedOn; both use !!, so a null column
   * throws before the mapper is called.
   */
  public fun <T : Any> selectAll(mapper: (tagName: String, lastUsedOn: AbsoluteDateTime) -> T):
      Query<T> = Query(165671464, arrayOf("RecentLocalActivitySheetTag"), driver,
      "RecentLocalActivitySheetTag.sq", "selectAll",
      "SELECT * FROM RecentLocalActivitySheetTag") { cursor ->
    mapper(
      cursor.getString(0)!!,
      RecentLocalActivitySheetTagAdapter.lastUsedOnAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun selectAll(): Query<RecentLocalActivitySheetTag> = selectAll { tagName, lastUsedOn ->
    RecentLocalActivitySheetTag(
      tagName,
      lastUsedOn
    )
  }

  /**
   * Rows are sorted by the stored string form, so recency order depends on how the adapter's
   * encoding sorts; at most four rows are returned, so six tags yield the four latest.
   */
  public fun <T : Any> mostRecent(mapper: (tagName: String, lastUsedOn: AbsoluteDateTime) -> T):
      Query<T> = Query(368135419, arrayOf("RecentLocalActivitySheetTag"), driver,
      "RecentLocalActivitySheetTag.sq", "mostRecent", """
  |SELECT * FROM RecentLocalActivitySheetTag
  |ORDER BY lastUsedOn DESC
  |LIMIT 4
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      RecentLocalActivitySheetTagAdapter.lastUsedOnAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun mostRecent(): Query<RecentLocalActivitySheetTag> = mostRecent { tagName, lastUsedOn ->
    RecentLocalActivitySheetTag(
      tagName,
      lastUsedOn
    )
  }

  /**
   * Uses ByNameQuery because the tagName argument has to be kept and bound again each time the
   * query re-executes.
   */
  public fun <T : Any> byName(tagName: String, mapper: (tagName: String,
      lastUsedOn: AbsoluteDateTime) -> T): Query<T> = ByNameQuery(tagName) { cursor ->
    mapper(
      cursor.getString(0)!!,
      RecentLocalActivitySheetTagAdapter.lastUsedOnAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun byName(tagName: String): Query<RecentLocalActivitySheetTag> = byName(tagName) { tagName_, lastUsedOn ->
    RecentLocalActivitySheetTag(
      tagName_,
      lastUsedOn
    )
  }

  /**
   * If tagName is a unique or primary key in the table, INSERT OR REPLACE swaps out the existing
   * row, so two upserts of one name leave one row with the newer lastUsedOn.
   */
  public fun upsert(RecentLocalActivitySheetTag: RecentLocalActivitySheetTag) {
    driver.execute(-1439953684,
        """INSERT OR REPLACE INTO RecentLocalActivitySheetTag (tagName, lastUsedOn) VALUES (?, ?)""",
        2) {
          bindString(0, RecentLocalActivitySheetTag.tagName)
          bindString(1,
          RecentLocalActivitySheetTagAdapter.lastUsedOnAdapter.encode(RecentLocalActivitySheetTag.lastUsedOn))
        }
    // Emitting the table name makes observers such as mostRecent re-run and see the new row.
    notifyQueries(-1439953684) { emit ->
      emit("RecentLocalActivitySheetTag")
    }
  }

  public fun removeTagNamed(tagName: String) {
    // Deleting a name that is not present changes no rows, but listeners are still notified.
    driver.execute(1451185952, """DELETE FROM RecentLocalActivitySheetTag WHERE tagName = ?""",
        1) {
          bindString(0, tagName)
        }
    notifyQueries(1451185952) { emit ->
      emit("RecentLocalActivitySheetTag")
    }
  }

  /**
   * Listeners attach to the whole table, so a write to any tag re-triggers this query, not only
   * writes to its own tagName.
   */
  private inner class ByNameQuery<out T : Any>(
    public val tagName: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RecentLocalActivitySheetTag", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RecentLocalActivitySheetTag", listener = listener)
    }

    /**
     * trimMargin removes the leading pipes, leaving a two-line statement whose single placeholder
     * is bound at index 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1976702145, """
    |SELECT * FROM RecentLocalActivitySheetTag
    |WHERE tagName = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, tagName)
    }

    override fun toString(): String = "RecentLocalActivitySheetTag.sq:byName"
  }
}
