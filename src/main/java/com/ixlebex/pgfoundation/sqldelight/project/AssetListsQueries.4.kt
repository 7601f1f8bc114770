package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.Db3DModelUid
import com.ixlebex.pgfoundation.DocumentUid

// Query wrappers carry their filter values and report the tables they read from
// to the driver's listener hooks.
public class AssetListsQueries(
  driver: SqlDriver,
  private val Asset: Asset.Adapter,
  private val AssetStatus: AssetStatus.Adapter,
  private val AssetCategory: AssetCategory.Adapter,
) : TransacterImpl(driver) {
  /**
   * The cursor indexes must match the SELECT column order; every column except forgeId at index 1
   * is unwrapped with !!, so a NULL there throws.
   */
  public fun <T : Any> allAssetsBy3DModel(
    halId: Db3DModelUid?,
    includeIssues: Long,
    mapper: (
      uid: AssetUid,
      forgeId: String?,
      name: String,
      x: Double,
      y: Double,
      z: Double,
      categoryUid: AssetCategoryUid,
      categoryName: String,
      statusUid: AssetStatusUid,
      statusLabel: String,
      openIssuesCount: Long
    ) -> T
  ): Query<T> = AllAssetsBy3DModelQuery(halId, includeIssues) { cursor ->
    mapper(
      AssetUid(
      cursor.getString(0)!!
      ),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getDouble(3)!!,
      cursor.getDouble(4)!!,
      cursor.getDouble(5)!!,
      AssetCategoryUid(
      cursor.getString(6)!!
      ),
      cursor.getString(7)!!,
      AssetStatusUid(
      cursor.getString(8)!!
      ),
      cursor.getString(9)!!,
      cursor.getLong(10)!!
    )
  }

  /**
   * Builds the default AllAssetsBy3DModel row from the same column mapping.
   */
  public fun allAssetsBy3DModel(
    halId: Db3DModelUid?,
    includeIssues: Long,
  ): Query<AllAssetsBy3DModel> = allAssetsBy3DModel(halId, includeIssues) { uid, forgeId, name, x,
      y, z, categoryUid, categoryName, statusUid, statusLabel, openIssuesCount ->
    AllAssetsBy3DModel(
      uid,
      forgeId,
      name,
      x,
      y,
      z,
      categoryUid,
      categoryName,
      statusUid,
      statusLabel,
      openIssuesCount
    )
  }

  /**
   * Results are newest first by createdAt and paged, e.g. limit 20 with offset 40 returns rows 41
   * to 60.
   */
  public fun <T : Any> assetsByStatusIgnoringInvalid(
    categoryUid: AssetCategoryUid,
    statusUid: AssetStatusUid?,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetUid,
      assetName: String,
      assetId: String,
      categoryName: String,
      statusLabel: String,
      statusColor: String,
      openIssuesCount: Long
    ) -> T
  ): Query<T> = AssetsByStatusIgnoringInvalidQuery(categoryUid, statusUid, limit, offset) { cursor ->
    mapper(
      AssetUid(
      cursor.getString(0)!!
      ),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!
    )
  }

  public fun assetsByStatusIgnoringInvalid(
    categoryUid: AssetCategoryUid,
    statusUid: AssetStatusUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsByStatusIgnoringInvalid> = assetsByStatusIgnoringInvalid(categoryUid, statusUid,
      limit, offset) { uid, assetName, assetId, categoryName, statusLabel, statusColor,
      openIssuesCount ->
    AssetsByStatusIgnoringInvalid(
      uid,
      assetName,
      assetId,
      categoryName,
      statusLabel,
      statusColor,
      openIssuesCount
    )
  }

  private inner class AssetsFilterWithIssuesDynamicOrderQuery<out T : Any>(
    @Suppress("UNUSED_PARAMETER")
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val documentId: DocumentUid?,
    @Suppress("UNUSED_PARAMETER")
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    @Suppress("UNUSED_PARAMETER")
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid>,
    @Suppress("UNUSED_PARAMETER")
    public val locationFilterEnabled: Long,
    public val locationIds: Collection<String>,
    @Suppress("UNUSED_PARAMETER")
    public val customAttrsEnabled: Long,
    public val can1: String?,
    public val can2: String?,
    public val can3: String?,
    public val can4: String?,
    public val can5: String?,
    public val can6: String?,
    public val can7: String?,
    public val can8: String?,
    public val can9: String?,
    public val can10: String?,
    public val cav1: String?,
    public val cav2: String?,
    public val cav3: String?,
    public val cav4: String?,
    public val cav5: String?,
    public val cav6: String?,
    public val cav7: String?,
    public val cav8: String?,
    public val cav9: String?,
    public val cav10: String?,
    public val cat1: String?,
    public val cat2: String?,
    public val cat3: String?,
    public val cat4: String?,
    public val cat5: String?,
    public val cat6: String?,
    public val cat7: String?,
    public val cat8: String?,
    public val cat9: String?,
    public val cat10: String?,
    public val sortOrder: String,
    @Suppress("UNUSED_PARAMETER")
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // This listener set also covers AssetModelSyncRecord and Document, so writes there notify this
    // query too.
    public override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

  }

  private inner class AllAssetsBy3DModelQuery<out T : Any>(
    public val halId: Db3DModelUid?,
    @Suppress("UNUSED_PARAMETER")
    public val includeIssues: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun toString(): String = "AssetLists.sq:allAssetsBy3DModel"
  }

  private inner class AssetsByStatusIgnoringInvalidQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    public val statusUid: AssetStatusUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * These are the tables the SQL reads, so a write to any of them re-notifies listeners; add a
     * table here whenever the query starts reading it.
     */
    public override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "Asset", "AssetStatus", "GGIssue", "RelationshipEntity",
          listener = listener)
    }

    public override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "Asset", "AssetStatus", "GGIssue", "RelationshipEntity",
          listener = listener)
    }

    /**
     * The recursive CTE starts from the given category and adds every child whose parentId points
     * at a category already collected, so assets in any subcategory depth match too. Status uses
     * "IS ?" when statusUid is null because "= NULL" never matches in SQL, while "IS NULL" matches
     * assets with no joined status. Because the WHERE tests s.uid and c.uid, the LEFT JOINs drop
     * assets whose status or category row is missing. The count subquery counts distinct issues,
     * excluding 'closed' and 'completed', that share a relationshipUid with a RelationshipEntity
     * row of type "asset" for this asset.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      null,
      """
      |WITH RECURSIVE subCategoriesTree(categoryUid) AS (
      |    SELECT ca.uid FROM AssetCategory ca
      |    WHERE ca.uid = ?
      |    UNION ALL
      |    SELECT childCategory.uid FROM AssetCategory childCategory
      |    JOIN subCategoriesTree ON subCategoriesTree.categoryUid = childCategory.parentId
      |)
      |
      |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
      |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
      |JOIN GGIssue i ON r.uid = i.uid
      |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
      |FROM Asset a
      |LEFT JOIN AssetStatus s ON a.statusId = s.uid
      |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
      |WHERE s.uid ${if (statusUid == null) "IS" else "="} ? AND c.uid IN (SELECT categoryUid FROM subCategoriesTree) -- Verifying the category we make sure we do not include invalid statuses
      |ORDER BY a.createdAt DESC
      |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper,
      4
    ) {
      // Bind indexes follow placeholder order: root category, status, LIMIT, OFFSET; the count of
      // 4 passed above must stay equal to them.
      bindString(0, categoryUid.value)
      // A null statusUid binds SQL NULL, which only works with the "IS" operator chosen in the
      // query text.
      bindString(1, statusUid?.value)
      bindLong(2, limit)
      bindLong(3, offset)
    }

    public override fun toString(): String = "AssetLists.sq:assetsByStatusIgnoringInvalid"
  }
}
