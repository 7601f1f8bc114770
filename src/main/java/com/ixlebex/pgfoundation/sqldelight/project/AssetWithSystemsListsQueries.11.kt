package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

@Suppress(
  "RemoveRedundantQualifierName",
  "UNCHECKED_CAST"
)
/**
 * Every query here registers its listeners on the one driver passed in, which TransacterImpl also
 * uses for transactions.
 */
public class AssetWithSystemsListsQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {
  /**
   * Flags such as includeAssets and the Enabled fields are Long because SQLite has no boolean
   * type; limit and offset page the ordered rows.
   */
  public inner class AssetsFullFilterOrderByNameAscQuery<out T : Any>(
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
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    // Registers on every table this query reads, so a write to any of them notifies the listener
    // and the result re-runs; a table left out here would leave results stale after changes to it.
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    // Must list the same tables as addListener, or the listener stays attached to any table
    // omitted here.
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetSystemNode", "AssetSystem", "AssetSystemCategory",
          listener = listener)
    }
  }

  public inner class AssetsFullFilterOrderByCreatedDescQuery<out T : Any>(
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetSystemNode", "AssetSystem", "AssetSystemCategory",
          listener = listener)
    }

    /**
     * Names the query by its .sq file and label.
     */
    override fun toString(): String = "AssetWithSystemsLists.sq:assetsFullFilterOrderByCreatedDesc"
  }
}
