/*
 * Reads and writes rows of AssetSystemCategoryStatusSet through a SqlDriver, and works out which
 * status step set applies to a category. Each read has two forms: a generic one that passes the
 * decoded columns to a caller's mapper, and a shorter one that builds the row data class from
 * them. Reads return Query objects that register listeners on the tables they read. Every write
 * ends with notifyQueries on this table, so live queries listening to it re-run. Uid columns go
 * through the adapters' encode and decode; other columns are bound and read directly.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetStatusStepSetUid
import com.ixlebex.pgfoundation.AssetSystemCategoryStatusSetUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategoryStatusSet.StatusSetByCategoryOrDefault

public class AssetSystemCategoryStatusSetQueries(
  driver: SqlDriver,
  private val AssetSystemCategoryStatusSetAdapter: AssetSystemCategoryStatusSet.Adapter,
  private val AssetSystemCategoryAdapter: AssetSystemCategory.Adapter,
  private val AssetStatusStepSetAdapter: AssetStatusStepSet.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position in the order of the SELECT list. Only isActive may be null; a
   * NULL in any other column fails on the non-null assertion while mapping.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: AssetSystemCategoryStatusSetUid,
    isActive: Boolean?,
    categoryId: String,
    statusStepSetId: String,
    categoryType: String,
  ) -> T): Query<T> = Query(1399607970, arrayOf("AssetSystemCategoryStatusSet"), driver,
      "AssetSystemCategoryStatusSet.sq", "selectAll",
      "SELECT uid, isActive, categoryId, statusStepSetId, categoryType FROM AssetSystemCategoryStatusSet")
      { cursor ->
    mapper(
      AssetSystemCategoryStatusSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getBoolean(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * Passes the columns straight into the row data class, in the same order as the mapper's
   * parameters.
   */
  public fun selectAll(): Query<AssetSystemCategoryStatusSet> = selectAll { uid, isActive,
      categoryId, statusStepSetId, categoryType ->
    AssetSystemCategoryStatusSet(
      uid,
      isActive,
      categoryId,
      statusStepSetId,
      categoryType
    )
  }

  /**
   * The query behind this uses SELECT *, so the positional reads rely on the table's column order
   * being uid, isActive, categoryId, statusStepSetId, categoryType.
   */
  public fun <T : Any> selectAllWithcategoryId(categoryId: String, mapper: (
    uid: AssetSystemCategoryStatusSetUid,
    isActive: Boolean?,
    categoryId: String,
    statusStepSetId: String,
    categoryType: String,
  ) -> T): Query<T> = SelectAllWithcategoryIdQuery(categoryId) { cursor ->
    mapper(
      AssetSystemCategoryStatusSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getBoolean(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * The lambda parameter is named categoryId_ so it does not shadow the function's categoryId
   * argument.
   */
  public fun selectAllWithcategoryId(categoryId: String): Query<AssetSystemCategoryStatusSet> =
      selectAllWithcategoryId(categoryId) { uid, isActive, categoryId_, statusStepSetId,
      categoryType ->
    AssetSystemCategoryStatusSet(
      uid,
      isActive,
      categoryId_,
      statusStepSetId,
      categoryType
    )
  }

  /**
   * Finds rows by their own uid. The argument's type is AssetSystemCategoryStatusSetUid, despite
   * the parameter name.
   */
  public fun <T : Any> uid(systemCategoryStatusStepSetId: AssetSystemCategoryStatusSetUid,
      mapper: (
    uid: AssetSystemCategoryStatusSetUid,
    isActive: Boolean?,
    categoryId: String,
    statusStepSetId: String,
    categoryType: String,
  ) -> T): Query<T> = UidQuery(systemCategoryStatusStepSetId) { cursor ->
    mapper(
      AssetSystemCategoryStatusSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getBoolean(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  public fun uid(systemCategoryStatusStepSetId: AssetSystemCategoryStatusSetUid):
      Query<AssetSystemCategoryStatusSet> = uid(systemCategoryStatusStepSetId) { uid, isActive,
      categoryId, statusStepSetId, categoryType ->
    AssetSystemCategoryStatusSet(
      uid,
      isActive,
      categoryId,
      statusStepSetId,
      categoryType
    )
  }

  /**
   * Positions 0 to 7 follow the outer SELECT of the recursive query. isDefault, statusesJson and
   * sortOrder are asserted non-null, and sortOrder is always the constant 0 from that SQL.
   */
  public fun <T : Any> statusSetByCategoryOrDefault(systemCategoryId: AssetSystemCategoryUid,
      mapper: (
    uid: AssetStatusStepSetUid,
    name: String?,
    description: String?,
    isActive: Boolean?,
    isDefault: Boolean,
    inheritedFromCategoryId: String?,
    statusesJson: String,
    sortOrder: Long,
  ) -> T): Query<T> = StatusSetByCategoryOrDefaultQuery(systemCategoryId) { cursor ->
    mapper(
      AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3),
      cursor.getBoolean(4)!!,
      cursor.getString(5),
      cursor.getString(6)!!,
      cursor.getLong(7)!!
    )
  }

  public fun statusSetByCategoryOrDefault(systemCategoryId: AssetSystemCategoryUid):
      Query<StatusSetByCategoryOrDefault> = statusSetByCategoryOrDefault(systemCategoryId) { uid,
      name, description, isActive, isDefault, inheritedFromCategoryId, statusesJson, sortOrder ->
    StatusSetByCategoryOrDefault(
      uid,
      name,
      description,
      isActive,
      isDefault,
      inheritedFromCategoryId,
      statusesJson,
      sortOrder
    )
  }

  /**
   * INSERT OR REPLACE follows SQLite rules: a row that clashes on a unique or primary key is
   * deleted and the new one is inserted. Bind indexes are zero-based, while the placeholders count
   * from one.
   */
  public fun upsert(set: AssetSystemCategoryStatusSet) {
    driver.execute(1244532402, """
        |INSERT OR REPLACE INTO AssetSystemCategoryStatusSet (uid, isActive, categoryId, statusStepSetId, categoryType) VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindString(0, AssetSystemCategoryStatusSetAdapter.uidAdapter.encode(set.uid))
          bindBoolean(1, set.isActive)
          bindString(2, set.categoryId)
          bindString(3, set.statusStepSetId)
          bindString(4, set.categoryType)
        }
    // Uses the same identifier as the statement, so listeners on AssetSystemCategoryStatusSet are
    // told the table changed.
    notifyQueries(1244532402) { emit ->
      emit("AssetSystemCategoryStatusSet")
    }
  }

  public fun deleteAll() {
    // Removes every row without a filter, then notifies like the other writes.
    driver.execute(-1538093165, """DELETE FROM AssetSystemCategoryStatusSet""", 0)
    notifyQueries(-1538093165) { emit ->
      emit("AssetSystemCategoryStatusSet")
    }
  }

  public fun delete(uid: Collection<AssetSystemCategoryStatusSetUid>) {
    // Builds a parenthesised list of uid.size placeholders for the IN clause.
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null because the SQL text changes with the number of uids, so the driver
    // does not cache one prepared statement for it.
    driver.execute(null, """DELETE FROM AssetSystemCategoryStatusSet WHERE uid IN $uidIndexes""",
        uid.size) {
      uid.forEachIndexed { index, uid_ ->
          bindString(index, AssetSystemCategoryStatusSetAdapter.uidAdapter.encode(uid_))
        }
    }
    // Notifies even if no row matched the given uids.
    notifyQueries(747469614) { emit ->
      emit("AssetSystemCategoryStatusSet")
    }
  }

  /**
   * Keeps categoryId as a field so each re-execution after a change binds the same value again.
   */
  private inner class SelectAllWithcategoryIdQuery<out T : Any>(
    public val categoryId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only on this table, so changes to related tables do not re-run this query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategoryStatusSet", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategoryStatusSet", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-400929983, """SELECT * FROM AssetSystemCategoryStatusSet WHERE categoryId = ?""",
        mapper, 1) {
      bindString(0, categoryId)
    }

    override fun toString(): String = "AssetSystemCategoryStatusSet.sq:selectAllWithcategoryId"
  }

  /**
   * Backs statusSetByCategoryOrDefault; its SQL reads four tables, and listeners are registered on
   * all of them.
   */
  private inner class StatusSetByCategoryOrDefaultQuery<out T : Any>(
    public val systemCategoryId: AssetSystemCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategory", "AssetStatusStepSet", "AssetStatus",
          "AssetSystemCategoryStatusSet", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategory", "AssetStatusStepSet", "AssetStatus",
          "AssetSystemCategoryStatusSet", listener = listener)
    }

    /**
     * The CTE starts at the given category with depth 1 and climbs parentId links. It adds a
     * parent only if that parent has a parent of its own, so the root is never added. ORDER BY
     * depth DESC LIMIT 1 then picks the ancestor just below the root. For a chain C under P under
     * root R (R.parentId NULL), the rows are C at 1 and P at 2, and P is picked. If C sits
     * directly under R, C itself is picked. If that ancestor has links to existing step sets, only
     * the linked sets are returned. Otherwise the result is the set whose uid equals the first uid
     * from the isDefault subquery.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1575186436, """
    |WITH RECURSIVE
    |    categoryParentTree(categoryUid, parentUid, depth) AS (
    |        SELECT ca.uid, ca.parentId, 1 FROM AssetSystemCategory ca WHERE ca.uid = ?
    |        UNION ALL
    |			SELECT parentCategory.uid, parentCategory.parentId, categoryParentTree.depth + 1 FROM AssetSystemCategory parentCategory
    |			JOIN categoryParentTree ON categoryParentTree.parentUid = parentCategory.uid AND parentCategory.parentId IS NOT NULL
    |		)
    |SELECT ass.uid, ass.name, ass.description, ass.isActive, ass.isDefault, ass.inheritedFromCategoryId,
    |    (SELECT json_group_array(
    |         json_object(
    |             'id', uid,
    |             'createdAt', createdAt,
    |             'createdBy', createdBy,
    |             'description', description,
    |             'label', label,
    |             'bucket', bucket,
    |             'color', color,
    |             'statusStepSetId', statusStepSetId,
    |             'isActive', isActive
    |             )
    |        ) -- Selecting ordered status list before making them a json array
    |        FROM (SELECT uid, createdAt, createdBy, description, label, bucket, color, statusStepSetId, isActive
    |            FROM  AssetStatus s WHERE s.statusStepSetId = ass.uid
    |            AND s.isActive = 1 AND ass.isActive = 1
    |            ORDER BY s.sortOrder ASC
    |        )
    |    ) AS statusesJson,
    |	0 AS sortOrder
    |FROM  AssetStatusStepSet ass
    |LEFT JOIN AssetSystemCategoryStatusSet acss ON acss.statusStepSetId = ass.uid
    |AND acss.categoryId = (SELECT cpt1.categoryUid FROM categoryParentTree cpt1 ORDER BY cpt1.depth DESC LIMIT 1)
    |WHERE
    |    CASE
    |		WHEN EXISTS(SELECT 1 FROM AssetSystemCategoryStatusSet
    |		                JOIN AssetStatusStepSet asss ON asss.uid = statusStepSetId
    |		                WHERE categoryId = (SELECT cpt.categoryUid FROM categoryParentTree cpt ORDER BY cpt.depth DESC LIMIT 1)
    |                    )
    |		 THEN acss.uid IS NOT NULL
    |		ELSE ass.uid = (SELECT uid FROM AssetStatusStepSet WHERE isDefault)
    |    END
    """.trimMargin(), mapper, 1) {
          // Fills the single placeholder, in the CTE's anchor row, with the encoded category uid.
          bindString(0, AssetSystemCategoryAdapter.uidAdapter.encode(systemCategoryId))
        }

    /**
     * Labels the query by its source file and name, for logs and debugging.
     */
    override fun toString(): String = "AssetSystemCategoryStatusSet.sq:statusSetByCategoryOrDefault"
  }

  /**
   * Backs the uid lookup; like the category query, it stores its key so a re-run binds it again.
   */
  private inner class UidQuery<out T : Any>(
    public val systemCategoryStatusStepSetId: AssetSystemCategoryStatusSetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registered on this table only, matching the single table that the SQL reads.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystemCategoryStatusSet", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystemCategoryStatusSet", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-639928915,
        """SELECT * FROM AssetSystemCategoryStatusSet WHERE uid = ?""", mapper, 1) {
      // Encodes with the status-set adapter, the same one used to decode column 0 in the mapper.
      bindString(0, AssetSystemCategoryStatusSetAdapter.uidAdapter.encode(systemCategoryStatusStepSetId))
    }

    override fun toString(): String = "AssetSystemCategoryStatusSet.sq:uid"
  }
}
