/*
 * One category row; uid, name and parents are all nullable.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory

import com.ixlebex.pgfoundation.AssetSystemCategoryUid

data class AllSubCategories(
  val uid: AssetSystemCategoryUid?,
  val name: String?,
  val parents: String?
)
