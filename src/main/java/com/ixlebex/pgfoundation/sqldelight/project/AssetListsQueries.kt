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

/**
 * Query entry points for asset lists and a single-asset lookup. Each query comes as a pair: a
 * generic overload that takes a mapper and a fixed overload that builds a row class. The adapters
 * passed in turn stored column values into Placement, Asset, AssetStatus and AssetCategory. Every
 * list overload in this file runs those columns through them, so callers of these methods only
 * ever see decoded values. Extending TransacterImpl gives these queries the driver's transaction
 * support.
 */
public class AssetListsQueries(
  driver: SqlDriver,
  private val DocumentAdapter: Document.Adapter,
  private val PlacementAdapter: Placement.Adapter,
  private val AssetAdapter: Asset.Adapter,
  private val AssetCategoryAdapter: AssetCategory.Adapter,
  private val AssetStatusAdapter: AssetStatus.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds the query without running it. The mapper runs once per result row when the Query is
   * executed, so an exception thrown by an adapter's decode surfaces then, not when this method is
   * called. placement is always decoded and reaches the mapper non-null. asset, status and
   * category are decoded only when the column value is non-null; otherwise they reach the mapper
   * as null. annotation, annotation_label and tiled_thumb_url pass through unchanged. limit and
   * offset are forwarded as given with no clamping or check, so zero or negative values reach the
   * query object unaltered. T is bounded by Any because a Query cannot yield null rows; a mapper
   * that needs to express absence must wrap it in a non-null type.
   */
  public fun <T : Any> assetsNoFilterOrderByCreatedAsc(
    documentId: DocumentUid?,
    limit: Long,
    offset: Long,
    mapper: (
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> = AssetsNoFilterOrderByCreatedAscQuery(documentId, limit, offset) { annotation, placement, asset, status, category,
      annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * The lambda parameter names here follow the row class fields, not the values they receive.
   * placement_destination gets the decoded Placement. asset_document_id gets the decoded Asset or
   * null, asset_status_uid the decoded AssetStatus or null, and asset_category_uid the decoded
   * AssetCategory or null. Values are matched by position only. Reordering the mapper's parameters
   * or the row class constructor without changing the other moves values into the wrong fields
   * wherever the types still line up.
   */
  public fun assetsNoFilterOrderByCreatedAsc(
    documentId: DocumentUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByCreatedAsc> = assetsNoFilterOrderByCreatedAsc(documentId, limit, offset) { annotation_uid, placement_destination, asset_document_id, asset_status_uid, asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsNoFilterOrderByCreatedAsc(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Same decoding and paging contract as the created-ascending variant; only the query object
   * differs. Any change to how a column is decoded has to be repeated in every list variant in
   * this file, because each one decodes independently.
   */
  public fun <T : Any> assetsNoFilterOrderByCreatedDesc(
    documentId: DocumentUid?,
    limit: Long,
    offset: Long,
    mapper: (
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> = AssetsNoFilterOrderByCreatedDescQuery(documentId, limit, offset) { annotation, placement, asset, status, category,
      annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Row-class overload. As in the created-ascending variant, the lambda names are positional
   * labels taken from the row fields and do not describe the decoded values they carry.
   */
  public fun assetsNoFilterOrderByCreatedDesc(
    documentId: DocumentUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByCreatedDesc> =
      assetsNoFilterOrderByCreatedDesc(documentId, limit, offset) { annotation_uid, placement_destination, asset_document_id, asset_status_uid, asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsNoFilterOrderByCreatedDesc(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Name-ascending variant with the same parameters, decoding and paging contract as the
   * created-ordered ones. Switching a caller between orderings needs no change to its mapper.
   */
  public fun <T : Any> assetsNoFilterOrderByNameAsc(
    documentId: DocumentUid?,
    limit: Long,
    offset: Long,
    mapper: (
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> = AssetsNoFilterOrderByNameAscQuery(documentId, limit, offset) { annotation, placement, asset, status, category,
      annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Row-class overload. The lambda names are positional labels and do not describe the decoded
   * types they carry.
   */
  public fun assetsNoFilterOrderByNameAsc(
    documentId: DocumentUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByNameAsc> = assetsNoFilterOrderByNameAsc(documentId, limit, offset) { annotation_uid, placement_destination, asset_document_id, asset_status_uid, asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsNoFilterOrderByNameAsc(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Name-descending variant. Decoding and paging match the other document-scoped lists, and
   * documentId is forwarded as given, including null.
   */
  public fun <T : Any> assetsNoFilterOrderByNameDesc(
    documentId: DocumentUid?,
    limit: Long,
    offset: Long,
    mapper: (
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> = AssetsNoFilterOrderByNameDescQuery(documentId, limit, offset) { annotation, placement, asset, status, category,
      annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Row-class overload. The values are passed by position and must stay in step with the mapper
   * signature and the row class constructor.
   */
  public fun assetsNoFilterOrderByNameDesc(
    documentId: DocumentUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterOrderByNameDesc> =
      assetsNoFilterOrderByNameDesc(documentId, limit, offset) { annotation_uid, placement_destination, asset_document_id, asset_status_uid, asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsNoFilterOrderByNameDesc(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Searches assets with annotations on a sheet.
   */
  public fun <T : Any> assetsSearchWithAnnotations(
    sheetUid: SurfaceUid?,
    searchQuery: String,
    limit: Long,
    offset: Long,
    mapper: (
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> = AssetsSearchWithAnnotationsQuery(sheetUid, searchQuery, limit, offset) { annotation, placement, asset, status,
      category, annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Searches assets with annotations on a sheet.
   */
  public fun assetsSearchWithAnnotations(
    sheetUid: SurfaceUid?,
    searchQuery: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsSearchWithAnnotations> = assetsSearchWithAnnotations(sheetUid, searchQuery, limit,
      offset) { annotation_uid, placement_destination, asset_document_id, asset_status_uid, asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsSearchWithAnnotations(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Sheet-scoped variant. It takes a SurfaceUid instead of a DocumentUid, but rows are decoded
   * exactly as in the document-scoped lists. sheetUid is nullable and forwarded unchanged; this
   * method gives null no meaning of its own.
   */
  public fun <T : Any> assetsWithAnnotations(
    sheetUid: SurfaceUid?,
    limit: Long,
    offset: Long,
    mapper: (
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> = AssetsWithAnnotationsQuery(sheetUid, limit, offset) { annotation, placement, asset, status, category,
      annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Row-class overload of the sheet-scoped list. The values are passed by position as in the other
   * list overloads.
   */
  public fun assetsWithAnnotations(
    sheetUid: SurfaceUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsWithAnnotations> = assetsWithAnnotations(sheetUid, limit, offset) { annotation_uid, placement_destination, asset_document_id, asset_status_uid, asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsWithAnnotations(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Single-asset lookup with a different decoding shape from the list queries. Only the status and
   * category columns go through adapters, and each only when non-null. uid, annotation_uid,
   * surface_uid, document_uid, tiled_thumb_url and name pass through unchanged, and every one of
   * them except uid and name may be null. The result is a Query rather than a value, so the caller
   * decides at execution time how an absent or repeated row is handled.
   */
  public fun <T : Any> selectBasicAssetInfoByUid(assetUid: AssetUid,
      mapper: (
    uid: AssetUid,
    annotation_uid: AnnotationUid?,
    surface_uid: SurfaceUid?,
    document_uid: DocumentUid?,
    tiled_thumb_url: String?,
    name: String,
    asset_status_uid: AssetStatusUid?,
    asset_category_uid: AssetCategoryUid?,
  ) -> T): Query<T> = SelectBasicAssetInfoByUidQuery(assetUid) { uid, annotation_uid, surface_uid,
      document_uid, tiled_thumb_url, name, asset_status_uid, asset_category_uid ->
    mapper(
      uid,
      annotation_uid,
      surface_uid,
      document_uid,
      tiled_thumb_url,
      name,
      asset_status_uid?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      asset_category_uid?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) }
    )
  }

  /**
   * The eight values are passed by position. This order must match both the mapper signature above
   * and the SelectBasicAssetInfoByUid constructor, or fields with matching types are silently
   * swapped.
   */
  public fun selectBasicAssetInfoByUid(assetUid: AssetUid): Query<SelectBasicAssetInfoByUid> =
      selectBasicAssetInfoByUid(assetUid) { uid, annotation_uid, surface_uid, document_uid,
      tiled_thumb_url, name, asset_status_uid, asset_category_uid ->
    SelectBasicAssetInfoByUid(
      uid,
      annotation_uid,
      surface_uid,
      document_uid,
      tiled_thumb_url,
      name,
      asset_status_uid,
      asset_category_uid
    )
  }

  /**
   * Assets by status query.
   */
  public fun <T : Any> assetsByStatusIgnoringInvalid(
    categoryUid: AssetCategoryUid,
    statusUid: AssetStatusUid?,
    limit: Long,
    offset: Long,
    mapper: (
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> = AssetsByStatusIgnoringInvalidQuery(categoryUid, statusUid, limit, offset) { annotation, placement,
      asset, status, category, annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Assets by status query.
   */
  public fun assetsByStatusIgnoringInvalid(
    categoryUid: AssetCategoryUid,
    statusUid: AssetStatusUid?,
    limit: Long,
    offset: Long,
  ): Query<AssetsByStatusIgnoringInvalid> = assetsByStatusIgnoringInvalid(categoryUid, statusUid,
      limit, offset) { annotation_uid, placement_destination, asset_document_id, asset_status_uid,
      asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsByStatusIgnoringInvalid(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Unlike the document- and sheet-scoped lists, the scope parameter here is a non-null
   * AssetCategoryUid, so this method always restricts to one category. Rows are decoded and paged
   * as in the other list queries, with limit and offset forwarded unchecked.
   */
  public fun <T : Any> assetsWithUnspecifiedStatusByCategory(
    categoryId: AssetCategoryUid,
    limit: Long,
    offset: Long,
    mapper: (
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> = AssetsWithUnspecifiedStatusByCategoryQuery(categoryId, limit, offset) { annotation, placement, asset,
      status, category, annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Row-class overload. categoryId is forwarded unchanged, and the seven values are placed into
   * the row by position, so their order must match the row class constructor.
   */
  public fun assetsWithUnspecifiedStatusByCategory(
    categoryId: AssetCategoryUid,
    limit: Long,
    offset: Long,
  ): Query<AssetsWithUnspecifiedStatusByCategory> =
      assetsWithUnspecifiedStatusByCategory(categoryId, limit, offset) { annotation_uid,
      placement_destination, asset_document_id, asset_status_uid, asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsWithUnspecifiedStatusByCategory(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Assets dynamic order query.
   */
  public fun <T : Any> assetsNoFilterDynamicOrder(
    documentId: DocumentUid?,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
    mapper: (
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> = AssetsNoFilterDynamicOrderQuery(documentId, sortOrder, sortBy, limit, offset) { annotation, placement,
      asset, status, category, annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Assets dynamic order query.
   */
  public fun assetsNoFilterDynamicOrder(
    documentId: DocumentUid?,
    sortOrder: String,
    sortBy: String,
    limit: Long,
    offset: Long,
  ): Query<AssetsNoFilterDynamicOrder> = assetsNoFilterDynamicOrder(documentId, sortOrder, sortBy,
      limit, offset) { annotation_uid, placement_destination, asset_document_id, asset_status_uid,
      asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsNoFilterDynamicOrder(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }

  /**
   * Assets with status, category and issue filters dynamic order query.
   */
  public fun <T : Any> assetsFilterWithIssuesDynamicOrder(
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
    mapper: (
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> =
      AssetsFilterWithIssuesDynamicOrderQuery(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2, cav3, cav4, cav5,
      cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10, sortOrder, sortBy,
      limit, offset) { annotation, placement, asset, status, category, annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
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
      limit, offset) { annotation_uid, placement_destination, asset_document_id, asset_status_uid,
      asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsFilterWithIssuesDynamicOrder(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }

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
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> =
      AssetsFullFilterOrderByCreatedAscQuery(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
      limit, offset) { annotation, placement, asset, status, category, annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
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
      limit, offset) { annotation_uid, placement_destination, asset_document_id, asset_status_uid,
      asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsFullFilterOrderByCreatedAsc(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }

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
      annotation: AnnotationUid,
      placement: Placement,
      asset: Asset?,
      status: AssetStatus?,
      category: AssetCategory?,
      annotation_label: String,
      tiled_thumb_url: String?,
    ) -> T,
  ): Query<T> =
      AssetsFullFilterOrderByCreatedDescQuery(searchQueryEnabled, searchQuery, documentId,
      statusFilterEnabled, statusUids, categoryFilterEnabled, categoryUids, locationFilterEnabled, locationIds,
      onlyWithOpenIssues, customAttrsEnabled, can1, can2, can3, can4, can5, can6, can7, can8, can9, can10, cav1, cav2,
      cav3, cav4, cav5, cav6, cav7, cav8, cav9, cav10, cat1, cat2, cat3, cat4, cat5, cat6, cat7, cat8, cat9, cat10,
      limit, offset) { annotation, placement, asset, status, category, annotation_label, tiled_thumb_url ->
    mapper(
      annotation,
      PlacementAdapter.placementAdapter.decode(placement),
      asset?.let { AssetAdapter.plan_pageAdapter.decode(it) },
      status?.let { AssetStatusAdapter.assetStatusUidAdapter.decode(it) },
      category?.let { AssetCategoryAdapter.assetCategoryUidAdapter.decode(it) },
      annotation_label,
      tiled_thumb_url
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
      limit, offset) { annotation_uid, placement_destination, asset_document_id, asset_status_uid,
      asset_category_uid, annotation_label, tiled_thumb_url ->
    AssetsFullFilterOrderByCreatedDesc(
      annotation_uid,
      placement_destination,
      asset_document_id,
      asset_status_uid,
      asset_category_uid,
      annotation_label,
      tiled_thumb_url
    )
  }
}
