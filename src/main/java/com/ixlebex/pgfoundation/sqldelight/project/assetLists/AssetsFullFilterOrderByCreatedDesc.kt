/*
 * Holds one immutable asset row with the same fields and types as the created-ascending row, so
 * values map across one to one.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

data class AssetsFullFilterOrderByCreatedDesc(
  val uid: AssetUid,
  val assetDescription: String?,
  val clientAssetId: String,
  val categoryName: String?,
  val label: String?,
  val color: String?,
  val openIssuesCount: Long
)
