package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem
import kotlinx.datetime.Instant

/**
 * Holds the asset and system list queries. Each query class registers listeners on the tables it
 * reads, so a write to any of them makes a live Query re-run.
 */
public class AssetWithSystemsListsQueries(
  driver: SqlDriver,
  internal val AssetAdapter: Asset.Adapter,
  internal val AssetSystemAdapter: AssetSystem.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds the full asset filter query and maps each row by column position: column 0 (uid) and
   * column 7 (openIssuesCount) are asserted non-null, and every other column may be NULL. The Long
   * flags act as 0/1 switches in the SQL. onlyWithOpenIssues has three states: 1 keeps assets with
   * open issues, 0 keeps only those without, and any other value keeps all. Each collection
   * becomes one placeholder per element, and an empty one becomes "()" in the SQL text.
   */
  public fun <T : Any> assetsFullFilterDynamicOrder(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    searchQueryEnabled: Long,
    searchQuery: String?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid?>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid?>,
    locationFilterEnabled: Long,
    locationIds: Collection<String?>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: String,
      assetDescription: String?,
      clientAssetId: String?,
      categoryName: String?,
      label: String?,
      color: Long?,
      createdAt: Instant?,
      openIssuesCount: Long,
      locationIds: String?,
    ) -> T,
  ): Query<T> {
    // Rows decode createdAt only through AssetAdapter, so both adapters must be equal; the set
    // collapses to one element only then. A mismatch throws IllegalStateException here, when the
    // query is built, rather than while rows are read.
    check(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size == 1) {
        "Adapter types are expected to be identical." }
    // createdAt is stored as a Long and is decoded only when it is not NULL; color stays a raw
    // Long.
    return AssetsFullFilterDynamicOrderQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
        can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
        cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
        sortOrder, sortBy, limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2),
        cursor.getString(3),
        cursor.getString(4),
        cursor.getLong(5),
        cursor.getLong(6)?.let { AssetAdapter.createdAtAdapter.decode(it) },
        cursor.getLong(7)!!,
        cursor.getString(8)
      )
    }
  }

  /**
   * Runs the same query and builds rows with the FullAssetProjection constructor, whose parameter
   * order must match mapper columns 0 to 8.
   */
  public fun assetsFullFilterDynamicOrder(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    searchQueryEnabled: Long,
    searchQuery: String?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid?>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid?>,
    locationFilterEnabled: Long,
    locationIds: Collection<String?>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
  ): Query<FullAssetProjection> = assetsFullFilterDynamicOrder(includeAssets, onlySubcomponents,
      systemId, searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids,
      categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7,
      cat8, cat9, cat10, sortOrder, sortBy, limit, offset, ::FullAssetProjection)

  /**
   * Maps by position, not by name. Column 2 is a.uid AS system_uid and column 3 is
   * a.systemCategoryUid; they go to the parameters named parentId and categoryId. uid, assetId and
   * count are asserted non-null.
   */
  public fun <T : Any> selectSystemsListbyUids(uid: Collection<AssetSystemUid?>,
      mapper: (
    uid: String,
    assetId: String,
    parentId: String?,
    categoryId: String?,
    description: String?,
    name: String?,
    category: String?,
    assets_uid: String?,
    count: Long,
  ) -> T): Query<T> = SelectSystemsListbyUidsQuery(uid) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getLong(8)!!
    )
  }

  /**
   * Convenience overload that produces SelectSystemsListbyUids rows.
   */
  public fun selectSystemsListbyUids(uid: Collection<AssetSystemUid?>):
      Query<SelectSystemsListbyUids> = selectSystemsListbyUids(uid, ::SelectSystemsListbyUids)

  /**
   * Lists the assets of one status whose category is the given one or any of its descendants,
   * newest first, one page per LIMIT/OFFSET.
   */
  public inner class AssetsByStatusIgnoringInvalidQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    public val statusUid: AssetStatusUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers on every table the SQL reads, including RelationshipEntity and GGIssue for the
    // issue count, so a change to a status, a category or an issue re-runs the query.
    public override fun addListener(listener: Listener): Unit {
      driver.addListener("AssetCategory", "Asset", "AssetStatus", "GGIssue", "RelationshipEntity",
          listener = listener)
    }

    // Must name the same tables as addListener, or the listener stays attached to any table left
    // out.
    public override fun removeListener(listener: Listener): Unit {
      driver.removeListener("AssetCategory", "Asset", "AssetStatus", "GGIssue",
          "RelationshipEntity", listener = listener)
    }

    // The SQL text depends on statusUid, so it is rebuilt on every run and passed without a
    // statement identifier. With a null statusUid the test becomes s.uid IS NULL, which also
    // matches assets whose LEFT JOIN found no AssetStatus row. The recursive CTE walks parentId
    // downward: a category with child C1 and grandchild C2 filters on all three. openIssuesCount
    // counts distinct issues that share a relationshipUid with the asset, leaving out 'closed' and
    // 'completed'.
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        // A NULL status can only be matched with IS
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
        |WHERE s.uid ${ if (statusUid == null) "IS" else "=" } ? AND c.uid IN (SELECT categoryUid FROM subCategoriesTree) -- Verifying the category we make sure we do not include invalid statuses
        |ORDER BY a.createdAt DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 4) {
      // Indices are zero-based and follow the four ? in text order: category, status, LIMIT,
      // OFFSET.
      bindString(0, categoryUid.value)
      // Bound as NULL when statusUid is null, which pairs with the IS operator chosen in the SQL.
      bindString(1, statusUid?.value)
      bindLong(2, limit)
      bindLong(3, offset)
    }

    public override fun toString(): String =
        "AssetWithSystemsLists.sq:assetsByStatusIgnoringInvalid"
  }

  public inner class AssetsFilterWithIssuesDynamicOrderQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid?>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid?>,
    public val locationFilterEnabled: Long,
    public val locationIds: Collection<String?>,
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
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Uses the same table set as AssetsFullFilterDynamicOrderQuery; removeListener below must list
    // the same tables.
    public override fun addListener(listener: Listener): Unit {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    public override fun removeListener(listener: Listener): Unit {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetSystemNode", "AssetSystem", "AssetSystemCategory",
          listener = listener)
    }
  }

  /**
   * Filters the asset list by system graph scope, category tree, attributes, systems, status,
   * location, custom attributes and free text. It then applies the open-issue filter and pages the
   * result, yielding one row per asset uid.
   */
  public inner class AssetsFullFilterDynamicOrderQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid?>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid?>,
    public val locationFilterEnabled: Long,
    public val locationIds: Collection<String?>,
    public val onlyWithOpenIssues: Long,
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
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Must stay in step with removeListener, so that no table keeps a detached listener.
    public override fun addListener(listener: Listener): Unit {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    public override fun removeListener(listener: Listener): Unit {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetSystemNode", "AssetSystem", "AssetSystemCategory",
          listener = listener)
    }

    // Placeholder lists are expanded on every run because the collection sizes change the SQL
    // text.
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Produces one "?" per element: two status uids give "(?,?)".
      val statusUids_ = statusUids.joinToString(separator=",", prefix="(", postfix=")") { "?" }
      val categoryUids_ = categoryUids.joinToString(separator=",", prefix="(", postfix=")") { "?" }
      val locationIds_ = locationIds.joinToString(separator=",", prefix="(", postfix=")") { "?" }
      // Has the same text as categoryUids_. It fills the second and third places where the
      // category list appears in the SQL, and each place needs its own bound values.
      val categoryUids__ = categoryUids.joinToString(separator=",", prefix="(", postfix=")") { "?" }
      // ?1 to ?11 are SQLite numbered parameters, so every occurrence of one number reads a single
      // bound value. A bare ? takes the number after the largest used so far, so adding a ?N or a
      // ? anywhere shifts the slot of every bare ? that follows it.
      return driver.executeQuery(identifier = null, sql =
          """
          |WITH RECURSIVE subCategoriesTree(categoryUid) AS (
          |    SELECT ca.uid FROM AssetCategory ca
          |    WHERE ca.uid IN $categoryUids_
          |    UNION ALL
          |    SELECT childCategory.uid FROM AssetCategory childCategory
          |    JOIN subCategoriesTree ON subCategoriesTree.categoryUid = childCategory.parentId
          |),
          |graphNodeClosure (uid, descendantUid) AS
          |    (
          |        SELECT uid, uid FROM AssetGraphNode
          |        UNION
          |        SELECT t.parentNodeUid as uid, t.childNodeUid as descendantUid FROM TransitiveClosure t
          |
          |    ),
          |
          |assetsTree(assetUid) as (
          |    select
          |        DISTINCT r.uid
          |    from graphNodeClosure n
          |    JOIN RelationshipEntity r on n.uid = r.entityNodeUid
          |    WHERE n.descendantUid = ?
          |),
          |
          |categoryAssets(assetUid, categoryUid, entityNodeUid, assetUid2, assetDescription, statusId, clientAssetId, createdAt) AS (
          |    SELECT a.uid AS assetUid
          |           ,a.categoryId AS categoryId
          |           ,relationshipEntities.entityNodeUid AS entityNodeUid
          |           ,a.uid
          |           ,a.assetDescription
          |           ,a.statusId
          |           ,a.clientAssetId
          |           ,a.createdAt
          |    FROM Asset a
          |    JOIN (
          |        SELECT DISTINCT r.uid
          |        FROM AssetGraphNode r
          |        JOIN graphNodeClosure g ON r.uid = g.descendantUid AND g.uid = ?
          |        WHERE r.type = ?
          |        EXCEPT
          |     SELECT uid FROM AssetGraphNode WHERE type = 'project'
          |    ) AS t ON a.uid = t.uid
          |    JOIN RelationshipEntity relationshipEntities ON relationshipEntities.uid = a.uid AND relationshipEntities.type = 'asset'
          |    WHERE (?1 = 0 AND a.uid IN assetsTree) OR (?1 = 1 AND a.uid NOT IN assetsTree)
          |),
          |
          |systemAssets(assetUid, entityNodeUid) AS (
          |    SELECT node.assetUid, closure.descendantUid
          |    FROM AssetSystemNode node
          |    JOIN graphNodeClosure closure ON node.assetUid = closure.uid
          |    WHERE node.systemUid = ?
          |),
          |
          |categoryAssetsProjection(assetUid, categoryUid) AS (
          |    SELECT DISTINCT ca.assetUid, ca.categoryUid
          |        FROM categoryAssets ca
          |        LEFT JOIN (SELECT assetUid FROM systemAssets GROUP BY assetUid) sa ON ca.assetUid = sa.assetUid
          |        WHERE ?2 = 0 OR sa.assetUid IS NOT NULL
          |),
          |
          |categoryAssetFilterView(uid, assetDescription, clientAssetId, categoryId, statusId, categoryName, label, color, createdAt, openIssuesCount, entityNodeUid) AS (
          |SELECT
          |a.uid
          |,a.assetDescription
          |,a.clientAssetId
          |,a.categoryId
          |,a.statusId
          |,c.categoryName
          |,s.label
          |,s.color
          |,a.createdAt
          |,(SELECT COUNT(DISTINCT i.uid)
          |    FROM RelationshipEntity r
          |    JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = 'asset'
          |    JOIN GGIssue i ON r.uid = i.uid
          |    WHERE i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS openIssuesCount
          |, a.entityNodeUid
          |FROM categoryAssets a
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |LEFT JOIN (
          |    SELECT DISTINCT rel1.uid
          |    FROM RelationshipEntity rel1
          |    JOIN RelationshipEntity rel2 ON rel1.relationshipUid = rel2.relationshipUid
          |    JOIN AssetAttributeValue aav ON rel2.uid = aav.assetUid
          |    LEFT JOIN AssetCategoryAttribute aca ON aav.assetAttributeUid = aca.uid
          |    LEFT JOIN AssetCustomAttribute att ON att.categoryAttributeId = aca.uid
          |    WHERE rel1.type = 'asset'
          |        AND rel2.type = 'asset_attribute'
          |        AND (
          |            (?3 = 0)
          |            OR
          |            (?3 = 1 AND COALESCE(rel2.textValue, rel2.numberValue, rel2.dateValue) LIKE '%' || ? || '%')
          |        )
          |) ra ON a.uid = ra.uid
          |WHERE ra.uid IS NOT NULL
          |),
          |
          |categoryListPreFilter(pregroup_uid) AS (
          |    SELECT DISTINCT groupKey FROM AssetGroup
          |    WHERE uid = ?
          |),
          |
          |attributeFilterProjection(assetUid, categoryUid, statusId) AS (
          |    SELECT DISTINCT categoryAssets.assetUid, categoryAssets.categoryUid, categoryAssets.statusId
          |    FROM categoryAssets
          |    JOIN AssetAttributeValue aav ON aav.assetUid = categoryAssets.assetUid
          |    JOIN categoryListPreFilter clUid ON clUid.pregroup_uid = aav.preGroupKey
          |    UNION ALL
          |    -- Assets with NO attrs (include them if "None" is selected)
          |    SELECT categoryAssets.assetUid, categoryAssets.categoryUid, categoryAssets.statusId
          |    FROM categoryAssets
          |    WHERE categoryAssets.assetUid NOT IN (SELECT uid FROM AssetAttributeValue)
          |        AND ((SELECT COUNT(*) FROM categoryListPreFilter) = 1 AND (SELECT pregroup_uid FROM categoryListPreFilter) IS NULL)
          |),
          |
          |systemAssetsProjection(assetUid, systemUid) AS (
          |    SELECT DISTINCT node.assetUid, node.systemUid
          |    FROM AssetSystemNode node
          |    JOIN AssetSystem system ON system.uid = node.systemUid
          |    WHERE system.type != 'category'
          |),
          |
          |systemAssetsCategoryFullProjection(assetUid, systemUid) AS (
          |    SELECT DISTINCT systemAssets.assetUid, systemAssets.entityNodeUid
          |    FROM systemAssets
          |    JOIN (
          |        SELECT DISTINCT n.uid
          |        FROM AssetSystemNode n
          |        JOIN AssetSystem s ON s.uid = n.systemUid AND s.type = 'category'
          |    ) AS catNode ON systemAssets.entityNodeUid = catNode.uid
          |),
          |
          |categorySystemFilterProjection(assetUid, categoryUid, statusId) AS (
          |    SELECT DISTINCT f.assetUid, f.categoryUid, f.statusId
          |    FROM attributeFilterProjection f
          |    LEFT JOIN systemAssetsCategoryFullProjection sa ON sa.assetUid = f.assetUid
          |    LEFT JOIN systemAssetsProjection s ON s.assetUid = f.assetUid
          |    WHERE (?4 = 0 OR sa.systemUid IN (
          |        SELECT DISTINCT n.uid
          |        FROM AssetSystemNode n
          |        JOIN AssetCategoryGraphNode cg ON n.uid = cg.entityNodeUid
          |        JOIN AssetCategoryTransitiveClosure cd ON cg.uid = cd.descendantUid
          |        WHERE cd.uid IN (
          |            SELECT uid FROM AssetCategory WHERE uid IN $categoryUids__
          |        )
          |    ))
          |    AND (?5 = 0 OR s.systemUid IN ?)
          |),
          |
          |categoryFilterProjection(assetUid, categoryUid, statusId) AS (
          |    SELECT DISTINCT assetUid, categoryUid, statusId
          |    FROM categorySystemFilterProjection
          |    WHERE (
          |        (?6 = 0 OR categoryUid IN $categoryUids__)
          |        AND (?7 = 0 OR statusId IN (SELECT uid FROM AssetStatus WHERE uid IN $statusUids_))
          |    )
          |),
          |
          |locationFilterProjection(assetUid, categoryUid, statusId) AS (
          |    SELECT DISTINCT cf.assetUid, cf.categoryUid, cf.statusId
          |    FROM categoryFilterProjection cf
          |    JOIN Asset a ON a.uid = cf.assetUid
          |    JOIN LocationAttributes l ON l.assetId = a.uid
          |    WHERE (
          |        (
          |            (?8 = 0 OR l.ancestralIds LIKE '%' || ? || '%')
          |            AND
          |            (?9 = 0)
          |        )
          |        OR
          |        (
          |            (?8 = 0 OR l.ancestralNames LIKE '%' || ? || '%')
          |            AND
          |            (?9 = 1)
          |        )
          |    )
          |),
          |
          |finalFilteredAssets(uid, assetDescription, clientAssetId, categoryId, statusId, categoryName, label, color, createdAt, openIssuesCount, entityNodeUid) AS (
          |    SELECT DISTINCT f.uid
          |        ,f.assetDescription
          |        ,f.clientAssetId
          |        ,f.categoryId
          |        ,f.statusId
          |        ,f.categoryName
          |        ,f.label
          |        ,f.color
          |        ,f.createdAt
          |        ,f.openIssuesCount
          |        ,f.entityNodeUid
          |    FROM (
          |        SELECT uid, entityNodeUid, assetDescription, clientAssetId, categoryId, statusId, categoryName, label, color, createdAt, openIssuesCount
          |        FROM categoryAssetFilterView
          |    ) f
          |    WHERE f.uid IN (SELECT assetUid FROM locationFilterProjection)
          |),
          |
          |customAttributeSearchResultUids(assetUid) AS (
          |
          |SELECT ca.assetUid AS assetUid
          |from AssetAttributeValue ca
          |WHERE ca.assetUid IN (SELECT uid from finalFilteredAssets)
          |AND
          |(
          |(?10 = 1 AND
          |(
          |ca.preGroupKey = ? AND COALESCE(textValue, numberValue, dateValue) LIKE '%' || ? || '%' OR
          |ca.preGroupKey = ? AND COALESCE(textValue, numberValue, dateValue) LIKE '%' || ? || '%' OR
          |ca.preGroupKey = ? AND COALESCE(textValue, numberValue, dateValue) LIKE '%' || ? || '%' OR
          |ca.preGroupKey = ? AND COALESCE(textValue, numberValue, dateValue) LIKE '%' || ? || '%' OR
          |ca.preGroupKey = ? AND COALESCE(textValue, numberValue, dateValue) LIKE '%' || ? || '%' OR
          |ca.preGroupKey = ? AND COALESCE(textValue, numberValue, dateValue) LIKE '%' || ? || '%' OR
          |ca.preGroupKey = ? AND COALESCE(textValue, numberValue, dateValue) LIKE '%' || ? || '%' OR
          |ca.preGroupKey = ? AND COALESCE(textValue, numberValue, dateValue) LIKE '%' || ? || '%' OR
          |ca.preGroupKey = ? AND COALESCE(textValue, numberValue, dateValue) LIKE '%' || ? || '%' OR
          |ca.preGroupKey = ? AND COALESCE(textValue, numberValue, dateValue) LIKE '%' || ? || '%'
          |)
          |)
          |)
          |GROUP BY ca.assetUid
          |
          |),
          |
          |-- Apply search filter to results
          |searchFilteredAssets(uid, assetDescription, clientAssetId, categoryName, label, color, createdAt, openIssuesCount, entityNodeUid) AS (
          |    SELECT
          |      DISTINCT
          |      a.uid,
          |      a.assetDescription,
          |      a.clientAssetId,
          |      a.categoryName,
          |      a.label,
          |      a.color,
          |      a.createdAt,
          |      a.openIssuesCount,
          |      a.entityNodeUid
          |    FROM finalFilteredAssets a
          |    WHERE (?11 = 0 OR (
          |      a.uid IN customAttributeSearchResultUids
          |      OR a.uid LIKE '%' || ? || '%'
          |      OR a.assetDescription LIKE '%' || ? || '%'
          |      OR a.clientAssetId LIKE '%' || ? || '%'
          |      OR a.label LIKE '%' || ? || '%'
          |   ))
          |   ORDER BY
          |    CASE WHEN ? = 'asc' THEN
          |                            CASE ?
          |                               WHEN 'uid' THEN a.uid
          |                               WHEN 'assetDescription' THEN a.assetDescription
          |                               WHEN 'clientAssetId' THEN a.clientAssetId
          |                               WHEN 'category' THEN a.categoryName
          |                               WHEN 'status' THEN a.label
          |                               PE1 THEN a.createdAt
          |                               ELSE a.uid  -- Default to uid if 'onlyWithOpenIssues' value is invalid
          |                            END
          |    END ASC,
          |    CASE WHEN ? = 'desc' THEN
          |                             CASE ?
          |                                WHEN 'uid' THEN a.uid
          |                                WHEN 'assetDescription' THEN a.assetDescription
          |                                WHEN 'clientAssetId' THEN a.clientAssetId
          |                                WHEN 'category' THEN a.categoryName
          |                                WHEN 'status' THEN a.label
          |                                PE1 THEN a.createdAt
          |                                ELSE a.uid
          |                             END
          |    END DESC
          |),
          |
          |-- Filter based on onlyWithOpenIssues and produce the final result (without the RelationshipEntity dependency)
          |filteredAssets(uid, assetDescription, clientAssetId, categoryName, label, color, createdAt, openIssuesCount, entityNodeUid) AS (
          |    SELECT
          |      DISTINCT
          |      a.uid,
          |      a.assetDescription,
          |      a.clientAssetId,
          |      a.categoryName,
          |      a.label,
          |      a.color,
          |      a.createdAt,
          |      a.openIssuesCount,
          |      a.entityNodeUid
          |    FROM searchFilteredAssets a
          |    WHERE
          |      CASE
          |        WHEN ? = 1 THEN a.openIssuesCount > 0 -- Include only assets with open issues
          |        WHEN ? = 0 THEN a.openIssuesCount = 0 -- Exclude assets with open issues
          |        ELSE 1 = 1 -- No filtering when onlyWithOpenIssues = -1
          |      END
          |)
          |SELECT
          |DISTINCT f.uid
          |,f.assetDescription
          |,f.clientAssetId
          |,f.categoryName
          |,f.label
          |,f.color
          |,f.createdAt
          |,f.openIssuesCount
          |, (
          |    SELECT GROUP_CONCAT(l.ancestralIds, ', ')
          |    FROM LocationAttributes l
          |    WHERE l.assetId = f.uid
          |    GROUP BY l.assetId
          |) AS locationIds
          |FROM filteredAssets f
          |LEFT JOIN AssetAttributeValue av ON av.assetUid = f.uid
          |LEFT JOIN AssetStatusHistory h ON h.assetUid = f.uid
          |GROUP BY f.uid
          |LIMIT ? OFFSET ?
          """.trimMargin(), mapper = mapper, parameters = 67, binders = {
        bindString(0, systemId)
        bindLong(1, includeAssets)
        bindLong(2, onlySubcomponents)
        bindLong(3, searchQueryEnabled)
        bindString(4, searchQuery)
        bindLong(5, statusFilterEnabled)
        statusUids.forEachIndexed { index, s -> bindString(6 + index, s?.value) }
        bindLong(6 + statusUids_.length, categoryFilterEnabled)
        categoryUids.forEachIndexed { index, s -> bindString(7 + statusUids_.length + index,
            s?.value) }
        bindLong(7 + statusUids_.length + categoryUids_.length, locationFilterEnabled)
        locationIds.forEachIndexed { index, s -> bindString(8 + statusUids_.length + categoryUids_.length + index, s) }
        bindLong(8 + statusUids_.length + categoryUids_.length + locationIds_.length,
            includeAssets)
        bindLong(9 + statusUids_.length + categoryUids_.length + locationIds_.length,
            onlySubcomponents)
        categoryUids.forEachIndexed { index, s -> bindString(10 + statusUids_.length + categoryUids_.length + locationIds_.length + index, s?.value) }
        bindLong(10 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            locationFilterEnabled)
        bindLong(11 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            customAttrsEnabled)
        bindString(12 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can1)
        bindString(13 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can1)
        bindString(14 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            cav1)
        bindString(15 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can2)
        bindString(16 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can2)
        bindString(17 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            cav2)
        bindString(18 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can3)
        bindString(19 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can3)
        bindString(20 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            cav3)
        bindString(21 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can4)
        bindString(22 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can4)
        bindString(23 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            cav4)
        bindString(24 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can5)
        bindString(25 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can5)
        bindString(26 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            cav5)
        bindString(27 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can6)
        bindString(28 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can6)
        bindString(29 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            cav6)
        bindString(30 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can7)
        bindString(31 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can7)
        bindString(32 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            cav7)
        bindString(33 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can8)
        bindString(34 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can8)
        bindString(35 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            cav8)
        bindString(36 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can9)
        bindString(37 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can9)
        bindString(38 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            cav9)
        bindString(39 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            can10)
        bindString(40 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            can10)
        bindString(41 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            cav10)
        bindLong(42 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            searchQueryEnabled)
        bindString(43 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            searchQuery)
        bindString(44 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            searchQuery)
        bindString(45 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            searchQuery)
        bindString(46 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            searchQuery)
        bindString(47 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            sortOrder)
        bindString(48 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            sortBy)
        bindString(49 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            sortOrder)
        bindString(50 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            sortBy)
        bindString(51 + statusUids_.length + (2 * categoryUids_.length) +
            locationIds_.length, cat1)
        bindString(52 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can1)
        bindString(53 + statusUids_.length + (2 * categoryUids_.length) +
            locationIds_.length, cat2)
        bindString(54 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can2)
        bindString(55 + statusUids_.length + (2 * categoryUids_.length) +
            locationIds_.length, cat3)
        bindString(56 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can3)
        bindString(57 + statusUids_.length + (2 * categoryUids_.length) +
            locationIds_.length, cat4)
        bindString(58 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can4)
        bindString(59 + statusUids_.length + (2 * categoryUids_.length) +
            locationIds_.length, cat5)
        bindString(60 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can5)
        bindString(61 + statusUids_.length + (2 * categoryUids_.length) +
            locationIds_.length, cat6)
        bindString(62 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can6)
        bindString(63 + statusUids_.length + (2 * categoryUids_.length) +
            locationIds_.length, cat7)
        bindString(64 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can7)
        bindString(65 + statusUids_.length + (2 * categoryUids_.length) +
            locationIds_.length, cat8)
        bindString(66 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can8)
        bindString(67 + statusUids_.length + (2 * categoryUids_.length) +
            locationIds_.length, cat9)
        bindString(68 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can9)
        bindString(69 + statusUids_.length + (2 * categoryUids_.length) +
            locationIds_.length, cat10)
        bindString(70 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length, can10)
        bindLong(71 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            onlyWithOpenIssues)
        bindLong(72 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            onlyWithOpenIssues)
        bindLong(73 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            limit)
        bindLong(74 + statusUids_.length + (2 * categoryUids_.length) + locationIds_.length,
            offset)
      })
    }

    public override fun toString(): String = "AssetWithSystemsLists.sq:assetsFullFilterDynamicOrder"
  }

  /**
   * Returns each requested system's nodes with their linked assets. A system with no nodes still
   * appears once, through the second branch, with count 0.
   */
  public inner class SelectSystemsListbyUidsQuery<out T : Any>(
    public val uid: Collection<AssetSystemUid?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Covers the four tables the SQL reads, so a change to a system, a node or a relationship
     * re-runs the query.
     */
    public override fun addListener(listener: Listener): Unit {
      driver.addListener("AssetSystemNode", "RelationshipEntity", "Asset", "AssetSystem",
          listener = listener)
    }

    /**
     * Must name the same tables as addListener.
     */
    public override fun removeListener(listener: Listener): Unit {
      driver.removeListener("AssetSystemNode", "RelationshipEntity", "Asset", "AssetSystem",
          listener = listener)
    }

    /**
     * UNION ALL needs no deduplication because the branches are disjoint. The first branch's inner
     * JOIN keeps only systems that have AssetSystemNode rows, and the NOT EXISTS in the second
     * keeps only systems that have none. The first branch counts per (system, assetId, node)
     * group.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One "?" per uid: three uids give "(?,?,?)", and an empty collection gives "()".
      val uid_ = uid.joinToString(separator=",", prefix="(", postfix=")") { "?" }
      return driver.executeQuery(identifier = null, sql =
          """
          |SELECT
          |    b.uid,
          |    b.assetId,
          |    a.uid AS system_uid,  -- The asset.uid for this system
          |    a.systemCategoryUid,
          |    a.description,
          |    a.name,
          |    a.category,
          |    re.uid AS assets_uid,  -- linked asset UID from RelationshipEntity,
          |    COUNT(b.uid) AS count
          |FROM AssetSystem a
          |LEFT JOIN AssetSystemNode b ON b.systemUid = a.uid
          |JOIN RelationshipEntity re ON b.assetUid = re.uid AND re.type = 'asset'
          |WHERE a.uid IN $uid_
          |GROUP BY a.uid, b.assetId, b.uid, a.description, a.name
          |
          |UNION ALL
          |
          |SELECT
          |    re.uid AS uid,
          |    re.uid AS assetId,
          |    a.uid AS system_uid,
          |    a.systemCategoryUid,
          |    a.description,
          |    a.name,
          |    a.category,
          |    re.uid AS assets_uid,
          |    0 AS count
          |FROM AssetSystem a
          |LEFT JOIN RelationshipEntity re ON a.uid = re.uid AND re.type = 'asset_system'
          |WHERE a.uid IN $uid_
          |AND NOT EXISTS (
          |    SELECT 1 FROM AssetSystemNode b WHERE b.systemUid = a.uid
          |)
          """.trimMargin(), mapper = mapper, parameters = uid.size) {
        // Binds each element at a zero-based index. A null element is bound as NULL, which never
        // matches a.uid under IN.
        uid.forEachIndexed { index, s -> bindString(0 + index, s?.value) }
      }
    }

    public override fun toString(): String =
        "AssetWithSystemsLists.sq:selectSystemsListbyUids"
  }
}
