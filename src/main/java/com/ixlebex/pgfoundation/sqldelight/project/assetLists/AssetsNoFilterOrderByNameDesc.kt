/*
 * Holds one asset row as an immutable value: identifiers, nullable text fields, and a non-null
 * open issues count.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

public data class AssetsNoFilterOrderByNameDesc(
  public val uid: AssetUid,
  public val assetDescription: String?,
  public val clientAssetId: String,
  public val categoryName: String?,
  public val label: String?,
  public val color: String?,
  public val openIssuesCount: Long,
)
