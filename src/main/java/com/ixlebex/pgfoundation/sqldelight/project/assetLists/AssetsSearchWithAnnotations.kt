/*
 * Immutable asset row in which hasAnnotations is a non-null flag, while description, category,
 * label and color may be null.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

public data class AssetsSearchWithAnnotations(
  public val uid: AssetUid,
  public val assetDescription: String?,
  public val clientAssetId: String,
  public val categoryName: String?,
  public val label: String?,
  public val color: String?,
  public val hasAnnotations: Boolean,
)
