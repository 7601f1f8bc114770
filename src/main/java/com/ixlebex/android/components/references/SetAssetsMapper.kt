/*
 * Wraps an asset list and its missing count unchanged in a SetAssets action, and can be passed
 * directly as a mapping function.
 */
package com.ixlebex.android.components.references

import com.ixlebex.android.domain.assets.models.AssetListAndMissingCount

internal object SetAssetsMapper :
        (AssetListAndMissingCount) -> ReferencesMobius.Action.SetAssets {

    override fun invoke(assets: AssetListAndMissingCount): ReferencesMobius.Action.SetAssets {
        return ReferencesMobius.Action.SetAssets(assets)
    }
}
