/*
 * Turns an asset list model into its uid string, returned as a CharSequence.
 */
package com.ixlebex.android.fieldreports.instanceV2

import com.ixlebex.android.domain.assets.models.UIAssetListModel

private object AssetPickerUidString : (UIAssetListModel) -> CharSequence {

    override fun invoke(asset: UIAssetListModel): CharSequence {
        return asset.uid.uidString
    }

}
