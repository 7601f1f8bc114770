/*
 * Reads, inserts-or-replaces and deletes rows of the SheetCollectionFavorite table through a
 * SqlDriver. The adapters passed in convert each of the table's three text columns to and from
 * typed values. Read methods return Query objects, and the single-row lookup uses an inner Query
 * subclass that binds the uid on each run. Every write calls notifyQueries with the table name
 * after it executes, so listeners on queries over that table are told to re-run.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

class SheetCollectionFavoriteQueries(
    driver: SqlDriver,
    private val SheetCollectionFavoriteAdapter: SheetCollectionFavorite.Adapter
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 2, in the order SELECT * returns them. The !! asserts that
   * no column is null, so a NULL stored in any column throws when the row is mapped.
   */
  public fun <T : Any> selectAllSheetCollectionFavorites(mapper: (SheetCollectionUid,
      AbsoluteDateTime, AbsoluteDateTime) -> T): Query<T> = Query(537408713, arrayOf(
      "SheetCollectionFavorite"), driver, "SheetCollectionFavorite.sq",
      "selectAllSheetCollectionFavorites", "SELECT * FROM SheetCollectionFavorite", {
    mapper(
      SheetCollectionFavoriteAdapter.sheetCollectionUidAdapter.decode(it.getString(0)!!),
      SheetCollectionFavoriteAdapter.createdAtAdapter.decode(it.getString(1)!!),
      SheetCollectionFavoriteAdapter.updatedAtAdapter.decode(it.getString(2)!!)
    )
  })

  /**
   * Maps each row straight into the data class, with the arguments in the same order as the
   * columns.
   */
  public fun selectAllSheetCollectionFavorites(): Query<SheetCollectionFavorite> =
      selectAllSheetCollectionFavorites { sheetCollectionUid, createdAt, updatedAt ->
    SheetCollectionFavorite(
      sheetCollectionUid,
      createdAt,
      updatedAt
    )
  }

  public fun <T : Any> getBySheetCollectionUid(sheetCollectionUid: SheetCollectionUid,
      mapper: (SheetCollectionUid, AbsoluteDateTime, AbsoluteDateTime) -> T): Query<T> =
      GetBySheetCollectionUidQuery(sheetCollectionUid) { cursor ->
    mapper(
      SheetCollectionFavoriteAdapter.sheetCollectionUidAdapter.decode(cursor.getString(0)!!),
      SheetCollectionFavoriteAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      SheetCollectionFavoriteAdapter.updatedAtAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun getBySheetCollectionUid(sheetCollectionUid: SheetCollectionUid):
      Query<SheetCollectionFavorite> = getBySheetCollectionUid(sheetCollectionUid) {
      sheetCollectionUid_, createdAt, updatedAt ->
    SheetCollectionFavorite(
      sheetCollectionUid_,
      createdAt,
      updatedAt
    )
  }

  /**
   * Under INSERT OR REPLACE, SQLite first removes any row that clashes on a uniqueness constraint.
   * The stored createdAt therefore becomes whatever the passed object holds rather than keeping
   * the old value.
   */
  public fun upsert(favorite: SheetCollectionFavorite) {
    driver.execute(1780051013,
        """INSERT OR REPLACE INTO SheetCollectionFavorite (sheetCollectionUid, createdAt, updatedAt) VALUES (?, ?, ?)""",
        3) {
      bindString(0,
          SheetCollectionFavoriteAdapter.sheetCollectionUidAdapter.encode(favorite.sheetCollectionUid))
      bindString(1,
          SheetCollectionFavoriteAdapter.createdAtAdapter.encode(favorite.createdAt))
      bindString(2,
          SheetCollectionFavoriteAdapter.updatedAtAdapter.encode(favorite.updatedAt))
    }
    // Notification comes only after the statement has run, so queries that re-execute see the new
    // row.
    notifyQueries(1780051013) { emit ->
      emit("SheetCollectionFavorite")
    }
  }

  public fun delete(sheetCollectionUid: Collection<SheetCollectionUid>) {
    // createArguments builds one placeholder per element, so three uids give (?, ?, ?). Values are
    // bound in the collection's iteration order. A null identifier goes with SQL text whose length
    // varies with the count.
    val sheetCollectionUidIndexes = createArguments(count = sheetCollectionUid.size)
    driver.execute(null,
        """DELETE FROM SheetCollectionFavorite WHERE sheetCollectionUid IN $sheetCollectionUidIndexes""",
        sheetCollectionUid.size) {
          sheetCollectionUid.forEachIndexed { index, sheetCollectionUid_ ->
              bindString(index, SheetCollectionFavoriteAdapter.sheetCollectionUidAdapter.encode(sheetCollectionUid_))
          }
        }
    notifyQueries(1282988225) { emit ->
      emit("SheetCollectionFavorite")
    }
  }

  public fun deleteAll() {
    driver.execute(588309792, """DELETE FROM SheetCollectionFavorite""", 0)
    notifyQueries(588309792) { emit ->
      emit("SheetCollectionFavorite")
    }
  }

  /**
   * As an inner class it reaches the outer driver and adapter directly. Each execute binds the
   * stored uid afresh.
   */
  private inner class GetBySheetCollectionUidQuery<out T : Any>(
    public val sheetCollectionUid: SheetCollectionUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Registering by table name means any write that notifies SheetCollectionFavorite re-triggers
     * this lookup, even for other uids.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("SheetCollectionFavorite", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SheetCollectionFavorite", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-739856758,
        """SELECT * FROM SheetCollectionFavorite WHERE sheetCollectionUid = ?""", mapper, 1) {
      bindString(0,
          SheetCollectionFavoriteAdapter.sheetCollectionUidAdapter.encode(sheetCollectionUid))
    }

    override fun toString(): String = "SheetCollectionFavorite.sq:getBySheetCollectionUid"
  }
}
