/*
 * Immutable asset row with a non-null hasAnnotations flag; equality and copy come from the data
 * class over all seven fields.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

public data class AssetsWithAnnotations(
  public val uid: AssetUid,
  public val assetDescription: String?,
  public val clientAssetId: String,
  public val categoryName: String?,
  public val label: String?,
  public val color: String?,
  public val hasAnnotations: Boolean,
)
