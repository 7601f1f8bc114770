/*
 * One asset system row; name is always set, while description, categoryId and statusId may each be
 * null.
 */
package com.ixlebex.pgfoundation.feature.assets.project.assetSystem

import com.ixlebex.pgfoundation.AssetStatusUid
import com.ixlebex.pgfoundation.AssetSystemCategoryUid
import com.ixlebex.pgfoundation.AssetSystemUid

data class SelectByUids(
  val uid: AssetSystemUid,
  val name: String,
  val description: String?,
  val categoryId: AssetSystemCategoryUid?,
  val statusId: AssetStatusUid?
)
