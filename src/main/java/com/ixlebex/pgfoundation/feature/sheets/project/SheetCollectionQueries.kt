/*
 * Reads and writes the SheetCollection table through SQLDelight. Read methods return observable
 * Query objects that decode the columns by position through the injected adapter and hand them to
 * a caller-supplied mapper, or to a default row class. Write methods run a statement and then
 * notify listeners of SheetCollection so those queries re-run. Favorite status is not a stored
 * column: it is computed for each row by an EXISTS subquery against SheetCollectionFavorite, so
 * reads also listen on that table.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public class SheetCollectionQueries(
    driver: SqlDriver,
    private val SheetCollectionAdapter: SheetCollection.Adapter,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 to 3 must follow the SELECT column order. The `!!` calls assume every column
   * is non-null. Rows are sorted by type, then favorites first, then naturalSortName.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: SheetCollectionUid,
    name: String,
    type: DbEnum<SheetCollectionType>,
    isFavorite: Boolean
  ) -> T): Query<T> = Query(-1178519445, arrayOf("SheetCollectionFavorite", "SheetCollection"),
      driver, "SheetCollection.sq", "selectAll", """
  |SELECT uid,
  |       name,
  |       type,
  |       EXISTS (SELECT 1 FROM SheetCollectionFavorite WHERE sheetCollectionUid = uid) AS isFavorite
  |  FROM SheetCollection
  | ORDER BY type ASC, isFavorite DESC, naturalSortName ASC
  """.trimMargin()) { cursor ->
    mapper(
      SheetCollectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      SheetCollectionAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!
    )
  }

  public fun selectAll(): Query<SelectAll> = selectAll { uid, name, type, isFavorite ->
    SelectAll(
      uid,
      name,
      type,
      isFavorite
    )
  }

  /**
   * Needs its own Query subclass because the SQL has a bound parameter. The mapping matches
   * selectAll column for column.
   */
  public fun <T : Any> selectByUid(uid: SheetCollectionUid, mapper: (
    uid: SheetCollectionUid,
    name: String,
    type: DbEnum<SheetCollectionType>,
    isFavorite: Boolean
  ) -> T): Query<T> = SelectByUidQuery(uid) { cursor ->
    mapper(
      SheetCollectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      SheetCollectionAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!
    )
  }

  public fun selectByUid(uid: SheetCollectionUid): Query<SelectByUid> = selectByUid(uid) { uid_,
      name, type, isFavorite ->
    SelectByUid(
      uid_,
      name,
      type,
      isFavorite
    )
  }

  /**
   * Compares the raw stored text of type with 'normal'. The result therefore depends on what
   * typeAdapter writes for that value, not on the enum itself.
   */
  public fun hasAnyNormalCollection(): Query<Boolean> = Query(1835072593, arrayOf("SheetCollection"),
      driver, "SheetCollection.sq", "hasAnyNormalCollection", """
  |SELECT EXISTS (SELECT 1 FROM SheetCollection WHERE type = 'normal' LIMIT 1)
  """.trimMargin()) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * The DISTINCT subquery counts sheet histories rather than Sheet rows. Two Sheet rows sharing
   * one sheetHistoryUid in a collection count as 1. Collections with no sheets still appear with
   * sheetsCount 0, because the LEFT JOIN yields NULL and COUNT skips NULLs.
   */
  public fun <T : Any> sheetCollectionAggregates(mapper: (
    uid: SheetCollectionUid,
    name: String,
    type: DbEnum<SheetCollectionType>,
    sheetsCount: Long,
    isFavorite: Boolean
  ) -> T): Query<T> = Query(1312167223, arrayOf("SheetCollection", "Sheet",
      "SheetCollectionFavorite"), driver, "SheetCollection.sq", "sheetCollectionAggregates", """
  |SELECT sc.uid,
  |       sc.name,
  |       sc.type,
  |       COUNT(s.sheetHistoryUid) AS sheetsCount,
  |       EXISTS (SELECT 1 FROM SheetCollectionFavorite WHERE sheetCollectionUid = sc.uid) AS isFavorite
  |  FROM SheetCollection sc
  |  LEFT JOIN (SELECT DISTINCT sheetHistoryUid, sheetCollectionUid FROM Sheet) AS s
  |    ON sc.uid = s.sheetCollectionUid
  | GROUP BY sc.uid
  | ORDER BY sc.type ASC, isFavorite DESC, sc.naturalSortName ASC
  """.trimMargin()) { cursor ->
    mapper(
      SheetCollectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      SheetCollectionAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!,
      cursor.getBoolean(4)!!
    )
  }

  public fun sheetCollectionAggregates(): Query<SheetCollectionAggregates> =
      sheetCollectionAggregates { uid, name, type, sheetsCount, isFavorite ->
    SheetCollectionAggregates(
      uid,
      name,
      type,
      sheetsCount,
      isFavorite
    )
  }

  /**
   * INSERT OR REPLACE removes any row that conflicts on a uniqueness constraint before inserting,
   * so the call both creates and overwrites. Bind indexes 0 to 9 must stay aligned with the column
   * list.
   */
  public fun upsert(SheetCollection: SheetCollection) {
    driver.execute(-1424284279, """
        |INSERT OR REPLACE INTO SheetCollection (uid, name, type, createdAt, createdByName, createdBy, updatedAt, updatedByName, updatedBy, naturalSortName) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(0, SheetCollectionAdapter.uidAdapter.encode(SheetCollection.uid))
          bindString(1, SheetCollection.name)
          bindString(2, SheetCollectionAdapter.typeAdapter.encode(SheetCollection.type))
          bindString(3, SheetCollectionAdapter.createdAtAdapter.encode(SheetCollection.createdAt))
          bindString(4, SheetCollection.createdByName)
          bindString(5, SheetCollection.createdBy)
          bindString(6, SheetCollectionAdapter.updatedAtAdapter.encode(SheetCollection.updatedAt))
          bindString(7, SheetCollection.updatedByName)
          bindString(8, SheetCollection.updatedBy)
          bindString(9, SheetCollection.naturalSortName)
        }
    // Emitting SheetCollection alone is enough to refresh every read query here, since each one
    // listens on that table.
    notifyQueries(-1424284279) { emit ->
      emit("SheetCollection")
    }
  }

  public fun delete(uid: Collection<SheetCollectionUid>) {
    // Builds one placeholder per uid, so three uids give three placeholders bound at indexes 0 to
    // 2.
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the number of uids, so a single
    // cached statement cannot serve every call.
    driver.execute(null, """DELETE FROM SheetCollection WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, SheetCollectionAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(-1921347067) { emit ->
      emit("SheetCollection")
    }
  }

  public fun deleteAll() {
    driver.execute(178746716, """DELETE FROM SheetCollection""", 0)
    notifyQueries(178746716) { emit ->
      emit("SheetCollection")
    }
  }

  /**
   * Keeps the uid so that each re-execution after a table change binds the same value again.
   */
  private inner class SelectByUidQuery<out T : Any>(
    public val uid: SheetCollectionUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SheetCollectionFavorite", "SheetCollection", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SheetCollectionFavorite", "SheetCollection", listener = listener)
    }

    /**
     * Declares one parameter, which the bind block fills at index 0 with the encoded uid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1315471555, """
    |SELECT uid,
    |       name,
    |       type,
    |       EXISTS (SELECT 1 FROM SheetCollectionFavorite WHERE sheetCollectionUid = uid) AS isFavorite
    |  FROM SheetCollection WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, SheetCollectionAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "SheetCollection.sq:selectByUid"
  }
}
