/*
 * Counts assets in a SQLite database under many filter mixes, and each public method returns a
 * Query<Long> whose mapper reads the single COUNT column. The unfiltered total uses the inline
 * Query factory. Every other count is an inner Query subclass. Those whose SQL text depends on the
 * inputs render it inside execute and pass a null identifier, so the driver prepares the statement
 * fresh each time. The constructor's adapters encode typed uids into stored strings before
 * binding. Each query registers listeners under the tables it reads, so change notifications on
 * those tables reach its observers.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.documents.project.Document

/**
 * Holds the driver (through TransacterImpl) and the adapters that turn uid value types into the
 * strings stored in the tables. The inner query classes read both directly, so one instance serves
 * every count. Only these are used here: uidAdapter of DocumentAdapter, AssetCategoryAdapter and
 * AssetStatusAdapter, plus statusIdAdapter and categoryIdAdapter of AssetAdapter.
 */
class AssetCountsQueries(
  driver: SqlDriver,
  internal val DocumentAdapter: Document.Adapter,
  internal val AssetCategoryAdapter: AssetCategory.Adapter,
  internal val AssetStatusAdapter: AssetStatus.Adapter,
  internal val AssetAdapter: Asset.Adapter
) : TransacterImpl(driver) {
  /**
   * Counts every Asset row with no condition, and only the Asset table is watched. Because the SQL
   * never changes, the factory gets a constant identifier so the driver can reuse the prepared
   * statement. COUNT yields exactly one non-null row even for an empty table (value 0), which is
   * why the mapper can assert getLong(0) with !!.
   */
  public fun countAssetsNoFilter(): Query<Long> = Query(-898900193, arrayOf("Asset"), driver,
      "AssetCounts.sq", "countAssetsNoFilter", "SELECT COUNT(1) FROM Asset", { cursor ->
    cursor.getLong(0)!!
  })

  /**
   * Counts assets whose description, client id, barcode, status label or category name contains
   * searchQuery, through CountAssetsOnlySearchQuery. searchQuery is bound unchanged, so a caller
   * who wants % or _ to match literally must put a backslash before them, the ESCAPE character
   * declared in the SQL.
   */
  public fun countAssetsOnlySearch(
    searchQuery: String,
    documentId: DocumentUid?
  ): Query<Long> = CountAssetsOnlySearchQuery(searchQuery, documentId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts distinct assets linked to at least one issue whose status is open. A null documentId
   * turns the document test off. A non-null one keeps only assets whose sync record's
   * syncedModelVersionUrn equals that document's latestBubbleUrn.
   */
  public fun countAssetsOnlyOpenIssues(documentId: DocumentUid?): Query<Long> =
      CountAssetsOnlyOpenIssuesQuery(documentId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts assets in categoryUid's subtree with status objectUid. A null objectUid counts those
   * with no matching status row.
   */
  public fun countAssetsByStatusDiscardingInvalids(
    categoryUid: AssetCategoryUid,
    objectUid: AssetStatusUid?
  ): Query<Long> = CountAssetsByStatusDiscardingInvalidsQuery(categoryUid, objectUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts subtree assets whose status is not active in the status step set chosen for
   * authorizedCategoryUid.
   */
  public fun countAssetsWithUnspecifiedStatusByCategory(authorizedCategoryUid: AssetCategoryUid): Query<Long> =
      CountAssetsWithUnspecifiedStatusByCategoryQuery(authorizedCategoryUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts assets passing the enabled status, category, location and custom-attribute filters,
   * with no search and no issue test. Each flag turns its filter on only when it equals 1; any
   * other value skips it. Slot k uses can{k} as the JSON key in customAttributes, cav{k} as the
   * compared value and cat{k} as the kind: '1' substring, '2' text range, '3' multiselect, '4' at
   * most, '5' at least, '6' numeric range, and anything else an exact match. A slot whose cat{k}
   * is null is ignored. Every slot is ignored unless customAttrsEnabled is 1.
   */
  public fun countAssetsOnlyFilterNoOpenIssues(
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    documentUid: DocumentUid?,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid?>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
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
    cat10: String?
  ): Query<Long> = CountAssetsOnlyFilterNoOpenIssuesQuery(statusFilterEnabled, statusUids,
      documentUid, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7,
      cat8, cat9, cat10) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Same inputs and attribute rules as countAssetsOnlyFilterNoOpenIssues, but only assets linked
   * to an issue with status open are counted. documentUid comes first to match the placeholder
   * order.
   */
  public fun countAssetsOnlyFilterAndOpenIssues(
    documentUid: DocumentUid?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid?>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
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
    cat10: String?
  ): Query<Long> = CountAssetsOnlyFilterAndOpenIssuesQuery(documentUid, statusFilterEnabled,
      statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7,
      cat8, cat9, cat10) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Widest of the filtered counts. It adds the free-text search, switched on when
   * searchQueryEnabled is 1, and an open-issue test, switched on when onlyWithOpenIssues is 1.
   * With search enabled and searchQuery null, the IS NOT NULL test fails, so the result is 0. A
   * null documentUid means no document test. Custom-attribute slots work as in
   * countAssetsOnlyFilterNoOpenIssues.
   */
  public fun countAssetsFullFilter(
    searchQueryEnabled: Long,
    searchQuery: String?,
    documentUid: DocumentUid?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid?>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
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
    cat10: String?
  ): Query<Long> = CountAssetsFullFilterQuery(searchQueryEnabled, searchQuery, documentUid,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled,
      locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7,
      can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2,
      cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts AssetFTS rows matched by searchQuery under SQLite full-text MATCH syntax. There is no
   * other filter and no join to Asset, so the result is the number of index rows that match.
   */
  public fun countAssetsQueryOnlyFTS(searchQuery: String): Query<Long> =
      CountAssetsQueryOnlyFTSQuery(searchQuery) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts assets that both match ftsSearchQuery in AssetFTS and pass the status, category,
   * location, open-issue and custom-attribute filters. There is no document parameter here. Its
   * open-issue test counts an issue as open when its status is neither closed nor completed, which
   * differs from the status = open rule used by the other issue-aware counts.
   */
  public fun countAssetsFTSFullFilterDynamicOrder(
    ftsSearchQuery: String,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid?>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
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
    cat10: String?
  ): Query<Long> = CountAssetsFTSFullFilterDynamicOrderQuery(ftsSearchQuery, statusFilterEnabled,
      statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9,
      can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4,
      cat5, cat6, cat7, cat8, cat9, cat10) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts assets in a category subtree that carry a given status. Both the SQL text and the
   * binders depend on whether statusUid is null, so the statement is rendered on every execute and
   * handed to the driver with no identifier.
   */
  internal inner class CountAssetsByStatusDiscardingInvalidsQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    public val statusUid: AssetStatusUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Registers under the three tables the SQL reads (categories, assets and statuses), so a
     * change notification for any of them reaches the listener.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "Asset", "AssetStatus", listener = listener)
    }

    /**
     * Must name the same tables as addListener; any table left out would keep the listener
     * registered.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "Asset", "AssetStatus", listener = listener)
    }

    /**
     * The recursive CTE starts from the bound category and repeatedly adds categories whose
     * parentId is already in the set, collecting the category and all its descendants. With X, Y
     * under X and Z under Y, starting at X yields X, Y and Z. The status test is written with IS
     * when statusUid is null, because = NULL is never true in SQL. The LEFT JOIN leaves s.uid NULL
     * when statusId matches no AssetStatus row. COUNT(DISTINCT a.uid) counts each asset once.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |WITH RECURSIVE subCategoriesTree(categoryUid) AS (
    |    SELECT ca.uid FROM AssetCategory ca
    |    WHERE ca.uid = ?
    |    UNION ALL
    |    SELECT childCategory.uid FROM AssetCategory childCategory
    |    JOIN subCategoriesTree ON subCategoriesTree.categoryUid = childCategory.parentId
    |)
    |
    |SELECT COUNT(DISTINCT  a.uid)
    |FROM Asset a
    |LEFT JOIN AssetStatus s ON a.statusId = s.uid
    |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
    |WHERE s.uid ${ if (statusUid == null) "IS" else "=" } ? AND c.uid IN (SELECT categoryUid FROM subCategoriesTree)
    |ORDER BY a.createdAt DESC
    """.trimMargin(), mapper, 2) {
      // First placeholder seeds the CTE with the category whose subtree is counted.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
      // Second placeholder is compared with s.uid. A null statusUid binds SQL NULL, which pairs
      // with the IS form rendered into the text.
      bindString(1, statusUid?.let { AssetStatusAdapter.uidAdapter.encode(it) })
    }

    /**
     * Returns the .sq file name and query label for logs and debugging; it does not affect
     * execution.
     */
    override fun toString(): String = "AssetCounts.sq:countAssetsByStatusDiscardingInvalids"
  }

  /**
   * Fields mirror the arguments of countAssetsFTSFullFilterDynamicOrder. The collection sizes set
   * how long the IN lists are, and the cat and cav values pick operators, so the SQL text and the
   * parameter count are settled only when execute runs.
   */
  internal inner class CountAssetsFTSFullFilterDynamicOrderQuery<out T : Any>(
    public val ftsSearchQuery: String,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid?>,
    public val locationFilterEnabled: Long,
    public val locationIds: Collection<String>,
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
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listens on the FTS table, on the issue and relationship tables feeding openIssuesCount, and
     * on the asset, category and status tables of the filtered side.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetFTS", "GGIssue", "RelationshipEntity", "Asset", "AssetCategory",
          "AssetStatus", listener = listener)
    }

    /**
     * Takes the listener off the same six tables it was added to.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetFTS", "GGIssue", "RelationshipEntity", "Asset", "AssetCategory",
          "AssetStatus", listener = listener)
    }

    /**
     * Two SELECTs each produce (uid, openIssuesCount) pairs: one for every FTS match, one for
     * every asset passing the filters. INTERSECT keeps pairs found in both and drops duplicates,
     * and the outer COUNT(*) counts what is left. Both sides compute openIssuesCount with the same
     * subquery keyed on uid, so a uid survives when it is on both sides. If FTS matches A, B and C
     * and the filters pass B, C and D, the result is 2. The inner joins drop assets whose category
     * or status row is missing.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
          |SELECT COUNT(*) FROM(
          |    SELECT fts.uid,
          |    (SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |    JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |    JOIN GGIssue i ON r.uid = i.uid
          |    WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = fts.uid) AS "openIssuesCount"
          |    FROM AssetFTS fts
          |    WHERE AssetFTS MATCH ?
          |
          |    INTERSECT
          |
          |    SELECT a.uid,
          |            (SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |            JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |            JOIN GGIssue i ON r.uid = i.uid
          |            WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
          |    FROM Asset a
          |    JOIN AssetCategory c ON c.uid = a.categoryId
          |    JOIN AssetStatus s ON s.uid = a.statusId
          |    WHERE  (1 != ? OR (statusId IN ${createArguments(count = statusUids.size)}))
          |                   AND (1 != ? OR (categoryId IN ${createArguments(count =
        categoryUids.size)}))
          |                   AND (1 != ? OR (locationId IN ${createArguments(count =
        locationIds.size)}))
          |                   AND (1 != ? OR openIssuesCount > 0)
          |                   -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
          |                   AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |                   AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |                   AND (1 != ? OR (? IS NULL OR(
          |                       CASE
          |                           -- TEXT comparison, we use a LIKE statement for broadening the results
          |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                           -- DATE comparison, performing a date range comparison
          |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                           -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
          |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
          |                              (SELECT COUNT(json_each.value)
          |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                               ) == json_array_length(?)
          |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                           -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                           -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                           WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                           -- EXACT comparison, converting to string so we can compare two varchars
          |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
          |                       END ))
          |                   )
          |                   AND (1 != ? OR (? IS NULL OR(
          |                       CASE
          |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
          |                              (SELECT COUNT(json_each.value)
          |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                               ) == json_array_length(?)
          |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                           WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
          |                       END ))
          |                   )
          |                   AND (1 != ? OR (? IS NULL OR(
          |                       CASE
          |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
          |                              (SELECT COUNT(json_each.value)
          |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                               ) == json_array_length(?)
          |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                           WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
          |                       END ))
          |                   )
          |                   AND (1 != ? OR (? IS NULL OR(
          |                       CASE
          |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
          |                              (SELECT COUNT(json_each.value)
          |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                               ) == json_array_length(?)
          |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                           WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
          |                       END ))
          |                   )
          |                   AND (1 != ? OR (? IS NULL OR(
          |                       CASE
          |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
          |                              (SELECT COUNT(json_each.value)
          |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                               ) == json_array_length(?)
          |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                           WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
          |                       END ))
          |                   )
          |                   AND (1 != ? OR (? IS NULL OR(
          |                       CASE
          |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
          |                              (SELECT COUNT(json_each.value)
          |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                               ) == json_array_length(?)
          |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                           WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
          |                       END ))
          |                   )
          |                   AND (1 != ? OR (? IS NULL OR(
          |                       CASE
          |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
          |                              (SELECT COUNT(json_each.value)
          |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                               ) == json_array_length(?)
          |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                           WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
          |                       END ))
          |                   )
          |                   AND (1 != ? OR (? IS NULL OR(
          |                       CASE
          |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
          |                              (SELECT COUNT(json_each.value)
          |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                               ) == json_array_length(?)
          |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                           WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
          |                       END ))
          |                   )
          |                   AND (1 != ? OR (? IS NULL OR(
          |                       CASE
          |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
          |                              (SELECT COUNT(json_each.value)
          |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                               ) == json_array_length(?)
          |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                           WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
          |                       END ))
          |                   )
          |                   AND (1 != ? OR (? IS NULL OR(
          |                       CASE
          |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                               AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
          |                              (SELECT COUNT(json_each.value)
          |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                               ) == json_array_length(?)
          |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                           WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                               AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
          |                       END ))
          |                   )
          |    )
          """.trimMargin(), mapper, 337 + statusUids.size + categoryUids.size +
        locationIds.size) {
      // The count passed to executeQuery is 337 fixed placeholders plus one per status, category
      // and location id. The 337 are 1 FTS expression, 4 flags, 11 for each of the two guarded
      // locationId clauses and 31 for each of ten attribute slots. Each bind below advances
      // parameterIndex by one, so adding or removing a bind anywhere shifts every later value.
      var parameterIndex = 0
      // Index 0 is the MATCH expression of the first SELECT in the INTERSECT.
      bindString(parameterIndex++, ftsSearchQuery)
      // Index 1 switches the status IN list on only when it is 1. The list values follow, one per
      // placeholder produced by createArguments.
      bindLong(parameterIndex++, statusFilterEnabled)
      // Binds each status uid in iteration order; with s statuses they take indices 2 to s+1. With
      // the flag at 1 and an empty collection, createArguments renders an empty list that matches
      // nothing, so the count is 0.
      statusUids.forEach { statusUid ->
        bindString(parameterIndex++, AssetAdapter.statusIdAdapter.encode(statusUid))
      }
      // The category flag sits at index s+2, right after the status values.
      bindLong(parameterIndex++, categoryFilterEnabled)
      // A null entry binds SQL NULL, which an IN list never matches, so a null in categoryUids
      // cannot select assets that lack a category.
      categoryUids.forEach { categoryUid ->
        bindString(parameterIndex++, categoryUid?.let { AssetAdapter.categoryIdAdapter.encode(it) })
      }
      // The location flag is at index s+c+3. Location ids are plain strings and are bound without
      // an adapter.
      bindLong(parameterIndex++, locationFilterEnabled)
      locationIds.forEach { locationId ->
        bindString(parameterIndex++, locationId)
      }
      // Index s+c+l+4 switches on the openIssuesCount > 0 test. The WHERE clause can name that
      // result column because SQLite resolves result aliases there.
      bindLong(parameterIndex++, onlyWithOpenIssues)
      // First guarded locationId clause: customAttrsEnabled and then the ten names fill its eleven
      // placeholders. Only a customAttrsEnabled of exactly 2 would compare locationId against the
      // names.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, can10)
      // Second guarded clause: customAttrsEnabled again and the ten values, eleven placeholders in
      // all. The attribute slots start right after.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav10)
      // Slot 1 begins. Its flag is at index 27+s+c+l, for example 30 when two statuses and one
      // category are given. Each slot spans 31 indices in the order the CASE reads them: flag,
      // null test, then a type copy before each WHEN, followed by that branch's name and value
      // copies.
      bindLong(parameterIndex++, customAttrsEnabled)
      // cat1 fills the ? IS NULL test, so a slot with no type accepts every asset whatever its
      // name and value.
      bindString(parameterIndex++, cat1)
      // Type for the first WHEN. When it equals '1', the name's JSON value gets a substring match.
      bindString(parameterIndex++, cat1)
      // can1 is appended to '$.' to form the JSON path, so a name of floor reads
      // customAttributes.floor. A key missing from an asset's JSON makes json_extract return NULL,
      // which fails every branch except an IS NULL exact match.
      bindString(parameterIndex++, can1)
      // The value is wrapped in % on both sides, so 'ab' matches a stored 'xaby'. SQLite LIKE
      // ignores case only for ASCII letters.
      bindString(parameterIndex++, cav1)
      // Type for the '2' branch, where the stored value is compared with BETWEEN on text bounds
      // cut from the value.
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      // The five value copies starting here feed substr and instr, which split the value at its
      // first literal question mark; the quoted '?' is a string, not a placeholder. For '10?20',
      // instr gives 3, the lower bound substr(v,1,2) is '10' and the upper substr(v,4,5) is '20'.
      // Without a question mark the lower bound is empty and the upper is the whole value.
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      // Type for the '3' multiselect branch.
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      // Here the value is a JSON array, read twice: once by json_each for the accepted items, once
      // by json_array_length. An asset passes when the number of its own array elements found in
      // the value array equals that length. Value ["a","b"] passes an asset holding ["a","b","c"]
      // (2 = 2) but not one holding ["a"] (1 ≠ 2).
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      // Type for '4'. Adding 0 to both sides turns numeric text into numbers, so a stored '9'
      // counts as at most '10', which a text comparison would reject.
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      // Type for '5', the at-least branch, using the same + 0 conversion as '4'.
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      // Type for '6'. The value is split at the question mark as in '2', but the bounds and the
      // stored value compare as numbers, so '5?12' accepts a stored '9'.
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      // Name for the ELSE branch, reached by any non-null type other than '1' to '6'.
      bindString(parameterIndex++, can1)
      // Exact match. Appending '' makes a stored number compare as text, so JSON 5 equals '5'.
      // With a null cav1 the operator is rendered as IS, and because a missing key gives NULL and
      // NULL || '' stays NULL, an asset lacking the attribute then matches.
      bindString(parameterIndex++, cav1)
      // Slot 2 repeats the 31-entry layout with cat2, can2 and cav2; its flag lands at index
      // 58+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      // Slot 3 flag at 89+s+c+l. Its IS or == operators in the SQL are rendered from cat3 and cav3
      // alone, so each slot's text varies independently.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      // Slot 4 flag at 120+s+c+l. Callers needing fewer than ten conditions pass null types for
      // the spare slots, which the null test then accepts.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      // Slot 5 flag at 151+s+c+l; its range bounds for kind '2' occupy offsets 7 to 11 within the
      // slot.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      // Slot 6 flag at 182+s+c+l. The numeric-range value copies sit at offsets 24 to 28 within
      // the slot.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      // Slot 7 flag at 213+s+c+l; offsets 14 and 15 carry the JSON array for the multiselect
      // branch.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      // Slot 8 flag at 244+s+c+l. All slots combine with AND, so an asset must satisfy every typed
      // slot to be counted.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      // Slot 9 flag at 275+s+c+l; the ELSE name and value are its last two entries, offsets 29 and
      // 30.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      // Slot 10 flag at 306+s+c+l, the final slot.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, can10)
      // The last bind lands at index 336+s+c+l, one below the count given to executeQuery, which
      // confirms binders and placeholders line up.
      bindString(parameterIndex++, cav10)
    }

    override fun toString(): String = "AssetCounts.sq:countAssetsFTSFullFilterDynamicOrder"
  }

  /**
   * Same filters as the FTS variant, plus search and document tests. The base set is Asset itself,
   * joined to status, category, sync record and document by LEFT JOINs, so assets missing those
   * rows stay in unless a condition needs the joined column.
   */
  internal inner class CountAssetsFullFilterQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val documentId: DocumentUid?,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid?>,
    public val locationFilterEnabled: Long,
    public val locationIds: Collection<String>,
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
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Watches AssetModelSyncRecord and Document for the document test, and GGIssue and
     * RelationshipEntity for the open-issue EXISTS, besides the three asset tables.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetStatus", "AssetCategory", "AssetModelSyncRecord",
          "Document", "GGIssue", "RelationshipEntity", listener = listener)
    }

    /**
     * Same seven tables as addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetStatus", "AssetCategory", "AssetModelSyncRecord",
          "Document", "GGIssue", "RelationshipEntity", listener = listener)
    }

    /**
     * searchQuery appears six times: once in the IS NOT NULL test and once in each LIKE over
     * description, client id, barcode, status label and category name. The document uid appears
     * twice. The open-issue EXISTS starts from the asset's RelationshipEntity rows, takes rows
     * sharing their relationshipUid and needs one to be an issue with status open. Fixed
     * placeholders total 345: 7 search, 2 document, 4 flags, 22 for the guarded locationId clauses
     * and 310 for the slots.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
          |SELECT COUNT(1)
          |FROM Asset a
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
          |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
          |WHERE (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (? IS NULL OR d.uid ${ if (documentId == null) "IS" else "=" } ?)
          |        AND (1 != ? OR (statusId IN ${createArguments(count = statusUids.size)}))
          |        AND (1 != ? OR (categoryId IN ${createArguments(count = categoryUids.size)}))
          |        AND (1 != ? OR (locationId IN ${createArguments(count = locationIds.size)}))
          |        AND (1 != ? OR (SELECT EXISTS (SELECT i.uid FROM GGIssue i
          |                                                LEFT JOIN RelationshipEntity r ON r.uid = a.uid
          |                                                LEFT JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid
          |                                                WHERE rr.uid = i.uid AND i.status = "open")
          |                                              )
          |                )
          |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                -- TEXT comparison, we use a LIKE statement for broadening the results
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                -- DATE comparison, performing a date range comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                -- EXACT comparison, converting to string so we can compare two varchars
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
          |            END ))
          |        )
          """.trimMargin(), mapper, 345 + statusUids.size + categoryUids.size +
        locationIds.size) {
      // Starts at 0 and moves on after each bind; the search group takes indices 0 to 6.
      var parameterIndex = 0
      // Index 0 gates the whole search group. With any value but 1 the six search copies have no
      // effect, yet they must still be bound to keep later indices in place.
      bindLong(parameterIndex++, searchQueryEnabled)
      // Fills the IS NOT NULL test, so enabled search with a null query matches nothing.
      bindString(parameterIndex++, searchQuery)
      // Indices 2 to 6 are the five contains patterns, in the column order the SQL lists them.
      bindString(parameterIndex++, searchQuery)
      bindString(parameterIndex++, searchQuery)
      bindString(parameterIndex++, searchQuery)
      bindString(parameterIndex++, searchQuery)
      bindString(parameterIndex++, searchQuery)
      // Indices 7 and 8 carry the document uid. Null makes the null test true, so the document
      // join does not narrow the count. Otherwise d.uid must equal the encoded uid, which drops
      // assets without a matching sync record or document.
      bindString(parameterIndex++, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      bindString(parameterIndex++, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      // Status flag at index 9; status values begin at 10.
      bindLong(parameterIndex++, statusFilterEnabled)
      statusUids.forEach { statusUid ->
        bindString(parameterIndex++, AssetAdapter.statusIdAdapter.encode(statusUid))
      }
      // Category flag at 10+s.
      bindLong(parameterIndex++, categoryFilterEnabled)
      categoryUids.forEach { categoryUid ->
        bindString(parameterIndex++, categoryUid?.let { AssetAdapter.categoryIdAdapter.encode(it) })
      }
      // Location flag at 11+s+c.
      bindLong(parameterIndex++, locationFilterEnabled)
      locationIds.forEach { locationId ->
        bindString(parameterIndex++, locationId)
      }
      // Open-issue flag at 12+s+c+l, just before the custom-attribute section.
      bindLong(parameterIndex++, onlyWithOpenIssues)
      // Fills the first guarded locationId clause with customAttrsEnabled and the ten names, as in
      // the FTS variant.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, can10)
      // Second guarded clause, taking customAttrsEnabled and the ten values.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav10)
      // Slot 1 flag at 35+s+c+l. That is eight higher than in the FTS variant, because search and
      // document take nine indices where the FTS expression takes one.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      // Slot 2 flag at 66+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      // Slot 3 flag at 97+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      // Slot 4 flag at 128+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      // Slot 5 flag at 159+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      // Slot 6 flag at 190+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      // Slot 7 flag at 221+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      // Slot 8 flag at 252+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      // Slot 9 flag at 283+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      // Slot 10 flag at 314+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, can10)
      // Final bind at 344+s+c+l, matching the count of 345 plus ids.
      bindString(parameterIndex++, cav10)
    }

    override fun toString(): String = "AssetCounts.sq:countAssetsFullFilter"
  }

  /**
   * Starts from issue links rather than from Asset, so only assets reachable from an issue with
   * status open can be counted. Its filters otherwise match the no-issue variant, but they name
   * a.statusId, a.categoryId and a.locationId explicitly.
   */
  internal inner class CountAssetsOnlyFilterAndOpenIssuesQuery<out T : Any>(
    public val documentId: DocumentUid?,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid?>,
    public val locationFilterEnabled: Long,
    public val locationIds: Collection<String>,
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
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Listens on the tables in the FROM clause. AssetStatus and AssetCategory are neither read nor
     * watched here.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "RelationshipEntity", "GGIssue", "AssetModelSyncRecord",
          "Document", listener = listener)
    }

    /**
     * Same five tables as addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "RelationshipEntity", "GGIssue", "AssetModelSyncRecord",
          "Document", listener = listener)
    }

    /**
     * The join goes from an issue's RelationshipEntity row r to every row rr sharing its
     * relationshipUid whose type is asset, then to that Asset. An asset tied to three open issues
     * yields three joined rows, so COUNT(DISTINCT a.uid) is what counts it once. Fixed
     * placeholders total 337: 2 document, 3 flags, 22 guarded-clause entries and 310 slot entries.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
          |SELECT COUNT(DISTINCT a.uid)
          |FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |JOIN Asset a ON rr.uid = a.uid
          |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
          |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
          |WHERE i.status == "open"
          |        AND (? IS NULL OR d.uid ${ if (documentId == null) "IS" else "=" } ?)
          |        AND (1 != ? OR (a.statusId IN ${createArguments(count = statusUids.size)}))
          |        AND (1 != ? OR (a.categoryId IN ${createArguments(count =
        categoryUids.size)}))
          |        AND (1 != ? OR (a.locationId IN ${createArguments(count = locationIds.size)}))
          |        AND (2 != ? OR (a.locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (2 != ? OR (a.locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
          |            END ))
          |        )
          """.trimMargin(), mapper, 337 + statusUids.size + categoryUids.size +
        locationIds.size) {
      // The document uid is bound first because its test is the first placeholder after the issue
      // status condition.
      var parameterIndex = 0
      // Indices 0 and 1: null turns the document test off; otherwise only assets synced to that
      // document's latest model count.
      bindString(parameterIndex++, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      bindString(parameterIndex++, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      // Status flag at index 2; statuses at 3 to s+2.
      bindLong(parameterIndex++, statusFilterEnabled)
      statusUids.forEach { statusUid ->
        bindString(parameterIndex++, AssetAdapter.statusIdAdapter.encode(statusUid))
      }
      // Category flag at s+3; null entries never match.
      bindLong(parameterIndex++, categoryFilterEnabled)
      categoryUids.forEach { categoryUid ->
        bindString(parameterIndex++, categoryUid?.let { AssetAdapter.categoryIdAdapter.encode(it) })
      }
      // Location flag at s+c+4.
      bindLong(parameterIndex++, locationFilterEnabled)
      locationIds.forEach { locationId ->
        bindString(parameterIndex++, locationId)
      }
      // Guarded clause fed by customAttrsEnabled and the ten names.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, can10)
      // Second guarded clause, fed by customAttrsEnabled and the ten values.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav10)
      // Slot 1 flag at 27+s+c+l, the same position as in the FTS variant, since two document
      // indices replace the FTS expression and open-issue flag.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      // Slot 2 flag at 58+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      // Slot 3 flag at 89+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      // Slot 4 flag at 120+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      // Slot 5 flag at 151+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      // Slot 6 flag at 182+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      // Slot 7 flag at 213+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      // Slot 8 flag at 244+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      // Slot 9 flag at 275+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      // Slot 10 flag at 306+s+c+l; its last bind is 336+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
    }

    override fun toString(): String = "AssetCounts.sq:countAssetsOnlyFilterAndOpenIssues"
  }

  /**
   * Counts over Asset with only the sync-record and document LEFT JOINs. No issue, status or
   * category table is read, which is why three watched tables suffice.
   */
  internal inner class CountAssetsOnlyFilterNoOpenIssuesQuery<out T : Any>(
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val documentId: DocumentUid?,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid?>,
    public val locationFilterEnabled: Long,
    public val locationIds: Collection<String>,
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
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Watches Asset plus the two tables behind the document test.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Same three tables as addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Status comes first in this WHERE clause, ahead of the document test, so the binders bind
     * statuses before the document uid. Apart from that order, the 337 fixed placeholders match
     * the open-issue variant.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
          |SELECT COUNT(1)
          |FROM Asset a
          |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
          |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
          |WHERE 	(1 != ? OR (statusId IN ${createArguments(count = statusUids.size)}))
          |        AND (? IS NULL OR d.uid ${ if (documentId == null) "IS" else "=" } ?)
          |        AND (1 != ? OR (categoryId IN ${createArguments(count = categoryUids.size)}))
          |        AND (1 != ? OR (locationId IN ${createArguments(count = locationIds.size)}))
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
          |            END ))
          |        )
          """.trimMargin(), mapper, 337 + statusUids.size + categoryUids.size +
        locationIds.size) {
      // Binding order here follows the WHERE clause, not the field order of the class.
      var parameterIndex = 0
      // Status flag at index 0; statuses at 1 to s.
      bindLong(parameterIndex++, statusFilterEnabled)
      statusUids.forEach { statusUid ->
        bindString(parameterIndex++, AssetAdapter.statusIdAdapter.encode(statusUid))
      }
      // Document uid at s+1 and s+2, wedged between the status and category groups.
      bindString(parameterIndex++, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      bindString(parameterIndex++, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      // Category flag at s+3.
      bindLong(parameterIndex++, categoryFilterEnabled)
      categoryUids.forEach { categoryUid ->
        bindString(parameterIndex++, categoryUid?.let { AssetAdapter.categoryIdAdapter.encode(it) })
      }
      // Location flag at s+c+4.
      bindLong(parameterIndex++, locationFilterEnabled)
      locationIds.forEach { locationId ->
        bindString(parameterIndex++, locationId)
      }
      // First guarded clause: customAttrsEnabled and the ten names.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, can10)
      // Second guarded clause: customAttrsEnabled and the ten values.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav10)
      // Slot 1 flag at 27+s+c+l; with no status, category or location ids it sits at exactly 27.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cat1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, cav1)
      bindString(parameterIndex++, can1)
      bindString(parameterIndex++, cav1)
      // Slot 2 flag at 58+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cat2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, cav2)
      bindString(parameterIndex++, can2)
      bindString(parameterIndex++, cav2)
      // Slot 3 flag at 89+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cat3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, cav3)
      bindString(parameterIndex++, can3)
      bindString(parameterIndex++, cav3)
      // Slot 4 flag at 120+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cat4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, cav4)
      bindString(parameterIndex++, can4)
      bindString(parameterIndex++, cav4)
      // Slot 5 flag at 151+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cat5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, cav5)
      bindString(parameterIndex++, can5)
      bindString(parameterIndex++, cav5)
      // Slot 6 flag at 182+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cat6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, cav6)
      bindString(parameterIndex++, can6)
      bindString(parameterIndex++, cav6)
      // Slot 7 flag at 213+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cat7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, cav7)
      bindString(parameterIndex++, can7)
      bindString(parameterIndex++, cav7)
      // Slot 8 flag at 244+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cat8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, cav8)
      bindString(parameterIndex++, can8)
      bindString(parameterIndex++, cav8)
      // Slot 9 flag at 275+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cat9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, cav9)
      bindString(parameterIndex++, can9)
      bindString(parameterIndex++, cav9)
      // Slot 10 flag at 306+s+c+l; its final entry is 336+s+c+l.
      bindLong(parameterIndex++, customAttrsEnabled)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cat10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, cav10)
      bindString(parameterIndex++, can10)
      bindString(parameterIndex++, cav10)
    }

    override fun toString(): String = "AssetCounts.sq:countAssetsOnlyFilterNoOpenIssues"
  }

  /**
   * Has two placeholders. The only varying text is the IS or = operator picked from documentId,
   * which is why no identifier is passed.
   */
  internal inner class CountAssetsOnlyOpenIssuesQuery<out T : Any>(
    public val documentId: DocumentUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Watches the same five tables as the filtered open-issue count.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "RelationshipEntity", "GGIssue", "AssetModelSyncRecord",
          "Document", listener = listener)
    }

    /**
     * Same five tables as addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "RelationshipEntity", "GGIssue", "AssetModelSyncRecord",
          "Document", listener = listener)
    }

    /**
     * Same issue-to-asset walk as the filtered open-issue count, without the other filters.
     * DISTINCT collapses an asset reached through several open issues into one.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(DISTINCT a.uid)
    |FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
    |JOIN GGIssue i ON r.uid = i.uid
    |JOIN Asset a ON rr.uid = a.uid
    |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
    |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
    |WHERE i.status == "open"
    |AND (? IS NULL OR d.uid ${ if (documentId == null) "IS" else "=" } ?)
    """.trimMargin(), mapper, 2) {
      // Both document placeholders get the same encoded uid, or null. With null, ? IS NULL is true
      // and every asset linked to an open issue counts.
      bindString(0, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
    }

    override fun toString(): String = "AssetCounts.sq:countAssetsOnlyOpenIssues"
  }

  /**
   * Holds the raw search text and the optional document; seven placeholders in all.
   */
  internal inner class CountAssetsOnlySearchQuery<out T : Any>(
    public val searchQuery: String,
    public val documentId: DocumentUid?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Watches status and category for the label and name matches, and the sync record and document
     * for the document test.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetStatus", "AssetCategory", "AssetModelSyncRecord",
          "Document", listener = listener)
    }

    /**
     * Same five tables as addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetStatus", "AssetCategory", "AssetModelSyncRecord",
          "Document", listener = listener)
    }

    /**
     * Each of the five LIKE patterns wraps searchQuery in % for a contains match. Status label and
     * category name come from LEFT JOINs, so an asset with no status or category row can still
     * match on its own columns.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT COUNT(1)
    |FROM Asset a
    |LEFT JOIN AssetStatus s ON a.statusId = s.uid
    |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
    |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
    |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
    |WHERE a.assetDescription LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR a.clientAssetId LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR a.barcode LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR s.label LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR c.categoryName LIKE ('%' ||  ? || '%') ESCAPE '\'
    |AND (? IS NULL OR d.uid ${ if (documentId == null) "IS" else "=" } ?)
    """.trimMargin(), mapper, 7) {
      // Indices 0 to 4 are the five patterns in column order: description, client id, barcode,
      // status label, category name.
      bindString(0, searchQuery)
      bindString(1, searchQuery)
      bindString(2, searchQuery)
      bindString(3, searchQuery)
      bindString(4, searchQuery)
      // Indices 5 and 6 carry the document uid or null.
      bindString(5, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
      bindString(6, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
    }

    override fun toString(): String = "AssetCounts.sq:countAssetsOnlySearch"
  }

  /**
   * Its SQL never changes, so execute passes a fixed identifier that lets the driver reuse the
   * prepared statement.
   */
  internal inner class CountAssetsQueryOnlyFTSQuery<out T : Any>(
    public val searchQuery: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Only AssetFTS is watched, so this count learns of changes only through notifications for the
     * FTS table.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetFTS", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetFTS", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-180433993, """
    |SELECT COUNT(*)
    |FROM AssetFTS
    |WHERE AssetFTS MATCH ?
    """.trimMargin(), mapper, 1) {
      // The single placeholder is the MATCH expression, bound as given.
      bindString(0, searchQuery)
    }

    override fun toString(): String = "AssetCounts.sq:countAssetsQueryOnlyFTS"
  }

  /**
   * Counts subtree assets whose status is outside the active statuses of the step set that applies
   * to the category. The final inner JOIN to AssetStatus skips assets whose statusId has no row.
   * If neither a mapped nor a default step set is found, ValidStatus is empty, so every subtree
   * asset with a status row counts. The text is used as written, without trimMargin.
   */
  internal inner class CountAssetsWithUnspecifiedStatusByCategoryQuery<out T : Any>(
    public val categoryId: AssetCategoryUid,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    /**
     * Watches the five tables read by the CTEs and the final join, including the
     * category-to-step-set mapping and the step sets that supply the default.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", listener = listener)
    }

    /**
     * Same five tables as addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", listener = listener)
    }

    /**
     * SubCategoriesHierarchy walks down to all descendants; categoryTree walks up through the
     * ancestors, numbering them by level. FarthestParentCategory takes the highest-level row whose
     * parentId is not null, which skips the top root. With root R, A under R and B under A,
     * starting at B gives B(1), A(2) and R(3), and A is chosen. The step set is A's mapped set, or
     * the default when A has none or when the start is the root and nothing is chosen.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-62647438, """WITH RECURSIVE SubCategoriesHierarchy(uid)
 AS (
  SELECT uid
  FROM AssetCategory
  WHERE uid = ?
  UNION ALL
  SELECT AssetCategory.uid
  FROM AssetCategory
  JOIN SubCategoriesHierarchy ON AssetCategory.parentId = SubCategoriesHierarchy.uid
),

categoryTree(categoryUid, parentUid, level) AS (
        SELECT ca.uid, ca.parentId, 1 AS level FROM AssetCategory ca
        WHERE ca.uid = ?
        UNION ALL
        SELECT parentCategory.uid, parentCategory.parentId , categoryTree.level + 1 FROM AssetCategory parentCategory
        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid
        AND categoryTree.categoryUid IS NOT NULL
    ),

FarthestParentCategory(uid) AS(
-- returns the top category Uid (excluding root category)
SELECT categoryUid FROM categoryTree
WHERE parentUid IS NOT NULL
ORDER BY level DESC
LIMIT 1
),

-- returns the status set of the category
CategoryStatusStepSet(statusStepSetId) AS (
	SELECT COALESCE(
	(SELECT statusStepSetId FROM AssetCategoryStatusStepSet WHERE categoryId = (SELECT uid FROM FarthestParentCategory)),
	(SELECT uid FROM AssetStatusStepSet WHERE isDefault = 1)
	)
),

-- returns the list of valid statuses for this category
ValidStatus AS (
  SELECT AssetStatus.uid, AssetStatus.label, AssetStatus.color
  FROM AssetStatus
  JOIN CategoryStatusStepSet ON AssetStatus.statusStepSetId = CategoryStatusStepSet.statusStepSetId
  WHERE AssetStatus.isActive = 1
)

SELECT DISTINCT COUNT(a.uid)
FROM Asset a
JOIN AssetCategory ac ON a.categoryId = ac.uid
JOIN AssetStatus ast ON a.statusId = ast.uid
WHERE ac.uid IN (SELECT uid FROM SubCategoriesHierarchy)
  AND ast.uid NOT IN (SELECT uid FROM ValidStatus)""", mapper, 2) {
      // Seeds SubCategoriesHierarchy, the downward walk whose members are counted.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      // Seeds categoryTree with the same category for the upward walk; both placeholders must
      // carry the same uid.
      bindString(1, AssetCategoryAdapter.uidAdapter.encode(categoryId))
    }

    override fun toString(): String = "AssetCounts.sq:countAssetsWithUnspecifiedStatusByCategory"
  }
}
