/*
 * Wraps a raw string into an AssetName value, passing the text through unchanged.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.AssetName

private object AssetNameMapper : (String) -> AssetName {
    override fun invoke(it: String) = AssetName(it)
}
