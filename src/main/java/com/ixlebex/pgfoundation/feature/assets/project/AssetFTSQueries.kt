/*
 * Wraps a SQL driver around the AssetFTS table and the asset category tree. Read methods return
 * Query objects built from inner classes. Each one binds an encoded uid, runs its SQL and
 * registers listeners on every table it reads, so observers re-run when those tables change. Write
 * methods run one statement and then notify only AssetFTS listeners. The adapters passed in
 * convert uids and dates to and from the strings stored in the columns.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetCustomAttributeUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public class AssetFTSQueries(
  driver: SqlDriver,
  private val AssetAdapter: Asset.Adapter,
  private val AssetCategoryAdapter: AssetCategory.Adapter,
  private val AssetCustomAttributeAdapter: AssetCustomAttribute.Adapter,
) : TransacterImpl(driver) {
  /**
   * Decodes column 0 into a category uid. The !! makes a NULL uid throw. An asset with no matching
   * category gives an empty result.
   */
  public fun getAssetCategoryUidByAssetUid(assetUid: AssetUid): Query<AssetCategoryUid> =
      GetAssetCategoryUidByAssetUidQuery(assetUid) { cursor ->
    AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Column positions follow the SELECT: the 17 columns of customAttribute.* come first, then
   * cac.sortOrder at index 17. Only the uid is forced non-null; each date is decoded only when its
   * column is not NULL.
   */
  public fun <T : Any> getAssetCustomAttributesList(categoryUid: AssetCategoryUid, mapper: (
    uid: AssetCustomAttributeUid,
    displayName: String?,
    description: String?,
    maxLengthOnIngress: Long?,
    defaultValue: String?,
    dataType: String?,
    enumValues: String?,
    createdAt: AbsoluteDateTime?,
    createdBy: String?,
    updatedAt: AbsoluteDateTime?,
    updatedBy: String?,
    deletedAt: AbsoluteDateTime?,
    deletedBy: String?,
    version: Long?,
    name: String?,
    isRequired: Boolean?,
    valuesJson: String?,
    sortOrder: Long?
  ) -> T): Query<T> = GetAssetCustomAttributesListQuery(categoryUid) { cursor ->
    mapper(
      AssetCustomAttributeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getLong(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)?.let { AssetCustomAttributeAdapter.createdAtAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)?.let { AssetCustomAttributeAdapter.updatedAtAdapter.decode(it) },
      cursor.getString(10),
      cursor.getString(11)?.let { AssetCustomAttributeAdapter.deletedAtAdapter.decode(it) },
      cursor.getString(12),
      cursor.getLong(13),
      cursor.getString(14),
      cursor.getBoolean(15),
      cursor.getString(16),
      cursor.getLong(17)
    )
  }

  /**
   * Maps each row straight into GetAssetCustomAttributesList, whose constructor takes the 18
   * columns in the same order.
   */
  public fun getAssetCustomAttributesList(categoryUid: AssetCategoryUid): Query<GetAssetCustomAttributesList> =
      getAssetCustomAttributesList(categoryUid, ::GetAssetCustomAttributesList)

  /**
   * The result is the parentName of the deepest row in the recursive walk; the worked example is
   * in GetCategoryFullPathQuery.
   */
  public fun getCategoryFullPath(categoryId: AssetCategoryUid): Query<String> =
      GetCategoryFullPathQuery(categoryId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Returns true only when the row counts of AssetFTS and Asset are equal; for example, 120
   * against 119 gives false. Only counts are compared, so two tables with the same size but
   * different uids still pass.
   */
  public fun verifyAssetFTSTableCount(): Query<Boolean> =
      Query(-1307429548, arrayOf("AssetFTS", "Asset"), driver, "AssetFTS.sq",
      "verifyAssetFTSTableCount", """
  |SELECT
  |    CASE
  |        WHEN (SELECT COUNT(*) FROM AssetFTS) = (SELECT COUNT(*) FROM Asset) THEN 1
  |        ELSE 0
  |    END
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!! == 1L
  }

  /**
   * Values are inserted by position, so the eight arguments must follow the AssetFTS column order.
   * Null arguments are bound as SQL NULL.
   */
  public fun insertAssetToFTSTable(
    uid: String,
    clientAssetID: String,
    assetDescription: String?,
    barcode: String?,
    customAttributes: String?,
    statusId: String?,
    categoryId: String?,
    locationId: String?,
  ) {
    driver.execute(446335318, """
        |INSERT INTO AssetFTS VALUES(
        |?,
        |?,
        |?,
        |?,
        |?,
        |?, -- status uid
        |?, -- category uid
        |? -- location uid
        |)
    """.trimMargin(), 8) {
          bindString(0, uid)
          bindString(1, clientAssetID)
          bindString(2, assetDescription)
          bindString(3, barcode)
          bindString(4, customAttributes)
          bindString(5, statusId)
          bindString(6, categoryId)
          bindString(7, locationId)
        }
    // Only AssetFTS listeners are notified; queries that listen on Asset or AssetCategory do not
    // re-run.
    notifyQueries(446335318) { emit ->
      emit("AssetFTS")
    }
  }

  /**
   * Builds one placeholder per uid, so three uids give an IN list of three markers, bound at
   * indexes 0 to 2. The identifier is null because the SQL text changes with the count, which
   * keeps the driver from caching the statement.
   */
  public fun deleteAssetsByUid(uids: Collection<String>) {
    val uidsIndexes = createArguments(count = uids.size)
    driver.execute(null, """DELETE FROM AssetFTS WHERE uid IN $uidsIndexes""", uids.size) {
          uids.forEachIndexed { index, uid ->
            bindString(index + 0, uid)
          }
        }
    notifyQueries(2077029062) { emit ->
      emit("AssetFTS")
    }
  }

  /**
   * Each update method below sets one column on the row with the given uid. If no row matches,
   * nothing changes and no error is raised; AssetFTS listeners are still notified.
   */
  public fun updateFTSAssetCustomAttributes(customAttributes: String?, uid: String) {
    driver.execute(-2105110175, """
        |UPDATE AssetFTS
        |SET customAttributes = ?
        |WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, customAttributes)
          bindString(1, uid)
        }
    notifyQueries(-2105110175) { emit ->
      emit("AssetFTS")
    }
  }

  /**
   * SQL column names are case-insensitive, so clientAssetId here reaches the same column the
   * insert fills as clientAssetID.
   */
  public fun updateFTSAssetName(clientAssetId: String, uid: String) {
    driver.execute(-1638342204, """
        |UPDATE AssetFTS
        |SET clientAssetId = ?
        |WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, clientAssetId)
          bindString(1, uid)
        }
    notifyQueries(-1638342204) { emit ->
      emit("AssetFTS")
    }
  }

  public fun updateFTSAssetDescription(assetDescription: String?, uid: String) {
    driver.execute(1906391715, """
        |UPDATE AssetFTS
        |SET assetDescription = ?
        |WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, assetDescription)
          bindString(1, uid)
        }
    notifyQueries(1906391715) { emit ->
      emit("AssetFTS")
    }
  }

  public fun updateFTSAssetBarcode(barcode: String?, uid: String) {
    driver.execute(-1899689305, """
        |UPDATE AssetFTS
        |SET barcode = ?
        |WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, barcode)
          bindString(1, uid)
        }
    notifyQueries(-1899689305) { emit ->
      emit("AssetFTS")
    }
  }

  public fun updateFTSAssetCategory(categoryId: String?, uid: String) {
    driver.execute(-1254105161, """
        |UPDATE AssetFTS
        |SET categoryId = ?
        |WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, categoryId)
          bindString(1, uid)
        }
    notifyQueries(-1254105161) { emit ->
      emit("AssetFTS")
    }
  }

  /**
   * Writes the status uid into statusId; no name is stored.
   */
  public fun updateFTSAssetStatusName(statusUid: String?, uid: String) {
    driver.execute(642043414, """
        |UPDATE AssetFTS
        |SET statusId = ?
        |WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, statusUid)
          bindString(1, uid)
        }
    notifyQueries(642043414) { emit ->
      emit("AssetFTS")
    }
  }

  public fun updateFTSAssetLocationId(locationId: String?, uid: String) {
    driver.execute(1936058409, """
        |UPDATE AssetFTS
        |SET locationId = ?
        |WHERE uid = ?
    """.trimMargin(), 2) {
          bindString(0, locationId)
          bindString(1, uid)
        }
    notifyQueries(1936058409) { emit ->
      emit("AssetFTS")
    }
  }

  /**
   * Removes every AssetFTS row and then notifies AssetFTS listeners once.
   */
  public fun deleteAssetFTSEntries() {
    driver.execute(-559953269, """DELETE FROM AssetFTS""", 0)
    notifyQueries(-559953269) { emit ->
      emit("AssetFTS")
    }
  }

  /**
   * Listens on both AssetCategory and Asset because the join reads both, so a change to either
   * re-runs the query.
   */
  private inner class GetAssetCategoryUidByAssetUidQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "Asset", listener = listener)
    }

    /**
     * The asset uid is encoded with AssetAdapter, while the row's category uid is decoded by the
     * outer mapper with AssetCategoryAdapter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2053185002, """
    |SELECT c.uid
    |FROM AssetCategory c JOIN Asset a ON a.categoryId = c.uid
    |WHERE a.uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
    }

    override fun toString(): String = "AssetFTS.sq:getAssetCategoryUidByAssetUid"
  }

  /**
   * Listens on all three tables the recursive query touches, so changing a category's parent also
   * refreshes the list.
   */
  private inner class GetAssetCustomAttributesListQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "AssetCustomAttribute", "AssetCustomAttributeCategory",
          listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "AssetCustomAttribute", "AssetCustomAttributeCategory",
          listener = listener)
    }

    /**
     * The CTE starts at the given category and follows parentId upward, adding each ancestor; the
     * chain stops when a parentId matches no row. Attributes linked to any category on the chain
     * are returned. For example, with C under B under A, attributes of C, B and A all appear. Rows
     * are ordered by category uid string, not by depth. An attribute linked to two categories on
     * the chain appears twice.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2007145691, """
    |WITH RECURSIVE
    |    categoryTree(categoryUid, parentUid) AS (
    |        SELECT ca.uid, ca.parentId FROM AssetCategory ca WHERE ca.uid = ?
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid AND categoryTree.categoryUid IS NOT NULL
    |    )
    |SELECT customAttribute.*, cac.sortOrder
    |FROM AssetCustomAttribute customAttribute
    |JOIN AssetCustomAttributeCategory cac
    |ON cac.customAttributeId = customAttribute.uid
    |JOIN categoryTree
    |ON categoryTree.categoryUid = cac.categoryId
    |ORDER BY cac.categoryId, cac.sortOrder ASC
    """.trimMargin(), mapper, 1) {
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
    }

    override fun toString(): String = "AssetFTS.sq:getAssetCustomAttributesList"
  }

  /**
   * Listens only on AssetCategory, since the path is built from that table alone.
   */
  private inner class GetCategoryFullPathQuery<out T : Any>(
    public val categoryId: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", listener = listener)
    }

    /**
     * The seed row is the category itself, with an empty parentName and depth 1. Each step moves
     * to the parent, but only while that parent has isRoot = 0, and prepends the parent's name
     * followed by a space. For D under C under B under a root A, the rows are D (''), C ('C ') and
     * B ('B C '). The deepest row gives 'B C ', which excludes D and the root and keeps a trailing
     * space. A category whose parent is a root yields ''. An unknown uid yields no row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1612064285, """
    |WITH RECURSIVE
    |    categoryGraph(uid, parentId, categoryName, parentName, depth) AS (
    |        SELECT uid, parentId, categoryName, ''  AS parentName, 1 -- we exclude the current category name from the path to save space
    |        FROM AssetCategory
    |        WHERE uid = ?
    |        UNION ALL
    |            SELECT c.uid, c.parentId, c.categoryName, c.categoryName || ' ' || categoryGraph.parentName, categoryGraph.depth + 1
    |            FROM AssetCategory c
    |            INNER JOIN categoryGraph ON categoryGraph.parentId = c.uid AND c.isRoot = 0
    |    )
    |SELECT parentName
    |FROM categoryGraph
    |ORDER BY depth DESC LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryId))
    }

    override fun toString(): String = "AssetFTS.sq:getCategoryFullPath"
  }
}
