package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem
import kotlinx.datetime.Instant

// Query factories that list assets together with their systems, ordered by creation date or by
// name. The overloads without a mapper map each row to the matching generated row class.
public class AssetWithSystemsListsQueries(
  driver: SqlDriver,
  private val AssetAdapter: Asset.Adapter,
  private val AssetSystemAdapter: AssetSystem.Adapter,
) : TransacterImpl(driver) {

  /**
   * Generic form: the caller's mapper receives one row's nine columns already typed, and its T is
   * non-null (T : Any), so a mapper must never return null. The ten-slot groups can1..can10,
   * cav1..cav10 and cat1..cat10 are all nullable, so a caller with fewer entries passes null for
   * the unused slots. The flag parameters are Long, not Boolean.
   */
  public fun <T : Any> assetsFullFilterOrderByCreatedAsc(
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
    locationIds: Collection<String?>,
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
      id: String,
      key: String,
      assetId: String,
      name: String,
      display: String,
      uom: String,
      created_at: Instant,
      parent_id: String?,
      is_subcomponent: Long,
    ) -> T,
  ): Query<T> {
    // Both tables feed the same created_at column, so their adapters must be the same.
    check(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size == 1) {
      "Adapter types are expected to be identical."
    }
    // Columns are read by position, so indices 0 to 8 must stay in step with the query's select
    // list; reordering either side shifts values into the wrong arguments or fails the reads.
    // Every column but parent_id (index 7) goes through !!, so a NULL in any other column throws
    // NullPointerException while rows are read instead of reaching the mapper. created_at is
    // decoded through the asset adapter even for rows from systems, which is why the check above
    // must hold. Nothing runs here until the returned Query is executed, and then the lambda is
    // called once per row.
    return AssetsFullFilterOrderByCreatedAscQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
        can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
        cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4)!!,
        cursor.getString(5)!!,
        AssetAdapter.createdAtAdapter.decode(cursor.getLong(6)!!),
        cursor.getString(7),
        cursor.getLong(8)!!
      )
    }
  }

  /**
   * Convenience overload that uses the generated row class constructor as the mapper, so that
   * constructor's parameter order must match the nine mapper arguments one for one.
   */
  public fun assetsFullFilterOrderByCreatedAsc(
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
    locationIds: Collection<String?>,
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
  ): Query<AssetsFullFilterOrderByCreatedAsc> = assetsFullFilterOrderByCreatedAsc(includeAssets,
      onlySubcomponents, systemId, searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids,
      categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7,
      cat8, cat9, cat10, limit, offset, ::AssetsFullFilterOrderByCreatedAsc)

  /**
   * Same parameters, same check and same nine-column row as the ascending variant; only the query
   * object differs.
   */
  public fun <T : Any> assetsFullFilterOrderByCreatedDesc(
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
    locationIds: Collection<String?>,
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
      id: String,
      key: String,
      assetId: String,
      name: String,
      display: String,
      uom: String,
      created_at: Instant,
      parent_id: String?,
      is_subcomponent: Long,
    ) -> T,
  ): Query<T> {
    // The adapters are compared through a set, so they pass only when equals treats them as the
    // same. Two separate instances of a class without its own equals fail here. The failure is an
    // IllegalStateException thrown when the query is built, before any SQL runs.
    check(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size == 1) {
      "Adapter types are expected to be identical."
    }
    // This lambda is the same in all four orderings, so a column change must be made in each of
    // them and in each row class.
    return AssetsFullFilterOrderByCreatedDescQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
        can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
        cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4)!!,
        cursor.getString(5)!!,
        AssetAdapter.createdAtAdapter.decode(cursor.getLong(6)!!),
        cursor.getString(7),
        cursor.getLong(8)!!
      )
    }
  }

  /**
   * The row class constructor serves as the mapper; its parameter order must match the mapper
   * lambda above.
   */
  public fun assetsFullFilterOrderByCreatedDesc(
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
    locationIds: Collection<String?>,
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
  ): Query<AssetsFullFilterOrderByCreatedDesc> = assetsFullFilterOrderByCreatedDesc(includeAssets,
      onlySubcomponents, systemId, searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids,
      categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7,
      cat8, cat9, cat10, limit, offset, ::AssetsFullFilterOrderByCreatedDesc)

  /**
   * Shares its parameter list with the created-date variants, including the created_at column, so
   * the adapter check still applies even though ordering is by name.
   */
  public fun <T : Any> assetsFullFilterOrderByNameAsc(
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
    locationIds: Collection<String?>,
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
      id: String,
      key: String,
      assetId: String,
      name: String,
      display: String,
      uom: String,
      created_at: Instant,
      parent_id: String?,
      is_subcomponent: Long,
    ) -> T,
  ): Query<T> {
    // Still required here: created_at is decoded for every row whatever the sort key.
    check(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size == 1) {
      "Adapter types are expected to be identical."
    }
    // Positional reads again; keep indices in step with this query's select list, which may differ
    // from the created-date queries even though the mapping code is the same.
    return AssetsFullFilterOrderByNameAscQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
        can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
        cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4)!!,
        cursor.getString(5)!!,
        AssetAdapter.createdAtAdapter.decode(cursor.getLong(6)!!),
        cursor.getString(7),
        cursor.getLong(8)!!
      )
    }
  }

  /**
   * The row class constructor serves as the mapper, as in the other convenience overloads.
   */
  public fun assetsFullFilterOrderByNameAsc(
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
    locationIds: Collection<String?>,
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
  ): Query<AssetsFullFilterOrderByNameAsc> = assetsFullFilterOrderByNameAsc(includeAssets,
      onlySubcomponents, systemId, searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids,
      categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7,
      cat8, cat9, cat10, limit, offset, ::AssetsFullFilterOrderByNameAsc)

  /**
   * Same contract as the other three orderings: nine columns, only parent_id nullable.
   */
  public fun <T : Any> assetsFullFilterOrderByNameDesc(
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
    locationIds: Collection<String?>,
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
      id: String,
      key: String,
      assetId: String,
      name: String,
      display: String,
      uom: String,
      created_at: Instant,
      parent_id: String?,
      is_subcomponent: Long,
    ) -> T,
  ): Query<T> {
    // Fails before the query is built if the two created_at adapters differ.
    check(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size == 1) {
      "Adapter types are expected to be identical."
    }
    // Index 6 is stored as a Long and turned into an Instant only through the adapter; the raw
    // Long never reaches the mapper.
    return AssetsFullFilterOrderByNameDescQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
        can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
        cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getString(4)!!,
        cursor.getString(5)!!,
        AssetAdapter.createdAtAdapter.decode(cursor.getLong(6)!!),
        cursor.getString(7),
        cursor.getLong(8)!!
      )
    }
  }

  /**
   * The row class constructor serves as the mapper; argument order must match the mapper lambda
   * above.
   */
  public fun assetsFullFilterOrderByNameDesc(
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
    locationIds: Collection<String?>,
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
  ): Query<AssetsFullFilterOrderByNameDesc> = assetsFullFilterOrderByNameDesc(includeAssets,
      onlySubcomponents, systemId, searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids,
      categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7,
      cat8, cat9, cat10, limit, offset, ::AssetsFullFilterOrderByNameDesc)

}
