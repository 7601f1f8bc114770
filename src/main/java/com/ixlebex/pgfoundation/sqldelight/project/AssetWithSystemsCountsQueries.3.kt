package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

class AssetWithSystemsCountsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
/**
 * The mapper turns each cursor row into T.
 */
public inner class CountAssetsFullFilterQuery<out T : Any>(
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
}

public inner class CountAssetsFTSFullFilterDynamicOrderQuery<out T : Any>(
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  /**
   * The label names the .sq file and query, so logs identify which query this is.
   */
  public override fun toString(): String =
      "AssetWithSystemsCounts.sq:countAssetsFTSFullFilterDynamicOrder"
}
}
