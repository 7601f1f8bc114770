/*
 * Holds one asset row together with its category name and an optional label and color.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import com.ixlebex.pgfoundation.AssetUid

public data class SelectAllComplete(
  val uid: AssetUid,
  val assetDescription: String?,
  val clientAssetId: String,
  val categoryName: String,
  val label: String?,
  val color: String?
)
