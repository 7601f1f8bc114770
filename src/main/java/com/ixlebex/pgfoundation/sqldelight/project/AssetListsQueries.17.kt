package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.SurfaceUid

/**
 * Each uid type is encoded to a string through the matching adapter before binding, so these
 * adapters must be the ones used when rows were written.
 */
public class AssetListsQueries(
  driver: SqlDriver,
  private val AssetAdapter: Asset.Adapter,
  private val AssetCategoryAdapter: AssetCategory.Adapter,
  private val PlacementAdapter: Placement.Adapter,
) : TransacterImpl(driver) {
  /**
   * Pages over every asset, sorted by clientAssetId, with a 0/1 hasAnnotations flag for published
   * placements on the given sheet. The SQL text changes with sheetUid, so the statement is run
   * with a null identifier.
   */
  private inner class AssetsWithAnnotationsQuery<out T : Any>(
    public val sheetUid: SurfaceUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // These tables are the ones the SQL reads, so writes to any of them re-run the query. Keep
      // this list identical to removeListener's.
      driver.addListener(*arrayOf("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot"), listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener(*arrayOf("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot"), listener = listener)
    }

    // A null sheet needs "IS" in SQL, since "== NULL" never matches.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT DISTINCT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
      |(SELECT EXISTS(SELECT p.uid FROM Placement p JOIN AnnotationRoot ar ON ar.uid = p.annotationUid WHERE ar.boundEntityId == a.uid AND p.published == 1 AND p.surfaceUid ${ if (sheetUid == null) "IS" else "==" } ?)) AS hasAnnotations
      |FROM Asset a
      |LEFT JOIN AssetStatus s ON a.statusId = s.uid
      |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
      |ORDER BY a.clientAssetId ASC
      |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 3,
    ) {
      // A null sheet binds NULL, which with "IS" matches placements that have no surface.
      bindString(0, sheetUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
      bindLong(1, limit)
      bindLong(2, offset)
    }

    override fun toString(): String = "AssetLists.sq:assetsWithAnnotations"
  }

  /**
   * Lists assets in the category or any sub-category whose status is not an active status of that
   * category's status step set.
   */
  private inner class AssetsWithUnspecifiedStatusByCategoryQuery<out T : Any>(
    public val categoryId: AssetCategoryUid,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener(*arrayOf("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", "GGIssue", "RelationshipEntity"), listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener(*arrayOf("AssetCategory", "AssetCategoryStatusStepSet",
          "AssetStatusStepSet", "AssetStatus", "Asset", "GGIssue", "RelationshipEntity"), listener =
          listener)
    }

    /**
     * The step set comes from the topmost ancestor below the root. For a chain C under B under
     * root R, categoryTree yields C (level 1), B (level 2) and R (level 3, null parent), so B is
     * chosen. If B has no step set, the default set applies. The relationship joins can repeat an
     * asset row, so the issue count uses DISTINCT and rows are grouped per asset. An asset with no
     * open issues still appears, with a count of 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = -1053118100,
      sql = """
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
          |SELECT a.uid, a.assetDescription, a.clientAssetId, ac.categoryName, ast.label, ast.color, COUNT(DISTINCT i.uid) AS "openIssuesCount"
          |FROM Asset a
          |JOIN AssetCategory ac ON a.categoryId = ac.uid
          |JOIN AssetStatus ast ON a.statusId = ast.uid
          |LEFT JOIN RelationshipEntity r ON r.uid = a.uid
          |LEFT JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid
          |LEFT JOIN GGIssue i ON rr.uid = i.uid AND i.status NOT IN ('closed', 'completed')
          |WHERE ac.uid IN (SELECT uid FROM SubCategoriesHierarchy)
          |  AND ast.uid NOT IN (SELECT uid FROM ValidStatus)
          |GROUP BY a.uid
          |ORDER BY a.createdAt DESC
          |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 4,
    ) {
      // The category uid is bound twice: once for the sub-category walk, once for the parent walk.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      bindString(1, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      // Paging runs over createdAt DESC, so newer assets come first.
      bindLong(2, limit)
      bindLong(3, offset)
    }

    override fun toString(): String = "AssetLists.sq:assetsWithUnspecifiedStatusByCategory"
  }

  /**
   * Reads one asset by uid. The LEFT JOIN keeps an asset with no status, but the inner JOIN drops
   * an asset whose category row is absent. The literal 0 fills a fixed column slot.
   */
  private inner class SelectBasicAssetInfoByUidQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener(*arrayOf("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity"), listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener(*arrayOf("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity"), listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = -358758460,
      sql = """
      |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color, 0,
      |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
      |JOIN GGIssue i ON r.uid = i.uid
      |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
      |FROM Asset a
      |LEFT JOIN AssetStatus s
      |ON a.statusId = s.uid
      |JOIN AssetCategory c
      |ON a.categoryId = c.uid
      |WHERE a.uid = ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
    ) {
      bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
    }

    override fun toString(): String = "AssetLists.sq:selectBasicAssetInfoByUid"
  }
}
