package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem

/**
 * Each method returns a Query<Long> that yields one count. The adapters turn typed uids into the
 * strings bound as SQL parameters.
 */
class AssetWithSystemsCountsQueries(
  driver: SqlDriver,
  internal val AssetCategoryAdapter: AssetCategory.Adapter,
  internal val AssetStatusAdapter: AssetStatus.Adapter,
) : TransacterImpl(driver) {
  /**
   * Every count method reads column 0 with a non-null assertion. The query it builds must return
   * exactly one non-null value, as COUNT does, or the mapper throws.
   */
  public fun countAssetsNoFilter(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
  ): Query<Long> = CountAssetsNoFilterQuery(includeAssets, onlySubcomponents, systemId) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countAssetsOnlySearch(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    searchQuery: String,
  ): Query<Long> = CountAssetsOnlySearchQuery(includeAssets, onlySubcomponents, systemId, searchQuery) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countAssetsOnlyOpenIssues(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
  ): Query<Long> = CountAssetsOnlyOpenIssuesQuery(includeAssets, onlySubcomponents, systemId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts distinct assets in categoryUid or any category below it whose status is statusUid. A
   * null statusUid counts assets with no status, and also assets whose statusId matches no
   * AssetStatus row, because the LEFT JOIN leaves s.uid NULL for both. If nothing matches, COUNT
   * still returns a single row holding 0, so the non-null assertion on column 0 holds.
   */
  public fun countAssetsByStatusDiscardingInvalids(categoryUid: AssetCategoryUid, statusUid: AssetStatusUid?): Query<Long>
      = CountAssetsByStatusDiscardingInvalidsQuery(categoryUid, statusUid) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countAssetsWithUnspecifiedStatusByCategory(categoryId: AssetCategoryUid):
      Query<Long> = CountAssetsWithUnspecifiedStatusByCategoryQuery(categoryId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The can, cav and cat groups each have exactly ten nullable slots. At most ten entries per
   * group fit in one call, and every slot must still be passed.
   */
  public fun countAssetsOnlyFilterNoOpenIssues(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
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
    cat10: String?,
  ): Query<Long> = CountAssetsOnlyFilterNoOpenIssuesQuery(includeAssets, onlySubcomponents, systemId, statusFilterEnabled,
      statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1,
      cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5,
      cat6, cat7, cat8, cat9, cat10) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countAssetsOnlyFilterAndOpenIssues(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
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
    cat10: String?,
  ): Query<Long> = CountAssetsOnlyFilterAndOpenIssuesQuery(includeAssets, onlySubcomponents,
      systemId, statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids,
      locationFilterEnabled, locationIds, customAttrsEnabled, can1, can2, can3, can4, can5,
      can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9,
      cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countAssetsFullFilter(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    searchQueryEnabled: Long,
    searchQuery: String?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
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
    cat10: String?,
  ): Query<Long> = CountAssetsFullFilterQuery(includeAssets, onlySubcomponents, systemId,
      searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
      categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
      can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
      cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countAssetsQueryOnlyFTS(searchQuery: String): Query<Long> =
      CountAssetsQueryOnlyFTSQuery(searchQuery) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countAssetsFTSFullFilterDynamicOrder(
    ftsSearchQuery: String,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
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
    cat10: String?,
  ): Query<Long> = CountAssetsFTSFullFilterDynamicOrderQuery(ftsSearchQuery, cav1, cav2, cav3,
      cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8,
      cat9, cat10, statusFilterEnabled == 1L, statusUids, categoryFilterEnabled == 1L, categoryUids,
      locationFilterEnabled == 1L, locationIds, onlyWithOpenIssues == 1L, false, false) { cursor ->
    cursor.getLong(0)!!
  }

  public fun countSubcomponentsOpenIssues(systemId: String): Query<Long> =
      CountSubcomponentsOpenIssuesQuery(systemId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The recursive subCategoriesTree walks parentId links from the given category down through
   * every descendant. For example, with root A, child B and grandchild C, assets in A, B and C are
   * counted. UNION ALL keeps no visited set, so parentId links must not form a cycle.
   */
  internal inner class CountAssetsByStatusDiscardingInvalidsQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    public val statusUid: AssetStatusUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * These tables are the ones the SQL reads. A write to any of them notifies the listener so the
     * count is run again. A table added to the query must also be added here and in
     * removeListener.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "Asset", "AssetStatus", listener = listener)
    }

    /**
     * Must name the same tables as addListener, or the listener stays attached to whichever tables
     * are left out.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "Asset", "AssetStatus", listener = listener)
    }

    // A null status has to be matched with IS, since "= NULL" never matches.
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
        |WHERE s.uid ${if (statusUid == null) "IS" else "="} ? AND c.uid IN (SELECT categoryUid FROM subCategoriesTree)
        |ORDER BY a.createdAt DESC
    """.trimMargin(), mapper, 2) {
          // Binding indexes follow the order of the ? marks in the SQL: index 0 is the root
          // category in the recursive seed, and index 1 is the status. The 2 passed to
          // executeQuery must equal the number of marks. A null statusUid binds SQL NULL, which
          // the IS branch needs.
          bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
          bindString(1, statusUid?.let { AssetStatusAdapter.uidAdapter.encode(it) })
        }

    override fun toString(): String =
        "AssetWithSystemsCounts.sq:countAssetsByStatusDiscardingInvalids"
  }

  /**
   * Stores every filter argument as a property so the query can be run again with the same inputs
   * each time a listener fires.
   */
  internal inner class CountAssetsFTSFullFilterDynamicOrderQuery<out T : Any>(
    public val matchQuery: String,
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
    public val integerStatusFilterEnabled: Boolean,
    public val statusUids: Collection<AssetStatusUid>,
    public val integerCategoryFilterEnabled: Boolean,
    public val categoryUids: Collection<AssetCategoryUid>,
    public val integerLocationFilterEnabled: Boolean,
    public val locationIds: Collection<String?>,
    public val integerOpenIssuesFilterEnabled: Boolean,
    public val integerLocationIdsFromNonEmptySystemsEnabled: Boolean,
    public val integerLocationIdsFromEmptySystemsEnabled: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Observers are told when any of these tables changes, since each one feeds the count. A table
     * that is read but not listed would leave an observed count stale.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener(*arrayOf("Asset", "AssetFTS", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity"), listener = listener)
    }

    /**
     * Must name the same tables as addListener, otherwise the listener stays registered on a table
     * after removal.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener(*arrayOf("Asset", "AssetFTS", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity"), listener = listener)
    }
  
    /**
     * The SQL text is rebuilt on every run because list sizes and the null-dependent operators
     * change it. identifier is null, so no statement cached under a fixed key is reused for text
     * that differs.
     */
    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> QueryResult<R>):
        QueryResult<R> {
      // Produces one placeholder per element. These counts must equal the number of values the
      // loops below bind.
      val statusArgs = createArguments(count = statusUids.size)
      val categoryArgs = createArguments(count = categoryUids.size)
      val locationArgs = createArguments(count = locationIds.size)
      // A null parameter only matches with IS, so the operator follows the value's nullability
      val cat1Op1 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      // All six operators of one slot always hold the same value. Each is spliced into a separate
      // WHEN of that slot's CASE.
      val cat1Op2 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      val cat1Op3 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      val cat1Op4 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      val cat1Op5 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      val cat1Op6 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      // This operator goes into the ELSE comparison. With a null cav1 it becomes "IS NULL", which
      // matches assets lacking the attribute.
      val cav1Op = if (cav1 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op1 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op2 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op3 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op4 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op5 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat2Op6 = if (cat2 == null) {
        "IS"
      } else {
        "=="
      }
      val cav2Op = if (cav2 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op1 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op2 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op3 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op4 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op5 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat3Op6 = if (cat3 == null) {
        "IS"
      } else {
        "=="
      }
      val cav3Op = if (cav3 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op1 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op2 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op3 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op4 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op5 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat4Op6 = if (cat4 == null) {
        "IS"
      } else {
        "=="
      }
      val cav4Op = if (cav4 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op1 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op2 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op3 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op4 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op5 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat5Op6 = if (cat5 == null) {
        "IS"
      } else {
        "=="
      }
      val cav5Op = if (cav5 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op1 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op2 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op3 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op4 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op5 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat6Op6 = if (cat6 == null) {
        "IS"
      } else {
        "=="
      }
      val cav6Op = if (cav6 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op1 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op2 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op3 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op4 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op5 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat7Op6 = if (cat7 == null) {
        "IS"
      } else {
        "=="
      }
      val cav7Op = if (cav7 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op1 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op2 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op3 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op4 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op5 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat8Op6 = if (cat8 == null) {
        "IS"
      } else {
        "=="
      }
      val cav8Op = if (cav8 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op1 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op2 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op3 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op4 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op5 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat9Op6 = if (cat9 == null) {
        "IS"
      } else {
        "=="
      }
      val cav9Op = if (cav9 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op1 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op2 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op3 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op4 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op5 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cat10Op6 = if (cat10 == null) {
        "IS"
      } else {
        "=="
      }
      val cav10Op = if (cav10 == null) {
        "IS"
      } else {
        "=="
      }
      // INTERSECT keeps only uids that both match the full-text query and pass every filter. It
      // also drops duplicate rows, so COUNT(*) counts each asset once even when the joins repeat
      // it.
      return driver.executeQuery(identifier = null, sql = ("""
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
      |    WHERE  (1 != ? OR (statusId IN """ + statusArgs + """))
      |                   AND (1 != ? OR (categoryId IN """ + categoryArgs + """))
      |                   AND (1 != ? OR (locationId IN """ + locationArgs + """))
      |                   AND (1 != ? OR openIssuesCount > 0)
      |                   -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
      |                   AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
      |                   AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           -- TEXT comparison, we use a LIKE statement for broadening the results
      |                           WHEN ?""" + " " + cat1Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           -- DATE comparison, performing a date range comparison
      |                           WHEN ?""" + " " + cat1Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
      |                           WHEN ?""" + " " + cat1Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat1Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
      |                           WHEN ?""" + " " + cat1Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
      |                           WHEN ?""" + " " + cat1Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           -- EXACT comparison, converting to string so we can compare two varchars
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav1Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat2Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat2Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat2Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat2Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat2Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat2Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav2Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat3Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat3Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat3Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat3Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat3Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat3Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav3Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat4Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat4Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat4Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat4Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat4Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat4Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav4Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat5Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat5Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat5Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat5Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat5Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat5Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav5Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat6Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat6Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat6Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat6Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat6Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat6Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav6Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat7Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat7Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat7Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat7Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat7Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat7Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav7Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat8Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat8Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat8Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat8Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat8Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat8Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav8Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat9Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat9Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                              AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat9Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat9Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat9Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat9Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                              AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav9Op + """ ?
      |                       END ))
      |                   )
      |                   AND (1 != ? OR (? IS NULL OR(
      |                       CASE
      |                           WHEN ?""" + " " + cat10Op1 + """ '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                           WHEN ?""" + " " + cat10Op2 + """ '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                               AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                           WHEN ?""" + " " + cat10Op3 + """ '3' THEN
      |                              (SELECT COUNT(json_each.value)
      |                               FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                               WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                               ) == json_array_length(?)
      |                           WHEN ?""" + " " + cat10Op4 + """ '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                           WHEN ?""" + " " + cat10Op5 + """ '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                           WHEN ?""" + " " + cat10Op6 + """ '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                               AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                           ELSE (json_extract(a.customAttributes, '$.'||?) || '') """ + cav10Op + """ ?
      |                       END ))
      |                   )
      |    )
      """).trimMargin(), mapper = mapper, parameters = 337 + statusUids.size +
          categoryUids.size + locationIds.size) {
        // Variable-length lists are bound after all fixed slots, starting at 337, so the fixed
        // indexes never move with list sizes. With 2 statuses and 3 categories, statuses take
        // 337–338, categories take 339–341 and locations start at 342. The total equals the
        // parameters count passed above.
        var indexStatusUids = 337
        for(statusUid in statusUids) {
          bindString(indexStatusUids, AssetStatusAdapter.uidAdapter.encode(statusUid))
          indexStatusUids += 1
        }
        // Continues where the status loop stopped. The order statuses, categories, locations must
        // match the sum used for the parameter count.
        var indexCategoryUids = indexStatusUids
        for(categoryUid in categoryUids) {
          bindString(indexCategoryUids, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
          indexCategoryUids += 1
        }
        var indexLocationIds = indexCategoryUids
        for(locationId in locationIds) {
          // A null location id is bound as SQL NULL, which IN never matches.
          bindString(indexLocationIds, locationId)
          indexLocationIds += 1
        }
        // Binder indexes start at 0, so the MATCH placeholder is index 0.
        bindString(0, matchQuery)
        // Each boolean becomes 1 or 0 for its "1 != ?" guard.
        bindLong(1, if(integerStatusFilterEnabled) 1L else 0L)
        bindLong(2, if(integerCategoryFilterEnabled) 1L else 0L)
        bindLong(3, if(integerLocationFilterEnabled) 1L else 0L)
        bindLong(4, if(integerOpenIssuesFilterEnabled) 1L else 0L)
        // Bound as 2, not 1, because its guard is "2 != ?"; 0 leaves the list switched off.
        bindLong(5, if(integerLocationIdsFromNonEmptySystemsEnabled) 2L else 0L)
        // Only the first ten location ids fill this fixed list, and any later ids are ignored by
        // it. A shorter collection leaves NULLs that match nothing.
        bindString(6, locationIds.elementAtOrNull(0))
        bindString(7, locationIds.elementAtOrNull(1))
        bindString(8, locationIds.elementAtOrNull(2))
        bindString(9, locationIds.elementAtOrNull(3))
        bindString(10, locationIds.elementAtOrNull(4))
        bindString(11, locationIds.elementAtOrNull(5))
        bindString(12, locationIds.elementAtOrNull(6))
        bindString(13, locationIds.elementAtOrNull(7))
        bindString(14, locationIds.elementAtOrNull(8))
        bindString(15, locationIds.elementAtOrNull(9))
        bindLong(16, if(integerLocationIdsFromEmptySystemsEnabled) 2L else 0L)
        // The same first ten ids fill the second fixed list, which has its own placeholders.
        bindString(17, locationIds.elementAtOrNull(0))
        bindString(18, locationIds.elementAtOrNull(1))
        bindString(19, locationIds.elementAtOrNull(2))
        bindString(20, locationIds.elementAtOrNull(3))
        bindString(21, locationIds.elementAtOrNull(4))
        bindString(22, locationIds.elementAtOrNull(5))
        bindString(23, locationIds.elementAtOrNull(6))
        bindString(24, locationIds.elementAtOrNull(7))
        bindString(25, locationIds.elementAtOrNull(8))
        bindString(26, locationIds.elementAtOrNull(9))
        // Slot 1 takes indexes 27 to 51: 25 bindings that mix cav1 and cat1. Each later slot
        // starts 25 higher (52, 77, up to 252), so the order inside every block must follow the
        // placeholder order of its SQL block.
        bindLong(27, if(cat1 == null) 1L else 0L)
        bindString(28, cav1)
        bindString(29, cat1)
        bindString(30, cav1)
        bindString(31, cav1)
        bindString(32, cat1)
        bindString(33, cat1)
        bindString(34, cav1)
        bindString(35, cav1)
        bindString(36, cav1)
        bindString(37, cat1)
        bindString(38, cat1)
        bindString(39, cav1)
        bindString(40, cat1)
        bindString(41, cav1)
        bindString(42, cav1)
        bindString(43, cat1)
        bindString(44, cat1)
        bindString(45, cav1)
        bindString(46, cav1)
        bindString(47, cav1)
        bindString(48, cat1)
        bindString(49, cat1)
        bindString(50, cav1)
        bindString(51, cav1)
        bindLong(52, if(cat2 == null) 1L else 0L)
        bindString(53, cav2)
        bindString(54, cat2)
        bindString(55, cav2)
        bindString(56, cav2)
        bindString(57, cat2)
        bindString(58, cat2)
        bindString(59, cav2)
        bindString(60, cav2)
        bindString(61, cav2)
        bindString(62, cat2)
        bindString(63, cat2)
        bindString(64, cav2)
        bindString(65, cat2)
        bindString(66, cav2)
        bindString(67, cav2)
        bindString(68, cat2)
        bindString(69, cat2)
        bindString(70, cav2)
        bindString(71, cav2)
        bindString(72, cav2)
        bindString(73, cat2)
        bindString(74, cat2)
        bindString(75, cav2)
        bindString(76, cav2)
        bindLong(77, if(cat3 == null) 1L else 0L)
        bindString(78, cav3)
        bindString(79, cat3)
        bindString(80, cav3)
        bindString(81, cav3)
        bindString(82, cat3)
        bindString(83, cat3)
        bindString(84, cav3)
        bindString(85, cav3)
        bindString(86, cav3)
        bindString(87, cat3)
        bindString(88, cat3)
        bindString(89, cav3)
        bindString(90, cat3)
        bindString(91, cav3)
        bindString(92, cav3)
        bindString(93, cat3)
        bindString(94, cat3)
        bindString(95, cav3)
        bindString(96, cav3)
        bindString(97, cav3)
        bindString(98, cat3)
        bindString(99, cat3)
        bindString(100, cav3)
        bindString(101, cav3)
        bindLong(102, if(cat4 == null) 1L else 0L)
        bindString(103, cav4)
        bindString(104, cat4)
        bindString(105, cav4)
        bindString(106, cav4)
        bindString(107, cat4)
        bindString(108, cat4)
        bindString(109, cav4)
        bindString(110, cav4)
        bindString(111, cav4)
        bindString(112, cat4)
        bindString(113, cat4)
        bindString(114, cav4)
        bindString(115, cat4)
        bindString(116, cav4)
        bindString(117, cav4)
        bindString(118, cat4)
        bindString(119, cat4)
        bindString(120, cav4)
        bindString(121, cav4)
        bindString(122, cav4)
        bindString(123, cat4)
        bindString(124, cat4)
        bindString(125, cav4)
        bindString(126, cav4)
        bindLong(127, if(cat5 == null) 1L else 0L)
        bindString(128, cav5)
        bindString(129, cat5)
        bindString(130, cav5)
        bindString(131, cav5)
        bindString(132, cat5)
        bindString(133, cat5)
        bindString(134, cav5)
        bindString(135, cav5)
        bindString(136, cav5)
        bindString(137, cat5)
        bindString(138, cat5)
        bindString(139, cav5)
        bindString(140, cat5)
        bindString(141, cav5)
        bindString(142, cav5)
        bindString(143, cat5)
        bindString(144, cat5)
        bindString(145, cav5)
        bindString(146, cav5)
        bindString(147, cav5)
        bindString(148, cat5)
        bindString(149, cat5)
        bindString(150, cav5)
        bindString(151, cav5)
        bindLong(152, if(cat6 == null) 1L else 0L)
        bindString(153, cav6)
        bindString(154, cat6)
        bindString(155, cav6)
        bindString(156, cav6)
        bindString(157, cat6)
        bindString(158, cat6)
        bindString(159, cav6)
        bindString(160, cav6)
        bindString(161, cav6)
        bindString(162, cat6)
        bindString(163, cat6)
        bindString(164, cav6)
        bindString(165, cat6)
        bindString(166, cav6)
        bindString(167, cav6)
        bindString(168, cat6)
        bindString(169, cat6)
        bindString(170, cav6)
        bindString(171, cav6)
        bindString(172, cav6)
        bindString(173, cat6)
        bindString(174, cat6)
        bindString(175, cav6)
        bindString(176, cav6)
        bindLong(177, if(cat7 == null) 1L else 0L)
        bindString(178, cav7)
        bindString(179, cat7)
        bindString(180, cav7)
        bindString(181, cav7)
        bindString(182, cat7)
        bindString(183, cat7)
        bindString(184, cav7)
        bindString(185, cav7)
        bindString(186, cav7)
        bindString(187, cat7)
        bindString(188, cat7)
        bindString(189, cav7)
        bindString(190, cat7)
        bindString(191, cav7)
        bindString(192, cav7)
        bindString(193, cat7)
        bindString(194, cat7)
        bindString(195, cav7)
        bindString(196, cav7)
        bindString(197, cav7)
        bindString(198, cat7)
        bindString(199, cat7)
        bindString(200, cav7)
        bindString(201, cav7)
        bindLong(202, if(cat8 == null) 1L else 0L)
        bindString(203, cav8)
        bindString(204, cat8)
        bindString(205, cav8)
        bindString(206, cav8)
        bindString(207, cat8)
        bindString(208, cat8)
        bindString(209, cav8)
        bindString(210, cav8)
        bindString(211, cav8)
        bindString(212, cat8)
        bindString(213, cat8)
        bindString(214, cav8)
        bindString(215, cat8)
        bindString(216, cav8)
        bindString(217, cav8)
        bindString(218, cat8)
        bindString(219, cat8)
        bindString(220, cav8)
        bindString(221, cav8)
        bindString(222, cav8)
        bindString(223, cat8)
        bindString(224, cat8)
        bindString(225, cav8)
        bindString(226, cav8)
        bindLong(227, if(cat9 == null) 1L else 0L)
        bindString(228, cav9)
        bindString(229, cat9)
        bindString(230, cav9)
        bindString(231, cav9)
        bindString(232, cat9)
        bindString(233, cat9)
        bindString(234, cav9)
        bindString(235, cav9)
        bindString(236, cav9)
        bindString(237, cat9)
        bindString(238, cat9)
        bindString(239, cav9)
        bindString(240, cat9)
        bindString(241, cav9)
        bindString(242, cav9)
        bindString(243, cat9)
        bindString(244, cat9)
        bindString(245, cav9)
        bindString(246, cav9)
        bindString(247, cav9)
        bindString(248, cat9)
        bindString(249, cat9)
        bindString(250, cav9)
        bindString(251, cav9)
        bindLong(252, if(cat10 == null) 1L else 0L)
        bindString(253, cav10)
        bindString(254, cat10)
        bindString(255, cav10)
        bindString(256, cav10)
        bindString(257, cat10)
        bindString(258, cat10)
        bindString(259, cav10)
        bindString(260, cav10)
        bindString(261, cav10)
        bindString(262, cat10)
        bindString(263, cat10)
        bindString(264, cav10)
        bindString(265, cat10)
        bindString(266, cav10)
        bindString(267, cav10)
        bindString(268, cat10)
        bindString(269, cat10)
        bindString(270, cav10)
        bindString(271, cav10)
        bindString(272, cav10)
        bindString(273, cat10)
        bindString(274, cat10)
        bindString(275, cav10)
        bindString(276, cav10)
      }
    }

    /**
     * The label names the .sq file and query, so logs identify which query this is.
     */
    public override fun toString(): String =
        "AssetWithSystemsCounts.sq:countAssetsFTSFullFilterDynamicOrder"
}

  /**
   * The mapper turns each cursor row into T.
   */
  internal inner class CountAssetsFullFilterQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid>,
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
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers the listener on all eight tables the count depends on, so a write to any of them
     * marks the result stale and subscribers run the query again.
     */
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetStatus", "AssetCategory", "AssetSystemNode", "GGIssue",
          "RelationshipEntity", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * This must name exactly the same tables as addListener; any table left out here keeps the
     * listener attached to it after removal.
     */
    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetStatus", "AssetCategory", "AssetSystemNode", "GGIssue",
          "RelationshipEntity", "AssetSystem", "AssetSystemCategory", listener = listener)
    }
  
    /**
     * The SQL text is rebuilt on every call because both the placeholder lists and the operators
     * spliced into the text depend on the arguments. That is also why identifier is null: no
     * single cached statement could serve every combination.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments gives one placeholder per element, so three status uids give a
      // parenthesised list of three "?". The same string is spliced into the asset count and the
      // system count, so each list is bound twice.
      val statusUidsIndexes = createArguments(count = statusUids.size)
      // The category list follows the status list in both counts, so its indexes are shifted by
      // statusUids.size.
      val categoryUidsIndexes = createArguments(count = categoryUids.size)
      // The location list only appears in the asset count, so it shifts asset indexes but not
      // system indexes.
      val locationIdsIndexes = createArguments(count = locationIds.size)
      // A null argument only matches NULL through IS, not through ==
      val cat1TextOp = if (cat1 == null) "IS" else "=="
      // The six type operators of one attribute are all derived from the same type, so they always
      // hold the same word. Each one is spliced into its own WHEN. A null type compared with IS
      // against '1' to '6' never matches, so the CASE falls through to the exact comparison.
      val cat1DateOp = if (cat1 == null) "IS" else "=="
      val cat1MultiOp = if (cat1 == null) "IS" else "=="
      val cat1LteOp = if (cat1 == null) "IS" else "=="
      val cat1GteOp = if (cat1 == null) "IS" else "=="
      val cat1BetweenOp = if (cat1 == null) "IS" else "=="
      // The exact operator follows the value, not the type. With a null value it becomes IS, so
      // "(json_extract(...) || '') IS NULL" matches assets where the attribute is absent, since
      // NULL || '' stays NULL. With "==" a null value would match nothing.
      val cav1ExactOp = if (cav1 == null) "IS" else "=="
      // Attributes 2 to 10 repeat the pattern of attribute 1. Only "IS" or "==" is ever spliced
      // into the SQL text; every value and type is still bound as a parameter.
      val cat2TextOp = if (cat2 == null) "IS" else "=="
      val cat2DateOp = if (cat2 == null) "IS" else "=="
      val cat2MultiOp = if (cat2 == null) "IS" else "=="
      val cat2LteOp = if (cat2 == null) "IS" else "=="
      val cat2GteOp = if (cat2 == null) "IS" else "=="
      val cat2BetweenOp = if (cat2 == null) "IS" else "=="
      val cav2ExactOp = if (cav2 == null) "IS" else "=="
      val cat3TextOp = if (cat3 == null) "IS" else "=="
      val cat3DateOp = if (cat3 == null) "IS" else "=="
      val cat3MultiOp = if (cat3 == null) "IS" else "=="
      val cat3LteOp = if (cat3 == null) "IS" else "=="
      val cat3GteOp = if (cat3 == null) "IS" else "=="
      val cat3BetweenOp = if (cat3 == null) "IS" else "=="
      val cav3ExactOp = if (cav3 == null) "IS" else "=="
      val cat4TextOp = if (cat4 == null) "IS" else "=="
      val cat4DateOp = if (cat4 == null) "IS" else "=="
      val cat4MultiOp = if (cat4 == null) "IS" else "=="
      val cat4LteOp = if (cat4 == null) "IS" else "=="
      val cat4GteOp = if (cat4 == null) "IS" else "=="
      val cat4BetweenOp = if (cat4 == null) "IS" else "=="
      val cav4ExactOp = if (cav4 == null) "IS" else "=="
      val cat5TextOp = if (cat5 == null) "IS" else "=="
      val cat5DateOp = if (cat5 == null) "IS" else "=="
      val cat5MultiOp = if (cat5 == null) "IS" else "=="
      val cat5LteOp = if (cat5 == null) "IS" else "=="
      val cat5GteOp = if (cat5 == null) "IS" else "=="
      val cat5BetweenOp = if (cat5 == null) "IS" else "=="
      val cav5ExactOp = if (cav5 == null) "IS" else "=="
      val cat6TextOp = if (cat6 == null) "IS" else "=="
      val cat6DateOp = if (cat6 == null) "IS" else "=="
      val cat6MultiOp = if (cat6 == null) "IS" else "=="
      val cat6LteOp = if (cat6 == null) "IS" else "=="
      val cat6GteOp = if (cat6 == null) "IS" else "=="
      val cat6BetweenOp = if (cat6 == null) "IS" else "=="
      val cav6ExactOp = if (cav6 == null) "IS" else "=="
      val cat7TextOp = if (cat7 == null) "IS" else "=="
      val cat7DateOp = if (cat7 == null) "IS" else "=="
      val cat7MultiOp = if (cat7 == null) "IS" else "=="
      val cat7LteOp = if (cat7 == null) "IS" else "=="
      val cat7GteOp = if (cat7 == null) "IS" else "=="
      val cat7BetweenOp = if (cat7 == null) "IS" else "=="
      val cav7ExactOp = if (cav7 == null) "IS" else "=="
      val cat8TextOp = if (cat8 == null) "IS" else "=="
      val cat8DateOp = if (cat8 == null) "IS" else "=="
      val cat8MultiOp = if (cat8 == null) "IS" else "=="
      val cat8LteOp = if (cat8 == null) "IS" else "=="
      val cat8GteOp = if (cat8 == null) "IS" else "=="
      val cat8BetweenOp = if (cat8 == null) "IS" else "=="
      val cav8ExactOp = if (cav8 == null) "IS" else "=="
      val cat9TextOp = if (cat9 == null) "IS" else "=="
      val cat9DateOp = if (cat9 == null) "IS" else "=="
      val cat9MultiOp = if (cat9 == null) "IS" else "=="
      val cat9LteOp = if (cat9 == null) "IS" else "=="
      val cat9GteOp = if (cat9 == null) "IS" else "=="
      val cat9BetweenOp = if (cat9 == null) "IS" else "=="
      val cav9ExactOp = if (cav9 == null) "IS" else "=="
      val cat10TextOp = if (cat10 == null) "IS" else "=="
      val cat10DateOp = if (cat10 == null) "IS" else "=="
      val cat10MultiOp = if (cat10 == null) "IS" else "=="
      val cat10LteOp = if (cat10 == null) "IS" else "=="
      val cat10GteOp = if (cat10 == null) "IS" else "=="
      val cat10BetweenOp = if (cat10 == null) "IS" else "=="
      val cav10ExactOp = if (cav10 == null) "IS" else "=="
      // The result is one row whose value is the asset count plus the system count. COUNT(DISTINCT
      // ...) counts an entity once even when the joins give it several rows. A '?' inside quotes
      // is a literal split character, not a parameter. Date and numeric ranges arrive as one
      // string split at the first '?'. For "10?20", the lower bound is substr(v, 1, 3-1) = "10"
      // and the upper bound is substr(v, 4, 5) = "20". The multiselect branch matches only when
      // every element of the given JSON array is found in the asset's stored array. It counts the
      // stored elements that appear in the argument and compares that count with json_array_length
      // of the argument. The search text is wrapped in '%' and uses '\' as the escape, so a
      // literal '%' or '_' in it must be preceded by '\'. The parameter count counts the status
      // and category lists twice and the location list once. For two statuses, one category and no
      // locations it is 2 + 354 + 1 + 0 + 2 + 1 = 360.
      return driver.executeQuery(identifier = null,
          sql = """
          |SELECT
          |((SELECT COUNT(DISTINCT a.uid)
          |FROM Asset a
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |WHERE ? = 1 
          |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |AND (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (1 != ? OR (statusId IN $statusUidsIndexes))
          |        AND (1 != ? OR (categoryId IN $categoryUidsIndexes))
          |        AND (1 != ? OR (locationId IN $locationIdsIndexes))
          |        AND (1 != ? OR (SELECT EXISTS (SELECT i.uid FROM GGIssue i
          |                                                LEFT JOIN RelationshipEntity r ON r.uid = a.uid
          |                                                LEFT JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid
          |                                                WHERE rr.uid = i.uid AND i.status NOT IN ('closed', 'completed'))
          |                                              )
          |                )
          |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                -- TEXT comparison, we use a LIKE statement for broadening the results
          |                WHEN ? $cat1TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                -- DATE comparison, performing a date range comparison
          |                WHEN ? $cat1DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
          |                WHEN ? $cat1MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat1LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? $cat1GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? $cat1BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                -- EXACT comparison, converting to string so we can compare two varchars
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav1ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat2TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat2DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat2MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat2LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat2GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat2BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav2ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat3TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat3DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat3MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat3LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat3GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat3BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav3ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat4TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat4DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat4MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat4LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat4GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat4BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav4ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat5TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat5DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat5MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat5LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat5GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat5BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav5ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat6TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat6DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat6MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat6LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat6GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat6BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav6ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat7TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat7DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat7MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat7LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat7GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat7BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav7ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat8TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat8DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat8MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat8LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat8GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat8BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav8ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat9TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat9DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat9MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat9LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat9GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat9BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav9ExactOp ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? $cat10TextOp '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? $cat10DateOp '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? $cat10MultiOp '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? $cat10LteOp '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? $cat10GteOp '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? $cat10BetweenOp '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') $cav10ExactOp ?
          |            END ))
          |        )
          |    ) +
          | (SELECT COUNT(DISTINCT sys.uid)
          |  FROM AssetSystem sys
          |  LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
          |  LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
          |  WHERE sys.description LIKE ('%' || ? || '%') ESCAPE '\'
          |        OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
          |        OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
          |        OR cc.name LIKE ('%' || ? || '%') ESCAPE '\'
          |        AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |        AND (1 != ? OR (sys.statusId IN $statusUidsIndexes))
          |        AND (1 != ? OR (sys.categoryId IN $categoryUidsIndexes))
          |    )
          |   )
          """.trimMargin(),
          mapper = mapper,
          parameters = statusUids.size + 354 + categoryUids.size + locationIds.size +
              statusUids.size + categoryUids.size, binders = {
        // Status, category and location lists of the asset count
        statusUids.forEachIndexed { index, statusUid ->
          bindString(index + 11, AssetStatusAdapter.uidAdapter.encode(statusUid))
        }
        categoryUids.forEachIndexed { index, categoryUid ->
          bindString(index + statusUids.size + 12, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
        }
        locationIds.forEachIndexed { index, locationId ->
          bindString(index + statusUids.size + categoryUids.size + 13, locationId)
        }
        val listsSize = statusUids.size + categoryUids.size + locationIds.size
        val values = listOf(cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10)
        val types = listOf(cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10)
        // Lists that only carry the custom attribute values and types
        values.forEachIndexed { index, value ->
          bindString(index + listsSize + 15, value)
        }
        types.forEachIndexed { index, type ->
          bindString(index + listsSize + 26, type)
        }
        // Each custom attribute condition takes 31 arguments
        for (attribute in 0 until 10) {
          // Each attribute owns a run of 31 indexes after listsSize + 36. With listsSize 3,
          // attribute 0 starts at 39 and attribute 9 at 3 + 36 + 279 = 318.
          val blockStart = listsSize + 36 + attribute * 31
          // values and types are indexed alike, so cav(n) and cat(n) always land in the same
          // block.
          val value = values[attribute]
          val type = types[attribute]
          // The value is bound at offset 1 and again at offset 30, so both positions get the same
          // string, including null.
          bindString(blockStart + 1, value)
          // The same type string goes to six offsets of the block. This keeps every WHEN of one
          // attribute testing the same type, matching the six operators derived from it.
          for (typeOffset in listOf(2, 5, 12, 16, 19, 22)) {
            bindString(blockStart + typeOffset, type)
          }
          // This is the second binding of the same value in the block, this time at the block's
          // final offset.
          bindString(blockStart + 30, value)
        }
        // Status and category lists of the system count
        val systemListsStart = listsSize + 353
        statusUids.forEachIndexed { index, statusUid ->
          bindString(index + systemListsStart, AssetStatusAdapter.uidAdapter.encode(statusUid))
        }
        categoryUids.forEachIndexed { index, categoryUid ->
          bindString(index + systemListsStart + statusUids.size + 1, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
        }
      })
    }
}

  /**
   * One live count query. Each of the three collections expands to one placeholder per element,
   * and statusUids and categoryUids are used twice, once for assets and once for systems. Whether
   * each cavN and catN is null is read while the SQL text is built, so that text changes with it,
   * not just the bound values.
   */
  internal inner class CountAssetsOnlyFilterAndOpenIssuesQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid>,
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
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers directly on the driver with no table keys, so the listener is not narrowed to the
     * tables this query reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener(listener = listener)
    }

    /**
     * Removal goes to the driver, so it must get the same listener instance that was passed to
     * addListener.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener(listener = listener)
    }

    /**
     * The SQL is rebuilt on every run because the placeholder lists and the IS/== choices depend
     * on the current arguments.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments gives "(?, ?, ...)" with one marker per element, or "()" for an empty
      // list. SQLite treats "x IN ()" as false, so an enabled status filter with no ids matches
      // nothing.
      val statusUidsPlaceholders = createArguments(count = statusUids.size)
      // Same rule as the status list: when this filter is enabled, an empty list matches no row.
      val categoryUidsPlaceholders = createArguments(count = categoryUids.size)
      // Only the asset part uses this list; systems are never filtered by location.
      val locationIdsPlaceholders = createArguments(count = locationIds.size)
      return driver.executeQuery(null, """
          |SELECT
          |((SELECT COUNT(DISTINCT a.uid)
          |FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |JOIN Asset a ON rr.uid = a.uid
          |WHERE ? = 1 
          |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |AND i.status NOT IN ('closed', 'completed')
          |        AND (1 != ? OR (a.statusId IN $statusUidsPlaceholders))
          |        AND (1 != ? OR (a.categoryId IN $categoryUidsPlaceholders))
          |        AND (1 != ? OR (a.locationId IN $locationIdsPlaceholders))
          |        AND (2 != ? OR (a.locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (2 != ? OR (a.locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |    ) +
          | (SELECT COUNT(DISTINCT sys.uid)
          | FROM RelationshipEntity r
          | JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
          | JOIN GGIssue i ON r.uid = i.uid
          | JOIN AssetSystem sys ON rr.uid = sys.uid
          | WHERE i.status NOT IN ('closed', 'completed')
          |    AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |    AND (1 != ? OR (sys.statusId IN $statusUidsPlaceholders))
          |    AND (1 != ? OR (sys.categoryId IN $categoryUidsPlaceholders))
          |    )
          |   )
          """.trimMargin(), mapper, 342 + statusUids.size + categoryUids.size + locationIds.size +
          statusUids.size + categoryUids.size) {
        // Status ids are bound in list order starting at index 342. Every later offset adds the
        // sizes of the lists bound before it, so resizing or reordering a list shifts all the
        // indexes that follow.
        statusUids.forEachIndexed { index, statusUid ->
          bindString(index + 342, AssetStatusAdapter.uidAdapter.encode(statusUid))
        }
        // This offset grows with the number of status ids.
        categoryUids.forEachIndexed { index, categoryUid ->
          bindString(index + 343 + statusUids.size, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
        }
        // This offset grows with the number of status and category ids.
        locationIds.forEachIndexed { index, locationId ->
          bindString(index + 344 + statusUids.size + categoryUids.size, locationId)
        }
        // Status ids are bound a second time, for the system subquery's own IN list.
        statusUids.forEachIndexed { index, statusUid ->
          bindString(index + 345 + statusUids.size + categoryUids.size + locationIds.size,
              AssetStatusAdapter.uidAdapter.encode(statusUid))
        }
        // Category ids are bound a second time, for the system subquery.
        categoryUids.forEachIndexed { index, categoryUid ->
          bindString(index + 346 + statusUids.size + statusUids.size + categoryUids.size +
              locationIds.size, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
        }
      }
    }
  
    /**
     * The text names the .sq file and the query label, so this query can be told apart from others
     * wherever it is printed.
     */
    override fun toString(): String = "AssetWithSystemsCounts.sq:countAssetsOnlyFilterAndOpenIssues"
}

  /**
   * Each filter comes as a Long flag plus its values; a collection is still passed when its flag
   * is off.
   */
  internal inner class CountAssetsOnlyFilterNoOpenIssuesQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid>,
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
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // The count depends on these three tables, so listen for changes on all of them.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetSystemNode", "AssetSystem", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      // Must name the same three tables as addListener, or the listener stays registered on
      // whichever table is left out.
      driver.removeListener("Asset", "AssetSystemNode", "AssetSystem", listener = listener)
    }
  
    // A null filter value is compared with IS so that NULL matches NULL.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT
    |(
    |(SELECT COUNT(DISTINCT a.uid)
    |FROM Asset a
    |WHERE ? = 1
    |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |AND (1 != ? OR (statusId IN ${createArguments(statusUids.size)}))
    |        AND (1 != ? OR (categoryId IN ${createArguments(categoryUids.size)}))
    |        AND (1 != ? OR (locationId IN ${createArguments(locationIds.size)}))
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav1 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat2 != null) "==" else "IS" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav2 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav3 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav4 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav5 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav6 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav7 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav8 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav9 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav10 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |       ) +
    |   (SELECT COUNT(DISTINCT sys.uid)
    |    FROM AssetSystem sys
    |    WHERE (1 != ? OR (sys.statusId IN ${createArguments(statusUids.size)}))
    |    AND (1 != ? OR (sys.categoryId IN ${createArguments(categoryUids.size)}))
    |    AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |    )
    |)
    """.trimMargin(), mapper, statusUids.size + 342 + categoryUids.size + locationIds.size + statusUids.size + categoryUids.size) {
        }

    override fun toString(): String =
    "AssetWithSystemsCounts.sq:countAssetsOnlyFilterNoOpenIssues"
}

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

  public fun <T : Any> countAssetsWithUnspecifiedStatusByCategory(categoryId: AssetCategoryUid,
      mapper: (Long) -> T): Query<T> = CountAssetsWithUnspecifiedStatusByCategoryQuery(categoryId) { cursor ->
    mapper(
      cursor.getLong(0)!!
    )
  }

  public fun <T : Any> countAssetsQueryOnlyFTS(searchQuery: String, mapper: (Long) -> T):
      Query<T> = CountAssetsQueryOnlyFTSQuery(searchQuery) { cursor ->
    mapper(
      cursor.getLong(0)!!
    )
  }

  internal inner class CountSubcomponentsOpenIssuesQuery<out T : Any>(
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

  internal inner class CountAssetsNoFilterQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetSystemNode", "AssetSystem", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetSystemNode", "AssetSystem", listener = listener)
    }

    /**
     * Counts the rows of the unfiltered asset-and-system list: assets when includeAssets = 1, and
     * systems; with onlySubcomponents = 1 only the direct subcomponents of systemId.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT
    |((SELECT COUNT(*) FROM Asset a
    |WHERE ? = 1
    |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |) +
    | (SELECT COUNT(*) FROM AssetSystem sys
    | WHERE (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |)
    |)
    """.trimMargin(), mapper, 5) {
      bindLong(0, includeAssets)
      bindLong(1, onlySubcomponents)
      bindString(2, systemId)
      bindLong(3, onlySubcomponents)
      bindString(4, systemId)
    }

    override fun toString(): String = "AssetWithSystemsCounts.sq:countAssetsNoFilter"
  }

  internal inner class CountAssetsOnlyOpenIssuesQuery<out T : Any>(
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

  internal inner class CountAssetsOnlySearchQuery<out T : Any>(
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

  internal inner class CountAssetsWithUnspecifiedStatusByCategoryQuery<out T : Any>(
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
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      bindString(1, AssetCategoryAdapter.uidAdapter.encode(categoryId))
    }

    override fun toString(): String =
        "AssetWithSystemsCounts.sq:countAssetsWithUnspecifiedStatusByCategory"
  }

  internal inner class CountAssetsQueryOnlyFTSQuery<out T : Any>(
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
