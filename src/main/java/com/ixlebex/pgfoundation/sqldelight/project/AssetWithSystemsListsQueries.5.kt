package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

/**
 * Inner query types that carry filter and sort parameters and register listeners for the
 * tables they read.
 */
public class AssetWithSystemsListsQueries internal constructor(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Inner class, so it registers listeners through the enclosing driver. Listeners hear of changes
   * to any of the six tables in addListener.
   */
  public inner class AssetsFilterWithIssuesDynamicOrderQuery<out T : Any>(
    public val statuses: Collection<AssetStatusUid>,
    public val locations: Long,
    public val all_prop: Long,
    public val q_prop_eligible: Long,
    public val q: String?,
    public val q_prop_1: String?,
    public val q_prop_2: String?,
    public val q_prop_3: String?,
    public val q_prop_4: String?,
    public val q_prop_5: String?,
    public val categories: Collection<AssetCategoryUid>,
    public val f_prop_eligible: Long,
    public val supersets: Collection<String>,
    public val subsets: Collection<AssetSystemNodeUid>,
    public val s_prop_eligible: Long,
    public val u_prop_eligible: Long,
    public val only_with_issues: Long,
    public val i_prop_eligible: Long,
    public val order_desc: String,
    public val order_by: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      driver.addListener(
        "Asset",
        "AssetStatus",
        "AssetCategory",
        "GGIssue",
        "RelationshipEntity",
        "AssetSystemNode",
        listener = listener,
      )
    }

    public override fun removeListener(listener: Listener) {
      // Must name the same six tables as addListener, or the listener stays attached to any table
      // left out here.
      driver.removeListener(
        "Asset",
        "AssetStatus",
        "AssetCategory",
        "GGIssue",
        "RelationshipEntity",
        "AssetSystemNode",
        listener = listener,
      )
    }

    /**
     * Names the query by its .sq file and label. AssetsFullFilterDynamicOrderQuery has no such
     * override and keeps the default toString.
     */
    public override fun toString(): String =
        "AssetWithSystemsLists.sq:assetsFilterWithIssuesDynamicOrder"
  }

  /**
   * Takes up to ten custom attribute name, value and type triples (can, cav, cat). Unused slots
   * may be null.
   */
  public inner class AssetsFullFilterDynamicOrderQuery<out T : Any>(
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
    public val sortOrder: String,
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Listener) {
      // Two more tables than the issues query: changes to AssetSystem or AssetSystemCategory also
      // notify listeners of this query.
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

    public override fun removeListener(listener: Listener) {
      // Keep this list identical to addListener's so removal detaches the listener from all eight
      // tables.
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
