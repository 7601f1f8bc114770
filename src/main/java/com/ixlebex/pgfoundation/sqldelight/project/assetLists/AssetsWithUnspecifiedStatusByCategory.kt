/*
 * Immutable asset row in which categoryName and label are non-null, unlike the other rows;
 * description and color may still be null.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

public data class AssetsWithUnspecifiedStatusByCategory(
  public val uid: AssetUid,
  public val assetDescription: String?,
  public val clientAssetId: String,
  public val categoryName: String,
  public val label: String,
  public val color: String?,
  public val openIssuesCount: Long,
)
