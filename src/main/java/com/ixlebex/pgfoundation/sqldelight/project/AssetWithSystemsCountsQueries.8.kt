package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid

/**
 * Count queries over assets and asset systems. Each inner query class runs one count
 * query and registers listeners for the tables it reads.
 */
class AssetWithSystemsCountsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * COUNT always yields exactly one non-null row, so column 0 is read without a null fallback.
   */
  public fun <T : Any> countSubcomponentsOpenIssues(
    systemId: String,
    mapper: (Long) -> T,
  ): Query<T> = CountSubcomponentsOpenIssuesQuery(systemId) { cursor ->
    mapper(
      cursor.getLong(0)!!
    )
  }

  /**
   * The identity mapper returns the count unchanged.
   */
  public fun countSubcomponentsOpenIssues(systemId: String): Query<Long> = countSubcomponentsOpenIssues(systemId,
      { count ->
    count
  })

  public fun <T : Any> countAssetsOnlyOpenIssues(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    mapper: (Long) -> T,
  ): Query<T> = CountAssetsOnlyOpenIssuesQuery(includeAssets, onlySubcomponents, systemId) { cursor ->
    mapper(
      cursor.getLong(0)!!
    )
  }

  public fun countAssetsOnlyOpenIssues(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
  ): Query<Long> = countAssetsOnlyOpenIssues(includeAssets, onlySubcomponents, systemId, { count ->
    count
  })

  public fun countAssetsOnlyFilterNoOpenIssues(): Query<Any> = CountAssetsOnlyFilterNoOpenIssuesQuery(
      { cursor ->
    cursor
  })

  public fun <T : Any> countAssetsOnlySearch(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    searchQuery: String,
    mapper: (Long) -> T,
  ): Query<T> = CountAssetsOnlySearchQuery(includeAssets, onlySubcomponents, systemId, searchQuery)
      { cursor ->
    mapper(
      cursor.getLong(0)!!
    )
  }

  public fun countAssetsOnlySearch(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    searchQuery: String,
  ): Query<Long> = countAssetsOnlySearch(includeAssets, onlySubcomponents, systemId, searchQuery,
      { count ->
    count
  })

  public fun <T : Any> countAssetsWithUnspecifiedStatusByCategory(categoryId: AssetCategoryUid,
      mapper: (Long) -> T): Query<T> = CountAssetsWithUnspecifiedStatusByCategoryQuery(categoryId) { cursor ->
    mapper(
      cursor.getLong(0)!!
    )
  }

  public fun countAssetsWithUnspecifiedStatusByCategory(categoryId: AssetCategoryUid):
      Query<Long> = countAssetsWithUnspecifiedStatusByCategory(categoryId, { count ->
    count
  })

  public fun <T : Any> countAssetsQueryOnlyFTS(searchQuery: String, mapper: (Long) -> T):
      Query<T> = CountAssetsQueryOnlyFTSQuery(searchQuery) { cursor ->
    mapper(
      cursor.getLong(0)!!
    )
  }

  public fun countAssetsQueryOnlyFTS(searchQuery: String): Query<Long> =
      countAssetsQueryOnlyFTS(searchQuery, { count ->
    count
  })

  private inner class CountSubcomponentsOpenIssuesQuery<out T : Any>(
    public val systemId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // The listened tables match the tables the SQL reads, so a write to any of them re-runs the
      // query. removeListener must pass the same list to undo this registration.
      driver.addListener("GGIssue", "RelationshipEntity", "AssetSystemNode", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "RelationshipEntity", "AssetSystemNode", listener = listener)
    }

    // DISTINCT on the issue uid means an issue linked to several subcomponents of the system is
    // counted once.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-209363519, """
    |SELECT COUNT(DISTINCT i.uid)
    |FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid
    |JOIN GGIssue i ON r.uid = i.uid
    |WHERE i.status NOT IN ('closed', 'completed')
    |AND rr.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?)
    """.trimMargin(), mapper, 1) {
      bindString(0, systemId)
    }

    override fun toString(): String = "AssetWithSystemsCounts.sq:countSubcomponentsOpenIssues"
  }

  private inner class CountAssetsOnlyOpenIssuesQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "RelationshipEntity", "GGIssue", "AssetSystemNode",
          "AssetSystem", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "RelationshipEntity", "GGIssue", "AssetSystemNode",
          "AssetSystem", listener = listener)
    }

    /**
     * Sums two counts: distinct assets and distinct systems that share a relationship with an
     * issue whose status is not closed or completed. With includeAssets = 0 the asset half is 0,
     * so only systems count. With onlySubcomponents = 1 both halves keep only direct subcomponents
     * of systemId. Example: 3 such assets and 2 such systems give 5.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(482460684, """
    |SELECT
    |((SELECT COUNT(DISTINCT a.uid)
    |FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
    |JOIN GGIssue i ON r.uid = i.uid
    |JOIN Asset a ON rr.uid = a.uid
    |WHERE ? = 1 
    |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |AND i.status NOT IN ('closed', 'completed')
    |) +
    | (SELECT COUNT(DISTINCT sys.uid)
    | FROM RelationshipEntity r
    | JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
    | JOIN GGIssue i ON r.uid = i.uid
    | JOIN AssetSystem sys ON rr.uid = sys.uid
    | WHERE i.status NOT IN ('closed', 'completed')
    |    AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |)
    |)
    """.trimMargin(), mapper, 5) {
      // Indexes follow placeholder order in the SQL. onlySubcomponents and systemId appear once in
      // each half, so each is bound twice.
      bindLong(0, includeAssets)
      bindLong(1, onlySubcomponents)
      bindString(2, systemId)
      bindLong(3, onlySubcomponents)
      bindString(4, systemId)
    }

    override fun toString(): String = "AssetWithSystemsCounts.sq:countAssetsOnlyOpenIssues"
  }

  private inner class CountAssetsOnlyFilterNoOpenIssuesQuery<out T : Any>(
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * SELECT 0 reads no table, so there is nothing to listen to and the result never changes.
     */
    override fun addListener(listener: Listener) {
    }

    override fun removeListener(listener: Listener) {
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1133155660, """SELECT 0""", mapper, 0)

    override fun toString(): String =
        "AssetWithSystemsCounts.sq:countAssetsOnlyFilterNoOpenIssues"
  }

  private inner class CountAssetsOnlySearchQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetStatus", "AssetCategory", "AssetSystemNode",
          "AssetSystem", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetStatus", "AssetCategory", "AssetSystemNode",
          "AssetSystem", listener = listener)
    }

    /**
     * The asset half is 0 unless includeAssets is 1. Terms are substring LIKE matches with '\' as
     * the escape character, so a literal '%' or '_' in searchQuery matches only itself when
     * preceded by '\'. SQLite LIKE ignores case for ASCII letters only.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2075293712, """
    |SELECT
    |((SELECT COUNT(1)
    |FROM Asset a
    |LEFT JOIN AssetStatus s ON a.statusId = s.uid
    |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
    |WHERE ? = 1 
    |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |AND a.assetDescription LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR a.clientAssetId LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR a.barcode LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR s.label LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR c.categoryName LIKE ('%' ||  ? || '%') ESCAPE '\'
    |) +
    |(SELECT COUNT(1)
    | FROM AssetSystem sys
    | LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
    | LEFT JOIN AssetCategory cc ON sys.categoryId = cc.uid
    | WHERE sys.description LIKE ('%' || ? || '%') ESCAPE '\'
    |       OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
    |       OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
    |       OR cc.categoryName LIKE ('%' || ? || '%') ESCAPE '\'
    |       AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |)
    |)
    """.trimMargin(), mapper, 14) {
      // Fourteen placeholders in SQL order. searchQuery fills the five asset and four system LIKE
      // patterns, and onlySubcomponents and systemId are bound again for the system half.
      bindLong(0, includeAssets)
      bindLong(1, onlySubcomponents)
      bindString(2, systemId)
      bindString(3, searchQuery)
      bindString(4, searchQuery)
      bindString(5, searchQuery)
      bindString(6, searchQuery)
      bindString(7, searchQuery)
      bindString(8, searchQuery)
      bindString(9, searchQuery)
      bindString(10, searchQuery)
      bindString(11, searchQuery)
      bindLong(12, onlySubcomponents)
      bindString(13, systemId)
    }

    override fun toString(): String = "AssetWithSystemsCounts.sq:countAssetsOnlySearch"
  }

  private inner class CountAssetsWithUnspecifiedStatusByCategoryQuery<out T : Any>(
    public val categoryId: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", listener = listener)
    }

    /**
     * Counts assets in categoryId or any of its descendants whose status is not an active status
     * of the category's status step set. The set is taken from the topmost ancestor that still has
     * a parent, which is the level just below the root. If that ancestor has no set, the default
     * set (isDefault = 1) is used. Assets with no matching AssetStatus row drop out at the inner
     * join and are not counted.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-645145956, """
    |WITH RECURSIVE SubCategoriesHierarchy(uid)
    | AS (
    |  SELECT uid
    |  FROM AssetCategory
    |  WHERE uid = ?
    |  UNION ALL
    |  SELECT AssetCategory.uid
    |  FROM AssetCategory
    |  JOIN SubCategoriesHierarchy ON AssetCategory.parentId = SubCategoriesHierarchy.uid
    |),
    |
    |categoryTree(categoryUid, parentUid, level) AS (
    |        SELECT ca.uid, ca.parentId, 1 AS level FROM AssetCategory ca
    |        WHERE ca.uid = ?
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId , categoryTree.level + 1 FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid
    |        AND categoryTree.categoryUid IS NOT NULL
    |    ),
    |
    |FarthestParentCategory(uid) AS(
    |-- returns the top category Uid (excluding root category)
    |SELECT categoryUid FROM categoryTree
    |WHERE parentUid IS NOT NULL
    |ORDER BY level DESC
    |LIMIT 1
    |),
    |
    |-- returns the status set of the category
    |CategoryStatusStepSet(statusStepSetId) AS (
    |	SELECT COALESCE(
    |	(SELECT statusStepSetId FROM AssetCategoryStatusStepSet WHERE categoryId = (SELECT uid FROM FarthestParentCategory)),
    |	(SELECT uid FROM AssetStatusStepSet WHERE isDefault = 1)
    |	)
    |),
    |
    |-- returns the list of valid statuses for this category
    |ValidStatus AS (
    |  SELECT AssetStatus.uid, AssetStatus.label, AssetStatus.color
    |  FROM AssetStatus
    |  JOIN CategoryStatusStepSet ON AssetStatus.statusStepSetId = CategoryStatusStepSet.statusStepSetId
    |  WHERE AssetStatus.isActive = 1
    |)
    |
    |SELECT DISTINCT COUNT(a.uid)
    |FROM Asset a
    |JOIN AssetCategory ac ON a.categoryId = ac.uid
    |JOIN AssetStatus ast ON a.statusId = ast.uid
    |WHERE ac.uid IN (SELECT uid FROM SubCategoriesHierarchy)
    |  AND ast.uid NOT IN (SELECT uid FROM ValidStatus)
    """.trimMargin(), mapper, 2) {
      // Both recursive CTEs start from the same category. The first walks down to descendants and
      // the second walks up to ancestors.
      bindString(0, categoryId.rawValue)
      bindString(1, categoryId.rawValue)
    }

    override fun toString(): String =
        "AssetWithSystemsCounts.sq:countAssetsWithUnspecifiedStatusByCategory"
  }

  private inner class CountAssetsQueryOnlyFTSQuery<out T : Any>(
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("AssetFTS", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetFTS", listener = listener)
    }

    /**
     * searchQuery is an FTS MATCH expression, not plain text. SQLite rejects malformed match
     * syntax with an error when the query executes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1270918963, """
    |SELECT COUNT(*)
    |FROM AssetFTS
    |WHERE AssetFTS MATCH ?
    """.trimMargin(), mapper, 1) {
      bindString(0, searchQuery)
    }

    override fun toString(): String = "AssetWithSystemsCounts.sq:countAssetsQueryOnlyFTS"
  }
}
