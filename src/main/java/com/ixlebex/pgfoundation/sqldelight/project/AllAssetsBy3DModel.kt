/*
 * Holds one asset's uid, optional SVF2 model id, color index and open issue count.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetUid

data class AllAssetsBy3DModel(
  val uid: AssetUid,
  val modelSvf2Id: Long?,
  val colorIndex: String,
  val openIssuesCount: Long
)
