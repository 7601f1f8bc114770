package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid

/**
 * Runs the asset-list queries on the given driver; transactions come from TransacterImpl.
 */
public class AssetListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Query for the asset list with search, status, category, location, open-issue and
   * custom-attribute filters, paged by limit and offset. Each row of the cursor is turned into T
   * by mapper.
   */
  private inner class AssetsFullFilterDynamicOrderQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val documentId: DocumentUid?,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid>,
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
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Subscribes to every table this query reads, so a write to any of them, including the issue,
    // relationship and sync-record tables, notifies the listener and the results can be re-run.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Must name exactly the same tables as addListener; any table left out here would keep the
    // listener registered after removal.
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Names the query by its source file and label, which helps identify it in logs.
    override fun toString(): String = "AssetLists.sq:assetsFullFilterDynamicOrder"
  }

  /**
   * Takes exactly the same parameters and watches the same tables as the dynamic-order query; only
   * the name marks the created-ascending order.
   */
  private inner class AssetsFullFilterOrderByCreatedAscQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val documentId: DocumentUid?,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid>,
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
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Keep this table list in step with removeListener and with the dynamic-order query.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun toString(): String = "AssetLists.sq:assetsFullFilterOrderByCreatedAsc"
  }
}
