/*
 * Maps an asset list model to its uid string, for any caller that expects a function of this
 * shape.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.assets.models.UIAssetListModel

internal object AssetUidMapper : (UIAssetListModel) -> String {
    override operator fun invoke(it: UIAssetListModel) = it.uid.uidString
}
