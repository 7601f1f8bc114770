/*
 * One category row: only description and parents are nullable; isRoot and parentName are always
 * set.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory

import com.ixlebex.pgfoundation.AssetSystemCategoryUid

data class CategoriesFullGraph(
  val uid: AssetSystemCategoryUid,
  val name: String,
  val description: String?,
  val parents: String?,
  val isRoot: Boolean,
  val parentName: String
)
