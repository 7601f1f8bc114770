/*
 * Holds one row of basic asset details: identifiers, category, optional label and color, and open
 * issue count.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid

data class SelectBasicAssetInfoByUid(
  val uid: AssetUid,
  val assetDescription: String?,
  val clientAssetId: String,
  val categoryName: String,
  val label: String?,
  val color: String?,
  val expr: Long,
  val openIssuesCount: Long,
)
