/*
 * Holds one immutable asset row: its uid, client id, open-issue count, and four nullable text
 * fields that may be absent.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

data class AssetsFullFilterOrderByCreatedAsc(
  val uid: AssetUid,
  val assetDescription: String?,
  val clientAssetId: String,
  val categoryName: String?,
  val label: String?,
  val color: String?,
  val openIssuesCount: Long
)
