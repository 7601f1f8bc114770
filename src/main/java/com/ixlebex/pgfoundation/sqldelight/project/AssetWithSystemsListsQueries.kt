package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem
import kotlinx.datetime.Instant

// Builds the asset list queries: no-filter lists in several orders, search, annotation, status and
// category lists, and a dynamically ordered list with filters.
public class AssetWithSystemsListsQueries(
  driver: SqlDriver,
  private val PlacementAdapter: Placement.Adapter,
  private val AssetCategoryAdapter: AssetCategory.Adapter,
  private val AssetStatusAdapter: AssetStatus.Adapter,
  private val AssetAdapter: Asset.Adapter,
  private val AssetSystemAdapter: AssetSystem.Adapter,
) : TransacterImpl(driver) {
  /**
   * Limit and offset page the result, and the other arguments go to the query unchanged. Nothing
   * runs until the returned Query is executed, and then the mapper is called once per row.
   */
  public fun <T : Any> assetsNoFilterOrderByCreatedAsc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
    mapper: (
      asset: String,
      name: String,
      serialNumber: String?,
      systemUid: String,
      categoryUid: AssetCategoryUid,
      statusUid: AssetStatusUid?,
      locationId: String?,
      createdAt: Instant,
      createdAt_: Instant?,
    ) -> T,
  ): Query<T> {
    // Each row carries two creation times, one decoded by the asset adapter and one by the system
    // adapter, and both reach the mapper as Instant. The set has one element only when the two
    // adapters are equal, so a mismatched pair fails here with IllegalStateException as soon as
    // the query is built, before any row is read.
    if(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size != 1)
        error("Adapter types are expected to be identical.")
    // The column order is fixed: 0 asset, 1 name, 2 serial number, 3 system uid, 4 category uid, 5
    // status uid, 6 location id, 7 asset creation time, 8 system creation time. Columns read with
    // !! throw NullPointerException if the row holds null there. Columns 2, 5, 6 and 8 pass null
    // through, and 5 and 8 are decoded only when a value is present.
    return AssetsNoFilterOrderByCreatedAscQuery(includeAssets, onlySubcomponents, systemId,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getString(3)!!,
        AssetCategoryAdapter.uidAdapter.decode(cursor.getString(4)!!),
        cursor.getString(5)?.let { AssetStatusAdapter.uidAdapter.decode(it) },
        cursor.getString(6),
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)?.let { AssetSystemAdapter.createdAtAdapter.decode(it) }
      )
    }
  }

  /**
   * Builds each row with the generated AssetsNoFilterOrderByCreatedAsc constructor, so that
   * class's parameters must match the mapper's order.
   */
  public fun assetsNoFilterOrderByCreatedAsc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByCreatedAsc> = assetsNoFilterOrderByCreatedAsc(includeAssets,
      onlySubcomponents, systemId, limit, offset, ::AssetsNoFilterOrderByCreatedAsc)

  /**
   * Same nine-column row shape and paging as assetsNoFilterOrderByCreatedAsc.
   */
  public fun <T : Any> assetsNoFilterOrderByCreatedDesc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
    mapper: (
      asset: String,
      name: String,
      serialNumber: String?,
      systemUid: String,
      categoryUid: AssetCategoryUid,
      statusUid: AssetStatusUid?,
      locationId: String?,
      createdAt: Instant,
      createdAt_: Instant?,
    ) -> T,
  ): Query<T> {
    // Same adapter equality check as in assetsNoFilterOrderByCreatedAsc, and it fails in the same
    // way.
    if(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size != 1)
        error("Adapter types are expected to be identical.")
    return AssetsNoFilterOrderByCreatedDescQuery(includeAssets, onlySubcomponents, systemId,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getString(3)!!,
        AssetCategoryAdapter.uidAdapter.decode(cursor.getString(4)!!),
        cursor.getString(5)?.let { AssetStatusAdapter.uidAdapter.decode(it) },
        cursor.getString(6),
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)?.let { AssetSystemAdapter.createdAtAdapter.decode(it) }
      )
    }
  }

  /**
   * Builds each row with the AssetsNoFilterOrderByCreatedDesc constructor, in the mapper's
   * parameter order.
   */
  public fun assetsNoFilterOrderByCreatedDesc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByCreatedDesc> = assetsNoFilterOrderByCreatedDesc(includeAssets,
      onlySubcomponents, systemId, limit, offset, ::AssetsNoFilterOrderByCreatedDesc)

  /**
   * Same nine-column row shape and paging as assetsNoFilterOrderByCreatedAsc.
   */
  public fun <T : Any> assetsNoFilterOrderByNameAsc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
    mapper: (
      asset: String,
      name: String,
      serialNumber: String?,
      systemUid: String,
      categoryUid: AssetCategoryUid,
      statusUid: AssetStatusUid?,
      locationId: String?,
      createdAt: Instant,
      createdAt_: Instant?,
    ) -> T,
  ): Query<T> {
    // Same adapter equality check as in assetsNoFilterOrderByCreatedAsc.
    if(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size != 1)
        error("Adapter types are expected to be identical.")
    return AssetsNoFilterOrderByNameAscQuery(includeAssets, onlySubcomponents, systemId, limit,
        offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getString(3)!!,
        AssetCategoryAdapter.uidAdapter.decode(cursor.getString(4)!!),
        cursor.getString(5)?.let { AssetStatusAdapter.uidAdapter.decode(it) },
        cursor.getString(6),
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)?.let { AssetSystemAdapter.createdAtAdapter.decode(it) }
      )
    }
  }

  /**
   * Builds each row with the AssetsNoFilterOrderByNameAsc constructor, in the mapper's parameter
   * order.
   */
  public fun assetsNoFilterOrderByNameAsc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByNameAsc> = assetsNoFilterOrderByNameAsc(includeAssets,
      onlySubcomponents, systemId, limit, offset, ::AssetsNoFilterOrderByNameAsc)

  /**
   * Same nine-column row shape and paging as assetsNoFilterOrderByCreatedAsc.
   */
  public fun <T : Any> assetsNoFilterOrderByNameDesc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
    mapper: (
      asset: String,
      name: String,
      serialNumber: String?,
      systemUid: String,
      categoryUid: AssetCategoryUid,
      statusUid: AssetStatusUid?,
      locationId: String?,
      createdAt: Instant,
      createdAt_: Instant?,
    ) -> T,
  ): Query<T> {
    // Same adapter equality check as in assetsNoFilterOrderByCreatedAsc.
    if(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size != 1)
        error("Adapter types are expected to be identical.")
    return AssetsNoFilterOrderByNameDescQuery(includeAssets, onlySubcomponents, systemId,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getString(3)!!,
        AssetCategoryAdapter.uidAdapter.decode(cursor.getString(4)!!),
        cursor.getString(5)?.let { AssetStatusAdapter.uidAdapter.decode(it) },
        cursor.getString(6),
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)?.let { AssetSystemAdapter.createdAtAdapter.decode(it) }
      )
    }
  }

  /**
   * Builds each row with the AssetsNoFilterOrderByNameDesc constructor, in the mapper's parameter
   * order.
   */
  public fun assetsNoFilterOrderByNameDesc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByNameDesc> = assetsNoFilterOrderByNameDesc(includeAssets,
      onlySubcomponents, systemId, limit, offset, ::AssetsNoFilterOrderByNameDesc)

  /**
   * Rows have seven columns and no asset or creation time: 0 name, 1 serial number, 2 system uid,
   * 3 category uid, 4 status uid, 5 location id, 6 placement id. A null in column 0, 2 or 3
   * throws, and the status is decoded only when present. sheetUid may be null and is passed on as
   * null.
   */
  public fun <T : Any> assetsSearchWithAnnotations(
    sheetUid: SurfaceUid?,
    searchQuery: String,
    limit: Long,
    offset: Long,
    mapper: (
      name: String,
      serialNumber: String?,
      systemUid: String,
      categoryUid: AssetCategoryUid,
      statusUid: AssetStatusUid?,
      locationId: String?,
      placementId: String?,
    ) -> T,
  ): Query<T> = AssetsSearchWithAnnotationsQuery(sheetUid, searchQuery, limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { AssetStatusAdapter.uidAdapter.decode(it) },
      cursor.getString(5),
      cursor.getString(6)
    )
  }

  /**
   * Builds each row with the AssetsSearchWithAnnotations constructor, in the seven-column order.
   */
  public fun assetsSearchWithAnnotations(
    sheetUid: SurfaceUid?,
    searchQuery: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsSearchWithAnnotations> = assetsSearchWithAnnotations(sheetUid, searchQuery, limit,
      offset, ::AssetsSearchWithAnnotations)

  /**
   * Same seven-column row shape and null handling as assetsSearchWithAnnotations, but with no
   * search text.
   */
  public fun <T : Any> assetsWithAnnotations(
    sheetUid: SurfaceUid?,
    limit: Long,
    offset: Long,
    mapper: (
      name: String,
      serialNumber: String?,
      systemUid: String,
      categoryUid: AssetCategoryUid,
      statusUid: AssetStatusUid?,
      locationId: String?,
      placementId: String?,
    ) -> T,
  ): Query<T> = AssetsWithAnnotationsQuery(sheetUid, limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { AssetStatusAdapter.uidAdapter.decode(it) },
      cursor.getString(5),
      cursor.getString(6)
    )
  }

  /**
   * Builds each row with the AssetsWithAnnotations constructor, in the seven-column order.
   */
  public fun assetsWithAnnotations(
    sheetUid: SurfaceUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsWithAnnotations> = assetsWithAnnotations(sheetUid, limit, offset,
      ::AssetsWithAnnotations)

  /**
   * Same seven-column row shape as assetsSearchWithAnnotations. statusUid may be null and is
   * passed on unchanged.
   */
  public fun <T : Any> assetsByStatusIgnoringInvalid(
    categoryUid: AssetCategoryUid,
    statusUid: AssetStatusUid?,
    limit: Long,
    offset: Long,
    mapper: (
      name: String,
      serialNumber: String?,
      systemUid: String,
      categoryUid: AssetCategoryUid,
      statusUid: AssetStatusUid?,
      locationId: String?,
      placementId: String?,
    ) -> T,
  ): Query<T> = AssetsByStatusIgnoringInvalidQuery(categoryUid, statusUid, limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { AssetStatusAdapter.uidAdapter.decode(it) },
      cursor.getString(5),
      cursor.getString(6)
    )
  }

  /**
   * Builds each row with the AssetsByStatusIgnoringInvalid constructor, in the seven-column order.
   */
  public fun assetsByStatusIgnoringInvalid(
    categoryUid: AssetCategoryUid,
    statusUid: AssetStatusUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsByStatusIgnoringInvalid> = assetsByStatusIgnoringInvalid(categoryUid, statusUid,
      limit, offset, ::AssetsByStatusIgnoringInvalid)

  /**
   * Same seven-column row shape as assetsSearchWithAnnotations, filtered only by categoryId.
   */
  public fun <T : Any> assetsWithUnspecifiedStatusByCategory(
    categoryId: AssetCategoryUid,
    limit: Long,
    offset: Long,
    mapper: (
      name: String,
      serialNumber: String?,
      systemUid: String,
      categoryUid: AssetCategoryUid,
      statusUid: AssetStatusUid?,
      locationId: String?,
      placementId: String?,
    ) -> T,
  ): Query<T> =
      AssetsWithUnspecifiedStatusByCategoryQuery(categoryId, limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      AssetCategoryAdapter.uidAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { AssetStatusAdapter.uidAdapter.decode(it) },
      cursor.getString(5),
      cursor.getString(6)
    )
  }

  /**
   * Builds each row with the AssetsWithUnspecifiedStatusByCategory constructor, in the
   * seven-column order.
   */
  public fun assetsWithUnspecifiedStatusByCategory(
    categoryId: AssetCategoryUid,
    limit: Long,
    offset: Long,
  ): Query<AssetsWithUnspecifiedStatusByCategory> =
      assetsWithUnspecifiedStatusByCategory(categoryId, limit, offset,
      ::AssetsWithUnspecifiedStatusByCategory)

  /**
   * sortOrder and sortBy are passed through as given and are not checked here. Which values they
   * accept is up to the query.
   */
  public fun <T : Any> assetsNoFilterDynamicOrder(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
    mapper: (
      asset: String,
      name: String,
      serialNumber: String?,
      systemUid: String,
      categoryUid: AssetCategoryUid,
      statusUid: AssetStatusUid?,
      locationId: String?,
      createdAt: Instant,
      createdAt_: Instant?,
    ) -> T,
  ): Query<T> {
    // Same adapter equality check as in assetsNoFilterOrderByCreatedAsc, run before the sort
    // arguments reach the query.
    if(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size != 1)
        error("Adapter types are expected to be identical.")
    return AssetsNoFilterDynamicOrderQuery(includeAssets, onlySubcomponents, systemId,
        sortOrder, sortBy, limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getString(3)!!,
        AssetCategoryAdapter.uidAdapter.decode(cursor.getString(4)!!),
        cursor.getString(5)?.let { AssetStatusAdapter.uidAdapter.decode(it) },
        cursor.getString(6),
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)?.let { AssetSystemAdapter.createdAtAdapter.decode(it) }
      )
    }
  }

  /**
   * Builds each row with the AssetsNoFilterDynamicOrder constructor, with sort arguments passed
   * through unchanged.
   */
  public fun assetsNoFilterDynamicOrder(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterDynamicOrder> = assetsNoFilterDynamicOrder(includeAssets,
      onlySubcomponents, systemId, sortOrder, sortBy, limit, offset, ::AssetsNoFilterDynamicOrder)

  /**
   * Each filter group pairs a Long flag with its values: search, status, category, location and
   * custom attributes. The thirty can, cav and cat strings are handed on by their numbered
   * position, so swapping two arguments changes which slot each value fills.
   */
  public fun <T : Any> assetsFilterWithIssuesDynamicOrder(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    searchQueryEnabled: Long,
    searchQuery: String?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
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
      asset: String,
      name: String,
      serialNumber: String?,
      systemUid: String,
      categoryUid: AssetCategoryUid,
      statusUid: AssetStatusUid?,
      locationId: String?,
      createdAt: Instant,
      createdAt_: Instant?,
    ) -> T,
  ): Query<T> {
    // Same adapter equality check as in assetsNoFilterOrderByCreatedAsc. Because it runs first, a
    // mismatch fails before any filter argument is used.
    if(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size != 1)
        error("Adapter types are expected to be identical.")
    // Arguments are passed to the query constructor by position, not by name, so this list must
    // stay in the same order as that constructor's parameters.
    return AssetsFilterWithIssuesDynamicOrderQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, customAttrsEnabled, can1, can2, can3,
        can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8,
        cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, sortOrder, sortBy,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2),
        cursor.getString(3)!!,
        AssetCategoryAdapter.uidAdapter.decode(cursor.getString(4)!!),
        cursor.getString(5)?.let { AssetStatusAdapter.uidAdapter.decode(it) },
        cursor.getString(6),
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)?.let { AssetSystemAdapter.createdAtAdapter.decode(it) }
      )
    }
  }

  /**
   * Takes the same arguments as the mapper version and builds each row with the
   * AssetsFilterWithIssuesDynamicOrder constructor. Argument order matters in the same way.
   */
  public fun assetsFilterWithIssuesDynamicOrder(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    searchQueryEnabled: Long,
    searchQuery: String?,
    statusFilterEnabled: Long,
    statusUids: Collection<AssetStatusUid>,
    categoryFilterEnabled: Long,
    categoryUids: Collection<AssetCategoryUid>,
    locationFilterEnabled: Long,
    locationIds: Collection<String>,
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
  ): Query<AssetsFilterWithIssuesDynamicOrder> = assetsFilterWithIssuesDynamicOrder(includeAssets,
      onlySubcomponents, systemId, searchQueryEnabled, searchQuery, statusFilterEnabled,
      statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7,
      cat8, cat9, cat10, sortOrder, sortBy, limit, offset, ::AssetsFilterWithIssuesDynamicOrder)

}
