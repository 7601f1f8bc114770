package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid

class AssetListsQueries(driver: SqlDriver) : TransacterImpl(driver) {
  /**
   * Each filter pairs a Long enable field with its values; can, cav and cat each come in ten
   * numbered slots.
   */
  internal inner class AssetsFullFilterDynamicOrderQuery<out T : Any>(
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
    public val sortOrder: String,
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Listeners are notified on changes to any of these seven tables, so results go stale
      // whenever any of them changes.
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      // Must name the same tables as addListener, or the listener stays registered on the ones
      // left out.
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }
  }

  internal inner class AssetsFilterWithIssuesDynamicOrderQuery<out T : Any>(
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Unlike the full-filter query, Document is not watched, so a change to Document alone does
      // not notify this query.
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity", "AssetModelSyncRecord", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      // Must match the six tables in addListener so the listener is fully removed.
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity", "AssetModelSyncRecord", listener = listener)
    }

    /**
     * Identifies the query by source file and label.
     */
    override fun toString(): String = "AssetLists.sq:assetsFilterWithIssuesDynamicOrder"
  }
}
