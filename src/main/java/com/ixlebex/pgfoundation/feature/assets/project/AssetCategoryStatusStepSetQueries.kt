/*
 * Reads and writes rows of the AssetCategoryStatusStepSet table through a SqlDriver, converting
 * the uid column with the adapter's uidAdapter on every bind and every read. Each select comes in
 * two forms: a generic one taking a mapper over the five columns, and a shorthand that builds
 * AssetCategoryStatusStepSet objects. Selects return lazy Query objects whose listeners are
 * registered under the table name. upsert, deleteAll and delete notify that same name after
 * writing, so any listening query is told to re-run.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryStatusStepSetUid

public class AssetCategoryStatusStepSetQueries(
  driver: SqlDriver,
  private val AssetCategoryStatusStepSetAdapter: AssetCategoryStatusStepSet.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by index from SELECT *: 0 uid, 1 version, 2 isActive, 3 categoryId, 4
   * statusStepSetId. uid, categoryId and statusStepSetId are forced non-null with !!, so a null in
   * any of them throws. version and isActive pass through as null.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: AssetCategoryStatusStepSetUid,
    version: Long?,
    isActive: Boolean?,
    categoryId: String,
    statusStepSetId: String,
  ) -> T): Query<T> = Query(-239382785, arrayOf("AssetCategoryStatusStepSet"), driver, "AssetCategoryStatusStepSet.sq", "selectAll", "SELECT * FROM AssetCategoryStatusStepSet") { cursor ->
    mapper(
      AssetCategoryStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1),
      cursor.getBoolean(2),
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  public fun selectAll(): Query<AssetCategoryStatusStepSet> = selectAll { uid, version, isActive, categoryId, statusStepSetId ->
    AssetCategoryStatusStepSet(
      uid,
      version,
      isActive,
      categoryId,
      statusStepSetId
    )
  }

  /**
   * categoryId is only stored in SelectAllWithcategoryIdQuery here and is bound each time that
   * query executes.
   */
  public fun <T : Any> selectAllWithcategoryId(categoryId: String, mapper: (
    uid: AssetCategoryStatusStepSetUid,
    version: Long?,
    isActive: Boolean?,
    categoryId: String,
    statusStepSetId: String,
  ) -> T): Query<T> = SelectAllWithcategoryIdQuery(categoryId) { cursor ->
    mapper(
      AssetCategoryStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1),
      cursor.getBoolean(2),
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * The lambda parameter is named categoryId_ so it does not shadow this function's categoryId
   * argument.
   */
  public fun selectAllWithcategoryId(categoryId: String): Query<AssetCategoryStatusStepSet> =
      selectAllWithcategoryId(categoryId) { uid, version, isActive, categoryId_, statusStepSetId ->
    AssetCategoryStatusStepSet(
      uid,
      version,
      isActive,
      categoryId_,
      statusStepSetId
    )
  }

  /**
   * Uses the same column mapping as selectAll, but the rows come from UidQuery, filtered by the
   * encoded id.
   */
  public fun <T : Any> uid(assetCategoryStatusStepSetId: AssetCategoryStatusStepSetUid, mapper: (
    uid: AssetCategoryStatusStepSetUid,
    version: Long?,
    isActive: Boolean?,
    categoryId: String,
    statusStepSetId: String,
  ) -> T): Query<T> = UidQuery(assetCategoryStatusStepSetId) { cursor ->
    mapper(
      AssetCategoryStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1),
      cursor.getBoolean(2),
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  public fun uid(assetCategoryStatusStepSetId: AssetCategoryStatusStepSetUid):
      Query<AssetCategoryStatusStepSet> = uid(assetCategoryStatusStepSetId) { uid, version,
      isActive, categoryId, statusStepSetId ->
    AssetCategoryStatusStepSet(
      uid,
      version,
      isActive,
      categoryId,
      statusStepSetId
    )
  }

  /**
   * INSERT OR REPLACE makes a row that clashes on a unique or primary key replace the old row
   * rather than fail. Bind indexes 0 to 4 match the five placeholders in column order, and the
   * trailing 5 is the parameter count.
   */
  public fun upsert(AssetCategoryStatusStepSet: AssetCategoryStatusStepSet) {
    driver.execute(529971061, """INSERT OR REPLACE INTO AssetCategoryStatusStepSet (uid, version, isActive, categoryId, statusStepSetId) VALUES (?, ?, ?, ?, ?)""", 5) {
          bindString(0, AssetCategoryStatusStepSetAdapter.uidAdapter.encode(AssetCategoryStatusStepSet.uid))
          bindLong(1, AssetCategoryStatusStepSet.version)
          bindBoolean(2, AssetCategoryStatusStepSet.isActive)
          bindString(3, AssetCategoryStatusStepSet.categoryId)
          bindString(4, AssetCategoryStatusStepSet.statusStepSetId)
        }
    // Notifies listeners registered under the table name, which is how the Query objects in this
    // class learn that their results may have changed.
    notifyQueries(529971061) { emit ->
      emit("AssetCategoryStatusStepSet")
    }
  }

  public fun deleteAll() {
    driver.execute(1117883376, """DELETE FROM AssetCategoryStatusStepSet""", 0)
    notifyQueries(1117883376) { emit ->
      emit("AssetCategoryStatusStepSet")
    }
  }

  /**
   * Builds one placeholder per uid, so three uids give a list of three question marks, and binds
   * each encoded uid at its position. The statement identifier is null because the SQL text varies
   * with the collection size, so no single cached statement fits every call.
   */
  public fun delete(uid: Collection<AssetCategoryStatusStepSetUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM AssetCategoryStatusStepSet WHERE uid IN $uidIndexes""",
        uid.size) {
          uid.forEachIndexed { index, _uid ->
              bindString(index, AssetCategoryStatusStepSetAdapter.uidAdapter.encode(_uid))
          }
        }
    notifyQueries(32908273) { emit ->
      emit("AssetCategoryStatusStepSet")
    }
  }

  /**
   * Listeners attach to the whole table, so a write to any row, not only rows with this
   * categoryId, triggers a refresh.
   */
  private inner class SelectAllWithcategoryIdQuery<out T : Any>(
    public val categoryId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategoryStatusStepSet", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategoryStatusStepSet", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(120971486, """SELECT * FROM AssetCategoryStatusStepSet WHERE categoryId = ?""",
        mapper, 1) {
      bindString(0, categoryId)
    }

    override fun toString(): String = "AssetCategoryStatusStepSet.sq:selectAllWithcategoryId"
  }

  /**
   * The id is kept as given and encoded through uidAdapter on every execute, not once at
   * construction.
   */
  private inner class UidQuery<out T : Any>(
    public val assetCategoryStatusStepSetId: AssetCategoryStatusStepSetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategoryStatusStepSet", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategoryStatusStepSet", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1396556854, """SELECT * FROM AssetCategoryStatusStepSet WHERE uid = ?""",
        mapper, 1) {
      bindString(0, AssetCategoryStatusStepSetAdapter.uidAdapter.encode(assetCategoryStatusStepSetId))
    }

    /**
     * The label joins the source file name and the query name, matching the pair passed to the
     * Query built in selectAll.
     */
    override fun toString(): String = "AssetCategoryStatusStepSet.sq:uid"
  }
}
