/*
 * Wraps an asset result in a SetAssets action, which maps fetched assets onto a ReferencesMobius
 * action.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount

internal object SetAssetsAction : (AssetListAndMissingCount) -> ReferencesMobius.Action {
    override fun invoke(it: AssetListAndMissingCount) = ReferencesMobius.Action.SetAssets(it)
}
