/*
 * Reads and writes SheetText rows through a SqlDriver, converting the uid, sheet uid and frame
 * columns with the supplied adapters and reading result columns by position 0 to 3. Read methods
 * return Query objects that run when executed and can re-run for listeners registered on the
 * "SheetText" table. Write methods execute their SQL and then call notifyQueries so those
 * listeners refresh. selectMaxRowid and textsAfterRowid work as a pair: record the current maximum
 * rowid, then later fetch only rows whose rowid is greater.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SheetTextUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox

class SheetTextQueries(
  driver: SqlDriver,
  private val SheetTextAdapter: SheetText.Adapter,
) : TransacterImpl(driver) {
  /**
   * Every column is read with !!, so a NULL in any column throws during mapping; frame is stored
   * as bytes and decoded by frameAdapter.
   */
  public fun <T : Any> all(mapper: (
    uid: SheetTextUid,
    sheetUid: SheetUid,
    text: String,
    frame: BoundingBox,
  ) -> T): Query<T> = Query(1295008664, arrayOf("SheetText"), driver, "SheetText.sq", "all", "SELECT * FROM SheetText") { cursor ->
    mapper(
      SheetTextAdapter.uidAdapter.decode(cursor.getString(0)!!),
      SheetTextAdapter.sheetUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      SheetTextAdapter.frameAdapter.decode(cursor.getBytes(3)!!)
    )
  }

  public fun all(): Query<SheetText> = all { uid, sheetUid, text, frame ->
    SheetText(
      uid,
      sheetUid,
      text,
      frame
    )
  }

  /**
   * The subquery stops at the first row it finds, so the result is false only when the table is
   * empty.
   */
  public fun exists(): Query<Boolean> = Query(-1962487035, arrayOf("SheetText"), driver, "SheetText.sq", "exists", "SELECT EXISTS (SELECT 1 FROM SheetText LIMIT 1)") { cursor ->
    cursor.getBoolean(0)!!
  }

  public fun <T : Any> textsAfterRowid(rowid: Long, mapper: (
    uid: SheetTextUid,
    sheetUid: SheetUid,
    text: String,
    frame: BoundingBox,
  ) -> T): Query<T> = TextsAfterRowidQuery(rowid) { cursor ->
    mapper(
      SheetTextAdapter.uidAdapter.decode(cursor.getString(0)!!),
      SheetTextAdapter.sheetUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      SheetTextAdapter.frameAdapter.decode(cursor.getBytes(3)!!)
    )
  }

  public fun textsAfterRowid(rowid: Long): Query<SheetText> = textsAfterRowid(rowid) { uid, sheetUid, text, frame ->
    SheetText(
      uid,
      sheetUid,
      text,
      frame
    )
  }

  /**
   * max(rowid) is NULL on an empty table, so the mapper receives null rather than zero.
   */
  public fun <T : Any> selectMaxRowid(mapper: (max: Long?) -> T): Query<T> = Query(-2119375818, arrayOf("SheetText"), driver, "SheetText.sq", "selectMaxRowid", "SELECT max(rowid) FROM SheetText") { cursor ->
    mapper(
      cursor.getLong(0)
    )
  }

  public fun selectMaxRowid(): Query<SelectMaxRowid> = selectMaxRowid { max ->
    SelectMaxRowid(
      max
    )
  }

  public fun deleteAll() {
    driver.execute(-336245587, """DELETE FROM SheetText""", 0)
    // Listeners on SearchText are notified as well as those on SheetText, so queries watching
    // either table re-run after a bulk delete.
    notifyQueries(-336245587) { emit ->
      emit("SearchText")
      emit("SheetText")
    }
  }

  /**
   * createArguments builds one placeholder per uid, so the SQL text changes with the collection
   * size; the null identifier means the statement is not tied to one fixed identifier.
   */
  public fun `delete`(uid: Collection<SheetTextUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM SheetText WHERE uid IN $uidIndexes""", uid.size) {
      // Binding indexes start at 0 and follow the collection's iteration order, matching the
      // placeholders one to one.
      uid.forEachIndexed { index, uid_ ->
          bindString(index, SheetTextAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(-2008587180) { emit ->
      emit("SearchText")
      emit("SheetText")
    }
  }

  /**
   * INSERT OR REPLACE replaces any existing row that conflicts on a unique constraint instead of
   * failing.
   */
  public fun upsert(SheetText: SheetText) {
    driver.execute(-1511524392, """INSERT OR REPLACE INTO SheetText (uid, sheetUid, text, frame) VALUES (?, ?, ?, ?)""", 4) {
      bindString(0, SheetTextAdapter.uidAdapter.encode(SheetText.uid))
      bindString(1, SheetTextAdapter.sheetUidAdapter.encode(SheetText.sheetUid))
      bindString(2, SheetText.text)
      bindBytes(3, SheetTextAdapter.frameAdapter.encode(SheetText.frame))
    }
    notifyQueries(-1511524392) { emit ->
      emit("SheetText")
    }
  }

  /**
   * Keeps the rowid bound given at creation and re-runs with that same bound on every notification
   * for SheetText. For example, a bound of 5 returns rows with rowid 6 and up, but not 5 itself.
   */
  private inner class TextsAfterRowidQuery<out T : Any>(
    public val rowid: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SheetText", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SheetText", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-883986186, """SELECT * FROM SheetText WHERE rowid > ?""", mapper, 1) {
      bindLong(0, rowid)
    }

    override fun toString(): String = "SheetText.sq:textsAfterRowid"
  }
}
