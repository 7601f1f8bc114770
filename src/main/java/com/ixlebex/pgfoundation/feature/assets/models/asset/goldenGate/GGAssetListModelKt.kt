/*
 * Converts an asset uid into a system uid that wraps the same uidString.
 */
@file:JvmName("GGAssetListModelKt")

package com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.AssetUid

fun AssetUid.toSystemUid(): AssetSystemUid {
  return AssetSystemUid(this.uidString)
}
