package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid

/**
 * Shares one driver with the query classes below; TransacterImpl runs transactions on it.
 */
class AssetListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Inner class so the listeners reach the enclosing driver. Limit and offset page the sorted
   * result, and every single-value argument here may be null.
   */
  public inner class AssetsFullFilterOrderByNameAscQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val documentId: DocumentUid?,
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
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers the listener on every table the query reads, so a write to any of these seven
    // tables notifies it that its result may be stale. Keep this list identical to the one in
    // removeListener.
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Must name the same tables as addListener; a table left out here would keep the listener
    // attached to it after removal.
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }
  }

  /**
   * Same parameters and tables as the name-ascending query, but every single-value argument is
   * non-null.
   */
  public inner class AssetsFullFilterOrderByCreatedDescQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String,
    public val documentId: DocumentUid,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid>,
    public val locationFilterEnabled: Long,
    public val locationIds: Collection<String>,
    public val onlyWithOpenIssues: Long,
    public val customAttrsEnabled: Long,
    public val can1: String,
    public val can2: String,
    public val can3: String,
    public val can4: String,
    public val can5: String,
    public val can6: String,
    public val can7: String,
    public val can8: String,
    public val can9: String,
    public val can10: String,
    public val cav1: String,
    public val cav2: String,
    public val cav3: String,
    public val cav4: String,
    public val cav5: String,
    public val cav6: String,
    public val cav7: String,
    public val cav8: String,
    public val cav9: String,
    public val cav10: String,
    public val cat1: String,
    public val cat2: String,
    public val cat3: String,
    public val cat4: String,
    public val cat5: String,
    public val cat6: String,
    public val cat7: String,
    public val cat8: String,
    public val cat9: String,
    public val cat10: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Same seven tables as the name-ascending query; if the query's joins change, update both the
    // add and remove lists.
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Names the .sq file and the query label, so logs show which query produced a result.
    override fun toString(): String = "AssetLists.sq:assetsFullFilterOrderByCreatedDesc"
  }

}
