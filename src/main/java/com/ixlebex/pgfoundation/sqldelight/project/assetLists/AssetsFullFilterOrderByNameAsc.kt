/*
 * Carries one asset row as plain immutable data: non-null uid, client id and count, nullable
 * description, category, label and color.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

data class AssetsFullFilterOrderByNameAsc(
  val uid: AssetUid,
  val assetDescription: String?,
  val clientAssetId: String,
  val categoryName: String?,
  val label: String?,
  val color: String?,
  val openIssuesCount: Long
)
