/*
 * Runs the SQL on the SheetTag table: three reads that return tag labels as Query objects, and
 * four writes. Each read registers its listener on the tables it reads. Each write runs its
 * statement and then calls notifyQueries with "SheetTag", so live queries on that table run again.
 * Sheet uids are bound as text through SheetTagAdapter, and the collection uid through
 * SheetAdapter, so both encodings must match the stored rows.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetUid

/**
 * Reads and writes SheetTag rows. Tags of a collection are found through the Sheet rows of that
 * collection, hence SheetAdapter. Each write notifies listeners registered on "SheetTag".
 */
public class SheetTagQueries(
  driver: SqlDriver,
  private val SheetTagAdapter: SheetTag.Adapter,
  private val SheetAdapter: Sheet.Adapter
) : TransacterImpl(driver) {
  /**
   * DISTINCT gives each label once across all sheets; two sheets both tagged "A" yield a single
   * "A". The getString(0)!! call requires that no label is null.
   */
  public fun selectAllSheetTags(): Query<String> = Query(-1521592113, arrayOf("SheetTag"), driver,
      "SheetTag.sq", "selectAllSheetTags", "SELECT DISTINCT label FROM SheetTag") { cursor ->
    cursor.getString(0)!!
  }

  /**
   * There is no DISTINCT here, and a sheet with no tags gives an empty list.
   */
  public fun bySheet(sheetUid: SheetUid): Query<String> = BySheetQuery(sheetUid) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * The list holds one label per distinct tag across every sheet whose sheetCollectionUid matches.
   */
  public fun selectSheetTagsByCollectionUid(sheetCollectionUid: SheetCollectionUid): Query<String> =
      SelectSheetTagsByCollectionUidQuery(sheetCollectionUid) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * UNIQUE(sheetUid, label) makes INSERT OR REPLACE a no-op for a tag the sheet already has.
   */
  public fun upsert(sheetTag: SheetTag): Unit {
    // Sheet uid and label are bound in the order of the column list.
    driver.execute(-1338430170, """INSERT OR REPLACE INTO SheetTag (sheetUid, label) VALUES (?, ?)""", 2) {
      bindString(0, SheetTagAdapter.sheetUidAdapter.encode(sheetTag.sheetUid))
      bindString(1, sheetTag.label)
    }
    // Notifying after the insert makes bySheet, selectAllSheetTags and the collection query read
    // the new row when they run again.
    notifyQueries(-1338430170) { emit ->
      emit("SheetTag")
    }
  }

  /**
   * Removes only the one sheet and label pair; a pair that isn't stored deletes nothing but still
   * notifies listeners.
   */
  public fun deleteSheetTag(sheetUid: SheetUid, label: String): Unit {
    driver.execute(-1893720717, """DELETE FROM SheetTag WHERE sheetUid = ? AND label = ?""", 2) {
      bindString(0, SheetTagAdapter.sheetUidAdapter.encode(sheetUid))
      bindString(1, label)
    }
    notifyQueries(-1893720717) { emit ->
      emit("SheetTag")
    }
  }

  /**
   * Binding index i takes element i, so the placeholders and the values match one to one; three
   * uids give placeholders bound at indexes 0, 1 and 2.
   */
  public fun deleteForSheet(sheetUid: Collection<SheetUid>): Unit {
    // One placeholder per element, so the SQL text changes with the collection size and runs with
    // a null identifier.
    val sheetUidIndexes = createArguments(count = sheetUid.size)
    driver.execute(null, """DELETE FROM SheetTag WHERE sheetUid IN $sheetUidIndexes""", sheetUid.size) {
      sheetUid.forEachIndexed { index, sheetUid_ ->
        bindString(index, SheetTagAdapter.sheetUidAdapter.encode(sheetUid_))
      }
    }
    notifyQueries(1290394432) { emit ->
      emit("SheetTag")
    }
  }

  public fun deleteAll(): Unit {
    // The statement has no placeholders, so it takes no bind block and a parameter count of 0.
    driver.execute(-1064851417, """DELETE FROM SheetTag""", 0)
    notifyQueries(-1064851417) { emit ->
      emit("SheetTag")
    }
  }

  /**
   * Keeps the sheetUid given at creation, so every execute, including the runs after a
   * notification, binds the same uid.
   */
  private inner class BySheetQuery<out T : Any>(
    public val sheetUid: SheetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SheetTag", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SheetTag", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1783185384, """SELECT label FROM SheetTag WHERE sheetUid = ?""", mapper, 1) {
      bindString(0, SheetTagAdapter.sheetUidAdapter.encode(sheetUid))
    }

    /**
     * This name identifies the query when it is printed.
     */
    override fun toString(): String = "SheetTag.sq:bySheet"
  }

  /**
   * Keeps the collection uid, which every run binds again.
   */
  private inner class SelectSheetTagsByCollectionUidQuery<out T : Any>(
    public val sheetCollectionUid: SheetCollectionUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Also listens on "Sheet", because the join depends on Sheet rows. A sheet that moves to
     * another collection changes the result even when SheetTag is unchanged.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("SheetTag", "Sheet", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SheetTag", "Sheet", listener = listener)
    }

    /**
     * DISTINCT is needed because sheets in one collection can share labels; tags {A, B} and {A}
     * give A and B once each.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-419113960, """
    |SELECT DISTINCT SheetTag.label FROM SheetTag
    |JOIN Sheet ON Sheet.uid = SheetTag.sheetUid
    |WHERE Sheet.sheetCollectionUid = ?
    """.trimMargin(), mapper, 1) {
      // The collection uid is encoded with SheetAdapter, the same adapter as
      // Sheet.sheetCollectionUid, so the text compares equal in the WHERE clause.
      bindString(0, SheetAdapter.sheetCollectionUidAdapter.encode(sheetCollectionUid))
    }

    override fun toString(): String = "SheetTag.sq:selectSheetTagsByCollectionUid"
  }
}
