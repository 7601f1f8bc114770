/*
 * Holds one asset row as an immutable value, carrying a numeric rowId alongside the asset's uid
 * and its description, status, category, timestamp and barcode fields.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * rowId, uid, clientAssetId and both timestamps are non-null; description, status, category and
 * barcode may be absent.
 */
data class Gg_asset_with_rowid(
  val rowId: kotlin.Long,
  val uid: AssetUid,
  val assetDescription: kotlin.String?,
  val clientAssetId: kotlin.String,
  val statusId: AssetStatusUid?,
  val categoryId: AssetCategoryUid?,
  val createdAt: AbsoluteDateTime,
  val updatedAt: AbsoluteDateTime,
  val barcode: kotlin.String?,
)
