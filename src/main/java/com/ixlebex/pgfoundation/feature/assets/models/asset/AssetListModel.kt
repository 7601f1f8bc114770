/*
 * Immutable value holding an asset's identifiers, description and optional status, category and
 * row fields.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetUid

/**
 * Only uid, assetDescription and clientAssetId are required; the other fields default to null.
 */
data class AssetListModel(
  val uid: AssetUid,
  val assetDescription: String?,
  val clientAssetId: String,
  val statusId: AssetStatusUid? = null,
  val statusLabel: String? = null,
  val statusColor: String? = null,
  val categoryName : String? = null,
  val rowId: Int? = null,
)
