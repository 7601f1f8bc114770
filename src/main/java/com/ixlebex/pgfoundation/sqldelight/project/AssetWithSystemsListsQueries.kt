/*
 * Runs the SQLite reads behind paged lists of assets and asset systems, and exposes each one as a
 * SQLDelight Query that re-runs when a table it reads changes. Every query method comes as a pair:
 * a generic form that takes a row lambda and wraps an inner Query class, and an overload that
 * passes a row class constructor as that lambda. The inner classes keep the arguments, build SQL
 * whose text can depend on which arguments are null and on list sizes, bind values in placeholder
 * order, and subscribe listeners to the tables read. Most lists UNION an asset half with a system
 * half into one nine-column row, read back by position.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.assets.project.AssetSystem
import kotlinx.datetime.Instant
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetSystemUid
import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsByStatusIgnoringInvalid
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFilterWithIssuesDynamicOrder
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFullFilterDynamicOrder
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFullFilterOrderByCreatedAsc
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFullFilterOrderByCreatedDesc
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFullFilterOrderByNameAsc
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsFullFilterOrderByNameDesc
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterDynamicOrder
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterOrderByCreatedAsc
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterOrderByCreatedDesc
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterOrderByNameAsc
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsNoFilterOrderByNameDesc
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsSearchWithAnnotations
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsWithAnnotations
import com.ixlebex.pgfoundation.sqldelight.project.assetWithSystemsLists.AssetsWithUnspecifiedStatusByCategory

// Builds the asset list queries: no-filter lists in several orders, search, annotation, status and
// category lists, and a dynamically ordered list with filters.
public class AssetWithSystemsListsQueries(
  driver: SqlDriver,
  internal val AssetAdapter: Asset.Adapter,
  internal val AssetSystemAdapter: AssetSystem.Adapter,
  internal val AssetCategoryAdapter: AssetCategory.Adapter,
  internal val AssetStatusAdapter: AssetStatus.Adapter,
  internal val PlacementAdapter: Placement.Adapter,
) : TransacterImpl(driver) {
  /**
   * Convenience form of assetsNoFilterOrderByCreatedAsc that passes the
   * AssetsNoFilterOrderByCreatedAsc constructor as the row mapper, so that class's parameters must
   * stay in the nine-column SELECT order. includeAssets must be 1 for any asset rows to appear;
   * systems are listed either way. When onlySubcomponents is 1, both halves keep only entities
   * that system_direct_subcomponents_view lists under systemId. Any other value of
   * onlySubcomponents makes the SQL ignore systemId.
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
   * Convenience form of the created-date list in newest-first order, mapping rows into
   * AssetsNoFilterOrderByCreatedDesc. limit and offset apply after the asset and system halves are
   * merged and sorted. With limit 20 and offset 40 the caller gets the 41st to 60th entity of the
   * combined list, whichever half each one comes from.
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
   * Convenience form that sorts the merged list by name ascending and maps rows into
   * AssetsNoFilterOrderByNameAsc. For assets the name column is clientAssetId and for systems it
   * is sys.name. Both are aliased "name" so that one ORDER BY compares them, which interleaves
   * assets and systems alphabetically instead of grouping them by kind.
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
   * Generic form of the name-descending list: it wraps AssetsNoFilterOrderByNameDescQuery and
   * turns each cursor row into T by column position. Columns 0, 2, 6, 7 and 8 are read with !! and
   * throw a NullPointerException on NULL. Description, category name, status label and color pass
   * through as nullable. Column 7 is read as a string and decoded to AbsoluteDateTime by the asset
   * createdAt adapter, whichever half produced the row.
   */
  public fun <T : Any> assetsNoFilterOrderByNameDesc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: String,
      assetDescription: String?,
      name: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
      entityType: String,
    ) -> T,
  ): Query<T> {
    // Rows from the system half are also decoded with AssetAdapter.createdAtAdapter, so the system
    // adapter has to be equal to it. setOf keeps a single element when both are equal, and size 1
    // passes. Two unequal adapters give size 2, and error() throws IllegalStateException before
    // any Query object exists. Equality here is the adapters' equals, which for a class that does
    // not override it means the same instance.
    if(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size != 1)
        error("Adapter types are expected to be identical.")
    // Only builds the Query; no SQL runs here. The lambda is applied to each cursor row later,
    // whenever the caller executes the query, for example through executeAsList, and it runs again
    // on every re-execution after a table change.
    return AssetsNoFilterOrderByNameDescQuery(includeAssets, onlySubcomponents, systemId,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!,
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)!!
      )
    }
  }

  /**
   * Convenience form that maps rows into AssetsNoFilterOrderByNameDesc. Passing the constructor
   * reference compiles only while its parameter list matches the nine lambda parameters of the
   * generic form in type and order. Reordering the SELECT columns therefore means changing the
   * SQL, the generic mapper and this row class together.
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
   * Builds the search-with-annotations query and its row mapper. Unlike the union lists, uid is
   * decoded through AssetAdapter.uidAdapter into an AssetUid, since only assets are returned.
   * hasAnnotations comes from an EXISTS subquery that yields 0 or 1 and is read with getBoolean,
   * so its !! does not fire. clientAssetId is read with !! and fails on a NULL value.
   */
  public fun <T : Any> assetsSearchWithAnnotations(
    sheetUid: SurfaceUid?,
    searchQuery: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String?,
      label: String?,
      color: String?,
      hasAnnotations: Boolean,
    ) -> T,
  ): Query<T> = AssetsSearchWithAnnotationsQuery(sheetUid, searchQuery, limit, offset) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!
    )
  }

  /**
   * Convenience form mapping rows into AssetsSearchWithAnnotations. searchQuery is matched as a
   * substring against description, clientAssetId, barcode, status label and category name. Under
   * SQLite's default LIKE the match ignores case for ASCII letters. Because of ESCAPE '\', a
   * backslash before % or _ in searchQuery makes that character literal. A null sheetUid counts
   * only placements whose surfaceUid IS NULL.
   */
  public fun assetsSearchWithAnnotations(
    sheetUid: SurfaceUid?,
    searchQuery: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsSearchWithAnnotations> = assetsSearchWithAnnotations(sheetUid, searchQuery, limit,
      offset, ::AssetsSearchWithAnnotations)

  /**
   * Builds the unfiltered annotation list: every asset, ordered by clientAssetId, with the same
   * seven columns and decoding as the search variant. sheetUid only decides which surface the
   * hasAnnotations flag checks; it does not filter the list. Assets without placements on that
   * surface still appear, with hasAnnotations false.
   */
  public fun <T : Any> assetsWithAnnotations(
    sheetUid: SurfaceUid?,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String?,
      label: String?,
      color: String?,
      hasAnnotations: Boolean,
    ) -> T,
  ): Query<T> = AssetsWithAnnotationsQuery(sheetUid, limit, offset) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!
    )
  }

  /**
   * Convenience form mapping rows into AssetsWithAnnotations. limit and offset page the assets in
   * ascending clientAssetId order. Page n of size s (n counted from 0) therefore needs offset n
   * times s; for example page 2 of size 25 uses offset 50.
   */
  public fun assetsWithAnnotations(
    sheetUid: SurfaceUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsWithAnnotations> = assetsWithAnnotations(sheetUid, limit, offset,
      ::AssetsWithAnnotations)

  /**
   * Builds the by-status list for a category subtree. categoryUid is encoded with
   * AssetCategoryAdapter, and statusUid, when present, with AssetStatusAdapter. A null statusUid
   * switches the SQL comparison to IS, which selects assets whose status join produced no row.
   * openIssuesCount is read with !! and, being a COUNT, is never NULL.
   */
  public fun <T : Any> assetsByStatusIgnoringInvalid(
    categoryUid: AssetCategoryUid,
    statusUid: AssetStatusUid?,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
    ) -> T,
  ): Query<T> = AssetsByStatusIgnoringInvalidQuery(categoryUid, statusUid, limit, offset) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!
    )
  }

  /**
   * Convenience form mapping rows into AssetsByStatusIgnoringInvalid. Assets in categoryUid and in
   * any category below it at any depth are included, so a top-level category lists its whole
   * subtree. The newest assets come first, and limit and offset page that order.
   */
  public fun assetsByStatusIgnoringInvalid(
    categoryUid: AssetCategoryUid,
    statusUid: AssetStatusUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsByStatusIgnoringInvalid> = assetsByStatusIgnoringInvalid(categoryUid, statusUid,
      limit, offset, ::AssetsByStatusIgnoringInvalid)

  /**
   * categoryName and label are read with !! here because this query inner-joins AssetCategory and
   * AssetStatus, whereas the other lists use LEFT JOINs. color and description stay nullable.
   * openIssuesCount comes from COUNT(DISTINCT) over left-joined issues, so it is 0 rather than
   * NULL for an asset with no open issue.
   */
  public fun <T : Any> assetsWithUnspecifiedStatusByCategory(
    categoryId: AssetCategoryUid,
    limit: Long,
    offset: Long,
    mapper: (
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String,
      label: String,
      color: String?,
      openIssuesCount: Long,
    ) -> T,
  ): Query<T> =
      AssetsWithUnspecifiedStatusByCategoryQuery(categoryId, limit, offset) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getLong(6)!!
    )
  }

  /**
   * Convenience form mapping rows into AssetsWithUnspecifiedStatusByCategory. The result holds
   * assets under categoryId, at any depth, whose status is not among the active statuses of the
   * step set chosen for the category's top-level ancestor. Results are ordered newest first.
   */
  public fun assetsWithUnspecifiedStatusByCategory(
    categoryId: AssetCategoryUid,
    limit: Long,
    offset: Long,
  ): Query<AssetsWithUnspecifiedStatusByCategory> =
      assetsWithUnspecifiedStatusByCategory(categoryId, limit, offset,
      ::AssetsWithUnspecifiedStatusByCategory)

  /**
   * sortOrder and sortBy are compared inside the SQL, not in Kotlin. 'asc' and 'desc' pick the
   * direction, and sortBy 'openIssues' sorts by the open-issue count; any other sortBy sorts by
   * status label. A sortOrder that is neither 'asc' nor 'desc' leaves both sort keys NULL for
   * every row, so no order is imposed.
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
   * Builds the list restricted to entities with at least one open issue, with sort field and
   * direction passed as values. Each *Enabled flag turns its filter on only when it equals 1. The
   * matching collection then becomes an IN list with one placeholder per element. The mapper reads
   * the nine union columns by position and decodes column 7 with the asset createdAt adapter for
   * rows of both halves.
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
      uid: String,
      description: String?,
      name: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
      entityType: String,
    ) -> T,
  ): Query<T> {
    // This is the same guard as in the other union queries. It runs on every call, before the
    // query object is built, and throws IllegalStateException if the asset and system createdAt
    // adapters are not equal, because only the asset adapter decodes column 7 below.
    if(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size != 1)
        error("Adapter types are expected to be identical.")
    // Arguments go to the inner class by position in the same order as its constructor. Inserting
    // a parameter means editing both lists the same way. Otherwise values land in the wrong fields
    // without a compile error wherever neighbouring parameters share a type, as the forty-odd
    // String? slots do.
    return AssetsFilterWithIssuesDynamicOrderQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, customAttrsEnabled, can1, can2, can3,
        can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8,
        cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, sortOrder, sortBy,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!,
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)!!
      )
    }
  }

  /**
   * Convenience form mapping rows into AssetsFilterWithIssuesDynamicOrder. The SQL's placeholder
   * count is 365 plus the status and category sizes twice and the location size once. For 2
   * statuses, 1 category and 3 locations that is 365 + 2 + 1 + 3 + 2 + 1 = 374 bound values.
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

  /**
   * Builds AssetsFullFilterDynamicOrderQuery: the full filter of the assetsFullFilterOrderBy*
   * queries (with onlyWithOpenIssues) and the sort passed as values, read as the same nine-column
   * row.
   */
  public fun <T : Any> assetsFullFilterDynamicOrder(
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
      uid: String,
      description: String?,
      name: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
      entityType: String,
    ) -> T,
  ): Query<T> {
    // Checked before the query is built: column 7 of both union halves is decoded with the asset
    // adapter. If the system adapter is not equal to it, error() throws IllegalStateException and
    // nothing is returned.
    if(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size != 1)
        error("Adapter types are expected to be identical.")
    // onlyWithOpenIssues is the one argument this query adds over the issues-only dynamic variant.
    // When it is 1 it keeps assets whose open-issue count is above zero; systems are not narrowed
    // by it. This query's ORDER BY only tells sortBy 'openIssues' apart from everything else, and
    // every other value sorts by label.
    return AssetsFullFilterDynamicOrderQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
        can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
        cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
        sortOrder, sortBy, limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!,
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)!!
      )
    }
  }

  /**
   * Builds each row with the AssetsFullFilterDynamicOrder constructor, in the nine-column order.
   */
  public fun assetsFullFilterDynamicOrder(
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
  ): Query<AssetsFullFilterDynamicOrder> = assetsFullFilterDynamicOrder(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
        can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
        cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
        sortOrder, sortBy, limit, offset,
        ::AssetsFullFilterDynamicOrder)


  /**
   * Builds the full-filter list in oldest-first order. On top of the no-filter arguments it takes
   * a text search, status, category and location lists, an open-issues switch, and ten custom
   * attribute slots (can, cav and cat with suffixes 1 to 10). Filters act only when their flag
   * equals 1, and customAttrsEnabled is the single custom attribute flag this method takes. The
   * mapper reads the nine union columns by position.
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
      uids: String,
      assetDescription: String?,
      name: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
      entityType: String,
    ) -> T,
  ): Query<T> {
    // Both tables feed the same created_at column, so their adapters must be the same.
    check(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size == 1) {
      "Adapter types are expected to be identical."
    }
    // locationIds may hold null entries here. A NULL in an IN list never equals a locationId, so
    // such an entry matches nothing. The binder class is given this query and the outer instance,
    // which carries the adapters, and fills the placeholders when the query runs.
    return AssetsFullFilterOrderByCreatedAscQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
        can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
        cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!,
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)!!
      )
    }
  }

  /**
   * Convenience form mapping rows into AssetsFullFilterOrderByCreatedAsc. The merged halves are
   * sorted by createdAt ascending, so assets and systems are interleaved by creation time before
   * limit and offset cut the page.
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
   * Builds the full-filter list in newest-first order, with the same arguments and row mapping as
   * the ascending form. Unlike that form's SQL, the system half here also applies the status and
   * category lists. statusFilterEnabled and categoryFilterEnabled therefore narrow systems as well
   * as assets.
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
      uids: String,
      assetDescription: String?,
      name: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
      entityType: String,
    ) -> T,
  ): Query<T> {
    // Fails fast with IllegalStateException through check when the two createdAt adapters differ.
    // The lambda below decodes column 7 of every row, from either half, with the asset adapter
    // only.
    check(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size == 1) {
      "Adapter types are expected to be identical."
    }
    // Arguments reach the constructor by position in declaration order. AssetsFullFilterBinder is
    // given the whole query object and the outer instance when the statement is bound, so the
    // query's fields are what it has to work from.
    return AssetsFullFilterOrderByCreatedDescQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
        can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
        cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!,
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)!!
      )
    }
  }

  /**
   * Convenience form mapping rows into AssetsFullFilterOrderByCreatedDesc. With 3 statuses, 2
   * categories and no locations the SQL expects 358 + 3 + 2 + 0 + 3 + 2 = 368 bound values,
   * because the status and category lists appear once in each half.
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
   * Builds the full-filter list sorted by name ascending, where name is clientAssetId for assets
   * and sys.name for systems. Arguments and row mapping match the created-date forms; the ORDER BY
   * is what differs.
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
      uids: String,
      assetDescription: String?,
      name: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
      entityType: String,
    ) -> T,
  ): Query<T> {
    // Same adapter guard as the sibling queries: check throws IllegalStateException when the asset
    // and system createdAt adapters are not equal, since rows from both halves are decoded with
    // AssetAdapter's.
    check(setOf(AssetAdapter.createdAtAdapter, AssetSystemAdapter.createdAtAdapter).size == 1) {
      "Adapter types are expected to be identical."
    }
    // The query keeps references to the collections as given, because Kotlin passes objects by
    // reference. Their sizes decide the number of IN placeholders each time the SQL is built at
    // execution. A caller that changes a mutable collection after creating the query therefore
    // changes the next run's SQL and bindings.
    return AssetsFullFilterOrderByNameAscQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
        can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
        cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!,
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)!!
      )
    }
  }

  /**
   * Convenience form mapping rows into AssetsFullFilterOrderByNameAsc. The constructor's
   * parameters must follow the nine columns in this order: uids, description, name, category name,
   * label, color, open-issue count, createdAt and entity type.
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
   * Builds the full-filter list sorted by name descending. The query class it wraps names its
   * fields differently and takes one flag per custom attribute slot, so the call below maps this
   * method's arguments onto that shape. can1 to can10 land in ca_key1 to ca_key10, which that
   * class's binder places after '$.' to form the JSON path.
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
      uids: String,
      assetDescription: String?,
      name: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
      entityType: String,
    ) -> T,
  ): Query<T> {
    // The query takes one filter flag per custom attribute; customAttrsEnabled fills all ten.
    return AssetsFullFilterOrderByNameDescQuery(includeAssets, onlySubcomponents, systemId,
        searchQueryEnabled, searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled,
        categoryUids, locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled,
        customAttrsEnabled, customAttrsEnabled, customAttrsEnabled, customAttrsEnabled,
        customAttrsEnabled, customAttrsEnabled, customAttrsEnabled, customAttrsEnabled,
        customAttrsEnabled,
        can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
        cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
        limit, offset) { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!,
        AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)!!
      )
    }
  }

  /**
   * Convenience form mapping rows into AssetsFullFilterOrderByNameDesc. A customAttrsEnabled other
   * than 1 switches off all ten custom attribute conditions at once, because the same value is
   * passed into every slot's flag.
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

  /**
   * Maps by position, in the order of the SELECT list and of SelectSystemsListbyUids.
   */
  public fun <T : Any> selectSystemsListbyUids(uid: Collection<AssetSystemUid?>,
      mapper: (
    uid: AssetSystemUid,
    description: String?,
    name: String,
    name_: String?,
    label: String?,
    color: String?,
    expr: Long,
    createdAt: AbsoluteDateTime,
    entityType: String,
  ) -> T): Query<T> = SelectSystemsListbyUidsQuery(uid) { cursor ->
    mapper(
      AssetSystemAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      AssetSystemAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!
    )
  }

  /**
   * Convenience form mapping rows into SelectSystemsListbyUids. Rows come back in whatever order
   * SQLite produces, not the order of uid, since the SQL has no ORDER BY. A uid that matches no
   * system simply yields no row.
   */
  public fun selectSystemsListbyUids(uid: Collection<AssetSystemUid?>):
      Query<SelectSystemsListbyUids> = selectSystemsListbyUids(uid, ::SelectSystemsListbyUids)

  /**
   * Query object for assetsByStatusIgnoringInvalid: it keeps the four arguments, builds SQL whose
   * status comparison depends on whether statusUid is null, and binds four values. The category
   * subtree comes from a recursive CTE that starts at categoryUid and keeps adding categories
   * whose parentId is already in the set. For R with child A and grandchild B, starting at R
   * yields R, A and B; starting at A yields A and B.
   */
  public inner class AssetsByStatusIgnoringInvalidQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    public val statusUid: AssetStatusUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers the listener on every table the SQL reads. A change reported for any of them makes
    // this Query notify its subscribers, who then execute it again. GGIssue and RelationshipEntity
    // are included because the open-issue count reads them.
    public override fun addListener(listener: Listener): Unit {
      driver.addListener("AssetCategory", "Asset", "AssetStatus", "GGIssue", "RelationshipEntity",
          listener = listener)
    }

    // Must name the same tables as addListener; a table missing here would keep the listener
    // registered on it after the caller stops observing.
    public override fun removeListener(listener: Listener): Unit {
      driver.removeListener("AssetCategory", "Asset", "AssetStatus", "GGIssue",
          "RelationshipEntity", listener = listener)
    }

    // Uses a null identifier because the SQL text changes with statusUid, so one cached statement
    // cannot serve both forms. The trailing 4 counts the placeholders: category root, status,
    // limit and offset. openIssuesCount counts distinct open issues that share a relationshipUid
    // with the asset. An issue tied to the same asset through two relationships therefore counts
    // once.
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        // A NULL status can only be matched with IS
        """
        |WITH RECURSIVE subCategoriesTree(categoryUid) AS (
        |    SELECT ca.uid FROM AssetCategory ca
        |    WHERE ca.uid = ?
        |    UNION ALL
        |    SELECT childCategory.uid FROM AssetCategory childCategory
        |    JOIN subCategoriesTree ON subCategoriesTree.categoryUid = childCategory.parentId
        |)
        |
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |WHERE s.uid ${ if (statusUid == null) "IS" else "=" } ? AND c.uid IN (SELECT categoryUid FROM subCategoriesTree) -- Verifying the category we make sure we do not include invalid statuses
        |ORDER BY a.createdAt DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 4) {
      // Index 0 fills the seed row of the recursive CTE, so the subtree is built from this
      // category downwards.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
      // A null statusUid binds NULL, and only the IS form of the comparison chosen above can match
      // it; with = a NULL never compares true.
      bindString(1, statusUid?.let { AssetStatusAdapter.uidAdapter.encode(it) })
      // limit and offset bind last because LIMIT ? OFFSET ? are the last placeholders in the text.
      // Both values are taken as given, with no clamping.
      bindLong(2, limit)
      bindLong(3, offset)
    }

    // The returned text has no part in running the query; it only names the source file and query
    // label when the object is printed or logged.
    public override fun toString(): String =
        "AssetWithSystemsLists.sq:assetsByStatusIgnoringInvalid"
  }

  /**
   * Query object for assetsFilterWithIssuesDynamicOrder. Its SQL wraps a UNION of assets and
   * systems in an outer SELECT so that ORDER BY can use CASE expressions on sortOrder and sortBy,
   * which SQLite rejects directly on a compound select. Both halves inner-join GGIssue rows whose
   * status is neither closed nor completed, so only entities with an open issue appear. GROUP BY
   * folds the one-row-per-issue join back to one row per entity while COUNT(DISTINCT) counts the
   * issues.
   */
  internal inner class AssetsFilterWithIssuesDynamicOrderQuery<out T : Any>(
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
    // Listens to eight tables, the system-side ones included, because the union reads both assets
    // and systems. A write to AssetSystem alone therefore refreshes this list too.
    public override fun addListener(listener: Listener): Unit {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    // Mirror of addListener over the same eight tables, so removing a listener undoes exactly what
    // was registered.
    public override fun removeListener(listener: Listener): Unit {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetSystemNode", "AssetSystem", "AssetSystemCategory",
          listener = listener)
    }
  
    // SQL only matches NULL with IS, so each comparison operator depends on whether its argument is null
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
          |SELECT uid, description,  name, categoryName, label, color, openIssuesCount, createdAt, entityType
          |FROM (
          |SELECT a.uid AS uid, assetDescription AS description, clientAssetId AS name, c.categoryName AS categoryName,
          |s.label AS label, s.color AS color, COUNT(DISTINCT i.uid) AS openIssuesCount, a.createdAt AS createdAt,
          |"asset" AS entityType
          |FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |JOIN Asset a ON rr.uid = a.uid
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |WHERE ? = 1
          |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |AND i.status NOT IN ('closed', 'completed')
          |            AND (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (1 != ? OR (statusId IN ${createArguments(count = statusUids.size)}))
          |        AND (1 != ? OR (categoryId IN ${createArguments(count = categoryUids.size)}))
          |        AND (1 != ? OR (locationId IN ${createArguments(count = locationIds.size)}))
          |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                -- TEXT comparison, we use a LIKE statement for broadening the results
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                -- DATE comparison, performing a date range comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                -- EXACT comparison, converting to string so we can compare two varchars
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |    GROUP BY a.uid
          |UNION
          |SELECT sys.uid AS uid, sys.description AS description, sys.name AS name, cc.name AS categoryName,
          |ss.label AS label, ss.color AS color, COUNT(DISTINCT i.uid) AS openIssuesCount,
          |sys.createdAt AS createdAt, "system" AS entityType
          |FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
          |JOIN GGIssue i ON r.uid = i.uid AND i.status NOT IN ('closed', 'completed')
          |JOIN AssetSystem sys ON  rr.uid = sys.uid
          |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
          |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
          |WHERE (1 != ? OR ((? IS NOT NULL))
          |  AND (sys.description LIKE ('%' || ? || '%') ESCAPE '\'
          |      OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
          |      OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
          |      OR cc.name LIKE ('%' || ? || '%') ESCAPE '\'))
          |AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |AND (1 != ? OR (sys.statusId IN ${createArguments(count = statusUids.size)}))
          |AND (1 != ? OR (sys.categoryId IN ${createArguments(count = categoryUids.size)}))
          |GROUP BY sys.uid
          |)
          |ORDER BY
          |    CASE
          |        WHEN ? = 'asc' THEN
          |            CASE
          |                WHEN ? = 'dateCreated' THEN createdAt
          |                WHEN ? = 'name' THEN name
          |                WHEN ? = 'openIssues' THEN openIssuesCount
          |                ELSE label
          |            END
          |        ELSE NULL
          |    END ASC,
          |    CASE
          |        WHEN ? = 'desc' THEN
          |            CASE
          |                WHEN ? = 'dateCreated' THEN createdAt
          |                WHEN ? = 'name' THEN name
          |                WHEN ? = 'openIssues' THEN openIssuesCount
          |                ELSE label
          |            END
          |        ELSE NULL
          |    END DESC
          |LIMIT ? OFFSET ?
          """.trimMargin(),
      mapper = mapper,
      parameters = 365 + statusUids.size + categoryUids.size + locationIds.size + statusUids.size +
          categoryUids.size,
      binders = AssetsFilterWithIssuesDynamicOrderBinder(this, this@AssetWithSystemsListsQueries)
    )

    // Text used only when the query object is printed, naming the file and label; execution never
    // reads it.
    public override fun toString(): String =
        "AssetWithSystemsLists.sq:assetsFilterWithIssuesDynamicOrder"
}

  /**
   * Query object for assetsFullFilterDynamicOrder. The asset half counts open issues with a
   * correlated subquery rather than a join, so assets without issues appear unless
   * onlyWithOpenIssues is 1. The system half filters only by text, subcomponents, status and
   * category. In the outer ORDER BY, sortBy 'openIssues' sorts by the count and every other value
   * by status label; sortOrder 'asc' or 'desc' decides which of the two CASE keys is non-null.
   */
  public inner class AssetsFullFilterDynamicOrderQuery<out T : Any>(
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
    public val sortOrder: String,
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Same eight tables as the other union lists. The custom attribute conditions read
    // Asset.customAttributes, which the Asset entry already covers.
    public override fun addListener(listener: Listener): Unit {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    // Removes the listener from the same eight tables addListener used, keeping registration and
    // removal symmetric.
    public override fun removeListener(listener: Listener): Unit {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetSystemNode", "AssetSystem", "AssetSystemCategory",
          listener = listener)
    }

    // The asset and system halves are those of assetsFullFilterOrderBy*; the UNION is wrapped in
    // a SELECT so that ORDER BY can sort on sortOrder/sortBy expressions.
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
          |SELECT * FROM (
          |SELECT a.uid AS "uids", assetDescription, clientAssetId AS "name", c.categoryName, s.label AS "label", s.color,
          |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
          |a.createdAt AS "createdAt",
          |"asset" AS "entityType"
          |FROM Asset a
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |WHERE ? = 1
          |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |AND (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (1 != ? OR (statusId IN ${createArguments(count = statusUids.size)}))
          |        AND (1 != ? OR (categoryId IN ${createArguments(count = categoryUids.size)}))
          |        AND (1 != ? OR (locationId IN ${createArguments(count = locationIds.size)}))
          |        AND (1 != ? OR openIssuesCount > 0)
          |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                -- TEXT comparison, we use a LIKE statement for broadening the results
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                -- DATE comparison, performing a date range comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                -- EXACT comparison, converting to string so we can compare two varchars
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
          |            END ))
          |        )
          |UNION
          |SELECT sys.uid AS "uids", sys.description, sys.name AS "name", cc.name AS "categoryName", ss.label AS "label", ss.color,
          |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
          |sys.createdAt AS "createdAt", "system" AS "entityType"
          |FROM AssetSystem sys
          |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
          |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
          |WHERE (1 != ? OR (? IS NOT NULL)
          |    AND (sys.description LIKE ('%' || ? || '%') ESCAPE '\'
          |      OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
          |      OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
          |      OR cc.name LIKE ('%' || ? || '%') ESCAPE '\'
          |    )
          |)
          |AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |AND (1 != ? OR (sys.statusId IN ${createArguments(count = statusUids.size)}))
          |AND (1 != ? OR (sys.categoryId IN ${createArguments(count = categoryUids.size)}))
          |)
          |ORDER BY
          |    CASE
          |        WHEN ? = 'asc' THEN
          |            CASE
          |                WHEN ? = 'openIssues' THEN openIssuesCount
          |                ELSE label
          |            END
          |        ELSE NULL
          |    END ASC,
          |    CASE
          |        WHEN ? = 'desc' THEN
          |            CASE
          |                WHEN ? = 'openIssues' THEN openIssuesCount
          |                ELSE label
          |            END
          |        ELSE NULL
          |    END DESC
          |LIMIT ? OFFSET ?
          """.trimMargin(),
      mapper = mapper,
      parameters = 362 + statusUids.size + categoryUids.size + locationIds.size + statusUids.size +
          categoryUids.size,
      binders = AssetsFullFilterDynamicOrderExecuteBlock(this, this@AssetWithSystemsListsQueries),
    )

    // Label for printing and logs only; changing it does not affect the SQL, the bindings or the
    // results.
    public override fun toString(): String = "AssetWithSystemsLists.sq:assetsFullFilterDynamicOrder"
  }

  /**
   * Query object for selectSystemsListbyUids. It uses one IN placeholder per element of uid and
   * returns system rows in the same nine-column shape as the system half of the list queries,
   * entityType column included. The open-issue count uses the same correlated subquery over
   * RelationshipEntity and GGIssue as those lists.
   */
  public inner class SelectSystemsListbyUidsQuery<out T : Any>(
    public val uid: Collection<AssetSystemUid?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to the five tables the SQL reads: systems, their status and category, and the issue
     * and relationship tables behind the open-issue count.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("AssetSystem", "AssetStatus", "AssetSystemCategory", "GGIssue",
          "RelationshipEntity", listener = listener)
    }

    /**
     * Drops the listener from the same five tables addListener registered it on.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("AssetSystem", "AssetStatus", "AssetSystemCategory", "GGIssue",
          "RelationshipEntity", listener = listener)
    }

    /**
     * The systems with the given uids, in the row shape of the systems half of the list queries
     * (the columns SelectSystemsListbyUids holds).
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments builds the parenthesised placeholder list with one ? per element. Three
      // uids give three placeholders, so the parameters count and the binder below must both use
      // the same uid.size.
      val uidIndexes = createArguments(count = uid.size)
      // The identifier is null because the SQL text grows with uid.size, and a statement cached
      // for one size would not fit another.
      return driver.executeQuery(identifier = null, sql =
          """
          |SELECT sys.uid, sys.description, sys.name, cc.name, ss.label, ss.color,
          |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
          |sys.createdAt AS "createdAt", "system" AS "entityType"
          |FROM AssetSystem sys
          |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
          |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
          |WHERE sys.uid IN $uidIndexes
          """.trimMargin(), mapper = mapper, parameters = uid.size) {
        // Binds each uid at its position in iteration order, starting at 0. A null element binds
        // NULL, which the IN test never matches; every other element is encoded through
        // AssetSystemAdapter.uidAdapter.
        uid.forEachIndexed { index, s -> bindString(0 + index, s?.let { AssetSystemAdapter.uidAdapter.encode(it) }) }
      }
    }

    /**
     * Printing label only, naming the file and query; it has no part in execution.
     */
    public override fun toString(): String =
        "AssetWithSystemsLists.sq:selectSystemsListbyUids"
  }

  /**
   * Query object for assetsFullFilterOrderByCreatedAsc. Its asset half applies every filter,
   * including onlyWithOpenIssues and the ten custom attribute conditions over the
   * Asset.customAttributes JSON. Its system half applies only the text search and the subcomponent
   * filter, so status, category, location and open-issue filters leave systems untouched. Both
   * halves are merged with UNION, sorted by createdAt ascending and paged.
   */
  internal inner class AssetsFullFilterOrderByCreatedAscQuery<out T : Any>(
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
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers on all eight tables the union reads; it is the same set as the other union
    // queries, written one name per line.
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

    // Same eight tables as addListener, so once the listener is removed, none of those tables
    // still reports to it.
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

  
    // Builds the SQL on every execution, because the IN lists and the IS or == operators depend on
    // this object's current fields; two executions can therefore send different SQL text.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Placeholder lists for the three IN filters, sized by the current collections. In this
      // query each list appears only in the asset half.
      val statusUidsIndexes = createArguments(count = statusUids.size)
      val categoryUidsIndexes = createArguments(count = categoryUids.size)
      val locationIdsIndexes = createArguments(count = locationIds.size)
      // The placeholder count is 356 plus the three list sizes. That is two fixed values fewer
      // than the descending and name forms, whose system half also tests status and category. With
      // 2 statuses, no categories and 1 location it is 359. The arguments are positional: null
      // identifier, SQL, mapper, count, binder.
      return driver.executeQuery(identifier = null, """
          |SELECT a.uid AS "uids", assetDescription, clientAssetId AS "name", c.categoryName, s.label AS "label", s.color,
          |(SELECT COUNT(DISTINCT i.uid) FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
          |a.createdAt AS "createdAt",
          |"asset" AS "entityType"
          |FROM Asset a
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |WHERE ? = 1 
          |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |AND (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (1 != ? OR (statusId IN $statusUidsIndexes))
          |        AND (1 != ? OR (categoryId IN $categoryUidsIndexes))
          |        AND (1 != ? OR (locationId IN $locationIdsIndexes))
          |        AND (1 != ? OR openIssuesCount > 0)
          |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                -- TEXT comparison, we use a LIKE statement for broadening the results
          |                WHEN ? ${if (cat1 == null) "IS"
        else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                -- DATE comparison, performing a date range comparison
          |                WHEN ? ${if (cat1 == null) "IS"
        else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
          |                WHEN ? ${if (cat1 == null) "IS"
        else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat1 == null) "IS"
        else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (cat1 == null) "IS"
        else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
          |                WHEN ? ${if (cat1 == null) "IS"
        else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                -- EXACT comparison, converting to string so we can compare two varchars
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav1 == null) "IS"
        else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat2 == null) "IS"
        else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat2 == null) "IS"
        else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat2 == null) "IS"
        else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat2 == null) "IS"
        else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS"
        else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat2 == null) "IS"
        else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav2 == null) "IS"
        else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat3 == null) "IS"
        else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat3 == null) "IS"
        else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat3 == null) "IS"
        else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat3 == null) "IS"
        else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS"
        else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat3 == null) "IS"
        else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav3 == null) "IS"
        else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat4 == null) "IS"
        else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat4 == null) "IS"
        else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat4 == null) "IS"
        else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat4 == null) "IS"
        else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS"
        else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat4 == null) "IS"
        else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav4 == null) "IS"
        else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat5 == null) "IS"
        else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat5 == null) "IS"
        else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat5 == null) "IS"
        else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat5 == null) "IS"
        else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS"
        else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat5 == null) "IS"
        else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav5 == null) "IS"
        else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat6 == null) "IS"
        else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat6 == null) "IS"
        else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat6 == null) "IS"
        else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat6 == null) "IS"
        else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS"
        else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat6 == null) "IS"
        else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav6 == null) "IS"
        else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat7 == null) "IS"
        else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat7 == null) "IS"
        else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat7 == null) "IS"
        else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat7 == null) "IS"
        else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS"
        else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat7 == null) "IS"
        else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav7 == null) "IS"
        else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat8 == null) "IS"
        else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat8 == null) "IS"
        else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat8 == null) "IS"
        else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat8 == null) "IS"
        else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS"
        else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat8 == null) "IS"
        else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav8 == null) "IS"
        else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat9 == null) "IS"
        else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat9 == null) "IS"
        else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat9 == null) "IS"
        else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat9 == null) "IS"
        else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS"
        else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat9 == null) "IS"
        else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav9 == null) "IS"
        else "=="} ?
          |            END ))
          |        )
          |        AND (1 != ? OR (? IS NULL OR(
          |            CASE
          |                WHEN ? ${if (cat10 == null) "IS"
        else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
          |                WHEN ? ${if (cat10 == null) "IS"
        else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
          |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
          |                WHEN ? ${if (cat10 == null) "IS"
        else "=="} '3' THEN
          |                   (SELECT COUNT(json_each.value)
          |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
          |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
          |                    ) == json_array_length(?)
          |                WHEN ? ${if (cat10 == null) "IS"
        else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS"
        else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
          |                WHEN ? ${if (cat10 == null) "IS"
        else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
          |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
          |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav10 == null) "IS"
        else "=="} ?
          |            END ))
          |        )
          |UNION
          |SELECT sys.uid AS "uids", sys.description, sys.name AS "name", cc.name, ss.label AS "label", ss.color,
          |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
          | sys.createdAt AS "createdAt", "system" AS "entityType"
          |FROM AssetSystem sys
          |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
          |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
          |WHERE (1 != ? OR (? IS NOT NULL)
          |  AND (sys.description LIKE ('%' || ? || '%') ESCAPE '\'
          |      OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
          |      OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
          |      OR cc.name LIKE ('%' || ? || '%') ESCAPE '\'
          |      )
          |  )
          |AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
          |ORDER BY createdAt ASC
          |LIMIT ? OFFSET ?
          """.trimMargin(), mapper, 356 + statusUids.size + categoryUids.size + locationIds.size, AssetsFullFilterOrderByCreatedAscExecuteBinder(this, this@AssetWithSystemsListsQueries))
    }

    // Printing label only, naming the file and the assetsFullFilterOrderByCreatedAsc query.
    override fun toString(): String = "AssetWithSystemsLists.sq:assetsFullFilterOrderByCreatedAsc"
}

  /**
   * Query object for assetsFullFilterOrderByCreatedDesc. It has the same asset half as the
   * ascending form. Its system half also tests sys.statusId and sys.categoryId against the status
   * and category lists when those filters are on, so both lists appear twice in the SQL and twice
   * in the count. Rows are merged and sorted newest first.
   */
  internal inner class AssetsFullFilterOrderByCreatedDescQuery<out T : Any>(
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
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers on the eight tables read by either half of the union, so a change to assets or to
    // systems refreshes the page.
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetSystemNode", "AssetSystem", "AssetSystemCategory",
          listener = listener)
    }

    // Removes the listener from the same eight tables, undoing addListener exactly.
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetSystemNode", "AssetSystem", "AssetSystemCategory",
          listener = listener)
    }

    // Printing label only; execution never reads it.
    override fun toString(): String = "AssetWithSystemsLists.sq:assetsFullFilterOrderByCreatedDesc"
  
    // Calls createArguments inline, so the status and category placeholder strings are built
    // twice, once per half. Both copies have the same length, which matches the doubled status and
    // category sizes in parameters.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT a.uid AS "uids", assetDescription, clientAssetId AS "name", c.categoryName, s.label AS "label", s.color,
      |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
      |JOIN GGIssue i ON r.uid = i.uid
      |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
      |a.createdAt AS "createdAt",
      |"asset" AS "entityType"
      |FROM Asset a
      |LEFT JOIN AssetStatus s ON a.statusId = s.uid
      |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
      |WHERE ? = 1 
      |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
      |AND (1 != ? OR ((? IS NOT NULL))
      |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
      |        AND (1 != ? OR (statusId IN ${createArguments(count = statusUids.size)}))
      |        AND (1 != ? OR (categoryId IN ${createArguments(count = categoryUids.size)}))
      |        AND (1 != ? OR (locationId IN ${createArguments(count = locationIds.size)}))
      |        AND (1 != ? OR openIssuesCount > 0)
      |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
      |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
      |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                -- TEXT comparison, we use a LIKE statement for broadening the results
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                -- DATE comparison, performing a date range comparison
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                -- EXACT comparison, converting to string so we can compare two varchars
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |UNION
      |SELECT sys.uid AS "uids", sys.description, sys.name AS "name", cc.name AS "categoryName", ss.label AS "label", ss.color,
      |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
      |JOIN GGIssue i ON r.uid = i.uid
      |WHERE i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
      |sys.createdAt AS "createdAt", "system" AS "entityType"
      |FROM AssetSystem sys
      |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
      |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
      |WHERE (1 != ? OR (? IS NOT NULL)
      |    AND (sys.description LIKE ('%' || ? || '%') ESCAPE '\'
      |      OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
      |      OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
      |      OR cc.name LIKE ('%' || ? || '%') ESCAPE '\'
      |    )
      |)
      |AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
      |AND (1 != ? OR (sys.statusId IN ${createArguments(count = statusUids.size)}))
      |AND (1 != ? OR (sys.categoryId IN ${createArguments(count = categoryUids.size)}))
      |ORDER BY createdAt DESC
      |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper = mapper,
      parameters =
          statusUids.size + 358 + categoryUids.size + locationIds.size + statusUids.size + categoryUids.size,
      binders = AssetsFullFilterBinder(this, this@AssetWithSystemsListsQueries),
    )
}

  /**
   * Query object for assetsFullFilterOrderByNameAsc. It has the same filters as the newest-first
   * form, including status and category on the system half, but sorts by the shared name alias
   * ascending. clientAssetId values and system names are therefore compared as one list.
   */
  internal inner class AssetsFullFilterOrderByNameAscQuery<out T : Any>(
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
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers on the eight tables read by the two halves; a change to any of them re-runs the
    // name-sorted page.
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    // Mirror of addListener over the same eight tables.
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetSystemNode", "AssetSystem", "AssetSystemCategory",
          listener = listener)
    }
  
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Builds the three placeholder lists once per execution. The status and category lists are
      // spliced into both halves, which is why the count adds those two sizes twice.
      val statusUidsIndexes = createArguments(statusUids.size)
      val categoryUidsIndexes = createArguments(categoryUids.size)
      val locationIdsIndexes = createArguments(locationIds.size)
      // A null argument only matches NULL through IS, so the operator follows the argument
      return driver.executeQuery(null, """
    |SELECT a.uid AS "uids", assetDescription, clientAssetId AS "name", c.categoryName, s.label AS "label", s.color,
    |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
    |JOIN GGIssue i ON r.uid = i.uid
    |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
    |a.createdAt AS "createdAt",
    |"asset" AS "entityType"
    |FROM Asset a
    |LEFT JOIN AssetStatus s ON a.statusId = s.uid
    |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
    |WHERE ? = 1 
    |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |AND (1 != ? OR ((? IS NOT NULL))
    |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
    |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
    |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
    |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
    |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
    |        AND (1 != ? OR (statusId IN $statusUidsIndexes))
    |        AND (1 != ? OR (categoryId IN $categoryUidsIndexes))
    |        AND (1 != ? OR (locationId IN $locationIdsIndexes))
    |        AND (1 != ? OR openIssuesCount > 0)
    |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                -- TEXT comparison, we use a LIKE statement for broadening the results
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                -- DATE comparison, performing a date range comparison
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
    |                WHEN ? ${ if (cat1 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                -- EXACT comparison, converting to string so we can compare two varchars
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav1 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat2 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav2 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat3 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav3 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat4 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav4 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat5 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav5 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat6 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav6 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat7 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav7 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat8 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav8 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat9 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav9 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${ if (cat10 == null) "IS" else "==" } '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${ if (cav10 == null) "IS" else "==" } ?
    |            END ))
    |        )
    |UNION
    |SELECT sys.uid AS "uids", sys.description, sys.name AS "name", cc.name, ss.label AS "label", ss.color,
    |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
    |JOIN GGIssue i ON r.uid = i.uid
    |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
    | sys.createdAt AS "createdAt", "system" AS "entityType"
    |FROM AssetSystem sys
    |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
    |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
    |WHERE (1 != ? OR ((? IS NOT NULL))
    |  AND (sys.description LIKE ('%' || ? || '%') ESCAPE '\'
    |      OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
    |      OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
    |      OR cc.name LIKE ('%' || ? || '%') ESCAPE '\'))
    |AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |AND (1 != ? OR (sys.statusId IN $statusUidsIndexes))
    |AND (1 != ? OR (sys.categoryId IN $categoryUidsIndexes))
    |ORDER BY name ASC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 358 + statusUids.size + categoryUids.size + locationIds.size + statusUids.size + categoryUids.size, AssetsFullFilterOrderByNameAscBinder(this, this@AssetWithSystemsListsQueries))
    }

    // Printing label only, naming the file and the assetsFullFilterOrderByNameAsc query.
    override fun toString(): String = "AssetWithSystemsLists.sq:assetsFullFilterOrderByNameAsc"
}

  /**
   * Query object for assetsFullFilterOrderByNameDesc. Unlike the other full-filter queries, it
   * binds its own values. The constructor takes one flag per custom attribute slot, and the binder
   * walks the placeholders with a running index, calling bindCustomAttribute for the ten
   * 31-placeholder custom attribute blocks. direct_subcomponents_systemId is nullable here; a null
   * binds NULL, and systemId = NULL is never true.
   */
  internal inner class AssetsFullFilterOrderByNameDescQuery<out T : Any>(
    public val assets_filter: Long,
    public val direct_subcomponents_filter: Long,
    public val direct_subcomponents_systemId: String?,
    public val text_filter: Long,
    public val text_query: String?,
    public val status_filter: Long,
    public val statusUids: Collection<AssetStatusUid>,
    public val category_filter: Long,
    public val categoryUids: Collection<AssetCategoryUid>,
    public val location_filter: Long,
    public val locationIds: Collection<String?>,
    public val issues_only_filter: Long,
    public val ca_filter1: Long,
    public val ca_filter2: Long,
    public val ca_filter3: Long,
    public val ca_filter4: Long,
    public val ca_filter5: Long,
    public val ca_filter6: Long,
    public val ca_filter7: Long,
    public val ca_filter8: Long,
    public val ca_filter9: Long,
    public val ca_filter10: Long,
    public val ca_key1: String?,
    public val ca_key2: String?,
    public val ca_key3: String?,
    public val ca_key4: String?,
    public val ca_key5: String?,
    public val ca_key6: String?,
    public val ca_key7: String?,
    public val ca_key8: String?,
    public val ca_key9: String?,
    public val ca_key10: String?,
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
    public val LIMIT: Long,
    public val OFFSET: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Same eight tables as the other union lists, so any of them firing refreshes this query
    // regardless of which half produced the rows on screen.
    override fun addListener(listener: Query.Listener) {
      // A write that notifies any of these tables re-runs the query.
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    // Removes the listener from the same eight tables it was added to.
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }
  
    // Binds the 31 parameters of one custom attribute condition starting at [start]
    // and returns the index after the last one.
    private fun SqlPreparedStatement.bindCustomAttribute(
      start: Int,
      filter: Long,
      key: String?,
      type: String?,
      value: String?,
    ): Int {
      // index starts at the first placeholder of this block, and each bind takes the next one,
      // following the left-to-right order of ? in one AND (1 != ? OR (? IS NULL OR (CASE ...)))
      // block. With empty status, category and location lists, the first block starts at 36 and
      // the call returns 67.
      var index = start
      // Fills 1 != ?: any value other than 1 makes the whole block true, so the slot filters
      // nothing.
      bindLong(index++, filter)
      // Fills ? IS NULL with the type, so a slot without a type matches every asset whatever the
      // CASE would give.
      bindString(index++, type)
      // TEXT
      bindString(index++, type)
      // The key is appended to '$.' to form the JSON path: key color reads $.color from
      // customAttributes. The value that follows becomes the LIKE substring, so the text branch is
      // a contains match.
      bindString(index++, key)
      bindString(index++, value)
      // DATE range
      bindString(index++, type)
      // DATE branch: the type for its WHEN test, then the key for the JSON path.
      bindString(index++, key)
      // The range value is used five times. substr(v, 1, instr(v,'?')-1) takes the text before the
      // first literal '?' as the lower bound, and substr(v, instr(v,'?')+1, LENGTH(v)) takes the
      // text after it as the upper bound. For lo?hi the bounds are lo and hi, compared as text,
      // with both ends included by BETWEEN.
      repeat(5) { bindString(index++, value) }
      // MULTISELECT
      bindString(index++, type)
      // MULTISELECT branch: the type, then the key that names a JSON array inside
      // customAttributes.
      bindString(index++, key)
      // The value is bound twice: once as the JSON array whose members are searched, and once for
      // json_array_length. The branch matches when the number of the asset's array elements found
      // in the value equals the value's length. Value ["x","y"] matches an asset array
      // ["x","y","z"] (2 = 2) but not ["x"] (1 against 2).
      repeat(2) { bindString(index++, value) }
      // NUMERIC less or equal, then greater or equal
      repeat(2) {
        // Two passes fill branches 4 and 5. The attribute is turned into a number with + 0 and
        // compared with the value, at most the value in the first pass and at least it in the
        // second; value 10 keeps 7 in the first pass and 12 in the second.
        bindString(index++, type)
        bindString(index++, key)
        bindString(index++, value)
      }
      // NUMERIC range
      bindString(index++, type)
      // NUMERIC range: the value is split on the first '?' as in the DATE branch, but both parts
      // get + 0. So 10?20 keeps attributes from 10 to 20 inclusive, and 9 sorts below 10
      // numerically rather than after it as text.
      bindString(index++, key)
      repeat(5) { bindString(index++, value) }
      // EXACT
      bindString(index++, key)
      // EXACT fallback for any other type: the attribute, made text with || '', is compared with
      // the value using == or IS, whichever was chosen from the matching cav field when the SQL
      // was built.
      bindString(index++, value)
      // Returns the next free index, 31 past start, so the ten calls below chain without counting
      // by hand.
      return index
    }

    // Binds in a lambda instead of a binder class. The count passed after mapper is 358 plus the
    // status and category sizes twice and the location size once. It must equal the number of
    // indexes the lambda uses.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
    |SELECT a.uid AS "uids", assetDescription, clientAssetId AS "name", c.categoryName, s.label AS "label", s.color,
    |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
    |JOIN GGIssue i ON r.uid = i.uid
    |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
    |a.createdAt AS "createdAt",
    |"asset" AS "entityType"
    |FROM Asset a
    |LEFT JOIN AssetStatus s ON a.statusId = s.uid
    |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
    |WHERE ? = 1 
    |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |AND (1 != ? OR ((? IS NOT NULL))
    |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
    |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
    |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
    |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
    |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
    |        AND (1 != ? OR (statusId IN ${createArguments(statusUids.size)}))
    |        AND (1 != ? OR (categoryId IN ${createArguments(categoryUids.size)}))
    |        AND (1 != ? OR (locationId IN ${createArguments(locationIds.size)}))
    |        AND (1 != ? OR openIssuesCount > 0)
    |        -- Workaround for having nullable values on the optional C.A. values, this comparison against 2 never will succeed
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (2 != ? OR (locationId IN (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)))
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                -- TEXT comparison, we use a LIKE statement for broadening the results
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                -- DATE comparison, performing a date range comparison
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
    |                WHEN ? ${when (cat1) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                -- EXACT comparison, converting to string so we can compare two varchars
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav1) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat2) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav2) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat3) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav3) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat4) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav4) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat5) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav5) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat6) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav6) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat7) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav7) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat8) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav8) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat9) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav9) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |        AND (1 != ? OR (? IS NULL OR(
    |            CASE
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '1' THEN json_extract(a.customAttributes, '$.'||?) LIKE '%'||?||'%'
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '2' THEN json_extract(a.customAttributes, '$.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
    |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '3' THEN
    |                   (SELECT COUNT(json_each.value)
    |                    FROM Asset a2, json_each(a2.customAttributes, '$.'||?)
    |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
    |                    ) == json_array_length(?)
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '4' THEN (json_extract(a.customAttributes, '$.'||?) + 0) <= (? + 0)
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '5' THEN (json_extract(a.customAttributes, '$.'||?) + 0) >= (? + 0)
    |                WHEN ? ${when (cat10) {
      null -> "IS"
      else -> "=="
    }} '6' THEN (json_extract(a.customAttributes, '$.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
    |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
    |                ELSE (json_extract(a.customAttributes, '$.'||?) || '') ${when (cav10) {
      null -> "IS"
      else -> "=="
    }} ?
    |            END ))
    |        )
    |UNION
    |SELECT sys.uid AS "uids", sys.description, sys.name AS "name", cc.name, ss.label AS "label", ss.color,
    |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
    |JOIN GGIssue i ON r.uid = i.uid
    |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
    | sys.createdAt AS "createdAt", "system" AS "entityType"
    |FROM AssetSystem sys
    |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
    |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
    |WHERE (1 != ? OR ((? IS NOT NULL))
    |  AND (sys.description LIKE ('%' || ? || '%') ESCAPE '\'
    |      OR sys.name LIKE ('%' || ? || '%') ESCAPE '\'
    |      OR ss.label LIKE ('%' || ? || '%') ESCAPE '\'
    |      OR cc.name LIKE ('%' || ? || '%') ESCAPE '\'))
    |AND (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |AND (1 != ? OR (sys.statusId IN ${createArguments(statusUids.size)}))
    |AND (1 != ? OR (sys.categoryId IN ${createArguments(categoryUids.size)}))
    |ORDER BY name DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 358 + statusUids.size + categoryUids.size + locationIds.size + statusUids.size + categoryUids.size) {
      // Running index, one bind per placeholder in text order. With 2 statuses, 1 category and no
      // locations, the last bind, OFFSET, lands on 363, which makes 364 values, equal to 358 + 2 +
      // 1 + 0 + 2 + 1.
      var index = 0
      // Fills ? = 1 at the start of the asset WHERE. Any other value empties the asset half while
      // the system half still runs.
      bindLong(index++, assets_filter)
      // Subcomponent flag and system id for the asset half. They are bound again later for the
      // system half, which has its own placeholders.
      bindLong(index++, direct_subcomponents_filter)
      bindString(index++, direct_subcomponents_systemId)
      // text_filter, then text_query six times: once for ? IS NOT NULL and once for each of the
      // five LIKE patterns over description, clientAssetId, barcode, status label and category
      // name.
      bindLong(index++, text_filter)
      repeat(6) { bindString(index++, text_query) }
      // Status flag, then one encoded id per statusUids element through
      // AssetAdapter.statusIdAdapter, filling exactly the placeholders created for
      // statusUids.size.
      bindLong(index++, status_filter)
      statusUids.forEach { bindString(index++, AssetAdapter.statusIdAdapter.encode(it)) }
      // Category flag, then each categoryUids element encoded through
      // AssetAdapter.categoryIdAdapter, in iteration order.
      bindLong(index++, category_filter)
      categoryUids.forEach { bindString(index++, AssetAdapter.categoryIdAdapter.encode(it)) }
      // The location flag comes first; the ids that follow are bound as plain strings, and a null
      // entry binds NULL, which matches no locationId.
      bindLong(index++, location_filter)
      locationIds.forEach { bindString(index++, it) }
      // issues_only_filter fills the 1 != ? in front of openIssuesCount > 0; a value of 1 keeps
      // only assets with at least one open issue.
      bindLong(index++, issues_only_filter)
      // Never 2, so these conditions always hold; they only let the types and values be nullable
      bindLong(index++, 0L)
      // The ten custom attribute types occupy the first ten-slot locationId list. They must stay
      // at this position because the custom attribute blocks that follow are counted from the
      // index after it.
      listOf(cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10).forEach { bindString(index++, it) }
      bindLong(index++, 0L)
      // The ten values fill the second list, so index reaches the first custom attribute block 11
      // past the second 0L.
      listOf(cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10).forEach { bindString(index++, it) }
      // Slots 1 to 10 are bound in the order their blocks appear in the SQL. Each call returns the
      // index 31 further on, so the ten calls advance it by 310 in all.
      index = bindCustomAttribute(index, ca_filter1, ca_key1, cat1, cav1)
      index = bindCustomAttribute(index, ca_filter2, ca_key2, cat2, cav2)
      index = bindCustomAttribute(index, ca_filter3, ca_key3, cat3, cav3)
      index = bindCustomAttribute(index, ca_filter4, ca_key4, cat4, cav4)
      index = bindCustomAttribute(index, ca_filter5, ca_key5, cat5, cav5)
      index = bindCustomAttribute(index, ca_filter6, ca_key6, cat6, cav6)
      index = bindCustomAttribute(index, ca_filter7, ca_key7, cat7, cav7)
      index = bindCustomAttribute(index, ca_filter8, ca_key8, cat8, cav8)
      index = bindCustomAttribute(index, ca_filter9, ca_key9, cat9, cav9)
      index = bindCustomAttribute(index, ca_filter10, ca_key10, cat10, cav10)
      // System half: text_filter, then text_query five times, for ? IS NOT NULL and the four LIKE
      // patterns over description, name, status label and category name. Systems have no barcode
      // pattern.
      bindLong(index++, text_filter)
      repeat(5) { bindString(index++, text_query) }
      // The subcomponent pair again, this time for the system half's sys.uid test.
      bindLong(index++, direct_subcomponents_filter)
      bindString(index++, direct_subcomponents_systemId)
      // The status and category lists are bound a second time for the system half with the same
      // asset adapters, because sys.statusId and sys.categoryId are compared against the same ids.
      bindLong(index++, status_filter)
      statusUids.forEach { bindString(index++, AssetAdapter.statusIdAdapter.encode(it)) }
      bindLong(index++, category_filter)
      categoryUids.forEach { bindString(index++, AssetAdapter.categoryIdAdapter.encode(it)) }
      // LIMIT and OFFSET are the last two placeholders and apply to the merged, name-descending
      // result.
      bindLong(index++, LIMIT)
      bindLong(index++, OFFSET)
    }

    // Printing label only; nothing in execution depends on it.
    override fun toString(): String = "AssetWithSystemsLists.sq:assetsFullFilterOrderByNameDesc"
}

  /**
   * Builds the unfiltered list with sort direction and field passed as values. uid is returned as
   * a raw string because a row may be an asset or a system; the last column tells which. Column 7
   * is decoded with the asset createdAt adapter for rows of both kinds.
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
      uid: String,
      assetDescription: String?,
      name: String,
      assetCategoryName: String?,
      assetStatusLabel: String?,
      assetStatusColor: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
      type: String,
    ) -> T,
  ): Query<T> = AssetsNoFilterDynamicOrderQuery(includeAssets, onlySubcomponents, systemId,
      sortOrder, sortBy, limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!
    )
  }

  /**
   * Query object for assetsNoFilterDynamicOrder. It keeps the seven arguments, and its SQL text
   * never varies with them. The union sits inside an outer SELECT because the ORDER BY uses CASE
   * expressions, which a bare compound SELECT in SQLite does not accept.
   */
  internal inner class AssetsNoFilterDynamicOrderQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val sortOrder: String,
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to the eight tables the two halves and their open-issue subqueries read.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * Removes the listener from the same eight tables.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * The non-null identifier lets the driver cache and reuse the prepared statement, which fits
     * because no part of this SQL depends on the arguments. sortOrder 'asc' fills the first CASE
     * key and leaves the second NULL for every row, and 'desc' does the reverse. sortBy
     * 'openIssues' sorts by the count; anything else sorts by status label.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-457640726,
        """
        |SELECT uid, description,  name, categoryName, label, color, openIssuesCount, createdAt, entityType
        |FROM (
        |SELECT a.uid AS uid, assetDescription AS description, clientAssetId AS name, c.categoryName AS categoryName,
        |s.label AS label, s.color AS color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
        |a.createdAt AS "createdAt",
        |"asset" AS "entityType"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |WHERE ? = 1
        |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
        |GROUP BY a.uid
        |UNION
        |SELECT sys.uid AS uid, sys.description AS description, sys.name AS name, cc.name AS categoryName,
        |ss.label AS label, ss.color AS color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid) AS "openIssuesCount",
        |sys.createdAt AS "createdAt", "system" AS "entityType"
        |FROM AssetSystem sys
        |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
        |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
        |WHERE (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
        |GROUP BY sys.uid
        |)
        |ORDER BY
        |    CASE
        |        WHEN ? = 'asc' THEN
        |            CASE
        |                WHEN ? = 'openIssues' THEN openIssuesCount
        |                ELSE label
        |            END
        |        ELSE NULL
        |    END ASC,
        |    CASE
        |        WHEN ? = 'desc' THEN
        |            CASE
        |                WHEN ? = 'openIssues' THEN openIssuesCount
        |                ELSE label
        |            END
        |        ELSE NULL
        |    END DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 11) {
          // Indexes 0 to 2 belong to the asset half: the includeAssets gate, the subcomponent flag
          // and systemId.
          bindLong(0, includeAssets)
          bindLong(1, onlySubcomponents)
          bindString(2, systemId)
          // Indexes 3 and 4 repeat the subcomponent pair for the system half's own placeholders.
          bindLong(3, onlySubcomponents)
          bindString(4, systemId)
          // Indexes 5 to 8 feed the ORDER BY: sortOrder, then sortBy for the ascending key, then
          // both again for the descending key. The pair is bound twice because each CASE has its
          // own placeholders.
          bindString(5, sortOrder)
          bindString(6, sortBy)
          bindString(7, sortOrder)
          bindString(8, sortBy)
          // limit and offset fill the final LIMIT ? OFFSET ? and page the merged, sorted rows.
          bindLong(9, limit)
          bindLong(10, offset)
        }

    /**
     * Printing label only, naming the file and the assetsNoFilterDynamicOrder query.
     */
    override fun toString(): String = "AssetWithSystemsLists.sq:assetsNoFilterDynamicOrder"
  }

  /**
   * Builds the unfiltered oldest-first list. uid stays a raw string since a row may be an asset or
   * a system. Columns 0, 2, 6, 7 and 8 are read with !!, and column 7 goes through the asset
   * createdAt adapter for every row.
   */
  public fun <T : Any> assetsNoFilterOrderByCreatedAsc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: String,
      assetDescription: String?,
      name: String,
      assetCategoryName: String?,
      assetStatusLabel: String?,
      assetStatusColor: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
      type: String,
    ) -> T,
  ): Query<T> = AssetsNoFilterOrderByCreatedAscQuery(includeAssets, onlySubcomponents, systemId,
      limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!
    )
  }

  /**
   * Query object for assetsNoFilterOrderByCreatedAsc: five arguments, fixed SQL, and seven
   * placeholders bound inline in execute.
   */
  internal inner class AssetsNoFilterOrderByCreatedAscQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to the eight tables read by the asset half, the system half and their open-issue
     * subqueries.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * Removes the listener from the same eight tables.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * Fixed SQL, so it uses a fixed identifier and a count of 7. The UNION's ORDER BY createdAt
     * uses the result column alias, which both halves fill at position 7. The ordering therefore
     * covers the merged rows before LIMIT and OFFSET apply.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-10046765,
        """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
        |a.createdAt AS "createdAt",
        |"asset" AS "entityType"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |WHERE ? = 1
        |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
        |UNION
        |SELECT sys.uid, sys.description, sys.name, cc.name, ss.label, ss.color, 
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
        | sys.createdAt AS "createdAt", "system" AS "entityType"
        |FROM AssetSystem sys
        |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
        |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
        |WHERE (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
        |ORDER BY createdAt ASC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 7) {
          // Asset half: includeAssets for ? = 1, then the subcomponent flag and systemId.
          bindLong(0, includeAssets)
          bindLong(1, onlySubcomponents)
          bindString(2, systemId)
          // The system half gets its own copy of the subcomponent flag and systemId, because its
          // WHERE has separate placeholders.
          bindLong(3, onlySubcomponents)
          bindString(4, systemId)
          // limit and offset are the last two placeholders.
          bindLong(5, limit)
          bindLong(6, offset)
        }

    /**
     * Printing label only; execution does not use it.
     */
    override fun toString(): String = "AssetWithSystemsLists.sq:assetsNoFilterOrderByCreatedAsc"
  }

  /**
   * Builds the unfiltered newest-first list, with the same nine-column mapping as the ascending
   * form. Columns read with !! throw on NULL, and createdAt is decoded with the asset adapter for
   * both kinds of row.
   */
  public fun <T : Any> assetsNoFilterOrderByCreatedDesc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: String,
      assetDescription: String?,
      name: String,
      assetCategoryName: String?,
      assetStatusLabel: String?,
      assetStatusColor: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
      type: String,
    ) -> T,
  ): Query<T> = AssetsNoFilterOrderByCreatedDescQuery(includeAssets, onlySubcomponents, systemId,
      limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!
    )
  }

  /**
   * Query object for assetsNoFilterOrderByCreatedDesc: five arguments, fixed SQL, and seven
   * placeholders bound inline.
   */
  internal inner class AssetsNoFilterOrderByCreatedDescQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to the eight asset-side and system-side tables this list reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * Mirror of addListener over the same eight tables.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * Differs from the ascending query only in ORDER BY createdAt DESC and its own fixed
     * identifier. The seven placeholders sit in the same positions, so the bindings below match
     * the ascending ones.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-311373201,
        """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
        |a.createdAt AS "createdAt",
        |"asset" AS "entityType"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |WHERE ? = 1
        |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
        |UNION
        |SELECT sys.uid, sys.description, sys.name, cc.name, ss.label, ss.color, 
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
        | sys.createdAt AS "createdAt", "system" AS "entityType"
        |FROM AssetSystem sys
        |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
        |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
        |WHERE (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
        |ORDER BY createdAt DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 7) {
          // Asset half: includeAssets gate, subcomponent flag and systemId at indexes 0 to 2.
          bindLong(0, includeAssets)
          bindLong(1, onlySubcomponents)
          bindString(2, systemId)
          // Indexes 3 and 4 repeat the subcomponent pair for the system half.
          bindLong(3, onlySubcomponents)
          bindString(4, systemId)
          // limit and offset close the statement.
          bindLong(5, limit)
          bindLong(6, offset)
        }

    /**
     * Printing label only, naming the file and query.
     */
    override fun toString(): String = "AssetWithSystemsLists.sq:assetsNoFilterOrderByCreatedDesc"
  }

  /**
   * Builds the unfiltered name-ascending list. name is clientAssetId for assets and sys.name for
   * systems, read with !!, so a NULL name in either table throws while mapping.
   */
  public fun <T : Any> assetsNoFilterOrderByNameAsc(
    includeAssets: Long,
    onlySubcomponents: Long,
    systemId: String,
    limit: Long,
    offset: Long,
    mapper: (
      uid: String,
      assetDescription: String?,
      name: String,
      assetCategoryName: String?,
      assetStatusLabel: String?,
      assetStatusColor: String?,
      openIssuesCount: Long,
      createdAt: AbsoluteDateTime,
      type: String,
    ) -> T,
  ): Query<T> = AssetsNoFilterOrderByNameAscQuery(includeAssets, onlySubcomponents, systemId, limit, offset) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!
    )
  }

  /**
   * Query object for assetsNoFilterOrderByNameAsc: five arguments, fixed SQL, and seven
   * placeholders bound inline.
   */
  internal inner class AssetsNoFilterOrderByNameAscQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to the eight tables behind both halves and the open-issue counts.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * Removes the listener from the same eight tables.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * Both halves alias their display name as "name", so ORDER BY name ASC sorts assets and
     * systems together. The text is fixed, which allows the constant identifier.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1697257540,
        """
        |SELECT a.uid, assetDescription, clientAssetId AS "name", c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
        |a.createdAt AS "createdAt",
        |"asset" AS "entityType"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |WHERE ? = 1
        |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
        |UNION
        |SELECT sys.uid, sys.description, sys.name AS "name", cc.name, ss.label, ss.color, 
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
        | sys.createdAt AS "createdAt", "system" AS "entityType"
        |FROM AssetSystem sys
        |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
        |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
        |WHERE (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
        |ORDER BY name ASC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 7) {
          // Asset half: the includeAssets gate, then the subcomponent flag and systemId.
          bindLong(0, includeAssets)
          bindLong(1, onlySubcomponents)
          bindString(2, systemId)
          // Indexes 3 and 4 repeat the subcomponent pair for the system half.
          bindLong(3, onlySubcomponents)
          bindString(4, systemId)
          // limit and offset are bound last.
          bindLong(5, limit)
          bindLong(6, offset)
        }

    /**
     * Printing label only; nothing in execution reads it.
     */
    override fun toString(): String = "AssetWithSystemsLists.sq:assetsNoFilterOrderByNameAsc"
  }

  /**
   * Query object for assetsNoFilterOrderByNameDesc: five arguments, fixed SQL, and seven
   * placeholders bound inline.
   */
  internal inner class AssetsNoFilterOrderByNameDescQuery<out T : Any>(
    public val includeAssets: Long,
    public val onlySubcomponents: Long,
    public val systemId: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to the eight tables read across both halves of the union.
     */
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * Mirror of addListener over the same eight tables.
     */
    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetSystemNode", "AssetSystem", "AssetSystemCategory", listener = listener)
    }

    /**
     * Same text as the name-ascending query except for ORDER BY name DESC and its own identifier.
     * The placeholder positions and bindings are identical.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1075299674, """
    |SELECT a.uid, assetDescription, clientAssetId AS "name", c.categoryName, s.label, s.color,
    |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
    |JOIN GGIssue i ON r.uid = i.uid
    |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount",
    |a.createdAt AS "createdAt",
    |"asset" AS "entityType"
    |FROM Asset a
    |LEFT JOIN AssetStatus s ON a.statusId = s.uid
    |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
    |WHERE ? = 1
    |AND (1 != ? OR a.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |UNION
    |SELECT sys.uid, sys.description, sys.name AS "name", cc.name, ss.label, ss.color, 
    |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
    |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "system"
    |JOIN GGIssue i ON r.uid = i.uid
    |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = sys.uid),
    | sys.createdAt AS "createdAt", "system" AS "entityType"
    |FROM AssetSystem sys
    |LEFT JOIN AssetStatus ss ON sys.statusId = ss.uid
    |LEFT JOIN AssetSystemCategory cc ON sys.categoryId = cc.uid
    |WHERE (1 != ? OR sys.uid IN (SELECT entityId FROM system_direct_subcomponents_view WHERE systemId = ?))
    |ORDER BY name DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 7) {
      // Asset half: includeAssets, the subcomponent flag and systemId at indexes 0 to 2.
      bindLong(0, includeAssets)
      bindLong(1, onlySubcomponents)
      bindString(2, systemId)
      // Indexes 3 and 4 repeat the subcomponent pair for the system half.
      bindLong(3, onlySubcomponents)
      bindString(4, systemId)
      // limit and offset come last.
      bindLong(5, limit)
      bindLong(6, offset)
    }

    /**
     * Printing label only, naming the file and query.
     */
    public override fun toString(): String = "AssetWithSystemsLists.sq:assetsNoFilterOrderByNameDesc"
  }

  /**
   * Query object for assetsSearchWithAnnotations. It lists assets whose description,
   * clientAssetId, barcode, status label or category name contains searchQuery, each with a flag
   * telling whether a published placement on sheetUid shows an annotation bound to that asset.
   */
  internal inner class AssetsSearchWithAnnotationsQuery<out T : Any>(
    public val sheetUid: SurfaceUid?,
    public val searchQuery: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to Placement and AnnotationRoot as well as the asset tables, so publishing or moving
     * a placement refreshes hasAnnotations.
     */
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    /**
     * Removes the listener from the same five tables.
     */
    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    /**
     * The identifier is null because the surface comparison switches between IS and == with
     * sheetUid. EXISTS is true for an asset bound to an annotation root that has at least one
     * placement with published 1 on the surface. The count 8 covers the surface, five search
     * patterns, limit and offset.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT DISTINCT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
    |(SELECT EXISTS(SELECT p.uid FROM Placement p JOIN AnnotationRoot ar ON ar.uid = p.annotationUid WHERE ar.boundEntityId == a.uid AND p.published == 1 AND p.surfaceUid ${if (sheetUid == null) "IS" else "=="} ?)) AS hasAnnotations
    |FROM Asset a
    |LEFT JOIN AssetStatus s ON a.statusId = s.uid
    |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
    |WHERE a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
    |    OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
    |    OR a.barcode LIKE ('%' || ? || '%') ESCAPE  '\'
    |    OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
    |    OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'
    |ORDER BY a.clientAssetId ASC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 8) {
      // Index 0 is the surface placeholder inside the EXISTS subquery, which comes first in the
      // text. A null sheetUid binds NULL to pair with IS.
      bindString(0, sheetUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
      // The same search text fills all five LIKE patterns. There is no enable flag, so this query
      // always filters, and a null can never be passed because searchQuery is non-null.
      bindString(1, searchQuery)
      bindString(2, searchQuery)
      bindString(3, searchQuery)
      bindString(4, searchQuery)
      bindString(5, searchQuery)
      // limit and offset page the assets in clientAssetId ascending order.
      bindLong(6, limit)
      bindLong(7, offset)
    }

    /**
     * Printing label only; execution never reads it.
     */
    public override fun toString(): String = "AssetWithSystemsLists.sq:assetsSearchWithAnnotations"
  }

  /**
   * Query object for assetsWithAnnotations: every asset, ordered by clientAssetId, with the
   * hasAnnotations flag computed for sheetUid. Its text depends only on whether sheetUid is null.
   */
  internal inner class AssetsWithAnnotationsQuery<out T : Any>(
    public val sheetUid: SurfaceUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to Placement and AnnotationRoot as well as the asset tables, because the flag reads
     * them.
     */
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    /**
     * Removes the listener from the same five tables.
     */
    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    /**
     * The null identifier follows from the IS or == switch on sheetUid. The count 3 covers the
     * surface placeholder, limit and offset.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT DISTINCT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
    |(SELECT EXISTS(SELECT p.uid FROM Placement p JOIN AnnotationRoot ar ON ar.uid = p.annotationUid WHERE ar.boundEntityId == a.uid AND p.published == 1 AND p.surfaceUid ${if (sheetUid == null) "IS" else "=="} ?)) AS hasAnnotations
    |FROM Asset a
    |LEFT JOIN AssetStatus s ON a.statusId = s.uid
    |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
    |ORDER BY a.clientAssetId ASC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 3) {
      // Binds the surface for the EXISTS subquery, encoded through
      // PlacementAdapter.surfaceUidAdapter, or NULL when sheetUid is null.
      bindString(0, sheetUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
      // limit and offset fill the trailing LIMIT ? OFFSET ?.
      bindLong(1, limit)
      bindLong(2, offset)
    }

    /**
     * Printing label only, naming the file and query.
     */
    public override fun toString(): String = "AssetWithSystemsLists.sq:assetsWithAnnotations"
  }

  /**
   * Query object for assetsWithUnspecifiedStatusByCategory. It walks down from categoryId to
   * collect the subtree and up from categoryId to find the top-level ancestor just below the root.
   * That ancestor's status step set, or the default set when it has none, gives the active valid
   * statuses. Assets in the subtree whose status is outside that set are returned.
   */
  internal inner class AssetsWithUnspecifiedStatusByCategoryQuery<out T : Any>(
    public val categoryId: AssetCategoryUid,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Also listens to the two status step set tables, because changing which statuses are valid
     * changes the result without any asset changing.
     */
    public override fun addListener(listener: Query.Listener) {
      driver.addListener("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", "GGIssue", "RelationshipEntity", listener = listener)
    }

    /**
     * Removes the listener from the same seven tables.
     */
    public override fun removeListener(listener: Query.Listener) {
      driver.removeListener("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", "GGIssue", "RelationshipEntity", listener = listener)
    }

    /**
     * For root R above A above B above C, starting at C, categoryTree yields (C,B,1), (B,A,2),
     * (A,R,3) and (R,null,4). Dropping the null parent and taking the highest level gives A. If
     * categoryId is the root, FarthestParentCategory is empty and COALESCE falls back to the
     * default step set. An empty ValidStatus lets every status count as unspecified.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(84516886, """
    |WITH RECURSIVE SubCategoriesHierarchy(uid)
    | AS (
    |  SELECT uid
    |  FROM AssetCategory
    |  WHERE uid = ?
    |  UNION ALL
    |  SELECT AssetCategory.uid
    |  FROM AssetCategory
    |  JOIN SubCategoriesHierarchy ON AssetCategory.parentId = SubCategoriesHierarchy.uid
    |),
    |
    |categoryTree(categoryUid, parentUid, level) AS (
    |        SELECT ca.uid, ca.parentId, 1 AS level FROM AssetCategory ca
    |        WHERE ca.uid = ?
    |        UNION ALL
    |        SELECT parentCategory.uid, parentCategory.parentId , categoryTree.level + 1 FROM AssetCategory parentCategory
    |        JOIN categoryTree ON categoryTree.parentUid = parentCategory.uid
    |        AND categoryTree.categoryUid IS NOT NULL
    |    ),
    |
    |FarthestParentCategory(uid) AS(
    |-- returns the top category Uid (excluding root category)
    |SELECT categoryUid FROM categoryTree
    |WHERE parentUid IS NOT NULL
    |ORDER BY level DESC
    |LIMIT 1
    |),
    |
    |-- returns the status set of the category
    |CategoryStatusStepSet(statusStepSetId) AS (
    |	SELECT COALESCE(
    |	(SELECT statusStepSetId FROM AssetCategoryStatusStepSet WHERE categoryId = (SELECT uid FROM FarthestParentCategory)),
    |	(SELECT uid FROM AssetStatusStepSet WHERE isDefault = 1)
    |	)
    |),
    |
    |-- returns the list of valid statuses for this category
    |ValidStatus AS (
    |  SELECT AssetStatus.uid, AssetStatus.label, AssetStatus.color
    |  FROM AssetStatus
    |  JOIN CategoryStatusStepSet ON AssetStatus.statusStepSetId = CategoryStatusStepSet.statusStepSetId
    |  WHERE AssetStatus.isActive = 1
    |)
    |
    |SELECT a.uid, a.assetDescription, a.clientAssetId, ac.categoryName, ast.label, ast.color, COUNT(DISTINCT i.uid) AS "openIssuesCount"
    |FROM Asset a
    |JOIN AssetCategory ac ON a.categoryId = ac.uid
    |JOIN AssetStatus ast ON a.statusId = ast.uid
    |LEFT JOIN RelationshipEntity r ON r.uid = a.uid
    |LEFT JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid
    |LEFT JOIN GGIssue i ON rr.uid = i.uid AND i.status NOT IN ('closed', 'completed')
    |WHERE ac.uid IN (SELECT uid FROM SubCategoriesHierarchy)
    |  AND ast.uid NOT IN (SELECT uid FROM ValidStatus)
    |GROUP BY a.uid
    |ORDER BY a.createdAt DESC
    |LIMIT ? OFFSET ?
    """.trimMargin(), mapper, 4) {
      // Seeds the downward subtree CTE with the category.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      // Seeds the upward ancestor walk with the same category; each CTE has its own placeholder,
      // so the id is bound twice.
      bindString(1, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      // limit and offset follow the two category bindings and page the newest-first result.
      bindLong(2, limit)
      bindLong(3, offset)
    }

    /**
     * Printing label only, naming the file and query; it does not affect execution.
     */
    public override fun toString(): String =
        "AssetWithSystemsLists.sq:assetsWithUnspecifiedStatusByCategory"
  }
}
