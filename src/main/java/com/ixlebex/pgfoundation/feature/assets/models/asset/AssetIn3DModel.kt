/*
 * Pairs an asset uid with an integer object id and a color index.
 */
package com.ixlebex.pgfoundation.feature.assets.models.asset

import com.ixlebex.pgfoundation.AssetUid

data class AssetIn3DModel(val assetUid: AssetUid,
                          val objectId: Int,
                          val colorIndex: Int)
