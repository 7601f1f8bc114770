/*
 * One category row with non-null parentName and parentName_ strings; description and parents may
 * be null.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetSystemCategory

import com.ixlebex.pgfoundation.AssetSystemCategoryUid

data class SearchByCategoryNamePaginated(
  val uid: AssetSystemCategoryUid,
  val parentName: String,
  val description: String?,
  val parents: String?,
  val isRoot: Boolean,
  val parentName_: String
)
