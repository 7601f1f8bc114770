package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid

/**
 * Queries and transactions share this one driver.
 */
public class AssetWithSystemsCountsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  private inner class CountAssetsOnlyFilterAndOpenIssuesQuery<out T : Any>(
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The text names the .sq file and the query label, so this query can be told apart from others
     * wherever it is printed.
     */
    override fun toString(): String = "AssetWithSystemsCounts.sq:countAssetsOnlyFilterAndOpenIssues"
  }

  /**
   * Each filter comes as a Long flag plus its values; a collection is still passed when its flag
   * is off.
   */
  private inner class CountAssetsOnlyFilterNoOpenIssuesQuery<out T : Any>(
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
      driver.addListener("Asset", "AssetSystemNode", "AssetSystem", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      // Must name the same three tables as addListener, or the listener stays registered on
      // whichever table is left out.
      driver.removeListener("Asset", "AssetSystemNode", "AssetSystem", listener = listener)
    }
  }
}
