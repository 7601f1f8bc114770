/*
 * Stores one asset row as immutable data, with field-by-field equality and copy; only description,
 * category, label and color may be null.
 */
package com.ixlebex.pgfoundation.sqldelight.project.assetLists

import com.ixlebex.pgfoundation.AssetUid

data class AssetsFullFilterOrderByNameDesc(
  val uid: AssetUid,
  val assetDescription: String?,
  val clientAssetId: String,
  val categoryName: String?,
  val label: String?,
  val color: String?,
  val openIssuesCount: Long
)
