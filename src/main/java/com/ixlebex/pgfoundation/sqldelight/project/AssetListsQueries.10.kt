package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid

class AssetListsQueries(
  driver: SqlDriver
) : TransacterImpl(driver) {

  /**
   * Holds every bind value for one run of the newest-first listing, so a re-run after a table
   * change uses the same filters and page. Each filter has its own Long switch beside its value,
   * and the custom attributes come in exactly ten slots of each kind.
   */
  private inner class AssetsFullFilterOrderByCreatedDescQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val documentId: DocumentUid?,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid?>,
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
    // Observers are told to re-run when any of these seven tables changes. A table the query reads
    // but that is left off this list would leave results stale.
    override fun addListener(listener: Query.Listener) {
      driver.addListener(
      	"Asset",
        "AssetCategory",
        "AssetStatus",
        "GGIssue",
        "RelationshipEntity",
        "AssetModelSyncRecord",
        "Document",
        listener = listener
      )
    }

    // This must name the same tables as addListener, or the listener stays registered on the ones
    // left out.
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener(
      	"Asset",
        "AssetCategory",
        "AssetStatus",
        "GGIssue",
        "RelationshipEntity",
        "AssetModelSyncRecord",
        "Document",
        listener = listener
      )
    }

    // Names the query by its file and label so it can be told apart from the ascending variant.
    override fun toString(): String = "AssetLists.sq:assetsFullFilterOrderByCreatedDesc"
  }

  /**
   * Takes the same parameters as the descending query and differs only in name. Keep the two
   * constructors and their table lists in step.
   */
  private inner class AssetsFullFilterOrderByCreatedAscQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val documentId: DocumentUid?,
    public val statusFilterEnabled: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val categoryFilterEnabled: Long,
    public val categoryUids: Collection<AssetCategoryUid?>,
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
    // Same seven tables as the descending query.
    override fun addListener(listener: Query.Listener) {
      driver.addListener(
      	"Asset",
        "AssetCategory",
        "AssetStatus",
        "GGIssue",
        "RelationshipEntity",
        "AssetModelSyncRecord",
        "Document",
        listener = listener
      )
    }

    // Must match addListener above.
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener(
      	"Asset",
        "AssetCategory",
        "AssetStatus",
        "GGIssue",
        "RelationshipEntity",
        "AssetModelSyncRecord",
        "Document",
        listener = listener
      )
    }

    override fun toString(): String = "AssetLists.sq:assetsFullFilterOrderByCreatedAsc"
  }
}
