/*
 * Runs the asset list queries of the project database through SQLDelight. Each public method wraps
 * a row mapper around an inner Query subclass. That subclass's execute builds the SQL, tells the
 * driver how many placeholders it holds and binds values by placeholder index. Mapping decodes the
 * asset uid through AssetAdapter.uidAdapter, and each fixed overload passes a row class
 * constructor as the mapper. Each Query subclass listens on the tables its SQL reads, so observers
 * re-run it after writes there. SQL whose text changes per call, through list lengths or IS in
 * place of =, runs with a null statement identifier; the two constant-text queries pass fixed
 * ones.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.feature.annotations.project.Placement
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets.project.AssetCategory
import com.ixlebex.pgfoundation.feature.assets.project.AssetStatus
import com.ixlebex.pgfoundation.feature.documents.project.Document
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.QueryResult
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsByStatusIgnoringInvalid
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFilterWithIssuesDynamicOrder
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFullFilterDynamicOrder
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFullFilterOrderByCreatedAsc
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFullFilterOrderByCreatedDesc
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFullFilterOrderByNameAsc
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsFullFilterOrderByNameDesc
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsNoFilterDynamicOrder
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsNoFilterOrderByCreatedAsc
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsNoFilterOrderByCreatedDesc
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsNoFilterOrderByNameAsc
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsNoFilterOrderByNameDesc
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsSearchWithAnnotations
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsWithAnnotations
import com.ixlebex.pgfoundation.sqldelight.project.assetLists.AssetsWithUnspecifiedStatusByCategory

/**
 * Query entry points for asset lists and a single-asset lookup. Each query comes as a pair: a
 * generic overload that takes a mapper and a fixed overload that builds a row class. The adapters
 * passed in decode the stored uid columns (AssetUid through the Asset adapter), so callers of
 * these methods only ever see decoded values. Extending TransacterImpl gives these queries the driver's transaction
 * support.
 */
public class AssetListsQueries(
  driver: SqlDriver,
  internal val DocumentAdapter: Document.Adapter,
  internal val PlacementAdapter: Placement.Adapter,
  internal val AssetAdapter: Asset.Adapter,
  internal val AssetCategoryAdapter: AssetCategory.Adapter,
  internal val AssetStatusAdapter: AssetStatus.Adapter,
) : TransacterImpl(driver) {
  /**
   * All assets (of the document's model when documentUid is set), oldest first, one page.
   */
  public fun <T : Any> assetsNoFilterOrderByCreatedAsc(
    documentUid: DocumentUid?,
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
  ): Query<T> = AssetsNoFilterOrderByCreatedAscQuery(documentUid, limit, offset) { cursor ->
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
   * Plugs the AssetsNoFilterOrderByCreatedAsc constructor in as the mapper, so that constructor
   * must take uid, assetDescription, clientAssetId, categoryName, label, color and openIssuesCount
   * in this order. A null documentUid turns the document test off and lists every asset, synced or
   * not. A value keeps only assets whose sync record names that document's latest model version
   * URN. Paging is plain LIMIT/OFFSET: limit 20 with offset 40 gives rows 41 to 60 in creation
   * order.
   */
  public fun assetsNoFilterOrderByCreatedAsc(
    documentUid: DocumentUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByCreatedAsc> = assetsNoFilterOrderByCreatedAsc(documentUid, limit, offset, ::AssetsNoFilterOrderByCreatedAsc)

  /**
   * Same as assetsNoFilterOrderByCreatedAsc, newest first.
   */
  public fun <T : Any> assetsNoFilterOrderByCreatedDesc(
    documentUid: DocumentUid?,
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
  ): Query<T> = AssetsNoFilterOrderByCreatedDescQuery(documentUid, limit, offset) { cursor ->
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
   * Same mapping and document filter as the ascending form, with ORDER BY a.createdAt DESC, so
   * offset 0 starts at the newest asset. Rows that share a createdAt value have no order the SQL
   * promises between them, so their relative position may differ from one run of the query to the
   * next. The mapper reads clientAssetId and openIssuesCount with !!, while description, category
   * name, label and colour may arrive as null.
   */
  public fun assetsNoFilterOrderByCreatedDesc(
    documentUid: DocumentUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByCreatedDesc> = assetsNoFilterOrderByCreatedDesc(documentUid, limit, offset, ::AssetsNoFilterOrderByCreatedDesc)

  /**
   * Same as assetsNoFilterOrderByCreatedAsc, by name ascending.
   */
  public fun <T : Any> assetsNoFilterOrderByNameAsc(
    documentUid: DocumentUid?,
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
  ): Query<T> = AssetsNoFilterOrderByNameAscQuery(documentUid, limit, offset) { cursor ->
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
   * Fixed overload sorted by a.clientAssetId ascending, which is what 'name' means in this SQL;
   * the description plays no part in the order. The open issue count comes from a correlated
   * subquery that pairs RelationshipEntity rows sharing a relationshipUid and counts distinct
   * GGIssue uids whose status is neither 'closed' nor 'completed'. An asset with no issues
   * therefore shows 0 and is not dropped.
   */
  public fun assetsNoFilterOrderByNameAsc(
    documentUid: DocumentUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByNameAsc> = assetsNoFilterOrderByNameAsc(documentUid, limit, offset, ::AssetsNoFilterOrderByNameAsc)

  /**
   * Same as assetsNoFilterOrderByCreatedAsc, by name descending.
   */
  public fun <T : Any> assetsNoFilterOrderByNameDesc(
    documentUid: DocumentUid?,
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
  ): Query<T> = AssetsNoFilterOrderByNameDescQuery(documentUid, limit, offset) { cursor ->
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
   * Descending twin of the name listing, with the same WHERE, the same seven columns and
   * clientAssetId compared in reverse. With limit 10 and offset 0 the page holds the ten ids that
   * sort last as text, so an id starting with 'B' comes before one starting with 'A'. The document
   * test works as in the other no-filter listings: null lists everything.
   */
  public fun assetsNoFilterOrderByNameDesc(
    documentUid: DocumentUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByNameDesc> = assetsNoFilterOrderByNameDesc(documentUid, limit, offset, ::AssetsNoFilterOrderByNameDesc)

  /**
   * Assets matching query, each flagged whether it has a published annotation on the sheet.
   */
  public fun <T : Any> assetsSearchWithAnnotations(
    sheetUid: SurfaceUid?,
    query: String,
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
  ): Query<T> = AssetsSearchWithAnnotationsQuery(sheetUid, query, limit, offset) { cursor ->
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
   * Fixed overload of the search. query is bound raw into all five LIKE patterns, which wrap it as
   * '%query%' with backslash as the escape character, so a literal % or _ must be sent as \% or
   * \_. SQLite's LIKE ignores case for ASCII letters, so 'pump' also finds 'PUMP-01'. An empty
   * query becomes '%%', which matches every asset that has at least one non-null searched column.
   */
  public fun assetsSearchWithAnnotations(
    sheetUid: SurfaceUid?,
    query: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsSearchWithAnnotations> = assetsSearchWithAnnotations(sheetUid, query, limit, offset, ::AssetsSearchWithAnnotations)

  /**
   * All assets, each flagged whether it has a published annotation on the sheet.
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
   * Fixed overload listing every asset, by clientAssetId ascending, with a hasAnnotations flag.
   * The flag comes from an EXISTS subquery that yields 0 or 1, which the mapper reads as a
   * Boolean. With sheetUid null the subquery compares surfaceUid IS NULL, so the flag then reports
   * published placements that have no surface at all, not placements on any sheet.
   */
  public fun assetsWithAnnotations(
    sheetUid: SurfaceUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsWithAnnotations> = assetsWithAnnotations(sheetUid, limit, offset, ::AssetsWithAnnotations)

  /**
   * The list row of one asset.
   */
  public fun <T : Any> selectBasicAssetInfoByUid(
    assetUid: AssetUid,
    mapper: (
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String,
      label: String?,
      color: String?,
      expr: Long,
      openIssuesCount: Long,
    ) -> T,
  ): Query<T> = SelectBasicAssetInfoByUidQuery(assetUid) { cursor ->
    mapper(
      AssetAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7)!!
    )
  }

  /**
   * Fixed overload wrapping the row in SelectBasicAssetInfoByUid. The expr column is the SQL
   * literal 0, so it is 0 in every row. An asset uid that matches nothing gives an empty result.
   * So does an asset whose categoryId matches no AssetCategory row, because that join is inner;
   * the status join is a left join and only leaves label and colour null.
   */
  public fun selectBasicAssetInfoByUid(
    assetUid: AssetUid,
  ): Query<SelectBasicAssetInfoByUid> = selectBasicAssetInfoByUid(assetUid, ::SelectBasicAssetInfoByUid)

  /**
   * Assets of the category tree with the status objectUid (null: no status), newest first.
   */
  public fun <T : Any> assetsByStatusIgnoringInvalid(
    authorizedCategoryUid: AssetCategoryUid,
    objectUid: AssetStatusUid?,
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
  ): Query<T> = AssetsByStatusIgnoringInvalidQuery(authorizedCategoryUid, objectUid, limit, offset) { cursor ->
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
   * Fixed overload of the status listing. authorizedCategoryUid roots the category subtree that is
   * searched, and objectUid picks the status. Passing objectUid null selects assets whose status
   * join found no AssetStatus row. That covers assets with a null statusId and assets whose
   * statusId points at no stored status. Rows come newest first, paged by limit and offset.
   */
  public fun assetsByStatusIgnoringInvalid(
    authorizedCategoryUid: AssetCategoryUid,
    objectUid: AssetStatusUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsByStatusIgnoringInvalid> = assetsByStatusIgnoringInvalid(authorizedCategoryUid, objectUid, limit, offset, ::AssetsByStatusIgnoringInvalid)

  /**
   * Assets of the category tree whose status is not valid for the category, newest first.
   */
  public fun <T : Any> assetsWithUnspecifiedStatusByCategory(
    authorizedCategoryUid: AssetCategoryUid,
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
  ): Query<T> = AssetsWithUnspecifiedStatusByCategoryQuery(authorizedCategoryUid, limit, offset) { cursor ->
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
   * Fixed overload listing assets in the category subtree whose status lies outside the active
   * statuses of the category's status step set. The SQL joins AssetCategory and AssetStatus with
   * inner joins, so assets lacking either row are not returned. categoryName and label are read
   * with !! in this mapper, unlike the list queries where they are nullable.
   */
  public fun assetsWithUnspecifiedStatusByCategory(
    authorizedCategoryUid: AssetCategoryUid,
    limit: Long,
    offset: Long,
  ): Query<AssetsWithUnspecifiedStatusByCategory> = assetsWithUnspecifiedStatusByCategory(authorizedCategoryUid, limit, offset, ::AssetsWithUnspecifiedStatusByCategory)

  /**
   * Same as assetsNoFilterOrderByCreatedAsc, ordered by sortBy in sortOrder (bound as values).
   */
  public fun <T : Any> assetsNoFilterDynamicOrder(
    documentUid: DocumentUid?,
    sortOrder: String,
    sortBy: String,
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
  ): Query<T> = AssetsNoFilterDynamicOrderQuery(documentUid, sortOrder, sortBy, limit, offset) { cursor ->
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
   * Fixed overload of the dynamically ordered listing. sortOrder must be exactly 'asc' or 'desc'
   * to sort at all; any other value leaves both ORDER BY keys NULL and the row order unspecified.
   * sortBy 'openIssues' sorts by the open issue count. Every other value, 'name' and 'dateCreated'
   * included, sorts by status label in this query.
   */
  public fun assetsNoFilterDynamicOrder(
    documentUid: DocumentUid?,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterDynamicOrder> = assetsNoFilterDynamicOrder(documentUid, sortOrder, sortBy, limit, offset, ::AssetsNoFilterDynamicOrder)

  /**
   * Assets with status, category and issue filters dynamic order query.
   */
  public fun <T : Any> assetsFilterWithIssuesDynamicOrder(
    searchQueryEnabled: Long,
    searchQuery: String?,
    documentUid: DocumentUid?,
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
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
    ) -> T,
  ): Query<T> =
      AssetsFilterWithIssuesDynamicOrderQuery(searchQueryEnabled, searchQuery, documentUid,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
      cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, sortOrder, sortBy,
      limit, offset) { cursor ->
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
   * Assets with status, category and issue filters dynamic order query.
   */
  public fun assetsFilterWithIssuesDynamicOrder(
    searchQueryEnabled: Long,
    searchQuery: String?,
    documentId: DocumentUid?,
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
  ): Query<AssetsFilterWithIssuesDynamicOrder> =
      assetsFilterWithIssuesDynamicOrder(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
      cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, sortOrder, sortBy,
      limit, offset, ::AssetsFilterWithIssuesDynamicOrder)

  /**
   * Assets with full filters ordered by created at query.
   */
  public fun <T : Any> assetsFullFilterOrderByCreatedAsc(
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
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
    ) -> T,
  ): Query<T> =
      AssetsFullFilterOrderByCreatedAscQuery(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
      limit, offset) { cursor ->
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
   * Assets with full filters ordered by created at query.
   */
  public fun assetsFullFilterOrderByCreatedAsc(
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
  ): Query<AssetsFullFilterOrderByCreatedAsc> =
      assetsFullFilterOrderByCreatedAsc(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
      limit, offset, ::AssetsFullFilterOrderByCreatedAsc)

  /**
   * Assets with full filters ordered by created at query.
   */
  public fun <T : Any> assetsFullFilterOrderByCreatedDesc(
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
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
    ) -> T,
  ): Query<T> =
      AssetsFullFilterOrderByCreatedDescQuery(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
      limit, offset) { cursor ->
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
   * Assets with full filters ordered by created at query.
   */
  public fun assetsFullFilterOrderByCreatedDesc(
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
  ): Query<AssetsFullFilterOrderByCreatedDesc> =
      assetsFullFilterOrderByCreatedDesc(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
      limit, offset, ::AssetsFullFilterOrderByCreatedDesc)

  /**
   * Mapper-taking form of the full filter sorted by clientAssetId ascending. Each Long flag
   * switches its filter on only when it equals 1: statusFilterEnabled 0 ignores statusUids, while
   * 1 with an empty statusUids matches no asset. searchQueryEnabled 1 also needs a non-null
   * searchQuery, otherwise nothing matches. The can, cav and cat arguments come in ten numbered
   * slots; block n of the custom attribute SQL picks IS or == from catn and cavn.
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
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
    ) -> T,
  ): Query<T> = AssetsFullFilterOrderByNameAscQuery(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled,
      locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7,
      can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2,
      cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, limit, offset) { cursor ->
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
   * Uses the generated row class's constructor as the mapper, so that constructor's parameter
   * order must match the seven lambda arguments: uid, assetDescription, clientAssetId,
   * categoryName, label, color, openIssuesCount.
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
   * Mapper-taking form of the full filter with clientAssetId descending. Apart from the ORDER BY
   * direction, its SQL, its 347 fixed placeholders and its flag rules equal those of the ascending
   * query. A filter change therefore has to be made in both texts and in
   * AssetsFullFilterOrderByNameDescBinder, whose bind order must follow the placeholders.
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
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
    ) -> T,
  ): Query<T> = AssetsFullFilterOrderByNameDescQuery(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled,
      locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7,
      can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2,
      cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, limit, offset) { cursor ->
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
   * Fixed overload of the descending name filter; it forwards every argument in declaration order
   * and uses AssetsFullFilterOrderByNameDesc as the row builder. Because all forty-odd parameters
   * are positional, swapping two String? arguments of the same type, such as can3 and cav3,
   * compiles silently and sends the value to the wrong placeholder.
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
   * Mapper-taking form of the fully filtered listing whose order is chosen at run time. sortOrder
   * and sortBy are bound as plain values and matched against string literals inside CASE
   * expressions, so they cannot inject SQL; they only choose between openIssuesCount and status
   * label. Those four ORDER BY placeholders raise the fixed count from 347 to 351.
   */
  public fun <T : Any> assetsFullFilterDynamicOrder(
    searchQueryEnabled: Long,
    searchQuery: String?,
    documentUid: DocumentUid?,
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
      uid: AssetUid,
      assetDescription: String?,
      clientAssetId: String,
      categoryName: String?,
      label: String?,
      color: String?,
      openIssuesCount: Long,
    ) -> T,
  ): Query<T> = AssetsFullFilterDynamicOrderQuery(searchQueryEnabled, searchQuery, documentUid,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled,
      locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7,
      can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2,
      cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, sortOrder, sortBy, limit, offset) { cursor ->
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
   * Fixed overload; its documentId argument lands positionally in the generic method's documentUid
   * parameter, so both names carry the same value. Each row becomes an
   * AssetsFullFilterDynamicOrder built from the seven columns in SELECT order. Passing null for
   * documentId lists assets regardless of document, since the SQL uses the '? IS NULL OR' guard.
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
   * Mapper-taking form of the model colouring lookup. colors is JSON text read by json_each: its
   * keys become colour indexes and its values are matched against the asset's status colour. With
   * colors '{"0":"red","1":"green"}' a status coloured 'green' yields colorIndex '1', and an
   * unmatched colour yields defaultColorIndex. documentId is compared with IS or = and has no
   * null-means-all guard. The mapper receives only uid, modelSvf2Id, colorIndex and
   * openIssuesCount.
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
      uid: AssetUid,
      modelSvf2Id: Long?,
      colorIndex: String,
      openIssuesCount: Long,
    ) -> T,
  ): Query<T> = AllAssetsBy3DModelQuery(colors, defaultColorIndex, documentId, searchQueryEnabled,
      searchQuery, statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids,
      locationFilterEnabled, locationIds, onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3,
      can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5, cav6, cav7, cav8,
      cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10) { cursor ->
    mapper(AssetAdapter.uidAdapter.decode(cursor.getString(0)!!), cursor.getLong(1),
        cursor.getString(2)!!, cursor.getLong(3)!!)
  }

  /**
   * Wraps each row in AllAssetsBy3DModel, whose constructor order must be uid, modelSvf2Id,
   * colorIndex, openIssuesCount. This query takes no limit or offset,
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
   * Holds every argument of allAssetsBy3DModel as a public val so execute and
   * AllAssetsBy3DModelQueryExecute1 can read them. Its categoryGraph CTE seeds every category at
   * depth 1 as its own rootParentId and extends only through non-root parents. With root R, child
   * A and grandchild B, B gets rows at depth 1 with rootParentId B and at depth 2 with
   * rootParentId A. Each row joins its rootParentId's status step set before GROUP BY a.uid
   * collapses them. Only assets with a sync record appear, and there is no LIMIT.
   */
  internal inner class AllAssetsBy3DModelQuery<out T : Any>(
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
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    // Registers the listener on all nine tables the SQL reads, from AssetCategory and the status
    // step set tables through GGIssue and Document. The driver then calls the listener after
    // writes to any of them, so observers re-run the query. A status colour change in AssetStatus,
    // for example, can move an asset to another colour index.
    override fun addListener(listener: Listener) {
      // The table names form a vararg, so listener must be passed by name after them; a single
      // call covers every table.
      driver.addListener("AssetCategory", "Asset", "AssetModelSyncRecord", "GGIssue",
          "RelationshipEntity", "AssetCategoryStatusStepSet", "AssetStatusStepSet", "AssetStatus",
          "Document", listener = listener)
    }

    // Unregisters from the same nine table names that addListener used. A name left off this list
    // would keep calling the listener for that table after removal.
    override fun removeListener(listener: Listener) {
      // Same vararg form as in addListener, with the listener named after the table list.
      driver.removeListener("AssetCategory", "Asset", "AssetModelSyncRecord", "GGIssue",
          "RelationshipEntity", "AssetCategoryStatusStepSet", "AssetStatusStepSet", "AssetStatus",
          "Document", listener = listener)
    }

  
    // Builds the SQL on every execution, since the IN lists and the IS/== choices depend on this
    // query's fields. The driver is told 346 plus the three list sizes. The 346 are 1 for the
    // colors JSON, 1 for defaultColorIndex, 1 for the document, 7 for the search clause, 4 filter
    // flags, 22 for the two ten-slot location lists and 31 in each of the ten custom attribute
    // blocks. The quoted '?' in instr(?,'?') is a string literal and adds nothing.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder per status uid: 3 uids give (?,?,?). An empty list gives (), which SQLite
      // takes as an empty set, so an enabled status filter with no uids matches no asset.
      val allAsset3DModeArguments = createArguments(count = statusUids.size)
      // Placeholders for categoryUids, compared with a.categoryId exactly. Child categories are
      // not added; the category graph serves only the status step set join and the HAVING test.
      val allAsset3DArguments_ = createArguments(count = categoryUids.size)
      // Placeholders for locationIds. Each list sits right after its own flag, so every bind index
      // past the status list shifts by statusUids.size, and past the category list by
      // categoryUids.size as well.
      val locationIds_ = createArguments(count = locationIds.size)
      // Null values are compared with IS, since = never matches NULL in SQL
      return driver.executeQuery(identifier = null, sql = """
          |WITH RECURSIVE
          |  categoryGraph(uid, depth, isRoot, rootParentId)
          |	AS (SELECT uid, 1, isRoot, uid
          |        FROM AssetCategory
          |        UNION ALL
          |            SELECT c.uid, categoryGraph.depth + 1, c.isRoot, rootParentId
          |            FROM AssetCategory c
          |            JOIN categoryGraph ON categoryGraph.uid = c.parentId AND categoryGraph.isRoot != 1
          |    ),
          |colorsTable(colorIndex, color) AS (SELECT key, value FROM json_each(json(?)))
          |
          |SELECT a.uid, amsr.modelSvf2Id, IFNULL(co.colorIndex, ?) AS colorIndex,
          |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
          |FROM  AssetModelSyncRecord amsr
          |JOIN  Asset a ON a.uid = amsr.assetId
          |LEFT JOIN categoryGraph ON a.categoryId = categoryGraph.uid
          |LEFT JOIN AssetCategoryStatusStepSet acs ON categoryGraph.rootParentId = acs.categoryId
          |LEFT JOIN AssetStatusStepSet ass ON ass.uid = acs.statusStepSetId
          |LEFT JOIN AssetStatus s ON s.statusStepSetId = IFNULL(acs.statusStepSetId, (SELECT uid FROM AssetStatusStepSet WHERE isDefault = 1)) AND a.statusId = s.uid
          |LEFT JOIN colorsTable co ON co.color = s.color
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
          |WHERE d.uid ${if (documentId == null) "IS" else "="} ?
          |        AND (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (1 != ? OR (statusId IN $allAsset3DModeArguments))
          |        AND (1 != ? OR (a.categoryId IN $allAsset3DArguments_))
          |        AND (1 != ? OR (locationId IN $locationIds_))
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
          |    GROUP BY a.uid
          |    HAVING MAX(categoryGraph.depth)
          """.trimMargin(), mapper = mapper, parameters = 346 + statusUids.size + categoryUids.size + locationIds.size,
          binders = AllAssetsBy3DModelQueryExecute1(this, this@AssetListsQueries))
    }

    // Returns the .sq source name and query label, which is the text shown when this query is
    // printed or logged.
    public override fun toString(): String = "AssetLists.sq:allAssetsBy3DModel"
}

  /**
   * Arguments of assetsFilterWithIssuesDynamicOrder, read by execute and
   * AssetsFilterWithIssuesBinder. The SQL starts from issue relationships and inner-joins GGIssue
   * and Asset, and the WHERE keeps only issues that are not closed or completed. Only assets with
   * at least one open linked issue can appear, and there is no onlyWithOpenIssues flag. GROUP BY
   * a.uid folds the joined issue rows into one row per asset with COUNT(DISTINCT i.uid).
   */
  inner class AssetsFilterWithIssuesDynamicOrderQuery<out T : Any>(
    public val searchQueryEnabled: Long,
    public val searchQuery: String?,
    public val documentId: DocumentUid?,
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
    // Listens on the seven tables the SQL joins. RelationshipEntity appears once in the list
    // although the SQL joins it twice, as r and rr.
    public override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Mirror of addListener; the two lists must stay identical, or a removed listener would still
    // get calls for whichever table was left out.
    public override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

  
    // Builds the SQL per execution and gives 354 plus the three list sizes as the placeholder
    // count. The fixed part is 7 for search, 2 for the document, 3 flags, 22 for the location
    // lists, 310 for the ten custom attribute blocks, 8 in the ORDER BY and 2 for paging. For
    // example 2 status uids, 1 category and no locations give 357.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Status uid placeholders; they follow the status flag, so with 2 uids every later bind
      // index moves up by 2.
      val statusUidsIndexes = createArguments(count = statusUids.size)
      // Category placeholders, matched against categoryId directly without walking into child
      // categories.
      val categoryUidsIndexes = createArguments(count = categoryUids.size)
      // Location placeholders spliced into the text as a string, so 4 ids give (?,?,?,?).
      val locationIdsIndexes = createArguments(count = locationIds.size)
      // The ORDER BY chooses keys by comparing the bound sortOrder and sortBy strings. sortOrder
      // 'desc' with sortBy 'name' leaves the ascending key NULL on every row and sorts by
      // clientAssetId descending. 'dateCreated' uses createdAt, 'openIssues' uses count(i.uid)
      // over the group's joined rows, and any other sortBy falls back to status label. Because
      // there is a GROUP BY, count(i.uid) here is a per-asset aggregate.
      return driver.executeQuery(
          identifier = null,
          sql =
              """
          |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
          |COUNT(DISTINCT i.uid) AS "openIssuesCount"
          |FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |JOIN Asset a ON rr.uid = a.uid
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
          |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
          |WHERE i.status NOT IN ('closed', 'completed')
          |            AND (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (? IS NULL OR d.uid ${if (documentId == null) "IS" else "="} ?)
          |        AND (1 != ? OR (statusId IN $statusUidsIndexes))
          |        AND (1 != ? OR (categoryId IN $categoryUidsIndexes))
          |        AND (1 != ? OR (locationId IN $locationIdsIndexes))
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
          |GROUP BY a.uid
          |ORDER BY
          |    CASE
          |        WHEN ? = 'asc' THEN
          |            CASE
          |                WHEN ? = 'dateCreated' THEN a.createdAt
          |                WHEN ? = 'name' THEN a.clientAssetId
          |                WHEN ? = 'openIssues' THEN count(i.uid)
          |                ELSE s.label
          |            END
          |        ELSE NULL
          |    END ASC,
          |    CASE
          |        WHEN ? = 'desc' THEN
          |            CASE
          |                WHEN ? = 'dateCreated' THEN a.createdAt
          |                WHEN ? = 'name' THEN a.clientAssetId
          |                WHEN ? = 'openIssues' THEN count(i.uid)
          |                ELSE s.label
          |            END
          |        ELSE NULL
          |    END DESC
          |LIMIT ? OFFSET ?
          """
                  .trimMargin(),
          parameters = statusUids.size + 354 + categoryUids.size + locationIds.size,
          binders = AssetsFilterWithIssuesBinder(this, this@AssetListsQueries),
          mapper = mapper,
      )
    }

    // Label naming the .sq source and this query, used when the query object is printed.
    override fun toString(): String = "AssetLists.sq:assetsFilterWithIssuesDynamicOrder"
}

  /**
   * Arguments of assetsByStatusIgnoringInvalid; the outer authorizedCategoryUid and objectUid
   * arrive here as categoryUid and statusUid. Only four placeholders exist, so binding is written
   * inline in execute rather than in a separate binder object.
   */
  internal inner class AssetsByStatusIgnoringInvalidQuery<out T : Any>(
    public val categoryUid: AssetCategoryUid,
    public val statusUid: AssetStatusUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the five tables the SQL reads: AssetCategory for the subtree, Asset and
     * AssetStatus for the rows, and RelationshipEntity and GGIssue behind openIssuesCount.
     */
    public override fun addListener(listener: Listener) {
      driver.addListener("AssetCategory", "Asset", "AssetStatus", "GGIssue", "RelationshipEntity",
          listener = listener)
    }

    /**
     * Removes the listener from the same five tables, matching addListener name for name.
     */
    public override fun removeListener(listener: Listener) {
      driver.removeListener("AssetCategory", "Asset", "AssetStatus", "GGIssue", "RelationshipEntity",
          listener = listener)
    }

    /**
     * subCategoriesTree starts at the bound category and keeps adding categories whose parentId is
     * already in the tree. For category A with child B and grandchild C the tree holds A, B and C.
     * Assets whose category is in that set and whose status matches are returned newest first. The
     * status test switches to IS when statusUid is null, so the statement text varies and no
     * identifier is passed.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
      null,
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
      |WHERE s.uid ${if (statusUid == null) "IS" else "="} ? AND c.uid IN (SELECT categoryUid FROM subCategoriesTree) -- Verifying the category we make sure we do not include invalid statuses
      |ORDER BY a.createdAt DESC
      |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper,
      4
    ) {
      // Index 0 seeds the recursive CTE, encoded to its stored string form by the category uid
      // adapter.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryUid))
      // A null statusUid binds SQL NULL, and the text then reads s.uid IS ?, matching rows whose
      // status join found nothing. A non-null uid is encoded and compared with =.
      bindString(1, statusUid?.let { AssetStatusAdapter.uidAdapter.encode(it) })
      // Page size; SQLite treats a negative LIMIT as no limit at all.
      bindLong(2, limit)
      // Rows to skip: limit 25 with offset 50 returns the third page of 25.
      bindLong(3, offset)
    }

    /**
     * Label for this query when printed, naming the .sq source and query.
     */
    public override fun toString(): String = "AssetLists.sq:assetsByStatusIgnoringInvalid"
  }

  /**
   * Arguments of assetsFullFilterDynamicOrder, public so
   * AssetsFullFilterDynamicOrderQueryExecuteLambda can read them. openIssuesCount is a correlated
   * subquery here, not a grouped count. Assets without open issues are therefore kept with a count
   * of 0 unless onlyWithOpenIssues is 1, which turns on the openIssuesCount > 0 test.
   */
  public inner class AssetsFullFilterDynamicOrderQuery<out T : Any>(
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
    // Seven tables. AssetModelSyncRecord and Document stay on the list because the SQL always
    // joins them, even when documentId is null and the document test is switched off.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Same seven names as addListener, so removal detaches the listener from every table it was
    // attached to.
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }
  
    // Builds the SQL per call and declares 351 plus the list sizes: the 347 of the fixed-order
    // full filter plus four ORDER BY placeholders. ORDER BY uses openIssuesCount, the select-list
    // alias, so sorting by issues uses the same distinct open issue count the row shows.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder per status uid, in the order the collection iterates; the binder must walk
      // it in that same order.
      val statusUidsPlaceholders = createArguments(count = statusUids.size)
      // Category placeholders; an enabled category filter with an empty collection yields (),
      // matching nothing.
      val categoryUidsPlaceholders = createArguments(count = categoryUids.size)
      // Location placeholders; like the other two lists, they are text built before executeQuery
      // and spliced into the raw string.
      val locationIdsPlaceholders = createArguments(count = locationIds.size)
      // With sortOrder 'asc' and sortBy 'openIssues', assets with fewer open issues come first.
      // Any other sortBy sorts by status label, and assets without a status carry a NULL label,
      // which SQLite sorts before every text value in ascending order and after them in descending
      // order.
      return driver.executeQuery(
          identifier = null, sql = """
          |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
          |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
          |FROM Asset a
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
          |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
          |WHERE (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (? IS NULL OR d.uid ${if (documentId == null) "IS" else "="} ?)
          |        AND (1 != ? OR (statusId IN $statusUidsPlaceholders))
          |        AND (1 != ? OR (categoryId IN $categoryUidsPlaceholders))
          |        AND (1 != ? OR (locationId IN $locationIdsPlaceholders))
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
          |ORDER BY
          |    CASE
          |        WHEN ? = 'asc' THEN
          |            CASE
          |                WHEN ? = 'openIssues' THEN openIssuesCount
          |                ELSE s.label
          |            END
          |        ELSE NULL
          |    END ASC,
          |    CASE
          |        WHEN ? = 'desc' THEN
          |            CASE
          |                WHEN ? = 'openIssues' THEN openIssuesCount
          |                ELSE s.label
          |            END
          |        ELSE NULL
          |    END DESC
          |LIMIT ? OFFSET ?
          """.trimMargin(), mapper = mapper, parameters = 351 + statusUids.size + categoryUids.size
          + locationIds.size, binders = 
          AssetsFullFilterDynamicOrderQueryExecuteLambda(this@AssetsFullFilterDynamicOrderQuery, this@AssetListsQueries))
    }

    // Label naming the .sq source and this query, used when the query is printed.
    override fun toString(): String = "AssetLists.sq:assetsFullFilterDynamicOrder"
}

  /**
   * Arguments of assetsFullFilterOrderByCreatedAsc, read by execute for the text choices and by
   * AssetsFullFilterOrderByCreatedAscExecuteLambda for the values. Its WHERE matches the dynamic
   * variant, but it ends in ORDER BY a.createdAt ASC, so none of its placeholders carry sort
   * values.
   */
  internal inner class AssetsFullFilterOrderByCreatedAscQuery<out T : Any>(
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
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Listens on the seven tables behind the rows, the document filter and the open issue count.
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Detaches from the same seven tables named in addListener.
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Label for printing this query, naming the .sq source and query.
    override fun toString(): String = "AssetLists.sq:assetsFullFilterOrderByCreatedAsc"
  
    // Comparisons against nullable parameters use IS, since = never matches NULL in SQL.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // createArguments turns 3 status uids into (?,?,?), spliced into the status clause.
      val statusUidsIndexes = createArguments(count = statusUids.size)
      // Category placeholders; the list is compared with categoryId as given, one level only.
      val categoryUidsIndexes = createArguments(count = categoryUids.size)
      // Location placeholders, compared with the unqualified locationId column.
      val locationIdsIndexes = createArguments(count = locationIds.size)
      // The 347 fixed placeholders are 7 in the search clause, 2 for the document, 4 filter flags,
      // 22 for the two ten-slot location lists, 31 in each of the ten custom attribute blocks and
      // 2 for LIMIT and OFFSET. With 2 status uids, 3 categories and 1 location the driver is told
      // 353. A block counts 31 because instr(?,'?') holds one real placeholder and one quoted
      // literal.
      return driver.executeQuery(identifier = null, """
          |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
          |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
          |FROM Asset a
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
          |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
          |WHERE (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (? IS NULL OR d.uid ${ if (documentId == null) "IS" else "=" } ?)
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
          |ORDER BY a.createdAt ASC
          |LIMIT ? OFFSET ?
          """.trimMargin(), mapper, statusUids.size + 347 + categoryUids.size + locationIds.size,
          AssetsFullFilterOrderByCreatedAscExecuteLambda(this, this@AssetListsQueries))
    }
}

  /**
   * Arguments of assetsFullFilterOrderByCreatedDesc, identical in shape to the ascending class.
   * AssetsFullFilterOrderByCreatedDescExecuteBinder turns them into bound values in placeholder
   * order.
   */
  internal inner class AssetsFullFilterOrderByCreatedDescQuery<out T : Any>(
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
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Registers the listener one table per line: Asset, its category and status, the two issue
    // tables and the two document link tables.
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

    // Same seven tables as addListener, in the same order.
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

    // Label naming the .sq source and this query for printing.
    override fun toString(): String = "AssetLists.sq:assetsFullFilterOrderByCreatedDesc"
  
    // Same text as the ascending query except ORDER BY a.createdAt DESC, so offset 0 starts at the
    // newest matching asset. In each custom attribute block the CASE picks its branch from the
    // type code: '1' is a substring LIKE, '2' a text range, '3' a set match, '4' at most, '5' at
    // least, '6' a numeric range, anything else an exact text match.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Status placeholders; an empty collection with the flag at 1 leaves no asset through.
      val statusUidsIndexes = createArguments(count = statusUids.size)
      // Category placeholders, one per uid.
      val categoryUidsIndexes = createArguments(count = categoryUids.size)
      // Location placeholders, one per id.
      val locationIdsIndexes = createArguments(count = locationIds.size)
      // For a range type such as '6' the filter value holds both ends split at the first '?'
      // character: '10?20' gives lower bound substr up to the '?' as 10 and upper bound after it
      // as 20, each made numeric by + 0. For the set type '3', a stored ["a","b","c"] with filter
      // ["a","c"] counts 2 matches against a length of 2 and passes, while ["a","d"] counts 1 and
      // fails.
      return driver.executeQuery(null, """
          |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
          |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
          |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
          |JOIN GGIssue i ON r.uid = i.uid
          |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
          |FROM Asset a
          |LEFT JOIN AssetStatus s ON a.statusId = s.uid
          |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
          |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
          |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
          |WHERE (1 != ? OR ((? IS NOT NULL))
          |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
          |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
          |        AND (? IS NULL OR d.uid ${ if (documentId == null) "IS" else "=" } ?)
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
          |ORDER BY a.createdAt DESC
          |LIMIT ? OFFSET ?
          """.trimMargin(), mapper, statusUids.size + 347 + categoryUids.size + locationIds.size,
          AssetsFullFilterOrderByCreatedDescExecuteBinder(this, this@AssetListsQueries))
    }
}

  /**
   * Arguments of assetsFullFilterOrderByNameAsc, read by execute and by
   * AssetsFullFilterOrderByNameAscQueryExecute when binding.
   */
  internal inner class AssetsFullFilterOrderByNameAscQuery<out T : Any>(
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
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Seven tables, covering every table the SQL reads, including the two used only by the
    // document test.
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Unregisters from the same seven tables as addListener.
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }
  
    // Builds the SQL inline, calling createArguments inside the template and writing $ as ${'$'}
    // in the JSON paths. Both give the same text as the other full filter queries, where a $
    // followed by a dot is already literal in a Kotlin raw string. When catn is null the CASE
    // tests read '? IS '1'' and so on, all false for a NULL type, so that block falls through to
    // the exact-match ELSE. Rows come back by clientAssetId ascending.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
            identifier = null,
            sql = """
      |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
      |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
      |JOIN GGIssue i ON r.uid = i.uid
      |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
      |FROM Asset a
      |LEFT JOIN AssetStatus s ON a.statusId = s.uid
      |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
      |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
      |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
      |WHERE (1 != ? OR ((? IS NOT NULL))
      |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
      |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
      |        AND (? IS NULL OR d.uid ${if (this@AssetsFullFilterOrderByNameAscQuery.documentId == null) "IS" else "="} ?)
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
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
      |                -- DATE comparison, performing a date range comparison
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                -- MULTISELECT comparison, checking the values of each json array element for a match on items and items count
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
      |                -- NUMERIC greater than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
      |                -- NUMERIC between than comparison, since values are stored as  string, we convert to numeric (+0) for comparison
      |                WHEN ? ${if (cat1 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                -- EXACT comparison, converting to string so we can compare two varchars
      |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav1 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat2 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav2 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat3 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav3 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat4 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav4 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat5 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav5 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat6 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav6 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat7 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav7 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat8 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav8 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                   AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat9 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                   AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav9 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |        AND (1 != ? OR (? IS NULL OR(
      |            CASE
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '1' THEN json_extract(a.customAttributes, '${'$'}.'||?) LIKE '%'||?||'%'
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '2' THEN json_extract(a.customAttributes, '${'$'}.'||?) BETWEEN substr(?, 1, instr(?,'?')-1)
      |                                    AND substr(?, instr(?,'?')+1, LENGTH(?))
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '3' THEN
      |                   (SELECT COUNT(json_each.value)
      |                    FROM Asset a2, json_each(a2.customAttributes, '${'$'}.'||?)
      |                    WHERE a2.uid == a.uid AND json_each.value IN (SELECT value FROM json_each(?))
      |                    ) == json_array_length(?)
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '4' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) <= (? + 0)
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '5' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) >= (? + 0)
      |                WHEN ? ${if (cat10 == null) "IS" else "=="} '6' THEN (json_extract(a.customAttributes, '${'$'}.'||?) + 0) BETWEEN (substr(?, 1, instr(?,'?')-1) + 0)
      |                                    AND (substr(?, instr(?,'?')+1, LENGTH(?)) + 0)
      |                ELSE (json_extract(a.customAttributes, '${'$'}.'||?) || '') ${if (cav10 == null) "IS" else "=="} ?
      |            END ))
      |        )
      |ORDER BY a.clientAssetId ASC
      |LIMIT ? OFFSET ?
      """.trimMargin(),
            mapper = mapper,
            // 347 fixed placeholders plus one per status, category and location id
            parameters = statusUids.size + 347 + categoryUids.size + locationIds.size,
            binders = AssetsFullFilterOrderByNameAscQueryExecute(this, this@AssetListsQueries),
        )

    // Label naming the .sq source and this query for printing.
    override fun toString(): String = "AssetLists.sq:assetsFullFilterOrderByNameAsc"
}

  /**
   * Arguments of assetsFullFilterOrderByNameDesc, read by execute for the text and by
   * AssetsFullFilterOrderByNameDescBinder for values.
   */
  internal inner class AssetsFullFilterOrderByNameDescQuery<out T : Any>(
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
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    // Listens on the seven tables the SQL reads.
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Same seven tables as addListener, so removal is complete.
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity", "AssetModelSyncRecord", "Document", listener = listener)
    }

    // Label naming the .sq source and this query.
    override fun toString(): String = "AssetLists.sq:assetsFullFilterOrderByNameDesc"
  
    // Runs the name-descending full filter, declaring 347 plus the list sizes. The operator in
    // each ELSE branch depends on cavn: null gives IS, so a NULL filter value matches an attribute
    // that json_extract finds missing, since NULL || '' stays NULL. A non-null value uses ==,
    // comparing text because the stored value is forced to text by || ''.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null, """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
        |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
        |WHERE (1 != ? OR ((? IS NOT NULL))
        |            AND (a.assetDescription LIKE ('%' || ? || '%') ESCAPE '\'
        |                OR a.clientAssetId LIKE ('%' || ? || '%') ESCAPE '\'
        |                OR a.barcode LIKE ('%' || ? || '%') ESCAPE '\'
        |                OR s.label LIKE ('%' || ? || '%') ESCAPE '\'
        |                OR c.categoryName LIKE ('%' || ? || '%') ESCAPE '\'))
        |        AND (? IS NULL OR d.uid ${if (documentId == null) "IS" else "="} ?)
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
        |ORDER BY a.clientAssetId DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 347 + statusUids.size + categoryUids.size + locationIds.size) {
      // Binding is left to AssetsFullFilterOrderByNameDescBinder, which receives this query and the outer queries object.
      // The values it binds must match the placeholder count passed above and follow the order the
      // placeholders appear in the text, with each list's elements placed where createArguments
      // put them.
      AssetsFullFilterOrderByNameDescBinder(this@AssetsFullFilterOrderByNameDescQuery, this@AssetListsQueries)(this)
    }
}

  /**
   * Arguments of assetsNoFilterDynamicOrder; the outer documentUid arrives here as documentId.
   * With eight placeholders the binding is written inline below.
   */
  internal inner class AssetsNoFilterDynamicOrderQuery<out T : Any>(
    public val documentId: DocumentUid?,
    public val sortOrder: String,
    public val sortBy: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Seven tables: the asset row tables, the issue tables for the count and the document link
     * tables for the filter.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Removes the listener from the same seven tables.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Runs the unfiltered list with a run-time order. The document clause uses one value twice:
     * null makes '? IS NULL' true and switches the filter off, while a value D makes that test
     * false and requires d.uid = D. The eight placeholders are two for the document, four for the
     * ORDER BY and two for paging.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
        |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
        |WHERE (? IS NULL OR d.uid ${documentId?.let { "=" } ?: "IS"} ?)
        |ORDER BY
        |    CASE
        |        WHEN ? = 'asc' THEN
        |            CASE
        |                WHEN ? = 'openIssues' THEN openIssuesCount
        |                ELSE s.label
        |            END
        |        ELSE NULL
        |    END ASC,
        |    CASE
        |        WHEN ? = 'desc' THEN
        |            CASE
        |                WHEN ? = 'openIssues' THEN openIssuesCount
        |                ELSE s.label
        |            END
        |        ELSE NULL
        |    END DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 8) {
          // First copy of the document uid, tested with IS NULL to decide whether the document
          // filter applies at all.
          bindString(0, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          // Second copy, compared with d.uid. With a null documentId the text reads d.uid IS ?,
          // but the first test has already made the clause true.
          bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          // Index 2 feeds WHEN ? = 'asc' in the first ORDER BY key.
          bindString(2, sortOrder)
          // Index 3 picks the ascending key's column: 'openIssues' gives the count, anything else
          // the status label.
          bindString(3, sortBy)
          // sortOrder again for the descending key. When sortOrder is 'asc' or 'desc', exactly one
          // of the two keys is non-NULL per row.
          bindString(4, sortOrder)
          // sortBy again, read by the descending key's inner CASE.
          bindString(5, sortBy)
          // Page size for this listing; a negative value means no limit in SQLite.
          bindLong(6, limit)
          // Rows skipped before the page, e.g. 30 with a limit of 15 starts at row 31.
          bindLong(7, offset)
        }

    /**
     * Label naming the .sq source and this query.
     */
    override fun toString(): String = "AssetLists.sq:assetsNoFilterDynamicOrder"
  }

  /**
   * Arguments of assetsNoFilterOrderByCreatedAsc: the optional document, page size and offset,
   * with four placeholders bound inline.
   */
  internal inner class AssetsNoFilterOrderByCreatedAscQuery<out T : Any>(
    public val documentId: DocumentUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * GGIssue and RelationshipEntity are read only by the openIssuesCount subquery, yet a write to
     * either changes that column, so they are listened to as well.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Same seven tables as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Fixed oldest-first order with the document guard. The Kotlin template writes = when
     * documentId is set and IS otherwise, so the statement text differs between the two cases and
     * no identifier is passed.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
        |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
        |WHERE (? IS NULL OR d.uid ${documentId?.let { "=" } ?: "IS"} ?)
        |ORDER BY a.createdAt ASC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 4) {
          // Document uid for the IS NULL guard, encoded by the document uid adapter or left NULL.
          bindString(0, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          // Same value again for the d.uid comparison.
          bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          // Page size, placeholder 2 in text order.
          bindLong(2, limit)
          // Offset, the last placeholder.
          bindLong(3, offset)
        }

    /**
     * Label naming the .sq source and this query.
     */
    override fun toString(): String = "AssetLists.sq:assetsNoFilterOrderByCreatedAsc"
  }

  /**
   * Arguments of assetsNoFilterOrderByCreatedDesc, shaped like the ascending class and bound the
   * same way.
   */
  internal inner class AssetsNoFilterOrderByCreatedDescQuery<out T : Any>(
    public val documentId: DocumentUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Document is listed because the filter compares its latestBubbleUrn with each sync record;
     * changing that URN changes which assets a document lists.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Same seven tables as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Newest-first listing with the same document guard and paging as the ascending query.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
        |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
        |WHERE (? IS NULL OR d.uid ${documentId?.let { "=" } ?: "IS"} ?)
        |ORDER BY a.createdAt DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 4) {
          // Encoded document uid for the IS NULL guard, or NULL to list all assets.
          bindString(0, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          // Second copy of the document uid for the comparison.
          bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          // Page size.
          bindLong(2, limit)
          // Offset.
          bindLong(3, offset)
        }

    /**
     * Label naming the .sq source and this query.
     */
    override fun toString(): String = "AssetLists.sq:assetsNoFilterOrderByCreatedDesc"
  }

  /**
   * Arguments of assetsNoFilterOrderByNameAsc: optional document plus paging.
   */
  internal inner class AssetsNoFilterOrderByNameAscQuery<out T : Any>(
    public val documentId: DocumentUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * AssetModelSyncRecord changes move assets in or out of a document's list, which is why it is
     * among the seven tables.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Same seven tables as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Orders by clientAssetId ascending; the document guard and the open issue count subquery
     * match the other no-filter listings.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
        |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
        |WHERE (? IS NULL OR d.uid ${documentId?.let { "=" } ?: "IS"} ?)
        |ORDER BY a.clientAssetId ASC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 4) {
          // Document uid for the IS NULL guard.
          bindString(0, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          // Same document uid for the d.uid comparison.
          bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          // Page size.
          bindLong(2, limit)
          // Offset.
          bindLong(3, offset)
        }

    /**
     * Label naming the .sq source and this query.
     */
    override fun toString(): String = "AssetLists.sq:assetsNoFilterOrderByNameAsc"
  }

  /**
   * Arguments of assetsNoFilterOrderByNameDesc: optional document plus paging.
   */
  internal inner class AssetsNoFilterOrderByNameDescQuery<out T : Any>(
    public val documentId: DocumentUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * AssetStatus and AssetCategory supply label, colour and categoryName, so a rename in either
     * refreshes these rows through the listener.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Same seven tables as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity",
          "AssetModelSyncRecord", "Document", listener = listener)
    }

    /**
     * Orders by clientAssetId descending; otherwise identical to the ascending name query.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
        |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
        |JOIN GGIssue i ON r.uid = i.uid
        |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
        |FROM Asset a
        |LEFT JOIN AssetStatus s ON a.statusId = s.uid
        |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
        |LEFT JOIN AssetModelSyncRecord amsr ON a.uid = amsr.assetId
        |LEFT JOIN Document d ON d.latestBubbleUrn = amsr.syncedModelVersionUrn
        |WHERE (? IS NULL OR d.uid ${documentId?.let { "=" } ?: "IS"} ?)
        |ORDER BY a.clientAssetId DESC
        |LIMIT ? OFFSET ?
        """.trimMargin(), mapper, 4) {
          // Document uid for the IS NULL guard.
          bindString(0, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          // Document uid for the d.uid comparison.
          bindString(1, documentId?.let { DocumentAdapter.uidAdapter.encode(it) })
          // Page size.
          bindLong(2, limit)
          // Offset.
          bindLong(3, offset)
        }

    /**
     * Label naming the .sq source and this query.
     */
    override fun toString(): String = "AssetLists.sq:assetsNoFilterOrderByNameDesc"
  }

  /**
   * Arguments of assetsSearchWithAnnotations; the outer parameter query arrives as searchQuery and
   * is bound five times. The SQL has no document filter and no issue count, and reads Placement
   * and AnnotationRoot only inside the EXISTS subquery.
   */
  internal inner class AssetsSearchWithAnnotationsQuery<out T : Any>(
    public val sheetUid: SurfaceUid?,
    public val searchQuery: String,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Five tables: the three that make up each row and the two behind hasAnnotations, so
     * publishing a placement refreshes the flag.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    /**
     * Same five tables as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot",
          listener = listener)
    }

    /**
     * The WHERE joins its five LIKE tests with OR only, so an asset matches when any of
     * description, client id, barcode, status label or category name contains the query; a NULL
     * column just fails its own test. SELECT DISTINCT collapses identical result rows. The sheet
     * placeholder comes first because the subquery sits in the select list, ahead of the WHERE.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
        |SELECT DISTINCT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
        |(SELECT EXISTS(SELECT p.uid FROM Placement p JOIN AnnotationRoot ar ON ar.uid = p.annotationUid WHERE ar.boundEntityId == a.uid AND p.published == 1 AND p.surfaceUid ${sheetUid?.let { "==" } ?: "IS"} ?)) AS hasAnnotations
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
          // Index 0 is the sheet inside the EXISTS subquery, encoded by the placement surface uid
          // adapter or left NULL.
          bindString(0, sheetUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
          // Raw search text; the SQL adds the % wildcards, so binding 'pump' tests
          // assetDescription against '%pump%'.
          bindString(1, searchQuery)
          // Same text for clientAssetId.
          bindString(2, searchQuery)
          // Same text for barcode.
          bindString(3, searchQuery)
          // Same text for the status label, which is NULL for assets with no matching status.
          bindString(4, searchQuery)
          // Same text for the category name.
          bindString(5, searchQuery)
          // Page size, applied after ordering by clientAssetId.
          bindLong(6, limit)
          // Offset into the ordered matches.
          bindLong(7, offset)
        }

    /**
     * Label naming the .sq source and this query.
     */
    override fun toString(): String = "AssetLists.sq:assetsSearchWithAnnotations"
  }

  /**
   * Arguments of assetsWithAnnotations: only the sheet and paging, so three placeholders.
   */
  internal inner class AssetsWithAnnotationsQuery<out T : Any>(
    public val sheetUid: SurfaceUid?,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Spreads an array into the vararg, which has the same effect as listing the five table names
     * directly.
     */
    override fun addListener(listener: Listener) {
      driver.addListener(*arrayOf("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot"), listener = listener)
    }

    /**
     * Same five tables as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener(*arrayOf("Asset", "AssetCategory", "AssetStatus", "Placement", "AnnotationRoot"), listener = listener)
    }

    // A null sheet needs "IS" in SQL, since "== NULL" never matches.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = null,
      sql = """
      |SELECT DISTINCT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color,
      |(SELECT EXISTS(SELECT p.uid FROM Placement p JOIN AnnotationRoot ar ON ar.uid = p.annotationUid WHERE ar.boundEntityId == a.uid AND p.published == 1 AND p.surfaceUid ${ if (sheetUid == null) "IS" else "==" } ?)) AS hasAnnotations
      |FROM Asset a
      |LEFT JOIN AssetStatus s ON a.statusId = s.uid
      |LEFT JOIN AssetCategory c ON a.categoryId = c.uid
      |ORDER BY a.clientAssetId ASC
      |LIMIT ? OFFSET ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 3,
    ) {
      // Sheet placeholder inside the EXISTS subquery, encoded by the surface uid adapter or NULL.
      bindString(0, sheetUid?.let { PlacementAdapter.surfaceUidAdapter.encode(it) })
      // Page size.
      bindLong(1, limit)
      // Offset.
      bindLong(2, offset)
    }

    /**
     * Label naming the .sq source and this query.
     */
    override fun toString(): String = "AssetLists.sq:assetsWithAnnotations"
  }

  /**
   * Arguments of assetsWithUnspecifiedStatusByCategory; the outer authorizedCategoryUid arrives as
   * categoryId. Open issues are counted through LEFT JOINs from any relationship row whose uid is
   * the asset, then COUNT(DISTINCT i.uid) per group. An asset with no issues still appears, with a
   * count of 0.
   */
  internal inner class AssetsWithUnspecifiedStatusByCategoryQuery<out T : Any>(
    public val categoryId: AssetCategoryUid,
    public val limit: Long,
    public val offset: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Seven tables: the category tables and both status step set tables that decide validity, plus
     * the asset and issue tables.
     */
    override fun addListener(listener: Listener) {
      driver.addListener(*arrayOf("AssetCategory", "AssetCategoryStatusStepSet", "AssetStatusStepSet",
          "AssetStatus", "Asset", "GGIssue", "RelationshipEntity"), listener = listener)
    }

    /**
     * Same seven tables as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener(*arrayOf("AssetCategory", "AssetCategoryStatusStepSet",
          "AssetStatusStepSet", "AssetStatus", "Asset", "GGIssue", "RelationshipEntity"), listener =
          listener)
    }

    /**
     * The SQL text is constant, so a fixed identifier is passed for the driver to cache the
     * statement under. SubCategoriesHierarchy walks down from the category and categoryTree walks
     * up through parents. For C under B under A, where A has no parent, categoryTree holds C at
     * level 1, B at 2 and A at 3. The parentUid test drops A, and B is taken. B's status step set,
     * or the default set when B has none, defines the valid statuses.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = -1053118100,
      sql = """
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
      """.trimMargin(),
      mapper = mapper,
      parameters = 4,
    ) {
      // The category uid is bound twice: once for the sub-category walk, once for the parent walk.
      bindString(0, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      // Placeholder indexes follow the text: the downward CTE's WHERE uid = ? comes first and
      // categoryTree's seed second.
      bindString(1, AssetCategoryAdapter.uidAdapter.encode(categoryId))
      // Page size; GROUP BY a.uid makes each asset one row, so each counts once toward the limit
      // however many issue rows joined to it.
      bindLong(2, limit)
      // Offset into the newest-first list.
      bindLong(3, offset)
    }

    /**
     * Label naming the .sq source and this query.
     */
    override fun toString(): String = "AssetLists.sq:assetsWithUnspecifiedStatusByCategory"
  }

  /**
   * Argument of selectBasicAssetInfoByUid: the uid to look up, bound as its encoded string.
   */
  internal inner class SelectBasicAssetInfoByUidQuery<out T : Any>(
    public val assetUid: AssetUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Five tables: asset, category and status for the row, and the two issue tables for the count.
     */
    override fun addListener(listener: Listener) {
      driver.addListener(*arrayOf("Asset", "AssetCategory", "AssetStatus", "GGIssue", "RelationshipEntity"), listener = listener)
    }

    /**
     * Same five tables as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener(*arrayOf("Asset", "AssetCategory", "AssetStatus", "GGIssue",
          "RelationshipEntity"), listener = listener)
    }

    /**
     * Constant SQL, so a fixed identifier is passed. The status join is a left join, while the
     * category join is inner, so an asset without a matching category returns no row. Column 6 is
     * the literal 0, which the mapper reads as expr.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
      identifier = -358758460,
      sql = """
      |SELECT a.uid, assetDescription, clientAssetId, c.categoryName, s.label, s.color, 0,
      |(SELECT COUNT(DISTINCT i.uid)  FROM RelationshipEntity r
      |JOIN RelationshipEntity rr ON rr.relationshipUid = r.relationshipUid AND rr.type = "asset"
      |JOIN GGIssue i ON r.uid = i.uid
      |WHERE  i.status NOT IN ('closed', 'completed') AND rr.uid = a.uid) AS "openIssuesCount"
      |FROM Asset a
      |LEFT JOIN AssetStatus s
      |ON a.statusId = s.uid
      |JOIN AssetCategory c
      |ON a.categoryId = c.uid
      |WHERE a.uid = ?
      """.trimMargin(),
      mapper = mapper,
      parameters = 1,
    ) {
      // Encodes the asset uid with the same adapter that decodes column 0, so the value is
      // compared in its stored form.
      bindString(0, AssetAdapter.uidAdapter.encode(assetUid))
    }

    /**
     * Label naming the .sq source and this query.
     */
    override fun toString(): String = "AssetLists.sq:selectBasicAssetInfoByUid"
  }
}
