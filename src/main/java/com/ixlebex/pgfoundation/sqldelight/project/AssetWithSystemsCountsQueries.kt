/*
 * Counts assets and asset systems stored in SQLite, using SQLDelight queries that filter by direct
 * subcomponents of a system, search text, full-text match, status, category, location, open issues
 * and up to ten custom attributes. Each public count function wraps an inner Query subclass. That
 * subclass's execute builds the SQL, binds the arguments by position and hands back a single count
 * read from column 0. Its addListener and removeListener name the tables whose changes should
 * re-run the count. Filters are switched by Long flags compared with 1 inside the SQL, so a
 * disabled filter still binds its placeholders. Queries with variable-length id lists or nullable
 * custom-attribute types rebuild their SQL text on every call. For those, the placeholder count
 * given to the driver must match that text exactly.
 */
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
 * Holds the count queries for assets and systems and the adapters used to turn typed uids into
 * strings before binding. TransacterImpl supplies the driver and createArguments, which every
 * inner query uses. The inner query classes are inner so they can reach the driver and the
 * adapters of this instance. Each public function creates a fresh Query object, and the SQL runs
 * only when the caller executes or observes that Query.
 */
class AssetWithSystemsCountsQueries(
  driver: SqlDriver,
  internal val AssetCategoryAdapter: AssetCategory.Adapter,
  internal val AssetStatusAdapter: AssetStatus.Adapter,
  internal val AssetAdapter: Asset.Adapter,
) : TransacterImpl(driver) {
  /**
   * Counts assets plus systems with no filter other than the subcomponent restriction. The mapper
   * reads column 0 with !! because the SQL returns a sum of two COUNT values, which SQLite never
   * returns as NULL. includeAssets must be exactly 1 for assets to be counted. Systems are counted
   * whatever includeAssets holds, so with includeAssets = 0 and onlySubcomponents = 0 the result
   * is simply the number of AssetSystem rows.
   */
  public fun countAssetsNoFilter(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
  ): Query<Long> = CountAssetsNoFilterQuery(includeAssets, onlySubcomponents, systemId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts assets and systems whose text fields contain searchQuery, read from column 0 of the
   * single result row. The same searchQuery string is bound to all nine LIKE placeholders. Because
   * the patterns use ESCAPE '\', a caller who wants to match a literal % or _ has to prefix it
   * with a backslash; an unescaped % or _ acts as a wildcard.
   */
  public fun countAssetsOnlySearch(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    searchQuery: String,
  ): Query<Long> = CountAssetsOnlySearchQuery(includeAssets, onlySubcomponents, systemId, searchQuery) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts assets and systems that are linked to at least one issue whose status is neither
   * 'closed' nor 'completed'. Each entity is counted once, however many open issues it has. The
   * asset half is again gated by includeAssets = 1, while the system half ignores that flag.
   */
  public fun countAssetsOnlyOpenIssues(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
  ): Query<Long> = CountAssetsOnlyOpenIssuesQuery(includeAssets, onlySubcomponents, systemId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts assets in categoryUid's whole subtree whose status equals statusUid. Passing a null
   * statusUid counts assets whose status does not resolve to any AssetStatus row, which includes
   * assets whose statusId is null. The SQL text differs between the null and non-null cases, so
   * the query is not cached under a fixed identifier.
   */
  public fun countAssetsByStatusDiscardingInvalids(categoryUid: AssetCategoryUid, statusUid: AssetStatusUid?): Query<Long>
      = CountAssetsByStatusDiscardingInvalidsQuery(categoryUid, statusUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts assets in categoryId's subtree whose status is not an active member of the status step
   * set that applies to the category. That step set is taken from the category's highest non-root
   * ancestor, or from the default set when that ancestor has none. Assets whose statusId does not
   * join to an AssetStatus row drop out of the count.
   */
  public fun countAssetsWithUnspecifiedStatusByCategory(categoryId: AssetCategoryUid):
      Query<Long> = CountAssetsWithUnspecifiedStatusByCategoryQuery(categoryId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts assets and systems under the status, category, location and custom-attribute filters,
   * with no search text and no open-issue condition. Each *FilterEnabled flag turns on its IN list
   * only when it is 1. The canN, cavN and catN arguments form the Nth custom-attribute filter: an
   * attribute name, a value and a type code. A null catN disables that attribute filter. Status
   * and category lists are applied to systems too, but location and custom attributes apply only
   * to assets.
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

  /**
   * Same filters as the no-open-issues variant, but the asset half only counts assets reached
   * through an open issue, and the system half only counts systems linked to an open issue. Assets
   * and systems without any open issue are left out of the count even when every other filter is
   * off.
   */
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

  /**
   * Combines every filter into one count: optional search text, status, category and location
   * lists, an open-issue flag and ten custom-attribute filters on assets. Systems are added to the
   * result through search text, subcomponent, status and category conditions. searchQuery may be
   * null, but with searchQueryEnabled = 1 a null search excludes every asset, because the SQL
   * requires it to be non-null.
   */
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

  /**
   * Counts rows of the AssetFTS full-text table matching searchQuery under SQLite's MATCH syntax.
   * Systems are not involved. An expression that MATCH cannot parse makes the query fail when it
   * runs rather than returning zero.
   */
  public fun countAssetsQueryOnlyFTS(searchQuery: String): Query<Long> =
      CountAssetsQueryOnlyFTSQuery(searchQuery) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts assets that both match ftsSearchQuery in AssetFTS and pass the status, category,
   * location, open-issue and custom-attribute filters. There is no subcomponent or includeAssets
   * restriction and no system half, so the count covers assets only.
   */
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

  /**
   * Counts distinct open issues related to any entity listed as a direct subcomponent of systemId.
   * The related entity's type is not checked, so issues on subcomponent assets and subcomponent
   * systems both count, but an issue linked to several subcomponents counts once.
   */
  public fun countSubcomponentsOpenIssues(systemId: String): Query<Long> =
      CountSubcomponentsOpenIssuesQuery(systemId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Holds categoryUid and a nullable statusUid. Whether statusUid is null decides both the
   * comparison operator placed in the SQL and what gets bound in its slot.
   */
  internal inner class CountAssetsByStatusDiscardingInvalidsQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    public val statusUid: AssetStatusUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the three tables the SQL reads, so a notified change to categories, assets or
     * statuses re-runs this count.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "Asset", "AssetStatus", listener = listener)
    }

    /**
     * Must name the same tables as addListener, otherwise a listener removed here stays attached
     * to a table that only one of the two lists.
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
          // Slot 0 is the uid that seeds the recursive subCategoriesTree. The tree then adds every
          // category whose parentId is already in it. For a parent P with children C1 and C2, and
          // C1 with child D, the subtree is P, C1, C2 and D, and assets in any of them are
          // counted.
          bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
          // Binds null when statusUid is null. The SQL then reads "s.uid IS NULL", which holds for
          // assets whose LEFT JOIN found no AssetStatus row, including those whose statusId is
          // null.
          bindString(1, statusUid?.let { AssetStatusAdapter.uidAdapter.encode(it) })
        }

    /**
     * The name shown when the query is printed or logged: the source file and query label.
     */
    override fun toString(): String =
        "AssetWithSystemsCounts.sq:countAssetsByStatusDiscardingInvalids"
  }

  /**
   * Carries the FTS expression, the filter flags and lists, and thirty custom-attribute strings.
   * The size of every collection feeds the placeholder count, so these collections must not change
   * between building the SQL and binding it.
   */
  internal inner class CountAssetsFTSFullFilterDynamicOrderQuery<out T : Any>(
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
     * Listens on AssetFTS as well as Asset, because the count depends on the full-text table
     * matching. GGIssue and RelationshipEntity are included because the open-issue count is part
     * of each compared row.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener(*arrayOf("Asset", "AssetFTS", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity"), listener = listener)
    }

    /**
     * Mirrors addListener table for table, so unregistering detaches from all six tables.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener(*arrayOf("Asset", "AssetFTS", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity"), listener = listener)
    }
  
    /**
     * Builds the SQL text anew on each run, because the IN lists grow with the collections and the
     * custom-attribute operators depend on which types and values are null. It then runs the text
     * with a null identifier, so no cached statement is reused for it.
     */
    override fun <R> execute(mapper: (app.cash.sqldelight.db.SqlCursor) -> QueryResult<R>):
        QueryResult<R> {
      // createArguments yields a parenthesised list of placeholders, for example "(?, ?, ?)" for
      // three statuses. With an empty collection it yields "()", which SQLite accepts as a list
      // nothing is in, so an enabled status filter with no uids matches no asset.
      val statusArgs = createArguments(count = statusUids.size)
      // Each list string is spliced into the SQL exactly once in this query, so each collection
      // adds its size once to the parameter total.
      val categoryArgs = createArguments(count = categoryUids.size)
      // Location ids are plain strings and need no adapter, but they still add locationIds.size
      // placeholders.
      val locationArgs = createArguments(count = locationIds.size)
      // A null parameter only matches with IS, so the operator follows the value's nullability
      val cat1Op1 = if (cat1 == null) {
        "IS"
      } else {
        "=="
      }
      // One operator per WHEN branch of attribute 1's CASE. All six hold the same value, since
      // each depends only on whether cat1 is null. If cat1 is "4", every branch reads "? == '4'",
      // and only the <= branch can be chosen.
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
      // Operator for the ELSE branch, which compares the stored value as text. With cav1 null it
      // becomes "IS", so the branch matches assets that have no value under that attribute name;
      // with a value it is "==" for an exact text match.
      val cav1Op = if (cav1 == null) {
        "IS"
      } else {
        "=="
      }
      // Attribute 2 repeats the pattern of attribute 1 with its own nullability. The operators of
      // different attributes are independent: cat1 may be null while cat2 is set.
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
      // The last of seventy operators: six for the type branches and one for the exact-value
      // branch, for each of the ten attributes. All are computed before the SQL is assembled,
      // because the string concatenation below references every one.
      val cav10Op = if (cav10 == null) {
        "IS"
      } else {
        "=="
      }
      // Counts the rows left by INTERSECT of two SELECTs. The first takes AssetFTS rows matching
      // the expression; the second takes assets passing the filters. Both pair a uid with the same
      // open-issue subquery, so a row survives only when the uid appears on both sides, and
      // INTERSECT also removes duplicate uids. The parameter total is 337 fixed slots: the MATCH,
      // four flags, the 22 guard and list slots, and 310 attribute slots. Each collection's size
      // is added on top. The binder object must fill them in the order the placeholders appear.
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
          categoryUids.size + locationIds.size,
          binders = CountAssetsFTSFullFilterDynamicOrderQueryExecute(this, this@AssetWithSystemsCountsQueries))
    }

    /**
     * Names the query by its source file and label for logging or debugging.
     */
    public override fun toString(): String =
        "AssetWithSystemsCounts.sq:countAssetsFTSFullFilterDynamicOrder"
}

  /**
   * Like the FTS variant, but with LIKE search on asset fields instead of MATCH, plus subcomponent
   * and includeAssets gating and a system half. The status and category collections are read twice
   * while binding, once for assets and once for systems.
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
    // Eight tables: the five the asset half reads, AssetSystemNode, and the two system tables. A
    // change to any of them triggers a re-run.
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetStatus", "AssetCategory", "AssetSystemNode", "GGIssue",
          "RelationshipEntity", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    // Keep this list identical to addListener's so every registration is undone.
    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetStatus", "AssetCategory", "AssetSystemNode", "GGIssue",
          "RelationshipEntity", "AssetSystem", "AssetSystemCategory", listener = listener)
    }
  
    // Assembles the same ten-attribute CASE blocks as the sibling queries, with Kotlin string
    // templates instead of concatenation. The "$." inside the raw string stays literal because a
    // dot cannot start a template name, so the JSON path reads "$." followed by the bound
    // attribute name.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Reused in both halves of the SQL, so the statuses occupy two separate runs of placeholders
      // and must be bound twice.
      val statusUidsIndexes = createArguments(count = statusUids.size)
      // Also spliced into both halves, asset categoryId and system categoryId, which is why
      // categoryUids.size appears twice in the parameter total.
      val categoryUidsIndexes = createArguments(count = categoryUids.size)
      // Used only in the asset half, because systems are not filtered by location.
      val locationIdsIndexes = createArguments(count = locationIds.size)
      // A null argument only matches NULL through IS, not through ==
      val cat1TextOp = if (cat1 == null) "IS" else "=="
      val cat1DateOp = if (cat1 == null) "IS" else "=="
      val cat1MultiOp = if (cat1 == null) "IS" else "=="
      val cat1LteOp = if (cat1 == null) "IS" else "=="
      val cat1GteOp = if (cat1 == null) "IS" else "=="
      val cat1BetweenOp = if (cat1 == null) "IS" else "=="
      // Exact-value operator for attribute 1. It switches to IS when cav1 is null so that a
      // missing stored value can match a null value.
      val cav1ExactOp = if (cav1 == null) "IS" else "=="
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
      // Adds the asset count to the system count. The search clause parses as "flag != 1 OR
      // (search IS NOT NULL AND any LIKE matches)", because AND binds tighter than OR. The system
      // half applies its four LIKE tests with no enable flag. The total is 354 fixed slots, made
      // of 346 for the asset half and 8 for the system half, plus twice the status and category
      // sizes and once the location size.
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
          |  WHERE (sys.description LIKE ('%' || ? || '%') ESCAPE '\'
          |        OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
          |        OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
          |        OR cc.name LIKE ('%' || ? || '%') ESCAPE '\')
          |        AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |        AND (1 != ? OR (sys.statusId IN $statusUidsIndexes))
          |        AND (1 != ? OR (sys.categoryId IN $categoryUidsIndexes))
          |    )
          |   )
          """.trimMargin(),
          mapper = mapper,
          parameters = statusUids.size + 354 + categoryUids.size + locationIds.size +
              statusUids.size + categoryUids.size,
          binders = CountAssetsFullFilterExecute(this, this@AssetWithSystemsCountsQueries))
    }
}

  /**
   * Stores the same argument set as the no-open-issues variant. The difference lies in the SQL,
   * which starts from RelationshipEntity and GGIssue instead of from Asset.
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
     * Registers on the tables this query reads, so a write to any of them notifies the listener.
     */
    override fun addListener(listener: Query.Listener) {
      // GGIssue and RelationshipEntity are watched because a new, reopened, closed or unlinked
      // issue changes which assets and systems qualify, even when no asset row changes.
      driver.addListener("Asset", "RelationshipEntity", "GGIssue", "AssetSystemNode",
          "AssetSystem", listener = listener)
    }

    /**
     * Removes the listener from the same five tables addListener used.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "RelationshipEntity", "GGIssue", "AssetSystemNode",
          "AssetSystem", listener = listener)
    }

    /**
     * Builds the text inline with ${...} templates, choosing IS or == from each catN and cavN, and
     * binds positionally with a running index. The 342 fixed placeholders are 6 for the asset
     * prefix, 22 for the two guard lists, 310 for the attribute blocks and 4 for the system
     * suffix.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Spliced into both the asset and the system WHERE clauses, so the status uids are bound
      // twice, in those two places.
      val statusUidsPlaceholders = createArguments(count = statusUids.size)
      // Likewise placed in both halves, so category uids are bound twice.
      val categoryUidsPlaceholders = createArguments(count = categoryUids.size)
      // Appears only in the asset half, so location ids are bound once.
      val locationIdsPlaceholders = createArguments(count = locationIds.size)
      // The asset half joins an issue's RelationshipEntity row r to every row rr sharing its
      // relationshipUid with type "asset", then to that asset. Only open issues pass. An asset
      // with three open issues produces three joined rows but counts once through COUNT(DISTINCT
      // a.uid). The system half does the same with type "system" and filters only on
      // subcomponents, status and category. In the ${'$'} templates a literal dollar is written so
      // the JSON path still begins with "$.".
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
        // Parameters are bound in the order their placeholders appear in the SQL.
        var index = 0
        // Binds one attribute's 31 slots, advancing the shared index. For name "weight", type "6"
        // and value "10?20", the numeric-range branch splits the value at '?': instr returns 3,
        // substr(value, 1, 2) is "10", substr(value, 4, 5) is "20". The test becomes json weight +
        // 0 BETWEEN 10 AND 20, so a stored "15" matches and "25" does not. The quoted '?' in instr
        // is a literal, not a placeholder, so it takes no binding.
        fun bindCustomAttribute(name: String?, type: String?, value: String?) {
          // One block of 31: the flag, the "? IS NULL" guard, then type, name and value in the
          // order of the CASE branches (text, date range, multiselect, <=, >=, numeric range,
          // exact).
          bindLong(index++, customAttrsEnabled)
          // The type goes into the "? IS NULL" guard, so a null type makes this attribute's whole
          // condition true: a filter row with no type filters nothing.
          bindString(index++, type)
          // Text branch, type '1': the asset passes when the stored value contains the given
          // value. For value "red", a stored "dark red" matches through LIKE '%red%'.
          bindString(index++, type)
          bindString(index++, name)
          bindString(index++, value)
          // Date branch, type '2': the value is split at '?' like the numeric range. The two
          // halves are compared with BETWEEN on the raw strings, so the stored text must sort in
          // the same order as the ranges it represents.
          bindString(index++, type)
          bindString(index++, name)
          // Five copies of the value: the first substr, the instr inside it, then the second
          // substr, its instr and the LENGTH argument.
          repeat(5) { bindString(index++, value) }
          // Multiselect branch, type '3': the value is a JSON array. The asset passes when the
          // number of its own array elements found in that array equals the array's length. For
          // value ["a","b"], a stored ["a","b","c"] gives 2 == 2 and matches, while ["a"] gives 1
          // and does not.
          bindString(index++, type)
          bindString(index++, name)
          // One copy for json_each(?) and one for json_array_length(?). A value that is not a JSON
          // array makes those functions fail when SQLite evaluates this branch.
          repeat(2) { bindString(index++, value) }
          // The <= and >= branches, types '4' and '5', each take type, name and value. Adding 0 on
          // both sides makes the comparison numeric, so a stored "10" counts as at least "9",
          // whereas a text comparison would put "10" before "9".
          repeat(2) {
            bindString(index++, type)
            bindString(index++, name)
            bindString(index++, value)
          }
          // Numeric-range branch, type '6': the same split as the date branch, but both bounds and
          // the stored value are turned into numbers with + 0 before BETWEEN.
          bindString(index++, type)
          bindString(index++, name)
          repeat(5) { bindString(index++, value) }
          // ELSE branch for any type other than '1' to '6': the stored value joined with ''
          // becomes text and is compared with the value using the operator chosen from cavN's
          // nullability.
          bindString(index++, name)
          bindString(index++, value)
        }
        // Slot 0, "? = 1": only exactly 1 lets assets into the first half. Any other value, such
        // as 0, makes that half count zero.
        bindLong(index++, includeAssets)
        // "1 != ? OR ...": a flag of 1 restricts the asset to the direct subcomponents of systemId
        // in system_direct_subcomponents_view; any other value leaves the clause true.
        bindLong(index++, onlySubcomponents)
        bindString(index++, systemId)
        bindLong(index++, statusFilterEnabled)
        // Each status uid is turned into its stored string through the adapter, one slot per uid,
        // in the collection's iteration order.
        statusUids.forEach { bindString(index++, AssetStatusAdapter.uidAdapter.encode(it)) }
        bindLong(index++, categoryFilterEnabled)
        categoryUids.forEach { bindString(index++, AssetCategoryAdapter.uidAdapter.encode(it)) }
        bindLong(index++, locationFilterEnabled)
        // Location ids are bound as given, one slot each. When locationFilterEnabled is not 1,
        // they are still bound but have no effect.
        locationIds.forEach { bindString(index++, it) }
        // The two "2 != ?" guards never hold; their lists take the names and the values.
        bindLong(index++, customAttrsEnabled)
        // The ten names fill the first guarded list and the ten values fill the second. Nulls are
        // bound as null, which keeps the slot count fixed at ten per list whatever the number of
        // active attributes.
        listOf(can1, can2, can3, can4, can5, can6, can7, can8, can9, can10)
            .forEach { bindString(index++, it) }
        bindLong(index++, customAttrsEnabled)
        listOf(cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10)
            .forEach { bindString(index++, it) }
        // Attributes are bound in order 1 to 10, matching the order of the CASE blocks in the SQL.
        // Swapping two calls would pair one attribute's binding with another attribute's
        // operators.
        bindCustomAttribute(can1, cat1, cav1)
        bindCustomAttribute(can2, cat2, cav2)
        bindCustomAttribute(can3, cat3, cav3)
        bindCustomAttribute(can4, cat4, cav4)
        bindCustomAttribute(can5, cat5, cav5)
        bindCustomAttribute(can6, cat6, cav6)
        bindCustomAttribute(can7, cat7, cav7)
        bindCustomAttribute(can8, cat8, cav8)
        bindCustomAttribute(can9, cat9, cav9)
        bindCustomAttribute(can10, cat10, cav10)
        // The system count: subcomponents, then its status and category lists.
        bindLong(index++, onlySubcomponents)
        // The system half's subcomponent clause comes first in its WHERE, so its flag and systemId
        // are bound before the system status and category lists.
        bindString(index++, systemId)
        bindLong(index++, statusFilterEnabled)
        statusUids.forEach { bindString(index++, AssetStatusAdapter.uidAdapter.encode(it)) }
        bindLong(index++, categoryFilterEnabled)
        // Worked count with 2 statuses, 1 category and no locations: the asset prefix ends at slot
        // 8, the guard lists fill 9 to 30, the attribute blocks fill 31 to 340, and the system
        // part fills 341 to 347. That gives 348 slots, equal to 342 + 2 + 1 + 0 + 2 + 1.
        categoryUids.forEach { bindString(index++, AssetCategoryAdapter.uidAdapter.encode(it)) }
      }
    }
  
    /**
     * Label used when the query is printed.
     */
    override fun toString(): String = "AssetWithSystemsCounts.sq:countAssetsOnlyFilterAndOpenIssues"
}

  /**
   * Stores the full filter set, minus search and open issues. The SQL starts from Asset directly,
   * so every asset passing the flags is counted, whether or not it has issues.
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
      // No issue or relationship table is listed, matching SQL that never reads them. AssetStatus
      // and AssetCategory are absent too, because the asset half compares statusId and categoryId
      // directly without joining.
      driver.addListener("Asset", "AssetSystemNode", "AssetSystem", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      // Must mirror addListener so the same three tables lose the listener.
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
        // Parameters are bound in the order their placeholders appear in the SQL.
        var index = 0
        // Binds one attribute's 31 slots in the same layout as the open-issues variant, which is
        // possible because the two queries share the CASE block text. The type feeds the "? IS
        // NULL" guard and the six WHEN tests, the name feeds every json path, and the value feeds
        // the comparisons.
        fun bindCustomAttribute(name: String?, type: String?, value: String?) {
          // One block of 31: the flag, the "? IS NULL" guard, then type, name and value in the
          // order of the CASE branches (text, date range, multiselect, <=, >=, numeric range,
          // exact).
          bindLong(index++, customAttrsEnabled)
          // With a null type the guard holds and the attribute is ignored. The operators also turn
          // into IS, so each "? IS '1'" test is false rather than NULL.
          bindString(index++, type)
          bindString(index++, type)
          bindString(index++, name)
          bindString(index++, value)
          bindString(index++, type)
          bindString(index++, name)
          // Five value copies for the date range: both substr calls, their two instr calls, and
          // LENGTH.
          repeat(5) { bindString(index++, value) }
          bindString(index++, type)
          bindString(index++, name)
          repeat(2) { bindString(index++, value) }
          // The <= and >= branches, three slots each, so this loop binds six slots.
          repeat(2) {
            bindString(index++, type)
            bindString(index++, name)
            bindString(index++, value)
          }
          bindString(index++, type)
          bindString(index++, name)
          repeat(5) { bindString(index++, value) }
          bindString(index++, name)
          bindString(index++, value)
        }
        // Gate for the asset half. Only 1 counts assets; the systems in the second half are
        // counted regardless.
        bindLong(index++, includeAssets)
        bindLong(index++, onlySubcomponents)
        bindString(index++, systemId)
        bindLong(index++, statusFilterEnabled)
        // First of two runs of status uids. The second comes after the attribute blocks, for the
        // system half.
        statusUids.forEach { bindString(index++, AssetStatusAdapter.uidAdapter.encode(it)) }
        bindLong(index++, categoryFilterEnabled)
        categoryUids.forEach { bindString(index++, AssetCategoryAdapter.uidAdapter.encode(it)) }
        bindLong(index++, locationFilterEnabled)
        // Location ids apply to assets only and are bound once.
        locationIds.forEach { bindString(index++, it) }
        // The two "2 != ?" guards never hold; their lists take the names and the values.
        bindLong(index++, customAttrsEnabled)
        listOf(can1, can2, can3, can4, can5, can6, can7, can8, can9, can10)
            .forEach { bindString(index++, it) }
        bindLong(index++, customAttrsEnabled)
        listOf(cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10)
            .forEach { bindString(index++, it) }
        // Blocks are bound in attribute order 1 to 10, the order the SQL lists them.
        bindCustomAttribute(can1, cat1, cav1)
        bindCustomAttribute(can2, cat2, cav2)
        bindCustomAttribute(can3, cat3, cav3)
        bindCustomAttribute(can4, cat4, cav4)
        bindCustomAttribute(can5, cat5, cav5)
        bindCustomAttribute(can6, cat6, cav6)
        bindCustomAttribute(can7, cat7, cav7)
        bindCustomAttribute(can8, cat8, cav8)
        bindCustomAttribute(can9, cat9, cav9)
        bindCustomAttribute(can10, cat10, cav10)
        // The system count: its status and category lists, then subcomponents.
        bindLong(index++, statusFilterEnabled)
        // Unlike the open-issues variant, this system WHERE tests status and category before
        // subcomponents, so those lists are bound first here. Copying the other class's binding
        // order would put systemId into a status slot.
        statusUids.forEach { bindString(index++, AssetStatusAdapter.uidAdapter.encode(it)) }
        bindLong(index++, categoryFilterEnabled)
        categoryUids.forEach { bindString(index++, AssetCategoryAdapter.uidAdapter.encode(it)) }
        // The subcomponent flag and systemId fill the last two slots. The total is 342 fixed slots
        // plus two runs each of status and category uids and one run of location ids.
        bindLong(index++, onlySubcomponents)
        bindString(index++, systemId)
        }

    /**
     * Label used when this query is printed.
     */
    override fun toString(): String =
    "AssetWithSystemsCounts.sq:countAssetsOnlyFilterNoOpenIssues"
}

  /**
   * Overload that hands the raw count to a caller-supplied mapper, so the Query emits the caller's
   * type instead of Long. The SQL and bindings are the same as the Long version.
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
   * Mapper overload for the open-issues count; the mapper receives the sum of the asset and system
   * counts.
   */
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

  /**
   * Mapper overload for the search count; the mapper receives the count read from column 0.
   */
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

  /**
   * Mapper overload for the unspecified-status count. categoryId is encoded twice during binding,
   * once for each recursive tree in the SQL.
   */
  public fun <T : Any> countAssetsWithUnspecifiedStatusByCategory(categoryId: AssetCategoryUid,
      mapper: (Long) -> T): Query<T> = CountAssetsWithUnspecifiedStatusByCategoryQuery(categoryId) { cursor ->
    mapper(
      cursor.getLong(0)!!
    )
  }

  /**
   * Mapper overload for the pure full-text count; the mapper is called with the MATCH row count.
   */
  public fun <T : Any> countAssetsQueryOnlyFTS(searchQuery: String, mapper: (Long) -> T):
      Query<T> = CountAssetsQueryOnlyFTSQuery(searchQuery) { cursor ->
    mapper(
      cursor.getLong(0)!!
    )
  }

  /**
   * Holds only systemId. The SQL text never changes, which allows the fixed identifier used below.
   */
  internal inner class CountSubcomponentsOpenIssuesQuery<out T : Any>(
    public val systemId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the issue and relationship tables and AssetSystemNode, so a change to issue status,
     * to issue links or to system nodes triggers a new count.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("GGIssue", "RelationshipEntity", "AssetSystemNode", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("GGIssue", "RelationshipEntity", "AssetSystemNode", listener = listener)
    }

    /**
     * A fixed identifier lets the driver reuse a cached prepared statement, which works because
     * the text is constant. An issue linked through several relationships to subcomponents counts
     * once through COUNT(DISTINCT i.uid).
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-209363519, """
    |SELECT COUNT(DISTINCT i.uid)
    |FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid
    |JOIN GGIssue i ON r.uid = i.uid
    |WHERE i.status NOT IN ('closed', 'completed')
    |AND rr.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?)
    """.trimMargin(), mapper, 1) {
      // The single slot is the system whose direct subcomponents, taken from the view, define
      // which related entities count.
      bindString(0, systemId)
    }

    override fun toString(): String = "AssetWithSystemsCounts.sq:countSubcomponentsOpenIssues"
  }

  /**
   * Three arguments drive two subcounts: includeAssets gates the asset half, and onlySubcomponents
   * with systemId restricts both halves.
   */
  internal inner class CountAssetsNoFilterQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the tables behind the count, so inserting or deleting an asset or system
     * re-runs it.
     */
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
      // Slot 0 must be exactly 1 for assets to be counted.
      bindLong(0, includeAssets)
      bindLong(1, onlySubcomponents)
      bindString(2, systemId)
      // onlySubcomponents and systemId are bound a second time because the system half has its own
      // copy of the subcomponent clause. With onlySubcomponents = 1 both halves count only the
      // direct subcomponents of systemId.
      bindLong(3, onlySubcomponents)
      bindString(4, systemId)
    }

    /**
     * Label used when the query is printed.
     */
    override fun toString(): String = "AssetWithSystemsCounts.sq:countAssetsNoFilter"
  }

  /**
   * The arguments are identical to those of the unfiltered count, but the SQL joins through open
   * issues.
   */
  internal inner class CountAssetsOnlyOpenIssuesQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Includes GGIssue and RelationshipEntity, because closing an issue or removing a link can
     * change the count without touching any asset or system row.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "RelationshipEntity", "GGIssue", "AssetSystemNode",
          "AssetSystem", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "RelationshipEntity", "GGIssue", "AssetSystemNode",
          "AssetSystem", listener = listener)
    }

    /**
     * Asset half: issue row r, sibling rows rr of type "asset" in the same relationship, then the
     * asset, keeping issues whose status is not 'closed' or 'completed'. System half: the same
     * path with type "system". The two distinct counts are summed. An entity with five open issues
     * adds 1.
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
      // Gate for the asset half; only 1 enables it.
      bindLong(0, includeAssets)
      bindLong(1, onlySubcomponents)
      bindString(2, systemId)
      // Second copy of the subcomponent pair, for the system half's WHERE clause.
      bindLong(3, onlySubcomponents)
      bindString(4, systemId)
    }

    /**
     * Label used when the query is printed.
     */
    override fun toString(): String = "AssetWithSystemsCounts.sq:countAssetsOnlyOpenIssues"
  }

  /**
   * Carries a non-null searchQuery, unlike the full-filter variant, so no null check is needed in
   * the SQL.
   */
  internal inner class CountAssetsOnlySearchQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on AssetStatus and AssetCategory because status labels and category names are
     * searched too; renaming a status can change the count.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetStatus", "AssetCategory", "AssetSystemNode",
          "AssetSystem", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetStatus", "AssetCategory", "AssetSystemNode",
          "AssetSystem", listener = listener)
    }

    /**
     * Sums assets whose description, client id, barcode, status label or category name contains
     * the search text, and systems whose description, name, status label or category name contains
     * it. Systems are joined to AssetStatus and AssetCategory here. The asset half keeps the
     * includeAssets and subcomponent gates; the system half keeps only the subcomponent gate.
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
    |AND (a.assetDescription LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR a.clientAssetId LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR a.barcode LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR s.label LIKE ('%' ||  ? || '%') ESCAPE '\'
    |                OR c.categoryName LIKE ('%' ||  ? || '%') ESCAPE '\')
    |) +
    |(SELECT COUNT(1)
    | FROM AssetSystem sys
    | LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
    | LEFT JOIN AssetCategory cc ON sys.categoryId = cc.uid
    | WHERE (sys.description LIKE ('%' || ? || '%') ESCAPE '\'
    |       OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
    |       OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
    |       OR cc.categoryName LIKE ('%' || ? || '%') ESCAPE '\')
    |       AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |)
    |)
    """.trimMargin(), mapper, 14) {
      // The first three slots are the asset gate, the subcomponent flag and systemId, matching the
      // first three placeholders of the asset WHERE.
      bindLong(0, includeAssets)
      bindLong(1, onlySubcomponents)
      bindString(2, systemId)
      // Slots 3 to 7 are the five asset LIKE patterns, all the same search text.
      bindString(3, searchQuery)
      bindString(4, searchQuery)
      bindString(5, searchQuery)
      bindString(6, searchQuery)
      bindString(7, searchQuery)
      // Slots 8 to 11 are the four system LIKE patterns. The search text is bound nine times in
      // total.
      bindString(8, searchQuery)
      bindString(9, searchQuery)
      bindString(10, searchQuery)
      bindString(11, searchQuery)
      // The last two slots repeat the subcomponent pair for the system half.
      bindLong(12, onlySubcomponents)
      bindString(13, systemId)
    }

    /**
     * Label used when the query is printed.
     */
    override fun toString(): String = "AssetWithSystemsCounts.sq:countAssetsOnlySearch"
  }

  /**
   * Only a category uid is needed. The status step set and the valid statuses are derived from it
   * inside the SQL.
   */
  internal inner class CountAssetsWithUnspecifiedStatusByCategoryQuery<out T : Any>(
    public val categoryId: AssetCategoryUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Watches the step-set tables as well, because changing which step set a category uses, or
     * which set is the default, changes which statuses count as valid.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", listener = listener)
    }

    /**
     * Traced for category C under B under root R: categoryTree yields C (level 1, parent B), B
     * (level 2, parent R) and R (level 3, no parent). Dropping rows with no parent leaves C and B,
     * and the highest level picks B, so B's step set applies. If C is itself a root, no row
     * survives, the lookup compares with NULL and matches nothing, and COALESCE falls back to the
     * set marked isDefault = 1.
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
      // Seeds SubCategoriesHierarchy, which walks down to all descendants whose assets are
      // counted.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      // The same uid seeds categoryTree, which walks up through parents to find the top non-root
      // ancestor whose step set applies.
      bindString(1, AssetCategoryAdapter.uidAdapter.encode(categoryId))
    }

    /**
     * Label used when the query is printed.
     */
    override fun toString(): String =
        "AssetWithSystemsCounts.sq:countAssetsWithUnspecifiedStatusByCategory"
  }

  /**
   * Holds only the full-text expression passed to MATCH.
   */
  internal inner class CountAssetsQueryOnlyFTSQuery<out T : Any>(
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Only AssetFTS is read, so only changes notified for that table re-run this count.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetFTS", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetFTS", listener = listener)
    }

    /**
     * Counts matching full-text rows under a fixed identifier, since the text is constant. Every
     * matching row counts, so if AssetFTS held two rows for one asset, both would be counted.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1270918963, """
    |SELECT COUNT(*)
    |FROM AssetFTS
    |WHERE AssetFTS MATCH ?
    """.trimMargin(), mapper, 1) {
      // The expression is bound, not spliced into the SQL, so its quotes and operators are read by
      // the MATCH parser rather than by the SQL parser.
      bindString(0, searchQuery)
    }

    /**
     * Label used when the query is printed.
     */
    override fun toString(): String = "AssetWithSystemsCounts.sq:countAssetsQueryOnlyFTS"
  }
}
