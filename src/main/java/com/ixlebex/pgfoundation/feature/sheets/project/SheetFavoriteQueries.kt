/*
 * Reads, writes and deletes rows of the SheetFavorite table through a SQLDelight driver,
 * converting each column between its domain type and a stored string with the adapters passed in.
 * Each read returns a Query whose mapper decodes columns by position. Each write ends by notifying
 * listeners on "SheetFavorite", so open queries on that table run again. The overloads that take a
 * mapper do the decoding, and the overloads without one only build SheetFavorite values from the
 * decoded columns.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public class SheetFavoriteQueries(
  driver: SqlDriver,
  private val SheetFavoriteAdapter: SheetFavorite.Adapter
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 2, so they must follow the column order that SELECT *
   * returns; a NULL in any column fails the non-null assertion.
   */
  public fun <T : Any> selectAllSheetFavorites(mapper: (
    sheetHistoryUid: SheetHistoryUid,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime
  ) -> T): Query<T> = Query(1387147205, arrayOf("SheetFavorite"), driver, "SheetFavorite.sq",
      "selectAllSheetFavorites", "SELECT * FROM SheetFavorite") { cursor ->
    mapper(
      SheetFavoriteAdapter.sheetHistoryUidAdapter.decode(cursor.getString(0)!!),
      SheetFavoriteAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      SheetFavoriteAdapter.updatedAtAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun selectAllSheetFavorites(): Query<SheetFavorite> = selectAllSheetFavorites { sheetHistoryUid, createdAt, updatedAt ->
    SheetFavorite(
      sheetHistoryUid, createdAt, updatedAt
    )
  }

  public fun <T : Any> getBySheetHistoryUid(sheetHistoryUid: SheetHistoryUid, mapper: (
    sheetHistoryUid: SheetHistoryUid,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime
  ) -> T): Query<T> = GetBySheetHistoryUidQuery(sheetHistoryUid) { cursor ->
    mapper(
      SheetFavoriteAdapter.sheetHistoryUidAdapter.decode(cursor.getString(0)!!),
      SheetFavoriteAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      SheetFavoriteAdapter.updatedAtAdapter.decode(cursor.getString(2)!!)
    )
  }

  public fun getBySheetHistoryUid(sheetHistoryUid: SheetHistoryUid): Query<SheetFavorite> = getBySheetHistoryUid(sheetHistoryUid) { sheetHistoryUid_, createdAt, updatedAt ->
    SheetFavorite(
      sheetHistoryUid_, createdAt, updatedAt
    )
  }

  public fun upsert(favorite: SheetFavorite): Unit {
    // With INSERT OR REPLACE, a row that conflicts on a unique key is dropped and the new row is
    // inserted, so createdAt becomes whatever value the caller supplies.
    driver.execute(-1907325305, """INSERT OR REPLACE INTO SheetFavorite (sheetHistoryUid, createdAt, updatedAt) VALUES (?, ?, ?)""", 3) {
      bindString(0, SheetFavoriteAdapter.sheetHistoryUidAdapter.encode(favorite.sheetHistoryUid))
      bindString(1, SheetFavoriteAdapter.createdAtAdapter.encode(favorite.createdAt))
      bindString(2, SheetFavoriteAdapter.updatedAtAdapter.encode(favorite.updatedAt))
    }
    notifyQueries(-1907325305) { emit ->
      emit("SheetFavorite")
    }
  }

  public fun delete(sheetHistoryUid: Collection<SheetHistoryUid>) {
    // Builds one placeholder per element, so three ids give a parenthesised list of three "?"
    // marks, bound below at positions 0 to 2.
    val sheetHistoryUidIndexes = createArguments(count = sheetHistoryUid.size)
    // The identifier is null because the SQL text changes with the collection size, so no single
    // cached statement fits every call.
    driver.execute(null, """DELETE FROM SheetFavorite WHERE sheetHistoryUid IN $sheetHistoryUidIndexes""", sheetHistoryUid.size) {
      sheetHistoryUid.forEachIndexed { index, sheetHistoryUid_ ->
          bindString(index, SheetFavoriteAdapter.sheetHistoryUidAdapter.encode(sheetHistoryUid_))
      }
    }
    notifyQueries(1890579203) { emit ->
      emit("SheetFavorite")
    }
  }

  public fun deleteAll(): Unit {
    driver.execute(-1956017250, """DELETE FROM SheetFavorite""", 0)
    notifyQueries(-1956017250) { emit ->
      emit("SheetFavorite")
    }
  }

  /**
   * Fetches the row for one id, binding that id on each execute. It listens to the whole
   * SheetFavorite table, so any upsert or delete notifies it, even when another id changed.
   */
  private inner class GetBySheetHistoryUidQuery<out T : Any>(
    public val sheetHistoryUid: SheetHistoryUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SheetFavorite", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SheetFavorite", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-1742550234, """SELECT * FROM SheetFavorite WHERE sheetHistoryUid = ?""", mapper, 1) {
      bindString(0, SheetFavoriteAdapter.sheetHistoryUidAdapter.encode(sheetHistoryUid))
    }

    override fun toString(): String = "SheetFavorite.sq:getBySheetHistoryUid"
  }
}
