package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import org.intellij.lang.annotations.Language

public class AssetWithSystemsListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public inner class AssetsFullFilterDynamicOrderQuery<out T : Any>(
    @Language("SQLite")
    public val orderBy: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers the listener on every table this query reads, so a write to any of the eight
     * tables signals that the results must be fetched again.
     */
    public override fun addListener(listener: Query.Listener): Unit {
      driver.addListener(
        "Asset",
        "AssetCategory",
        "AssetStatus",
        "GGIssue",
        "RelationshipEntity",
        "AssetSystemNode",
        "AssetSystem",
        "AssetSystemCategory",
        listener = listener,
      )
    }

    /**
     * Must name the same tables as addListener, or the listener stays attached to the tables left
     * out.
     */
    public override fun removeListener(listener: Query.Listener): Unit {
      driver.removeListener(
        "Asset",
        "AssetCategory",
        "AssetStatus",
        "GGIssue",
        "RelationshipEntity",
        "AssetSystemNode",
        "AssetSystem",
        "AssetSystemCategory",
        listener = listener,
      )
    }

    public override fun toString(): String = "AssetWithSystemsLists.sq:assetsFullFilterDynamicOrder"
  }

  /**
   * Holds all bind values for one paged, filtered fetch; limit and offset pick the page. Each
   * filter has its own Long switch beside its values.
   */
  public inner class AssetsFullFilterOrderByCreatedAscQuery<out T : Any>(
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
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener): Unit {
      driver.addListener(
        "Asset",
        "AssetCategory",
        "AssetStatus",
        "GGIssue",
        "RelationshipEntity",
        "AssetSystemNode",
        "AssetSystem",
        "AssetSystemCategory",
        listener = listener,
      )
    }

    // Mirrors addListener table for table.
    public override fun removeListener(listener: Query.Listener): Unit {
      driver.removeListener(
        "Asset",
        "AssetCategory",
        "AssetStatus",
        "GGIssue",
        "RelationshipEntity",
        "AssetSystemNode",
        "AssetSystem",
        "AssetSystemCategory",
        listener = listener,
      )
    }

  }

}
