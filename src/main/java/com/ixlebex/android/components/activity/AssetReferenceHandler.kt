/*
 * Passes an asset reference click, with its referrer type and id, to the fragment's
 * onAssetReferenceClicked as a three-argument function value.
 */
package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.assets.models.UIAssetListModel
import com.ixlebex.android.domain.references.ReferrerType

internal class AssetReferenceHandler(
    private val fragment: ActivityLogFragment
) : (UIAssetListModel, ReferrerType, String) -> Unit {

    override fun invoke(asset: UIAssetListModel, referrerType: ReferrerType, referrerId: String) {
        fragment.onAssetReferenceClicked(asset, referrerType, referrerId)
    }
}
