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
public class AssetWithSystemsCountsQueries(
  driver: SqlDriver,
  private val AssetCategoryAdapter: AssetCategory.Adapter,
  private val AssetStatusAdapter: AssetStatus.Adapter,
  private val AssetAdapter: Asset.Adapter,
  private val AssetSystemAdapter: AssetSystem.Adapter,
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
  ): Query<Long> = CountAssetsFTSFullFilterDynamicOrderQuery(ftsSearchQuery, statusFilterEnabled,
      statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8,
      can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3,
      cat4, cat5, cat6, cat7, cat8, cat9, cat10) { cursor ->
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
  private inner class CountAssetsByStatusDiscardingInvalidsQuery<out T : Any>(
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
  private inner class CountAssetsFTSFullFilterDynamicOrderQuery<out T : Any>(
    public val ftsSearchQuery: String,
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
     * A change to any of these six tables, including the FTS table, issues and relationships,
     * invalidates this count. removeListener has to stay in step with this list.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetFTS", "GGIssue", "RelationshipEntity", "Asset", "AssetCategory",
          "AssetStatus", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetFTS", "GGIssue", "RelationshipEntity", "Asset", "AssetCategory",
          "AssetStatus", listener = listener)
    }
  }
}
