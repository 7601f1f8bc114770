/*
 * Maps an asset list model to its uid string; the body is the same as AssetUidMapper's.
 */
package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.assets.models.UIAssetListModel

internal object SystemUidMapper : (UIAssetListModel) -> String {
    override operator fun invoke(it: UIAssetListModel) = it.uid.uidString
}
