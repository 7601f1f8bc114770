package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid

/**
 * Extends TransacterImpl so these queries can run inside a transaction on the same driver.
 */
public class AssetListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * The *Enabled flags and onlyWithOpenIssues are Long rather than Boolean because SQLite stores
   * booleans as integers. limit and offset page through the result.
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
    // The label names the .sq file and query, which helps identify this query in logs.
    override fun toString(): String = "AssetLists.sq:assetsFullFilterOrderByNameAsc"
  }

  /**
   * Takes exactly the same parameters as the ascending query; only the name and label differ.
   */
  public inner class AssetsFullFilterOrderByNameDescQuery<out T : Any>(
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
    // Registers the listener on all seven tables the query reads, so a change to any of them
    // re-runs the query and refreshes the sorted page.
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      // The table list must stay identical to the one in addListener; any table left out here
      // keeps the listener registered and firing after removal.
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun toString(): String = "AssetLists.sq:assetsFullFilterOrderByNameDesc"
  }
}
