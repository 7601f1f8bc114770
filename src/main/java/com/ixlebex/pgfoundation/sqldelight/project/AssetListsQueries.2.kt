package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.DocumentUid

/**
 * Typed wrappers over the asset list SQL. Filter flags such as searchQueryEnabled and
 * onlyWithOpenIssues are Long values that travel alongside the value they gate. Every query takes
 * exactly ten slots each of can, cav and cat, so a caller cannot pass an eleventh. Extending
 * TransacterImpl lets callers group these reads in a transaction on the same driver.
 */
public class AssetListsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Builds a paged, filtered asset list sorted by name ascending. The 43 filter arguments go to
   * the query object in exactly this order. The ten can, cav and cat slots are all String?, so the
   * compiler cannot catch a swapped pair, and such a mistake filters on the wrong value without
   * any error. Cursor columns 0, 1, 2, 5 and 6 are read with !!, so a null in any of them throws a
   * NullPointerException at the moment that row is mapped. Columns 3 and 4 may be null.
   */
  public fun <T : Any> assetsFullFilterOrderByNameAsc(
    searchQueryEnabled: Long,
    searchQuery: String?,
    documentId: DocumentUid?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
    limit: Long,
    offset: Long,
    mapper: (
      assetUid: AssetUid,
      documentId: DocumentUid,
      name: String,
      pageLabel: String?,
      statusAccessibilityLabel: String?,
      locations: Set<LocationCompactInfo>,
      statusUid: AssetStatusUid,
    ) -> T,
  ): Query<T> = AssetsFullFilterOrderByNameAscQuery(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled,
      locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7,
      can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2,
      cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, limit, offset) { cursor ->
    mapper(
      AssetUid(cursor.getString(0)!!),
      DocumentUid(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      locationsAdapter.decode(cursor.getString(5)!!),
      AssetStatusUid(cursor.getString(6)!!)
    )
  }

  /**
   * Uses the generated row class's constructor as the mapper, so that constructor's parameter
   * order must match the seven lambda arguments: assetUid, documentId, name, pageLabel,
   * statusAccessibilityLabel, locations, statusUid.
   */
  public fun assetsFullFilterOrderByNameAsc(
    searchQueryEnabled: Long,
    searchQuery: String?,
    documentId: DocumentUid?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
    limit: Long,
    offset: Long,
  ): Query<AssetsFullFilterOrderByNameAsc> = assetsFullFilterOrderByNameAsc(searchQueryEnabled,
      searchQuery, documentId, statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids,
      locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3,
      can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8,
      cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, limit, offset,
      ::AssetsFullFilterOrderByNameAsc)

  /**
   * Same arguments, column mapping and null rules as the ascending variant. Only the query class
   * differs, so a change to one mapper has to be made to the other as well.
   */
  public fun <T : Any> assetsFullFilterOrderByNameDesc(
    searchQueryEnabled: Long,
    searchQuery: String?,
    documentId: DocumentUid?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
    limit: Long,
    offset: Long,
    mapper: (
      assetUid: AssetUid,
      documentId: DocumentUid,
      name: String,
      pageLabel: String?,
      statusAccessibilityLabel: String?,
      locations: Set<LocationCompactInfo>,
      statusUid: AssetStatusUid,
    ) -> T,
  ): Query<T> = AssetsFullFilterOrderByNameDescQuery(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled,
      locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7,
      can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2,
      cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, limit, offset) { cursor ->
    mapper(
      AssetUid(cursor.getString(0)!!),
      DocumentUid(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      locationsAdapter.decode(cursor.getString(5)!!),
      AssetStatusUid(cursor.getString(6)!!)
    )
  }

  /**
   * The constructor reference must match the seven mapper arguments in order, as in the ascending
   * overload.
   */
  public fun assetsFullFilterOrderByNameDesc(
    searchQueryEnabled: Long,
    searchQuery: String?,
    documentId: DocumentUid?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
    limit: Long,
    offset: Long,
  ): Query<AssetsFullFilterOrderByNameDesc> = assetsFullFilterOrderByNameDesc(searchQueryEnabled,
      searchQuery, documentId, statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids,
      locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3,
      can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8,
      cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, limit, offset,
      ::AssetsFullFilterOrderByNameDesc)

  /**
   * Same filters and column mapping as the fixed-order variants. sortOrder and sortBy come after
   * the last cat slot and before limit and offset. Both are plain Strings, so a call that swaps
   * them still compiles.
   */
  public fun <T : Any> assetsFullFilterDynamicOrder(
    searchQueryEnabled: Long,
    searchQuery: String?,
    documentId: DocumentUid?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
    mapper: (
      assetUid: AssetUid,
      documentId: DocumentUid,
      name: String,
      pageLabel: String?,
      statusAccessibilityLabel: String?,
      locations: Set<LocationCompactInfo>,
      statusUid: AssetStatusUid,
    ) -> T,
  ): Query<T> = AssetsFullFilterDynamicOrderQuery(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled,
      locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7,
      can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2,
      cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, sortOrder, sortBy, limit, offset) { cursor ->
    mapper(
      AssetUid(cursor.getString(0)!!),
      DocumentUid(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      locationsAdapter.decode(cursor.getString(5)!!),
      AssetStatusUid(cursor.getString(6)!!)
    )
  }

  /**
   * Delegates with the row class constructor. The argument order here, with sortOrder, sortBy,
   * limit and offset last, has to match the generic overload.
   */
  public fun assetsFullFilterDynamicOrder(
    searchQueryEnabled: Long,
    searchQuery: String?,
    documentId: DocumentUid?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsFullFilterDynamicOrder> = assetsFullFilterDynamicOrder(searchQueryEnabled,
      searchQuery, documentId, statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids,
      locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3,
      can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8,
      cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, sortOrder, sortBy,
      limit, offset, ::AssetsFullFilterDynamicOrder)

  /**
   * Groups the filtered assets for the 3D model view. Each row carries a category, a label prefix
   * and two counts. The parameter order differs from the list queries: colors, defaultColorIndex
   * and documentId come first, ahead of searchQueryEnabled, so a positional call copied from a
   * list query binds the wrong values.
   */
  public fun <T : Any> allAssetsBy3DModel(
    colors: String,
    defaultColorIndex: String?,
    documentId: DocumentUid?,
    searchQueryEnabled: Long,
    searchQuery: String?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
    mapper: (
      categoryUid: AssetCategoryUid,
      assetLabelPrefix: String,
      statusFilterIsActive: Long,
      numberOfAssets: Long,
    ) -> T,
  ): Query<T> = AllAssetsBy3DModelQuery(colors, defaultColorIndex, documentId, searchQueryEnabled,
      searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids,
      locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3,
      can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8,
      cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10) { cursor ->
    mapper(AssetCategoryUid(cursor.getString(0)!!), cursor.getString(1)!!, cursor.getLong(2)!!,
        cursor.getLong(3)!!)
  }

  /**
   * Wraps each row in AllAssetsBy3DModel, whose constructor order must be categoryUid,
   * assetLabelPrefix, statusFilterIsActive, numberOfAssets. This query takes no limit or offset,
   * so it returns every matching row.
   */
  public fun allAssetsBy3DModel(
    colors: String,
    defaultColorIndex: String?,
    documentId: DocumentUid?,
    searchQueryEnabled: Long,
    searchQuery: String?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
    onlyWithOpenIssues: Long,
    customAttrsEnabled: Long,
    can1: String?,
    can2: String?,
    can3: String?,
    can4: String?,
    can5: String?,
    can6: String?,
    can7: String?,
    can8: String?,
    can9: String?,
    can10: String?,
    cav1: String?,
    cav2: String?,
    cav3: String?,
    cav4: String?,
    cav5: String?,
    cav6: String?,
    cav7: String?,
    cav8: String?,
    cav9: String?,
    cav10: String?,
    cat1: String?,
    cat2: String?,
    cat3: String?,
    cat4: String?,
    cat5: String?,
    cat6: String?,
    cat7: String?,
    cat8: String?,
    cat9: String?,
    cat10: String?,
  ): Query<AllAssetsBy3DModel> = allAssetsBy3DModel(colors, defaultColorIndex, documentId,
      searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
      categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled, can1,
      can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6,
      cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, ::AllAssetsBy3DModel)

  /**
   * Holds every bound argument so the query can be re-run with the same values after a change
   * notification. It is an inner class because it registers its listeners through the enclosing
   * class's driver.
   */
  private inner class AllAssetsBy3DModelQuery<out T : Any>(
    public val colors: String,
    public val defaultColorIndex: String?,
    public val documentId: DocumentUid?,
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
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers one listener across all tables that can change this query's result.
    override fun addListener(listener: Listener) {
      // Any write to one of these nine tables notifies the listener, so a Query observed through
      // it is re-run. The table list must match the one in removeListener, or a listener stays
      // registered on tables it no longer watches.
      driver.addListener("AssetCategory", "Asset", "AssetModelSyncRecord", "GGIssue",
          "RelationshipEntity", "AssetCategoryStatusStepSet", "AssetStatusStepSet", "AssetStatus",
          "Document", listener = listener)
    }

    // Must be called with the same listener instance that was added.
    override fun removeListener(listener: Listener) {
      // Keep this list identical to the one in addListener, table for table, so removing a
      // listener undoes every registration.
      driver.removeListener("AssetCategory", "Asset", "AssetModelSyncRecord", "GGIssue",
          "RelationshipEntity", "AssetCategoryStatusStepSet", "AssetStatusStepSet", "AssetStatus",
          "Document", listener = listener)
    }

  }
}
